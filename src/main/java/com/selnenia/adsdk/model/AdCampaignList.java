/*
 * Parses a JSON array of ad campaigns into a list of AdItem objects and holds it for later
 * reading. parse makes one AdItem per array element, in array order. Its string fields come from
 * optString, so a missing key gives an empty string.
 */
package com.selnenia.adsdk.model;

import com.selnenia.adsdk.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告列表实体类
 */
public class AdCampaignList extends BaseAdResponse implements Serializable {
	// 解析出来的广告
	private ArrayList campaigns;

	private int position = 0;

	/**
	 * Builds a list from a JSON array string; throws JSONException when the text is not a JSON
	 * array.
	 */
	public static AdCampaignList parse(String responseString)
			throws JSONException {
		AdCampaignList result = new AdCampaignList();
		JSONArray objArr = new JSONArray(responseString);
		ArrayList campaigns = new ArrayList();
		if (objArr != null) {
			for (int i = 0; i < objArr.length(); i++) {
				JSONObject campaignObj = objArr.optJSONObject(i);
				AdItem campaign = new AdItem();
				campaign.setCampaignId(campaignObj.optString("campaign_id"));
				campaign.setClickUrl(campaignObj.optString("click_url"));

				ArrayList campaignBeaconUrls = new ArrayList();
				// beacon_urls is optional: when it is absent the item gets an empty list,
				// otherwise it gets the URLs in array order.
				JSONArray urlsArr = campaignObj.optJSONArray("beacon_urls");
				if (urlsArr != null) {
					for (int j = 0, length = urlsArr.length(); j < length; j++) {
						campaignBeaconUrls.add(urlsArr.getString(j));
					}
				}
				campaign.setBeaconUrls(campaignBeaconUrls);
				campaign.setAdType(campaignObj.optString("ad_type"));
				campaign.setText(campaignObj.optString("text"));
				campaign.setImgUrl(campaignObj.optString("img_url"));
				campaign.setImprKey(campaignObj.optString("impr_key"));
				campaign.setMatType(campaignObj.optString("mat_type"));
				String packageName = campaignObj.optString("package");
				String appName = campaignObj.optString("app_name");
				String appDesc = campaignObj.optString("app_desc");
				// The three app fields are set together, and only when StringUtil.isValid accepts
				// all three; otherwise none of them is set.
				if (StringUtil.isValid(packageName, appName, appDesc)) {
					campaign.setPackageName(packageName);
					campaign.setAppName(appName);
					campaign.setAppDesc(appDesc);
				}
				// A missing or non-numeric campaign_id gives 0 here and keeps the item.
				int appId = campaignObj.optInt("campaign_id");
				campaigns.add(campaign);
			}
		}
		// An empty array gives an empty list, not null.
		result.setCampaigns(campaigns);
		return result;
	}

	public void setCampaigns(ArrayList campaigns) {
		this.campaigns = campaigns;
	}

	/**
	 * Returns null until setCampaigns, or parse, has supplied a list.
	 */
	public ArrayList getCampaigns() {
		return campaigns;
	}
}
