/*
 * Static helpers for the app version, Glide image loading with a center-crop placeholder, screen
 * width, string and email checks, 3:1 layout sizing and percentage text.
 */
package com.lanlevel.tframework.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qddnovel.app.R;

import java.text.NumberFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class Utils {
	static {
		// Touches the Universal Image Loader singleton when the class loads; the result is not
		// kept.
		ImageLoader.getInstance();
	}

	/**
	 * 读取app_version_name
	 * 
	 * @return
	 */
	public static String getAppVersionName(Context context) {
		// An unknown package or other exception, and a null or empty version name, all yield an
		// empty string.
		String versionName = "";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			return "";
		}
		return versionName;
	}

	/**
	 * Load image into the view
	 */
	public static void getImage(final Context context, final ImageView iv, final String url) {
		loadImage(iv, url);
	}

	public static void loadImage(ImageView iv, String url) {
		// getImage ignores its context argument; Glide is given the view's own context instead.
		RequestBuilder<Drawable> requestBuilder = Glide.with(iv.getContext()).load(url);
		RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.bc_default_img);
		requestBuilder.apply(options);
		requestBuilder.into(iv);
	}

	/**
	 * 获取屏幕宽度
	 * 
	 * @param context
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static int getWindowWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		return display.getWidth();
	}

	/**
	 * Checks whether a string is empty or not.
	 * 
	 * @param value
	 * @return boolean
	 */
	public static boolean isEmpty(String value) {
		if (value == null || value.length() == 0) {
			return true;
		} else
			return false;
	}

	/**
	 * Email格式验证
	 * 
	 * @param email
	 * @return boolean
	 */
	public static boolean isEmail(String email) {
		if (null == email || "".equals(email))
			return false;
		Pattern p = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");// 复杂匹配
		Matcher m = p.matcher(email);
		return m.matches();
	}

	/**
	 * 控制图片长宽比 3:1
	 * 
	 * @return
	 */
	public static LinearLayout.LayoutParams get3to1LayoutParamLinear(Context mContext, int width) {
		// Height is width / 3 in integer division, so 1080 gives 360 and 100 gives 33; the context
		// is unused.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width / 3);
		return layoutParams;
	}

	/**
	 * 获取百分比
	 * 
	 * @param a
	 * @param b
	 * @return
	 */
	public static String getPercent(int a, int b) {
		// A zero denominator returns "0%" instead of dividing.
		if (b == 0) {
			return "0%";
		}
		NumberFormat numberFormat = NumberFormat.getInstance();
		// 设置精确到小数点后2位
		numberFormat.setMaximumFractionDigits(2);
		// The ratio is computed as a float and formatted in the default locale with at most two
		// decimals; for example, a=1 and b=3 give "33.33%".
		String result = numberFormat.format((float) a / (float) b * 100) + "%";
		return result;
	}
}
