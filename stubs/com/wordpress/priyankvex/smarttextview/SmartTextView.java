/*
 * Colours @mentions and #hashtags with foreground spans inside setText. Each setter re-sets the
 * current text, so text set earlier is recoloured. A kind stays plain while its detection is off
 * or its colour code is null.
 */
package com.wordpress.priyankvex.smarttextview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the SmartTextView library (com.wordpress.priyankvex.smarttextview), which no
 * registry here serves: a TextView that colours the @mentions and #hashtags of its text with the
 * given colour codes while their detection is on, for text set before and after the calls.
 */
public class SmartTextView extends TextView {

    private static final Pattern MENTION = Pattern.compile("@\\w+");
    private static final Pattern HASH_TAG = Pattern.compile("#\\w+");

    // The super constructor sets the text before these are assigned, so they start unset.
    private String hashTagColorCode;
    private String mentionColorCode;
    private boolean detectMentions;
    private boolean detectHashTags;

    public SmartTextView(Context context) {
        super(context);
    }

    public SmartTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHashTagColorCode(String hashTagColorCode) {
        this.hashTagColorCode = hashTagColorCode;
        setText(getText());
    }

    public void setMentionColorCode(String mentionColorCode) {
        this.mentionColorCode = mentionColorCode;
        setText(getText());
    }

    public void setDetectMentions(boolean detectMentions) {
        this.detectMentions = detectMentions;
        setText(getText());
    }

    public void setDetectHashTags(boolean detectHashTags) {
        this.detectHashTags = detectHashTags;
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        SpannableString coloured = new SpannableString(text == null ? "" : text);
        for (MarkSpan span : coloured.getSpans(0, coloured.length(), MarkSpan.class)) {
            coloured.removeSpan(span);
        }
        if (detectMentions) {
            mark(coloured, MENTION, mentionColorCode);
        }
        if (detectHashTags) {
            mark(coloured, HASH_TAG, hashTagColorCode);
        }
        super.setText(coloured, type == BufferType.NORMAL ? BufferType.SPANNABLE : type);
    }

    private static void mark(SpannableString text, Pattern pattern, String colorCode) {
        if (colorCode == null) {
            return;
        }
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            text.setSpan(new MarkSpan(Color.parseColor(colorCode)), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static final class MarkSpan extends ForegroundColorSpan {

        MarkSpan(int color) {
            super(color);
        }
    }
}
