/*
 * An immutable value holding one ad's eCPM, revenue, currency and eCPM precision, all set by the
 * constructor and read through getters.
 */
package ads.revenue;

/**
 * What one shown ad earned, as the ad network reports it.
 */
public class AdRevenueInfo {
    private final double ecpm;
    private final double revenue;
    private final String currency;
    /**
     * Kept as text, unlike the two numeric fields.
     */
    private final String ecpmPrecision;

    public AdRevenueInfo(double ecpm, double revenue, String currency, String ecpmPrecision) {
        this.ecpm = ecpm;
        this.revenue = revenue;
        this.currency = currency;
        this.ecpmPrecision = ecpmPrecision;
    }

    public double getEcpm() {
        return ecpm;
    }

    public double getRevenue() {
        return revenue;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEcpmPrecision() {
        return ecpmPrecision;
    }
}
