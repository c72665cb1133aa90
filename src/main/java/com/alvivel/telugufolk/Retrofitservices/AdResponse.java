package com.alvivel.telugufolk.Retrofitservices;

/**
 * The answer of get_Ads.php; the app reads none of it.
 */
public class AdResponse {
}
