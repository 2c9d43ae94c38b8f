/*
 * A GridView that swaps the parent's height limit for a very large AT_MOST bound on every measure
 * pass.
 */
package com.dalvolix.tweeteditorfortweeter.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CustomeGridView extends GridView {

    public CustomeGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public CustomeGridView(Context context) {
        super(context);
    }

    public CustomeGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Let the grid take as much height as its content needs
        int heightMeasureSpecCustom = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is 536870911, the largest size that fits in the 30 bits a
        // MeasureSpec leaves beside its 2 mode bits. A larger size would spill into the mode bits.
        super.onMeasure(widthMeasureSpec, heightMeasureSpecCustom);
    }
}
