/*
 * Lets the signed-in user view and edit their profile fields and change their avatar. When the
 * view is created it shows a progress dialog and fetches the user through apiClient.doUserGet. It
 * stores the returned user, token and id in UserController, SharedPrefsUtil and SESSION, then
 * fills the form. The host's top-right button calls onTopRightClick, which validates the form and
 * sends an update; callback merges the reply into the cached user and uploads a newly picked
 * avatar before closing the activity. Avatar picking runs through activity results (gallery or
 * camera, then crop), while three linked region wheels keep mProvince, mCity and mCounty in step.
 */
package com.lanlevel.app.fragment.userinfo;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.UserAvatarRequest;
import com.quanenor.api.request.UserGetRequest;
import com.quanenor.api.request.UserUpdateRequest;
import com.quanenor.api.response.UserGetResponse;
import com.quanenor.api.response.UserUpdateResponse;
import com.quanenor.api.table.UserTable;
import com.qddnovel.app.R;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.PicturePicker.PicturePicker;
import com.lanlevel.app.view.SegmentButton;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.app.view.iosdialog.wheel.wheelcity.OnWheelChangedListener;
import com.lanlevel.app.view.iosdialog.wheel.wheelcity.WheelView;
import com.lanlevel.app.view.iosdialog.wheel.wheelcity.adapters.AbstractWheelTextAdapter;
import com.lanlevel.app.view.iosdialog.wheel.wheelcity.adapters.AddressData;
import com.lanlevel.app.view.iosdialog.wheel.wheelcity.adapters.ArrayWheelAdapter;
import com.lanlevel.app.view.iosdialog.widget.MyAlertDialog;
import com.lanlevel.tframework.protocol.SESSION;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.lanlevel.tframework.utils.UILUtil;
import com.lanlevel.tframework.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;

import me.drakeet.support.toast.ToastCompat;

import org.json.JSONObject;

/**
 *   资料
 */
public class UserEditInfoFragment extends BaseFrameFragment implements PopActivity.PopActivityListener, PicturePicker.OnPickListener, ApiClient.OnSuccessListener {
    /**
     * Request code shared by the camera permission request and the capture intent, so both
     * onRequestPermissionsResult and onActivityResult switch on this one value.
     */
    private static final int TAKE_PHOTO_REQUEST_CODE = 1;
    /**
     * File name on external storage that the camera writes to and that onActivityResult later
     * hands to the crop step; camera, onRequestPermissionsResult and onActivityResult must all
     * build the same location from it.
     */
    private static final String IMAGE_FILE_NAME = "avatarImage.jpg";
    @InjectView(R.id.user_icon)
    CircleImageView mAvatar;
    @InjectView(R.id.user_mobile)
    TextView mUserMobile;
    @InjectView(R.id.user_name)
    EditText mUserName;
    @InjectView(R.id.user_region)
    EditText mUserRegion;
    @InjectView(R.id.user_gender)
    SegmentButton mUserGender;
    @InjectView(R.id.signup_qq)
    ImageView mSignupWithQQ;
    @InjectView(R.id.signup_wb)
    ImageView mSignupWithWB;
    @InjectView(R.id.signup_wx)
    ImageView mSignupWithWX;
    @InjectView(R.id.cardId)
    EditText cardId;
    @InjectView(R.id.membership)
    EditText membership;

    @InjectView(R.id.birthday)
    EditText birthday;
    @InjectView(R.id.email)
    EditText email;
    @InjectView(R.id.address)
    EditText address;

    @InjectView(R.id.profile)
    EditText profile;

    /**
     * Region chosen in the wheel dialog, set only by the wheel listeners and read by the dialog's
     * confirm button, onTopRightClick and the wheel preselection. initUI shows the loaded region
     * only as text and does not set these fields.
     */
    String mProvince;
    String mCounty;
    String mCity;
    /**
     * Cropped avatar as returned by the crop activity, kept after being shown in mAvatar.
     */
    Bitmap bitmap; //头像Bitmap
    /**
     * Bottom sheet created by showDialog, kept so setPicToView can dismiss it once a cropped
     * picture arrives.
     */
    Dialog dialog;
    /**
     * Base64 JPEG of the cropped avatar, or null when none was picked; callback uploads it only
     * after the profile update succeeds.
     */
    String base64EncodingImage;
    /**
     * Sets static PopActivity and BackHandledFragment values before creating the fragment, so the
     * host shows the navigation bar, this screen's title and a save label at the top right;
     * onDestroyView sets the label back to 0.
     */
    public static UserEditInfoFragment newInstance() {
        PopActivity.gShowNavigationBar = true;
        BackHandledFragment.titleResId = R.string.title_fragment_user_edit_info;
        BackHandledFragment.topRightTextResId = R.string.save;
        return new UserEditInfoFragment();
    }

    /**
     * Registers as the global PopActivity listener so the top-right click reaches onTopRightClick;
     * onDestroyView sets it back to null.
     */
    public UserEditInfoFragment() {
        PopActivity.gPopActivityListener = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.layout_user_edit_info, container, false);
        ButterKnife.inject(this, myView);

        // Progress dialog stays up until the user-load reply arrives, and is reused later for the
        // save request.
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        UserGetRequest request = new UserGetRequest();
        // Sends the cached user's id only when a cached user with an id exists; otherwise the
        // request goes out with its default id.
        if (UserController.getInstance() != null && UserController.getInstance().getUser() != null && UserController.getInstance().getUser().id != null)
            request.id = UserController.getInstance().getUser().id;
        apiClient.doUserGet(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jResult) {
                // The reply can arrive after the fragment has left its activity or while the
                // activity finishes; in those cases pending requests are cancelled and the reply
                // is dropped, because the code below needs the activity's context and views.
                if (getActivity() == null) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                }
                if (getActivity().isFinishing()) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                }
                if (myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                // Caches the returned user and persists its token and id, then renders the form
                // from the cached copy.
                UserGetResponse response = new UserGetResponse(jResult);
                UserController.getInstance().setUserTable(response.data);
                SharedPrefsUtil.getInstance(getContext()).setSession(response.data.token);
                SESSION.getInstance().token = response.data.token;
                SharedPrefsUtil.getInstance(getContext()).setuId(response.data.id);
                initUI(UserController.getInstance().getUser());
            }
        });
        // PicturePicker is created with this fragment and true; the instance is not stored in a
        // field.
        new PicturePicker(this, true);
        return myView;
    }

    /**
     * Cancels outstanding API calls so their callbacks do not run after destruction, and drops the
     * progress dialog reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (apiClient != null) {       //内存优化，取消异步或网络请求
            apiClient.cancelRequests();
        }
        myProgressDialog = null;
        System.gc();
    }

    /**
     * Fills the form from a UserTable, and a null user leaves it empty. Gender maps sex "1" to
     * segment 0 and any other value to segment 1, the same mapping onTopRightClick reverses. The
     * region text joins province, city and area with tabs.
     */
    private void initUI(UserTable user) {
        if (user != null) {
            UILUtil.getInstance().getImage(getActivity(), mAvatar, user.img);
            mUserName.setText(user.username);
            mUserMobile.setText(user.tele);
            mUserRegion.setText(String.format("%s\t%s\t%s", user.province, user.city, user.area));
            mUserGender.setPressedButton(user.sex.equals("1") ? 0 : 1 );
            birthday.setText(user.birthday);
            email.setText(user.email);

            // The birthday picker listeners are attached only here, after the user data has
            // arrived.
            setDatePicker();
            address.setText(user.address);
            profile.setText(user.abst);
        }
    }

    @Override
    public void onDestroyView() {
        // ButterKnife.reset releases the injected views, and the static listener and top-right
        // label are cleared so a later screen does not inherit them.
        super.onDestroyView();
        ButterKnife.reset(this);
        PopActivity.gPopActivityListener = null;
        BackHandledFragment.topRightTextResId = 0;
    }

    /**
     * Stops at the first failed check with a message: blank nickname, blank email, or an email
     * rejected by Utils.isEmail. It then builds a UserUpdateRequest from the form. The phone
     * number and avatar are not part of this request; callback uploads the avatar afterwards.
     */
    @Override
    public void onTopRightClick() {
        if (TextUtils.isEmpty(mUserName.getText().toString().trim())) {
            ToastView.showMessage(getContext(), "请输入会员昵称");
            return;
        }
        if (TextUtils.isEmpty(email.getText().toString().trim())) {
            ToastView.showMessage(getContext(), "请输入邮箱");
            return;
        }
        if(!TextUtils.isEmpty(email.getText().toString()) && !Utils.isEmail(email.getText().toString())){
            ToastCompat.makeText(getActivity(), "请输入有效电子邮箱！", Toast.LENGTH_SHORT).show();
            return;
        }
        myProgressDialog.show();
        UserUpdateRequest request = new UserUpdateRequest();
        request.user = new UserTable();
        request.user.username = mUserName.getText().toString();
        request.user.email = email.getText().toString();
        request.user.birthday = birthday.getText().toString();
        // Segment 0 is sent as sex "1" and any other position as "0", matching initUI.
        request.user.sex = mUserGender.getPosition()==0?"1":"0";
        // The region comes from the wheel fields, not from the text shown in mUserRegion.
        request.user.province = mProvince;
        request.user.city = mCity;
        request.user.area = mCounty;
        request.user.address = address.getText().toString();
        request.user.abst = profile.getText().toString();
        // The reply is delivered to this fragment's own callback method.
        apiClient.doUserUpdate(request, this);
    }

    /**
     * Handles only the update reply; the initial load and the avatar upload use their own
     * anonymous listeners.
     */
    @Override
    public void callback(JSONObject jResult) {
        if (getActivity() == null) {
            if (apiClient != null) {
                apiClient.cancelRequests();
            }
            return;
        }
        if (getActivity().isFinishing()) {
            if (apiClient != null) {
                apiClient.cancelRequests();
            }
            return;
        }
        if (myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        if (getActivity() == null) return;
        UserUpdateResponse response = new UserUpdateResponse(jResult);
        // Status "1" counts as success. Any other status shows response.result and keeps the
        // screen open, so the user can edit and save again.
        if (response.status.equals("1")) {
            // Copies each edited field into the cached user, then replaces the cached user with
            // response.data as a whole.
            UserController.getInstance().getUser().username = response.data.username;
            UserController.getInstance().getUser().email = response.data.email;
            UserController.getInstance().getUser().birthday = response.data.birthday;
            UserController.getInstance().getUser().sex = response.data.sex;
            UserController.getInstance().getUser().province = response.data.province;
            UserController.getInstance().getUser().city = response.data.city;
            UserController.getInstance().getUser().area = response.data.area;
            UserController.getInstance().getUser().address = response.data.address;
            UserController.getInstance().getUser().abst = response.data.abst;

            UserController.getInstance().setUserTable(response.data);
            // A newly cropped avatar is uploaded only after the profile update succeeds, and the
            // activity closes when that upload's reply arrives. Without a new avatar the activity
            // closes at once.
            if (base64EncodingImage != null) {
                UserAvatarRequest request = new UserAvatarRequest();
                request.file = base64EncodingImage;
                apiClient.doUserAvatar(request, new ApiClient.OnSuccessListener() {
                    @Override
                    public void callback(JSONObject jResult) {
                        getActivity().finish();
                    }
                });
            } else {
                getActivity().finish();
            }
        } else {
            ToastView.showMessage(getContext(), response.result);
        }
    }

    /**
     * Opens the bottom sheet offering camera, gallery and cancel.
     */
    public void changeAvatar() {
        showDialog();
    }

    /**
     * Builds a fresh wheel view on every call. Confirm writes the current mProvince, mCity and
     * mCounty into the region field, separated by two spaces. Cancel leaves the text unchanged,
     * but the fields keep whatever the wheels last set.
     */
    public void onSelectRegion() {
        View view = getSelectRegionDialog();
        MyAlertDialog dialog = new MyAlertDialog(getActivity());
        dialog.builder();
        dialog.setTitle("选择地区");
        dialog.setView(view);
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // nothing
            }
        });
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mUserRegion.setText(String.format("%s  %s  %s", mProvince, mCity, mCounty));
            }
        });
        dialog.show();
    }

    /**
     * Three wheels are linked: province, city and county. Moving the province wheel rebuilds the
     * city wheel at index 0, and moving the city wheel rebuilds the county wheel. Every listener
     * then rereads all three current items and refreshes mProvince, mCity and mCounty from
     * AddressData.
     */
    private View getSelectRegionDialog() {

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.wheelcity_cities_layout, null);
        final WheelView country = (WheelView) contentView.findViewById(R.id.wheelcity_country);
        country.setVisibleItems(3);
        AbstractWheelTextAdapter countryAdapter = new CountryAdapter(getActivity());
        countryAdapter.setTextColor(getResources().getColor(R.color.bg_Main4));
        country.setViewAdapter(countryAdapter);


        // CITIES is indexed [province][city] and COUNTIES [province][city][county]; PROVINCES
        // supplies the top level, so all three share the province index.
        final String cities[][] = AddressData.CITIES;
        final String ccities[][][] = AddressData.COUNTIES;
        final WheelView city = (WheelView) contentView.findViewById(R.id.wheelcity_city);
        city.setVisibleItems(0);
        final WheelView ccity = (WheelView) contentView.findViewById(R.id.wheelcity_ccity);
        ccity.setVisibleItems(0);

        country.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateCities(city, cities, newValue);
                mProvince = AddressData.PROVINCES[country.getCurrentItem()];
                mCity = AddressData.CITIES[country.getCurrentItem()][city.getCurrentItem()];
                mCounty = AddressData.COUNTIES[country.getCurrentItem()][city.getCurrentItem()][ccity.getCurrentItem()];
            }
        });

        city.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updatecCities(ccity, ccities, country.getCurrentItem(), newValue);
                mProvince = AddressData.PROVINCES[country.getCurrentItem()];
                mCity = AddressData.CITIES[country.getCurrentItem()][city.getCurrentItem()];
                mCounty = AddressData.COUNTIES[country.getCurrentItem()][city.getCurrentItem()][ccity.getCurrentItem()];
            }
        });

        ccity.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                mProvince = AddressData.PROVINCES[country.getCurrentItem()];
                mCity = AddressData.CITIES[country.getCurrentItem()][city.getCurrentItem()];
                mCounty = AddressData.COUNTIES[country.getCurrentItem()][city.getCurrentItem()][ccity.getCurrentItem()];
            }
        });

        // The start position defaults to indexes 11, 1 and 1, and is replaced by lookups by name
        // only when all three saved names are set. Example: an unknown saved province gives
        // provinceId -1, CITIES[-1] throws, the exception is caught and logged, and the wheels
        // open at 11, 1 and 1.
        int provinceId = 11, cityId = 1, county = 1;
        try {
            if (mProvince != null && mCity != null && mCounty != null) {
                provinceId = Arrays.asList(AddressData.PROVINCES).indexOf(mProvince);
                cityId = Arrays.asList(AddressData.CITIES[provinceId]).indexOf(mCity);
                county = Arrays.asList(AddressData.COUNTIES[provinceId][cityId]).indexOf(mCounty);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An index of -1 or 0 falls back to the default for that wheel; positions are set after
        // all listeners are attached, in province, city, county order.
        country.setCurrentItem(provinceId > 0 ? provinceId : 11);
        city.setCurrentItem(cityId > 0 ? cityId : 1);
        ccity.setCurrentItem(county > 0 ? county : 1);

        return contentView;
    }

    /**
     * Replaces the city wheel's adapter with the cities of province index, then moves it to the
     * first city, so an index left over from the previous province is not kept.
     */
    private void updateCities(WheelView city, String cities[][], int index) {
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(getActivity(), cities[index]);
        adapter.setTextSize(18);
        adapter.setTextColor(getResources().getColor(R.color.actionsheet_gray));
        city.setViewAdapter(adapter);
        city.setCurrentItem(0);
    }

    /**
     * Does the same for the county wheel, using ccities[index][index2] for province index and city
     * index2.
     */
    private void updatecCities(WheelView city, String ccities[][][], int index, int index2) {
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(getActivity(), ccities[index][index2]);
        adapter.setTextSize(18);
        adapter.setTextColor(getResources().getColor(R.color.actionsheet_gray));
        city.setViewAdapter(adapter);
        city.setCurrentItem(0);
    }

    /**
     * 设置日历
     */
    void setDatePicker(){
        // The focus handler and the click handler below open the same picker, preset to today's
        // date.
        birthday.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus) {
                    Calendar calendar= Calendar.getInstance();
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                            // DatePicker months are zero-based, hence month+1. Parts are not
                            // zero-padded, so 5 March 2001 is written as 2001-3-5.
                            String date = "%d"+"-"+"%d"+"-"+"%d";
                            birthday.setText(String.format(date,year,month+1,day));
                        }
                    },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DATE));
                    datePickerDialog.show();
                }
            }
        });
        // Click path with the same picker and the same date format as the focus handler.
        birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar calendar= Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        String date = "%d"+"-"+"%d"+"-"+"%d";
                        birthday.setText(String.format(date,year,month+1,day));
                    }
                },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DATE));
                datePickerDialog.show();
            }
        });
    }

    /**
     * Wheel adapter over AddressData.PROVINCES that draws each name into wheelcity_country_name.
     * Count and text come from the same array, so a wheel position equals a PROVINCES index, which
     * the wheel listeners rely on.
     */
    private class CountryAdapter extends AbstractWheelTextAdapter {
        private String countries[] = AddressData.PROVINCES;

        protected CountryAdapter(Context context) {
            super(context, R.layout.wheelcity_country_layout, 0);
            setItemTextResource(R.id.wheelcity_country_name);
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            // Delegates to the base adapter, which fills the item text from getItemText.
            View view = super.getItem(index, convertView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            return countries.length;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return countries[index];
        }

    }

    /**
     * Drives the avatar flow by request code: 0 is a gallery pick, TAKE_PHOTO_REQUEST_CODE is a
     * camera shot and 2 is the crop result. Only requestCode is branched on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //判断那个requestCode返回的
        switch (requestCode) {
            case 0:
                // A cancelled pick can deliver null data. The resulting NullPointerException is
                // caught and logged, so no crop starts.
                try {
                    startPhotoZoom(data.getData());

                }catch (NullPointerException e){     //若用户未选择图片
                    e.printStackTrace();
                }

                break;
            case TAKE_PHOTO_REQUEST_CODE:  //拍照
                //对拍照的结果进行裁剪
                startPhotoZoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + IMAGE_FILE_NAME)));
                break;
            case 2:
                // Only a non-null crop result is applied.
                if (data != null) {
                    setPicToView(data);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*
* 弹框的加载
 */
    private void showDialog(){
        // Shows the sheet, then sets its window to the full screen width, wrap-content height and
        // bottom gravity.
        dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.setContentView(R.layout.cameorsdcadialog);
        dialog.show();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes(); // 设置dialog显示的位置
        int widthMax = getResources().getDisplayMetrics().widthPixels; // 获取屏幕的宽
        attributes.width = widthMax; // 设置dialog的布局宽度为屏幕的宽度
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 设置dialog的高度为自适应
        attributes.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(attributes); // 将属性设置给窗体

        //取消按钮事件
        Button quxiao = (Button) dialog.findViewById(R.id.quxiao);
        // Cancel only dismisses the sheet. Camera and gallery leave it open, and setPicToView
        // dismisses it once a cropped image returns.
        quxiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();// 关闭dialog

            }
        });
        //拍照按钮事件
        Button came = (Button) dialog.findViewById(R.id.came);
        came.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                camera(v);
            }
        });
        //相册按钮事件
        Button sdca = (Button) dialog.findViewById(R.id.sdca);
        sdca.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                gallery(v);
            }
        });
    }
    /*
     * 相机获取的加载
     */
    public void camera(View view) {
        // 激活相机
        if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Without CAMERA permission it requests it under TAKE_PHOTO_REQUEST_CODE, and
            // onRequestPermissionsResult launches the same capture intent on grant. With
            // permission it launches the capture at once.
            requestPermissions(new String[]{android.Manifest.permission.CAMERA}, TAKE_PHOTO_REQUEST_CODE);
        } else {
            Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT has the camera write the full image to the shared file, which
            // onActivityResult passes to the crop step.
            intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
            startActivityForResult(intent1, TAKE_PHOTO_REQUEST_CODE);
        }
    }
    /*
     * 相册获取的加载
     */
    public void gallery(View view) {
        // 激活系统图库，选择一张图片
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Request code 0 sends the picked image's Uri to startPhotoZoom through onActivityResult.
        intent.setType("image/*");
        // 开启一个带有返回值的Activity，请求码可自定义
        startActivityForResult(intent, 0);
    }


    /**
     * 权限申请的结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Checks only the first permission and result. An empty permissions array does nothing; a
        // denial shows a message instead of launching the camera.
        switch (requestCode) {
            case TAKE_PHOTO_REQUEST_CODE: {

                if (permissions.length > 0) {
                    if (permissions[0].equals(android.Manifest.permission.CAMERA) && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
                        startActivityForResult(intent1, TAKE_PHOTO_REQUEST_CODE);
                    } else {
                        //拍照权限被拒绝
                        ToastView.showMessage(getContext(), "请允许打开摄像头权限或到设置中打开摄像头权限");
                    }
                }
                break;
            }
        }
    }
    /*
 * 裁切的方法
 */
    public void startPhotoZoom(Uri uri) {
        // Asks a crop activity for a 1:1 crop scaled to 300 by 300 pixels. With return-data set,
        // the bitmap comes back inline in the "data" extra, which setPicToView reads under request
        // code 2.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); // 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);  // 输出图片大小
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);  // 是否以data的形式返回
        startActivityForResult(intent, 2);
    }

    /*返回的头像Bitmap*/
    private void setPicToView(Intent picdata) {
        // Takes the cropped bitmap from the "data" extra, shows it, encodes it for upload on the
        // next save and closes the picker sheet. A result without extras changes nothing.
        Bundle bundle = picdata.getExtras();
        if (bundle != null) {
            bitmap = bundle.getParcelable("data");
            mAvatar.setImageBitmap(bitmap);
            base64EncodingImage = bitmapToBase64(bitmap);
            if (dialog != null && dialog.isShowing()){
                dialog.dismiss();
            }
        }
    }

    /**
     * Bitmap转Base64字符串
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        // Compresses to JPEG at quality 100 and Base64-encodes the bytes with DEFAULT flags, which
        // add line breaks. Returns null for a null bitmap or on IOException. Reading the bytes
        // after close works because closing a ByteArrayOutputStream leaves its buffer intact.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapByte = baos.toByteArray();
                result = Base64.encodeToString(bitmapByte, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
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

    /**
     * Returns false for every back press; no check for unsaved edits is made here.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
