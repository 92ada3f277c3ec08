package ads.config;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import com.ht.adsdk.core.config.HTConfig;

public class ComplexAdHelper {

    /**
     * Keys of the scene's complex config entry are trigger counts mapped to ad type codes. Returns
     * 0 when no key matches times or times is not positive. Any error also returns 0, including a
     * non-numeric key that makes parseInt throw.
     */
    public static Integer resolveComplexAdId(String configKey, Integer times, Map<String, Integer> sceneCounts) {
        try {
            if (HTConfig.remote.getComplexAdConfig() != null && HTConfig.remote.getComplexAdConfig().has(configKey)) {
                JSONObject complexJson = HTConfig.remote.getComplexAdConfig().optJSONObject(configKey);
                if (complexJson != null) {
                    Iterator<String> keys = complexJson.keys();
                    int matchedKey = 0;
                    int maxKey = 0;
                    while(keys.hasNext()) {
                        String key = keys.next();
                        int intKey = Integer.parseInt(key);
                        if(intKey==times){
                            matchedKey = intKey;
                        }
                        if(intKey>maxKey){
                            maxKey = intKey;
                        }
                    }
                    if(matchedKey>0) {
                        // Matching the largest key ends the chain. With keys "1" and "3", times 3
                        // zeroes the scene's count; times 1 leaves it untouched.
                        if(matchedKey>=maxKey){
                            sceneCounts.put(configKey, 0);
                        }
                        return complexJson.optInt(String.valueOf(matchedKey));
                    }
                }
            }
        } catch (Exception e) {
            AdLog.error("getComplexAd fail.", e);
        }
        return 0;
    }
}
