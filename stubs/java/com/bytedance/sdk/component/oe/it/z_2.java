/*
 * Stand-in for Pangle's lookup engine (com.bytedance.sdk.component.oe), which no registry serves;
 * oe.u.f_2 tells how a lookup works.
 * This type is a lookup's callback: its result, or the request that found no root.
 */
package com.bytedance.sdk.component.oe.it;

public interface z_2 {
    void u(com.bytedance.sdk.component.oe.u.u_2 result);

    void u(com.bytedance.sdk.component.oe.u.f_2 failed);
}
