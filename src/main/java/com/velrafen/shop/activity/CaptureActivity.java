/*
 * Scans QR codes from the camera preview and returns the decoded text to the caller. onResume
 * opens the camera and attaches the frame callback. The preview starts in surfaceCreated, which
 * the holder calls when the surface appears and onResume calls itself when the surface already
 * exists. onPreviewFrame tries a decode on every frame and either finishes with the result or
 * resets the reader and waits for the next frame. onPause detaches the callback and releases the
 * camera, so each resume opens it again.
 */
package com.velrafen.shop.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velrafen.shop.R;
import com.velrafen.shop.utils.LogUtils;
import com.velrafen.shop.utils.ToastUtils;

import java.io.IOException;

/**
 * 扫一扫: reads the camera's preview frames until one holds a QR code, then returns its text as
 * "qr_result".
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Non-null only between a successful Camera.open in onResume and the release in onPause;
     * surfaceCreated checks this so no preview starts without a camera.
     */
    private Camera camera;
    private SurfaceHolder holder;
    /**
     * One reader decodes every frame; it is reset after each failed attempt so no state from that
     * frame carries into the next.
     */
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ((TextView) findViewById(R.id.tv_wait_assess_title_name)).setText("扫一扫");
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        holder = ((SurfaceView) findViewById(R.id.sv_capture)).getHolder();
        holder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            ToastUtils.showToast(this, "无法打开相机");
            finish();
            return;
        }
        camera.setPreviewCallback(this);
        // When the activity resumes with its surface still alive, the holder does not call
        // surfaceCreated again, so the preview is started from here instead.
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            surfaceCreated(holder);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // The callback is cleared before release so that no frame is delivered to a camera
            // that has already been released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Each frame is read at the camera's current preview size and decoded whole: offset 0,0,
        // full width and height, not mirrored.
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            setResult(RESULT_OK, new Intent().putExtra("qr_result", text));
            finish();
        } catch (ReaderException e) {
            reader.reset();
        }
    }
}
