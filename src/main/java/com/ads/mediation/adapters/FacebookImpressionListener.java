/*
 * Registered by loadBanner through setImpressionListener; its one callback only logs the ad's
 * toString and forwards nothing.
 */
package com.ads.mediation.adapters;

import com.a.a.a_2;
import com.a.a.p;
import com.ads.mediation.sdk.http.DeviceInfo;

class FacebookImpressionListener implements p {
    
    final FacebookAdapter adapter;
    
    FacebookImpressionListener(FacebookAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void a(a_2 ad) {
        DeviceInfo.log(FacebookAdapter.TAG, ad.toString());
    }

}
