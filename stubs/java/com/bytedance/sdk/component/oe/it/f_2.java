/*
 * Stand-in for Pangle's lookup engine (com.bytedance.sdk.component.oe), which no registry serves;
 * oe.u.f_2 tells how a lookup works.
 * This type is the task a result runs.
 */
package com.bytedance.sdk.component.oe.it;

public interface f_2 {
    void u();
}
