package com.ads.mediation;

/**
 * ConfigException is used to throw a configuration exception
 * when configurations are invalid.
 * 
 */
public final class ConfigException extends Exception {
}
