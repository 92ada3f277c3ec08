/*
 * Maps each numeric region id to a short key and a gateway host. getHostById and getKeyById scan
 * values() in order and return HT's host or key when no id matches, so an unknown id such as 0
 * resolves the same way as id 1. getAllRegions builds a new array on every call and lists all five
 * regions.
 */
package ads.region;

public enum ServerRegion {
    HT(1, "ht", "gw.alpha-gateway.example"),
    ZTJ(2, "ztj", "gw.beta-gateway.example"),
    HJ(3, "hj", "gw.alpha-gateway.example"),
    SZHL(4, "szhl", "gw.alpha-gateway.example"),
    GZHL(5, "gzhl", "gw.beta-gateway.example");

    public int regionId;
    public String key;
    public String host;

    ServerRegion(int regionId, String key, String host) {
        this.regionId = regionId;
        this.key = key;
        this.host = host;
    }

    public static ServerRegion[] getAllRegions() {
        return new ServerRegion[]{HT, ZTJ, HJ, SZHL, GZHL};
    }

    public static String getHostById(int regionId) {
        for (ServerRegion region : values()) {
            if (region.getRegionId() == regionId) {
                return region.getGatewayHost();
            }
        }
        return HT.host;
    }

    public static String getKeyById(int regionId) {
        for (ServerRegion region : values()) {
            if (region.getRegionId() == regionId) {
                return region.getRegionKey();
            }
        }
        return HT.key;
    }

    public int getRegionId() {
        return regionId;
    }

    public String getGatewayHost() {
        return host;
    }

    public String getRegionKey() {
        return key;
    }
}
