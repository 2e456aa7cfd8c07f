package com.ads.mediation.request;

/**
 * AdRequestException is thrown when a requester cannot be made from the settings.
 */
public final class AdRequestException extends Exception {

    /**
     * Thrown by AdRequesterFactory.create when the app id is null or empty.
     */
    public AdRequestException(String message) {
        super(message);
    }
}
