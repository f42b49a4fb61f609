/* Stand-in for BurstLinker's encoding error (see BurstLinker.java). */
package com.bilibili.burstlinker;

public class GifEncodeException extends Exception {
    public GifEncodeException(String message) {
        super(message);
    }
}
