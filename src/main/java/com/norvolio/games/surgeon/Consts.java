/*
 * Shared constants: the interstitial retry limit and delay, the ad unit IDs, a rating URL and two
 * key strings.
 */
package com.norvolio.games.surgeon;

public class Consts {

    /**
     * Read by AdMobInterHelper, where failures seeing counts 0 to 2 each schedule a reload, so
     * there are at most three delayed retries.
     */
    public static final int     INTERAD_MAX_RETRY_TIMES = 3;
    /**
     * 1 * 60 * 1000 = 60000 ms, one minute, the wait before each retried interstitial load.
     */
    public static final int     AD_DELAY_TIME = 1 * 60 * 1000;
    public static final String  RATE_URL = "";
    public static final String ADMOB_ID = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static final String ADMOB_INTER_ID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static final String iabPublic64Key = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAidcSew5wLQ0y0WDFoE1Yu+/WGMlrNbcAmeKh0HkXEiAJ8/94UyGnN/1hLQFb9LeHpo/oGVT9rmeKx7Lo8112EmxrBhbX0Ip0AFnX/hzPOiH1qUBHKq3PCNOv/psnq4yyyBIcUfx4vybs45AKbwkNLuiVEl9dlg5OevoDuaSL9I3HXog1WG5bdk1MNcieA19z+V6WCO2XVcTYd9mSBpjAw+VmoD11rQ99/aA5Ddh2VPvWYl1pktpYMmJpGYbLLGz9LDXa3dEelk/LZVYz2Or7M63Gk3sBCZEwextH0hMo67pr/HFp/u+038le3Yk9jpzOztEvCZFxAbIJhzf+7DIkZwIDAQAB";
    public static final String iabRSAKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDCZcXJjY1NiFzndAJnLNhuh8ciaVf7jrhpt5NIAxRGgg3T09AzgKa5mcSGEx3hccd3EfVfkbLl7EozVVEqIoFwfXlGhOItPHlTUXg9djXWDGhjGj8ml9xUTDNYRQDfVb1bPe+tWoTNYRu9+xRAJ9JCLN0rQet6ZyYkkX2e2rdmTwIDAQAB";
}
