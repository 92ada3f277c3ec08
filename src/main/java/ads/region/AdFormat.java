/*
 * Groups three enums: Type pairs each ad type with an integer code and offers a reverse lookup,
 * Event gives each tracked event the name it is reported under, and Result marks a show outcome.
 */
package ads.region;

/**
 * Ad types with the codes that the config and message 27 carry, tracked events, and show results.
 */
public class AdFormat {
    public enum Type {
        INSERT(1), FULL_VIDEO(2), REWARD_VIDEO(3), BANNER(4), NATIVE_XXL(5), NATIVE_ZXR(6);

        public final int code;

        Type(int code) {
            this.code = code;
        }

        /**
         * Returns null for a code that names no type.
         */
        public static Type of(int code) {
            // Linear scan of values(); a code outside 1 to 6, such as 0 or 7, returns null, so
            // callers must check the result before using it.
            for (Type type : values()) {
                if (type.code == code) {
                    return type;
                }
            }
            return null;
        }
    }

    public enum Event {
        EVENT_AD_SHOW("show"), EVENT_AD_CLICK("click"), EVENT_AD_SHOW_END("show_end");

        private final String eventName;

        Event(String eventName) {
            this.eventName = eventName;
        }

        public String getEventName() {
            return eventName;
        }
    }

    public enum Result {
        /**
         * Constant names are lower-case, so name() and toString() give "success" and "fail"
         * exactly.
         */
        success, fail
    }
}
