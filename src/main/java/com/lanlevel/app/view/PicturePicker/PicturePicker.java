/*
 * Starts camera or gallery activities through the host fragment and turns the result into a
 * Bitmap. The bitmap is handed to the host only if the host implements OnPickListener. When crop
 * is on, a gallery pick makes a second round trip through a crop activity before the bitmap
 * arrives.
 */
package com.lanlevel.app.view.PicturePicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.IOException;

/**
 * 选图：拍照或相册，可选裁剪，结果交给宿主 Fragment 的 OnPickListener。
 * 宿主在 onActivityResult 中转给 {@link #onActivityResult}。
 */
public class PicturePicker {

    /**
     * These codes tell the three round trips apart; the host's own request codes must differ,
     * since onActivityResult claims any of these.
     */
    private static final int REQUEST_CAMERA = 0x50;
    private static final int REQUEST_GALLERY = 0x51;
    private static final int REQUEST_CROP = 0x52;

    public interface OnPickListener {
        /**
         * An empty default lets a host implement the interface without overriding it.
         */
        default void onPick(Bitmap bitmap) {
        }
    }

    private final Fragment mHost;
    private final boolean mCrop;

    public PicturePicker(Fragment host, boolean crop) {
        mHost = host;
        mCrop = crop;
    }

    public void pickFromCamera() {
        mHost.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        mHost.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * @return true when the result was one of the picker's requests
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other code returns false so the host can handle that result itself.
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY && requestCode != REQUEST_CROP) {
            return false;
        }
        // Cancelled or empty results are still claimed (true) but deliver no bitmap.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return true;
        }
        // The picked Uri goes to the crop activity, and the bitmap arrives later under
        // REQUEST_CROP.
        if (requestCode == REQUEST_GALLERY && mCrop) {
            crop(data.getData());
            return true;
        }
        // Camera and crop results carry a bitmap in the "data" extra; a gallery result without
        // crop carries only a Uri, which is decoded next.
        Bitmap bitmap = data.getExtras() != null ? data.getExtras().getParcelable("data") : null;
        if (bitmap == null && data.getData() != null) {
            try {
                bitmap = MediaStore.Images.Media.getBitmap(mHost.requireContext().getContentResolver(), data.getData());
            } catch (IOException e) {
                // A failed decode leaves bitmap null, so the listener is not called.
                e.printStackTrace();
            }
        }
        if (bitmap != null && mHost instanceof OnPickListener) {
            ((OnPickListener) mHost).onPick(bitmap);
        }
        return true;
    }

    private void crop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // Asks for a 1:1 crop scaled to 300×300 and returned inline through return-data.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        mHost.startActivityForResult(intent, REQUEST_CROP);
    }
}
