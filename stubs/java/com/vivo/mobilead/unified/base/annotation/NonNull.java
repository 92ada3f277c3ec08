/*
 * Stand-in for the vivo ad SDK's NonNull marker (com.vivo.mobilead.unified.base.annotation),
 * which no registry serves.
 */
package com.vivo.mobilead.unified.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
public @interface NonNull {
}
