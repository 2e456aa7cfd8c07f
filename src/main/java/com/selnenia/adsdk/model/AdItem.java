/*
 * Holds the fields of one campaign as plain mutable data. A parser fills it through the setters,
 * and only the campaign id has a getter.
 */
package com.selnenia.adsdk.model;

import java.util.ArrayList;

/**
 * One campaign as AdCampaignList.parse reads it.
 */
public class AdItem {
	private String campaignId;
	private String clickUrl;
	/**
	 * A raw list of beacon addresses. The setter stores the caller's list reference itself, so
	 * later changes to that list show here.
	 */
	private ArrayList beaconUrls;
	private String adType;
	private String text;
	private String imgUrl;
	private String imprKey;
	private String matType;
	private String packageName;
	private String appName;
	private String appDesc;

	public String getCampaignId() {
		return campaignId;
	}

	public void setCampaignId(String campaignId) {
		this.campaignId = campaignId;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

	public void setBeaconUrls(ArrayList beaconUrls) {
		this.beaconUrls = beaconUrls;
	}

	public void setAdType(String adType) {
		this.adType = adType;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setImprKey(String imprKey) {
		this.imprKey = imprKey;
	}

	public void setMatType(String matType) {
		this.matType = matType;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppDesc(String appDesc) {
		this.appDesc = appDesc;
	}
}
