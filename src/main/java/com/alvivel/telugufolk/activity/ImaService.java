package com.alvivel.telugufolk.activity;

/**
 * Stand-in for the bridge to the audio-ad (IMA) service: it serves no ad, so the content player
 * is never claimed and the queue plays on.
 */
public class ImaService {

    public void requestAds(String adTagUrl) {
    }
}
