/*
 * Checks form inputs against rules of the form {message resource id, input id[, rule]}. Rules run
 * in array order, and the first failing rule focuses its input, shows its message and stops with
 * false.
 */
package com.lanlevel.tframework.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * 表单校验。每条规则为 {提示文字资源id, 输入框id[, 规则]}：
 * 输入框不能为空，有规则时还须符合规则；第一条不通过的规则弹出提示并返回false。
 */
public class Validate {

    /** 手机号：1开头的11位数字 */
    public static final int RULE_MOBILE = 8;

    /**
     * Matches 1, then a digit from 3 to 9, then nine more digits, 11 digits in all; "13800000000"
     * matches, "12345678901" fails on its second digit.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean validateRules(Activity activity, View root, int[][] rules) {
        for (int[] rule : rules) {
            // rule[1] must name a TextView under root, because a missing view makes getText throw.
            TextView input = root.findViewById(rule[1]);
            String text = input.getText().toString().trim();
            // The text is trimmed first, so whitespace-only input counts as empty.
            boolean valid = text.length() > 0;
            // A third value other than RULE_MOBILE adds no check beyond non-empty.
            if (valid && rule.length > 2 && rule[2] == RULE_MOBILE) {
                valid = MOBILE.matcher(text).matches();
            }
            if (!valid) {
                input.requestFocus();
                Toast.makeText(activity, activity.getString(rule[0]), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }
}
