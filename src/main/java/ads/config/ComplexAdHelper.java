package ads.config;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ComplexAdHelper {

    /**
     * Keys of the complex config entry are numeric placement types mapped to ad ids. Returns 0
     * when there is no match or the type is not positive. Any error also returns 0, including a
     * non-numeric key that makes parseInt throw.
     */
    public static Integer resolveComplexAdId(String configKey, Integer palcementType, Map<String, Integer> remainingCounts) {
        try {
            if (com.ht.adsdk.core.config.HTConfig.remote.getComplexAdConfig() != null && com.ht.adsdk.core.config.HTConfig.remote.getComplexAdConfig().has(configKey)) {
                JSONObject complexJson = com.ht.adsdk.core.config.HTConfig.remote.getComplexAdConfig().optJSONObject(configKey);
                if (complexJson != null) {
                    Iterator<String> keys = complexJson.keys();
                    int placementKey = 0;
                    int maxPlacement = 0;
                    while(keys.hasNext()) {
                        String key = keys.next();
                        int intKey = Integer.parseInt(key);
                        if(intKey==palcementType){
                            placementKey = intKey;
                        }
                        if(intKey>maxPlacement){
                            maxPlacement = intKey;
                        }
                    }
                    if(placementKey>0) {
                        // Matching the largest key ends the chain. With keys "1" and "3", type 3
                        // zeroes the remaining count for configKey; type 1 leaves it untouched.
                        if(placementKey>=maxPlacement){
                            remainingCounts.put(configKey, 0);
                        }
                        return complexJson.optInt(String.valueOf(placementKey));
                    }
                }
            }
        } catch (Exception e) {
            AdLog.error("getComplexAd fail.", e);
        }
        return 0;
    }
}
