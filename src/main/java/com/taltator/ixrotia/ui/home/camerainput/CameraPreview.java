/*
 * Shows a camera preview and decodes each preview frame into ARGB pixels for a listener. When the
 * surface is created or changed, this view registers itself as the preview callback and starts the
 * preview. Every frame is then converted from NV21 at a fixed 1920x1080 into the pixels array. The
 * listener is notified after that and reads the result through the pixel accessors.
 */
package com.taltator.ixrotia.ui.home.camerainput;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private SurfaceHolder holder;
    private Camera camera;
    String tag = "CameraPreview";
    Context context;
    /**
     * A fresh array is built for each frame, and it is null until the first frame arrives.
     */
    private int[] pixels;
    private OnFrameListener frameListener;

    public CameraPreview(Context context, Camera camera, OnFrameListener frameListener) {
        super(context);
        this.camera = camera;
        this.context = context;
        this.frameListener = frameListener;

        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.
        holder = getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    // version for NV21
    void convertYuvToArgb(int[] argb, byte[] yuv, int width, int height) {
        // Luma fills the first width*height bytes, and interleaved V,U pairs follow, with one pair
        // shared by each 2x2 block of pixels.
        final int frameSize = width * height;

        int yp = 0;
        for (int j = 0; j < height; j++) {
            // Two rows share one chroma row, so at width 1920 row 3 reads chroma starting at
            // frameSize + 1920, and a new pair is read only at even columns.
            int uvp = frameSize + (j >> 1) * width, u = 0, v = 0;
            for (int i = 0; i < width; i++) {
                int y = (0xff & ((int) yuv[yp])) - 16;
                if (y < 0)
                    y = 0;

                if ((i & 1) == 0) {
                    v = (0xff & yuv[uvp++]) - 128;
                    u = (0xff & yuv[uvp++]) - 128;
                }
                // Coefficients are scaled by 1024, so each channel carries 10 fractional bits and
                // is clamped to the 18-bit range 0..262143.
                int y1192 = 1192 * y;
                int r = (y1192 + 1634 * v);
                int g = (y1192 - 833 * v - 400 * u);
                int b = (y1192 + 2066 * u);
                if (r < 0) {
                    r = 0;
                } else if (r > 262143) {
                    r = 262143;
                }
                if (g < 0) {
                    g = 0;
                } else if (g > 262143) {
                    g = 262143;
                }
                if (b < 0) {
                    b = 0;
                } else if (b > 262143) {
                    b = 262143;
                }

                // The shifts keep the top 8 of 18 bits: luma 235 with neutral chroma gives 261048,
                // whose top byte 254 becomes red 0xFE.
                argb[yp] = (0xff000000) | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);

                yp++;
            }
        }
    }

    int getPixel(int i, int j) {
        // i is the row and j the column of a 1920-wide image.
        return pixels[(i * 1920) + j];
    }

    int[][] getPixelsInTwoDimension() {
        int[][] p = new int[1920][1080];

        for (int i = 0; i < 1920; i++) {
            for (int j = 0; j < 1080; j++) {
                // Transposed: the first index is the column and the second the row, the reverse of
                // getPixel.
                p[i][j] = pixels[(j * 1920) + i];
            }
        }
        return p;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Convert the YUV frame to ARGB pixels
        int new_length = 1920 * 1080;
        // The buffer is read as 1920x1080 NV21, so data must hold at least 1920*1080*3/2 bytes.
        pixels = new int[new_length];
        convertYuvToArgb(pixels, data, 1920, 1080);

        frameListener.onFrame();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        if (this.holder.getSurface() == null) {
            // Preview surface does not exist
            return;
        }

        // Try to stop current preview before making changes
        try {
            // The preview is stopped before its callback and display are reset, and any failure
            // here is ignored.
            camera.stopPreview();
        } catch (Exception e) {
            // Ignore: tried to stop a non-existent preview
        }
        try {
            camera.setPreviewCallback(this);
            camera.setPreviewDisplay(this.holder);
            camera.startPreview();
        } catch (Exception e) {
            Log.e(tag, "Error starting camera preview: " + e.getMessage(), e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewCallback(this);
            camera.setPreviewDisplay(holder);
            camera.startPreview();

        } catch (IOException exception) {
            Log.e(tag, "Error setting camera preview: " + exception.getMessage(), exception);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Called once pixels holds the newly converted frame.
     */
    interface OnFrameListener {
        void onFrame();
    }
}
