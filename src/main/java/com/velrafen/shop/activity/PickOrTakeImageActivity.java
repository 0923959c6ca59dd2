package com.velrafen.shop.activity;

import android.content.Intent;
import android.os.Bundle;

import com.velrafen.shop.utils.FileUtil;
import com.velrafen.shop.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks an image from the gallery and returns it, copied to a file, as RESULT_OK with the file
 * paths in the "data" list. The route's picNum is how many images the caller wants; one is picked.
 */
public class PickOrTakeImageActivity extends BaseActivity {
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("data", paths));
            } catch (IOException e) {
                ToastUtils.showToast(this, "读取图片失败");
            }
        }
        finish();
    }
}
