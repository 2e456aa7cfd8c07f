package com.selnenia.adsdk.model;

/**
 * Base type of the parsed ad server answers.
 */
public class BaseAdResponse {
}
