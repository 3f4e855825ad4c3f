package cn.ralravik.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import androidx.core.content.ContextCompat;

import cn.ralravik.App;

/**
 * Builds a value followed by its unit, the unit drawn smaller and optionally in its own colour, as
 * in "5.20 km" on the home and sport cards.
 */
public class SpannableStringHelper {

    public static class Builder {
        private String content = "";
        private String unit = "";
        private int unitColorRes;
        private float unitRelateSize = 1f;

        public Builder content(String content) {
            this.content = content == null ? "" : content;
            return this;
        }

        public Builder unit(String unit) {
            this.unit = unit == null ? "" : unit;
            return this;
        }

        /** A colour resource for the unit. */
        public Builder unitColor(int colorRes) {
            this.unitColorRes = colorRes;
            return this;
        }

        /** The unit's size relative to the value, e.g. 0.5 for half. */
        public Builder unitRelateSize(float size) {
            this.unitRelateSize = size;
            return this;
        }

        public SpannableString create() {
            SpannableString text = new SpannableString(content + unit);
            int start = content.length();
            int end = text.length();
            if (end > start) {
                text.setSpan(new RelativeSizeSpan(unitRelateSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (unitColorRes != 0) {
                    int color = ContextCompat.getColor(App.getInstance(), unitColorRes);
                    text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            return text;
        }
    }
}
