/*
 * Stand-in for the Kuaishou ad SDK's KsExitInstallListener (com.kwad.sdk.api), which no registry
 * serves. The project only hands it on.
 */
package com.kwad.sdk.api;

public interface KsExitInstallListener {
}
