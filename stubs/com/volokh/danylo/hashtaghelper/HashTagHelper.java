package com.volokh.danylo.hashtaghelper;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the hashtag helper library (com.volokh.danylo:hashtag-helper), which no registry
 * here serves. handle() colours every #word of a TextView, now and whenever its text changes, and
 * a tap on one hands the tag, without its '#', to the listener.
 */
public final class HashTagHelper {

    private static final Pattern HASH_TAG = Pattern.compile("#\\w+");

    private final int color;
    private final OnHashTagClickListener listener;

    public interface OnHashTagClickListener {
        void onHashTagClicked(String hashTag);
    }

    public static final class Creator {

        private Creator() {
        }

        public static HashTagHelper create(int color, OnHashTagClickListener listener) {
            return new HashTagHelper(color, listener);
        }
    }

    private HashTagHelper(int color, OnHashTagClickListener listener) {
        this.color = color;
        this.listener = listener;
    }

    public void handle(TextView textView) {
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                colour(text);
            }
        });
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // With a watcher set, the view keeps its text as an Editable and the watcher colours it.
        textView.setText(textView.getText());
    }

    private void colour(Spannable text) {
        for (TagSpan span : text.getSpans(0, text.length(), TagSpan.class)) {
            text.removeSpan(span);
        }
        Matcher matcher = HASH_TAG.matcher(text);
        while (matcher.find()) {
            text.setSpan(new TagSpan(matcher.group().substring(1)), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private final class TagSpan extends ClickableSpan {

        private final String tag;

        TagSpan(String tag) {
            this.tag = tag;
        }

        @Override
        public void onClick(View widget) {
            listener.onHashTagClicked(tag);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setColor(color);
        }
    }
}
