/*
 * Stand-in for bilibili's BurstLinker GIF encoder (a native library the registry does not serve): the members the app
 * calls, under their own names, handing the encoding on to com.squareup:gifencoder. The file at the given path is a
 * real GIF89a of the frames, looping forever.
 */
package com.bilibili.burstlinker;

import android.graphics.Bitmap;

import com.squareup.gifencoder.GifEncoder;
import com.squareup.gifencoder.ImageOptions;
import com.squareup.gifencoder.MedianCutQuantizer;
import com.squareup.gifencoder.NearestColorDitherer;
import com.squareup.gifencoder.FloydSteinbergDitherer;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BurstLinker {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static final int OCTREE_QUANTIZER = 4;
    public static final int NO_DITHER = 0;

    private OutputStream out;
    private GifEncoder encoder;

    /** Opens [path] for a GIF of width x height; threadCount is a hint the pure-Java encoder does not need. */
    public void init(int width, int height, String path, int threadCount) throws GifEncodeException {
        try {
            out = new BufferedOutputStream(new FileOutputStream(path));
            encoder = new GifEncoder(out, width, height, 0);
        } catch (IOException e) {
            release();
            throw new GifEncodeException(e.getMessage());
        }
    }

    /** Adds each bitmap as a frame shown for delayMs, placed at (left, top); colours are reduced by median cut. */
    public void connect(List<Bitmap> bitmaps, int quantizerType, int ditherType, int left, int top, int delayMs)
            throws GifEncodeException {
        if (encoder == null) throw new GifEncodeException("not initialised");
        // quantizerType is ignored, and any ditherType but NO_DITHER gives Floyd-Steinberg;
        // BurstLinker itself applies each quantizer and ditherer it defines.
        ImageOptions options = new ImageOptions()
                .setLeft(left)
                .setTop(top)
                .setDelay(delayMs, TimeUnit.MILLISECONDS)
                .setColorQuantizer(MedianCutQuantizer.INSTANCE)
                .setDitherer(ditherType == NO_DITHER ? NearestColorDitherer.INSTANCE : FloydSteinbergDitherer.INSTANCE);
        try {
            for (Bitmap bitmap : bitmaps) {
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                int[] pixels = new int[w * h];
                bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
                encoder.addImage(pixels, w, options);
            }
        } catch (IOException | RuntimeException e) {
            throw new GifEncodeException(e.getMessage());
        }
    }

    /** Writes the GIF's trailer and closes the file. */
    public void release() {
        try {
            if (encoder != null) encoder.finishEncoding();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (out != null) out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        encoder = null;
        out = null;
    }
}
