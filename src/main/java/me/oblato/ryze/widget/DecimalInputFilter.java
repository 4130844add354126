/*
 * Filters typed text so a field holds only digits and at most one dot, with no more than two
 * digits after the dot when typing at the end and a value no greater than 200. Returning "" drops
 * the typed text, returning the replaced part of dest keeps the old text unchanged, and returning
 * the source accepts it.
 */
package me.oblato.ryze.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {
    /**
     * Matches any run of digits and dots, the empty run included.
     */
    Pattern numberPattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }
        Matcher matcher = numberPattern.matcher(source);
        if (destText.contains(".")) {//存在小数点
            if (!matcher.matches()) {//判断输入的是否是数字或者小数点
                return "";
            } else {
                if (".".equals(source.toString())) {//已存在一个小数点的情况下，不能输入小数点
                    return "";
                }
                int index = destText.indexOf(".");//获取从小数点开始到最后的字符个数
                // In "1.23" the dot is at 1; typing at the end gives dend 4, so 4 - 1 = 3 exceeds
                // two decimals and is refused.
                int length = dend - index;
                if (length > 2) {//只能输入两位小数
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {//原本无小数点
            if (!matcher.matches()) {//判断输入的是否是数字或者小数点
                return "";
            } else {
                if (".".equals(source.toString()) && TextUtils.isEmpty(destText)) {//第一个输入的是小数点，自动补零
                    return "0.";
                } else if (!".".equals(source.toString()) && "0".equals(destText)) {//在已经输入0的情况下只能继续输入小数点
                    return "";
                }
            }
        }
        // Applies the edit to a copy so the full result can be parsed and range-checked.
        String resultText = destText.substring(0, dstart) + sourceText + destText.substring(dend);
        double input;
        try {
            input = Double.parseDouble(resultText);
        } catch (NumberFormatException e) {
            // A result that will not parse, such as "1..", leaves the text as it was.
            return dest.subSequence(dstart, dend);
        }

        // For example "20" plus "1" gives 201, which is refused.
        if (input > 200) {//范围限定
            return dest.subSequence(dstart, dend);
        }

        return sourceText;//可以输入此字符
    }

}
