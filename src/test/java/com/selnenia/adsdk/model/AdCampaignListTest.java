package com.selnenia.adsdk.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdCampaignListTest {

    @Test
    public void parseReadsCampaignsAndKeepsNonNumericIds() throws Exception {
        // Ids come as JSON strings. The first campaign has only beacon URLs, the second only app
        // fields.
        AdCampaignList list = AdCampaignList.parse("[{\"campaign_id\":\"7\",\"beacon_urls\":[\"http://b\"]},"
                + "{\"campaign_id\":\"8\",\"package\":\"p\",\"app_name\":\"n\",\"app_desc\":\"d\"}]");
        assertEquals(2, list.getCampaigns().size());
        assertEquals("7", ((AdItem) list.getCampaigns().get(0)).getCampaignId());
        assertEquals("8", ((AdItem) list.getCampaigns().get(1)).getCampaignId());
        // A second feed has its own list and leaves the first one as it was.
        assertEquals(1, AdCampaignList.parse("[{\"campaign_id\":\"9\"}]").getCampaigns().size());
        assertEquals(2, list.getCampaigns().size());
        // An id that is not a number, or none, still gives its campaign.
        AdCampaignList odd = AdCampaignList.parse("[{\"campaign_id\":\"x7\"},{}]");
        assertEquals(2, odd.getCampaigns().size());
        // The id is kept exactly as given, with no numeric conversion.
        assertEquals("x7", ((AdItem) odd.getCampaigns().get(0)).getCampaignId());
    }
}
