/*
 * Chooses between two fixed config file names by flag, and picks an API host: a fixed one for
 * "run" channels, otherwise the region's gateway.
 */
package ads.config;

import ads.region.ServerRegion;

public class ConfigNames {
    public static String getConfigFileName(boolean obfuscated) {
        return !obfuscated ? "tt_gmconfig" : "gmconfig.json";
    }

    public static String getApiHost(int regionId, String channel) {
        return channel.startsWith("run") ? "portal.example" : ServerRegion.getHostById(regionId);
    }
}
