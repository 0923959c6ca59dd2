/*
 * Lets the user choose between the camera and the gallery in a dialog, starts the matching system
 * activity, and turns what comes back into a file in the app's cache directory. Cancelling the
 * dialog finishes at once. Every path through onActivityResult ends with finish(), so the caller
 * gets whichever result was set, or the default cancel when none was.
 */
package com.velrafen.shop.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import com.velrafen.shop.utils.FileUtil;
import com.velrafen.shop.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Offers 拍照 or 从相册选择. A picked image returns, copied to a file, as RESULT_OK with the file
 * paths in the "data" list; a photo from the camera returns as 1000 with its file's path in "img".
 * The route's picNum is how many images the caller wants; one is picked.
 */
public class PickOrTakeImageActivity extends BaseActivity {
    /**
     * Request codes that tell the two sources apart in onActivityResult.
     */
    private static final int PICK_IMAGE = 1;
    private static final int TAKE_PHOTO = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown only on first creation; after a recreation the chosen system activity is already
        // running and its answer arrives in onActivityResult, so a second dialog would prompt
        // twice.
        if (savedInstanceState == null) {
            String[] items = {"拍照", "从相册选择"};
            new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
                    } else {
                        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
                    }
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            }).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery pick returns a content URI. Its bytes are copied unchanged into a file named
        // pick_ plus the millisecond time, so each pick gets a new file, always with a .png name
        // whatever the source format.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            File file = new File(FileUtil.getCACHEDIR(this), "pick_" + System.currentTimeMillis() + ".png");
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                ArrayList<String> paths = new ArrayList<>();
                paths.add(file.getPath());
                // The result is set only after the whole copy succeeds; on an IOException nothing
                // is set and the caller sees a cancel.
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("data", paths));
            } catch (IOException e) {
                ToastUtils.showToast(this, "读取图片失败");
            }
        } else if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            File file = new File(FileUtil.getCACHEDIR(this), "take_" + System.currentTimeMillis() + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.PNG, 100, out);
                // Uses result code 1000 and a single path under "img", unlike the gallery branch,
                // so the caller can tell the two cases apart.
                setResult(1000, new Intent().putExtra("img", file.getPath()));
            } catch (IOException e) {
                ToastUtils.showToast(this, "保存图片失败");
            }
        }
        // Reached for every result, including cancels and unknown request codes, so this screen
        // never stays open after the chosen activity returns.
        finish();
    }
}
