package com.ads.mediation;

/**
 * AdSettings is used to configure all the information to load ads from requester.
 * 
 */
public class AdSettings {

    /**
     * Public log tag, taken from the simple class name.
     */
    public static final String TAG = AdSettings.class.getSimpleName();

    /** The unique app id. */
    public String appId = null;

    /** Identify a test device for admob. */
    private String testDeviceId = "";

    /**
     * Set by AdManager.loadAds before each request; empty until then.
     */
    private String requestId = "";

    /**
     * Private so that instances come only from create, which checks the app id.
     */
    private AdSettings() {
    }

    /**
     * Returns AdSettings settings.
     * 
     * @param appId
     *            the unique app id.
     * @return the settings.
     * @throws ConfigException
     *             if the appId is empty.
     */
    public static AdSettings create(String appId) throws ConfigException {
        // A null appId throws NullPointerException at the equals call below, not ConfigException.
        AdSettings settings = new AdSettings();
        // Only the exact empty string is rejected; whitespace-only ids pass.
        if (appId.equals("")) {
            throw new ConfigException();
        }
        settings.setAppId(appId);
        return settings;
    }

    /**
     * @return the appId
     */
    public String getAppId() {
        return appId;
    }

    /**
     * @return the testDeviceId
     */
    public String getTestDeviceId() {
        // Adapters add test devices only when this is not empty; it starts empty and has no setter
        // here.
        return testDeviceId;
    }

    /**
     * @param appId
     *            the appId to set
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * @return the requestId
     */
    public String getRequestId() {
        return requestId;
    }

    /**
     * @param requestId
     *            the requestId to set
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
