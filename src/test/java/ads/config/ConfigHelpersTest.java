/*
 * Tests the static helpers that pick hosts, policy pages and config file names from HTConfig's
 * region and channel, and ComplexAdHelper's lookup of a complex-ad id from a trigger count. The
 * tests set static HTConfig fields directly, so the first test sets them back at the end.
 */
package ads.config;

import static org.junit.Assert.assertEquals;

import com.ht.adsdk.core.api.HTApiClient;
import com.ht.adsdk.core.config.HTConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import ads.region.ServerRegion;

@RunWith(RobolectricTestRunner.class)
public class ConfigHelpersTest {

    @Test
    public void regionAndChannelPickTheHostsAndPages() {
        // Clearing the property makes getBaseUrl derive the host from the region rather than from
        // an override.
        System.clearProperty(HTApiClient.BASE_PROPERTY);
        HTConfig.regionId = 2;
        HTConfig.channel = "vivo";
        // Regions 2 and 9 give different gateway hosts, while both policy pages come from one
        // host.
        assertEquals("https://gw.beta-gateway.example", HTApiClient.getBaseUrl());
        assertEquals("https://y.alpha-gateway.example/web/ztj/privacy-policy.html", PolicyUrls.getPrivacyPolicyUrl());
        HTConfig.regionId = 9;
        HTConfig.channel = "oppo_cn";
        assertEquals("https://gw.alpha-gateway.example", HTApiClient.getBaseUrl());
        assertEquals("https://y.alpha-gateway.example/web/ht/user-protocol2.html", PolicyUrls.getUserAgreementUrl());
        // The true flag gives "gmconfig.json" and the false flag gives "tt_gmconfig".
        assertEquals("portal.example", ConfigNames.getApiHost(2, "run_x"));
        assertEquals("gmconfig.json", ConfigNames.getConfigFileName(true));
        assertEquals("tt_gmconfig", ConfigNames.getConfigFileName(false));
        // These fields are static, so resetting them keeps region 9 and its channel out of later
        // tests in the same run.
        HTConfig.regionId = 1;
        HTConfig.channel = "vivo";
    }

    @Test
    public void complexAdFollowsTheTriggerCount() throws Exception {
        // "lv" maps the keys 1 and 3 to the ids 2 and 5. "bad" has a non-numeric key.
        HTConfig.remote.update(new JSONObject("{\"complexAd\":{\"lv\":{\"1\":2,\"3\":5},\"bad\":{\"x\":1}}}"));
        Map<String, Integer> counts = new HashMap<>();
        counts.put("lv", 3);

        // The result is the id under the key for the given number. After this call the stored
        // count for "lv" is still 3.
        assertEquals(2, (int) ComplexAdHelper.resolveComplexAdId("lv", 1, counts));
        assertEquals(3, (int) counts.get("lv"));
        assertEquals(0, (int) ComplexAdHelper.resolveComplexAdId("lv", 2, counts));
        // Key 2 has no entry, so it gives 0. Key 3 gives 5, and after that call the stored count
        // is reset to 0.
        assertEquals(5, (int) ComplexAdHelper.resolveComplexAdId("lv", 3, counts));
        assertEquals(0, (int) counts.get("lv"));
        assertEquals(0, (int) ComplexAdHelper.resolveComplexAdId("bad", 1, counts));
        // A non-numeric key and a missing name both give 0 without throwing.
        assertEquals(0, (int) ComplexAdHelper.resolveComplexAdId("none", 1, counts));
    }
}
