package com.obvidor.neo.model;

/**
 * Plain holder with public fields. All four stay null until a caller assigns them.
 */
public class Config {
    public String endpoint;
    public String apiKey;
    public String apiSecret;
    public String region;
}
