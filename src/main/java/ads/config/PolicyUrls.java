/*
 * Builds the privacy policy and user agreement addresses under a path taken from the region key of
 * HTConfig.regionId. Channels starting with "oppo" get the page names ending in 2. Unknown region
 * ids fall back to HT's key through ServerRegion.
 */
package ads.config;

import ads.region.ServerRegion;

import com.ht.adsdk.core.config.HTConfig;

public class PolicyUrls {

    public static String getPrivacyPolicyUrl() {
        String regionKey = ServerRegion.getKeyById(HTConfig.regionId);
        return HTConfig.channel.startsWith("oppo") ? "https://y.alpha-gateway.example/web/" + regionKey + "/privacy-policy2.html" : "https://y.alpha-gateway.example/web/" + regionKey + "/privacy-policy.html";
    }

    public static String getUserAgreementUrl() {
        String regionKey = ServerRegion.getKeyById(HTConfig.regionId);
        return HTConfig.channel.startsWith("oppo") ? "https://y.alpha-gateway.example/web/" + regionKey + "/user-protocol2.html" : "https://y.alpha-gateway.example/web/" + regionKey + "/user-protocol.html";
    }
}
