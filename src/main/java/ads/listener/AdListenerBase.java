/*
 * Both fields are public and not final, so their values can change after the constructor sets
 * them.
 */
package ads.listener;

/**
 * What the Pangle listener wrappers share: the code id and ad type code of the load they answer,
 * which they pass to s0_2.l and to the ad wrappers.
 */
public abstract class AdListenerBase {
    public String codeId;
    public int adType;

    public AdListenerBase(String codeId, int adType) {
        this.codeId = codeId;
        this.adType = adType;
    }
}
