/*
 * Edits a user's profile and avatar. The phone number from the arguments fills the phone field,
 * and tapping the avatar opens a bottom dialog offering camera, gallery or cancel.
 * onActivityResult routes the results by request code: 0 is a gallery pick and 1 is a photo, and
 * both go into a square crop started with code 2. The cropped bitmap is shown in the avatar view
 * and Base64-encoded, and only then is the dialog opened at the start dismissed.
 */
package com.lanlevel.app.fragment.user;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.qddnovel.app.R;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.ToastView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class UserEditFragment extends BaseFrameFragment{
    /**
     * Serves both as the permission request code and as the capture result code, so both result
     * callbacks match on it.
     */
    private final static int TAKE_PHOTO_REQUEST_CODE = 1;
    /**
     * The camera writes to this name under the external storage root, and the capture result
     * rebuilds that path for the crop, so the two File constructions must name the same file.
     */
    private final static String IMAGE_FILE_NAME = "avatarImage.jpg";
    ImageView etRegisterHead;
    Bitmap bitmap;
    TextView etRegisterTel;
    TextView tvRegisterTel;
    TextView tvHead;
    TextView tvRegisterUsername;
    EditText etRegisterUsername;
    TextView tvRegisterEmail;
    EditText etRegisterEmail;
    TextView tvRegisterPsw;
    EditText etRegisterPsw;
    TextView tvRegisterPswAgain;
    EditText etRegisterPswAgain;
    TextView tvRegisteFinish;
    private String jsonStr;
    private String userTel;
    /**
     * Replaced on each showDialog call and dismissed in setPicToView, so a crop result relies on
     * showDialog having run first.
     */
    Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.userTel =  getArguments().getString("userTel");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.layout_aihome_user_edit,container,false);
        ButterKnife.inject(this, myView);
        // The injector must run first, since etRegisterTel is only assigned by it.
        etRegisterTel.setText(userTel);
        return myView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        System.gc();
    }

    @Override
    public void onClick(View view) {
        // Every bound view sends its clicks here, but only the avatar and finish ids do anything;
        // the rest fall through.
        switch (view.getId()) {
            case R.id.et_register_head:
                this.showDialog();
                break;

            case R.id.tv_registe_finish:
                 updateInfo();
                break;
        }
    }


    private void updateInfo() {

    }

    private void showDialog() {
        this.dialog = new Dialog(getActivity(), R.style.dialog);
        this.dialog.setContentView(R.layout.cameorsdcadialog);
        this.dialog.show();
        // Once the dialog is shown, its window attributes are read and written back to stretch it
        // to full screen width, wrap its height and pin it to the bottom.
        WindowManager.LayoutParams lp = this.dialog.getWindow().getAttributes();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        this.dialog.getWindow().setAttributes(lp);
        this.dialog.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                UserEditFragment.this.dialog.dismiss();
            }
        });
        this.dialog.findViewById(R.id.came).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                UserEditFragment.this.camera(v);
            }
        });
        this.dialog.findViewById(R.id.sdca).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                UserEditFragment.this.gallery(v);
            }
        });
    }

    public void camera(View v) {
        // Without camera permission this only requests it; if the permission is granted,
        // onRequestPermissionsResult starts the same capture intent.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA},
                    TAKE_PHOTO_REQUEST_CODE);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The URI comes from a FileProvider whose authority is the package name plus
            // .fileprovider; the write grant lets the camera app store the photo there.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", new File(Environment
                    .getExternalStorageDirectory(), IMAGE_FILE_NAME)));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, TAKE_PHOTO_REQUEST_CODE);
        }
    }
    public void gallery(View v) {

        Intent intent = new Intent(Intent.ACTION_PICK);

        intent.setType("image/*");//选择图片

        // Request code 0 marks a gallery pick, whose returned URI onActivityResult passes to the
        // crop.
        startActivityForResult(intent, 0);

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == TAKE_PHOTO_REQUEST_CODE) {
            // Only the first entry is checked, matching the single camera permission requested in
            // camera.
            if (permissions[0].equals(Manifest.permission.CAMERA)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", new File(Environment
                        .getExternalStorageDirectory(), IMAGE_FILE_NAME)));
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, TAKE_PHOTO_REQUEST_CODE);
            } else {
                // 没有获取到权限，提示用户
                ToastView.showMessage(getContext(),"请允许打开摄像头权限或到设置中打开摄像头权限");
            }
        }
    }

    /*
     * 剪切图片
     */
    public void startPhotoZoom(Uri uri) {
        // The extras ask for a 1:1 frame scaled to 300 by 300 pixels, returned inline as a bitmap
        // in the data extra that setPicToView reads under code 2; the read grant lets the crop app
        // open the source URI.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // 设置为true 直接返回bitmap格式
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }
    private void setPicToView(Intent picdata) {
        Bundle bundle = picdata.getExtras();
        if (bundle != null) {
            this.bitmap = bundle.getParcelable("data");
            this.etRegisterHead.setImageBitmap(this.bitmap);
            bitmapToBase64(this.bitmap);
            this.dialog.dismiss();
        }
    }
    /**
     * Compresses to JPEG at quality 100, then encodes with Base64.DEFAULT, which wraps lines every
     * 76 characters; a null bitmap gives null. Every 3 bytes become 4 characters, so 3,000 JPEG
     * bytes give 4,000 characters plus line breaks.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing a ByteArrayOutputStream has no effect, so closing it again here does not
            // change the bytes already read.
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                // A cancelled pick returns null data; the NullPointerException from getData is
                // caught, so nothing further happens.
                try {
                    startPhotoZoom(data.getData());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case TAKE_PHOTO_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // Runs only on RESULT_OK and rebuilds the path as storage root, a slash and
                    // the file name, the same file the camera wrote.
                    startPhotoZoom(FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory() + "/" + IMAGE_FILE_NAME)));
                }
                break;

            case 2:
                // Null data, as from a cancelled crop, skips setPicToView and leaves the dialog
                // open.
                if (data != null) {
                    setPicToView(data);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
