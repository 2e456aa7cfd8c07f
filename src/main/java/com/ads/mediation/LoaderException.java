package com.ads.mediation;

/**
 * LoaderException is thrown when a loader gets a configuration whose ad type no adapter has.
 */
public final class LoaderException extends Exception {

    /**
     * The message carries the unknown ad type, as AdLoader builds it.
     */
    public LoaderException(String message) {
        super(message);
    }
}
