package com.ads.mediation.request;

import com.ads.mediation.AdConfig;

/**
 * One configuration from the ad backend: the network (ad type) and its unit id.
 */
class AdConfigImpl implements AdConfig {

    private final String adType;

    private final String unitId;

    /**
     * Values are stored as given; optString turns a missing JSON field into an empty string.
     */
    AdConfigImpl(String adType, String unitId) {
        this.adType = adType;
        this.unitId = unitId;
    }

    @Override
    public String getAdType() {
        return adType;
    }

    @Override
    public String getUnitId() {
        return unitId;
    }
}
