/*
 * Stateless helpers for forms and contacts: tying a button's enabled state to EditTexts, blocking
 * spaces, checking emptiness and phone format, hiding the keyboard, opening the dialer, keeping a
 * comma-joined search history through SPUtil, and mapping a name to an index letter. getLetter
 * takes a Latin first letter as is, and otherwise turns the character's GB2312 bytes into a
 * row-column code and looks it up in SEC_POS_VALUES, falling back to OTHER_LETTER.
 */
package com.androidkun.frame.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Locale;

/**
 * 常用工具
 */
public class CommUtils {

    /**
     * GB2312一级汉字（按拼音排序）各声母的起始区位码，最后一个是结束位置
     */
    private static final int[] SEC_POS_VALUES = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787,
            3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    /**
     * Letter i covers codes from SEC_POS_VALUES[i] up to but not including SEC_POS_VALUES[i + 1],
     * so the table must stay exactly one entry longer than this string.
     */
    private static final String FIRST_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    /**
     * 非字母开头的名字归入的分组
     */
    private static final String OTHER_LETTER = "…";

    /**
     * 所有输入框都有内容时按钮才可点击
     */
    public static void checkEditextsContent(final Button button, final EditText... editTexts) {
        // One shared watcher re-checks every field after any edit, so the button reflects all
        // fields and not only the one being typed in.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                button.setEnabled(allFilled(editTexts));
            }
        };
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(watcher);
        }
        // Sets the starting state at once, since the watcher only fires on later changes; with no
        // EditTexts passed, allFilled returns true and the button is enabled.
        button.setEnabled(allFilled(editTexts));
    }

    private static boolean allFilled(EditText... editTexts) {
        for (EditText editText : editTexts) {
            if (isEmpty(editText)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 输入框内容（去掉首尾空格）是否为空
     */
    public static boolean checkEdtiTextEmpty(EditText editText) {
        return TextUtils.isEmpty(editText.getText().toString().trim());
    }

    /**
     * 输入框内容（去掉首尾空格）是否为空
     */
    public static boolean isEmpty(EditText editText) {
        return checkEdtiTextEmpty(editText);
    }

    /**
     * 禁止输入空格
     */
    public static void setEditTextNoInterSpace(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = source.subSequence(start, end).toString();
                // Returning null keeps the input as typed; otherwise the inserted text minus its
                // spaces replaces it, e.g. pasting "a b" inserts "ab".
                return text.contains(" ") ? text.replace(" ", "") : null;
            }
        };
        // The filter is appended to the existing ones rather than replacing them, so length limits
        // already set keep working.
        InputFilter[] filters = editText.getFilters();
        InputFilter[] newFilters = Arrays.copyOf(filters, filters.length + 1);
        newFilters[filters.length] = filter;
        editText.setFilters(newFilters);
    }

    /**
     * 名字的首字母（大写）：英文取首字母，汉字取拼音首字母（GB2312一级汉字），其他为"…"
     */
    public static String getLetter(String name) {
        if (name == null || name.trim().length() == 0) {
            return OTHER_LETTER;
        }
        char c = name.trim().charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(c).toUpperCase(Locale.ENGLISH);
        }
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            // Single-byte results, such as digits and symbols, or the '?' that getBytes writes for
            // a character it can't map, fall through to OTHER_LETTER.
            if (bytes.length == 2) {
                // Subtracting 160 from each byte gives row and column; e.g. bytes 0xB0 0xA1 give
                // (176 - 160) * 100 + (161 - 160) = 1601, the first start in the table, so the
                // letter is A.
                int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
                for (int i = 0; i < FIRST_LETTERS.length(); i++) {
                    // Codes below 1601 or at 5590 and above match no range and end in
                    // OTHER_LETTER.
                    if (code >= SEC_POS_VALUES[i] && code < SEC_POS_VALUES[i + 1]) {
                        return String.valueOf(FIRST_LETTERS.charAt(i));
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            L.w(e.getMessage());
        }
        return OTHER_LETTER;
    }

    public static boolean isPhone(String phone) {
        return FormatCheckUtils.isPhone(phone);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInputFromWindow(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 保存搜索记录（逗号分隔，新的在后）
     *
     * @return true：已有该记录，未重复保存；false：新保存
     */
    public static boolean saveSearchHistory(Context context, String keyWord) {
        // The whole history is one comma-joined String; the null default makes SPUtil read it as a
        // String.
        String history = (String) SPUtil.getData(context, "SP_SEARCH_HISTORY", null);
        if (TextUtils.isEmpty(history)) {
            SPUtil.saveData(context, "SP_SEARCH_HISTORY", keyWord);
            return false;
        }
        // Matching is exact and case-sensitive.
        for (String his : history.split(",")) {
            if (his.equals(keyWord)) {
                return true;
            }
        }
        SPUtil.saveData(context, "SP_SEARCH_HISTORY", history + "," + keyWord);
        return false;
    }

    /**
     * 打开拨号界面
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
