package com.talvanix.scm.euclid.mobileconnect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Signature pad. Touch strokes are drawn as one path in the pen colour on a white background, so
 * drawing the view into a bitmap captures the signature.
 */
public class ViewSignature extends View {

	private final Path mPath = new Path();
	private final Paint mPaint = new Paint();

	public ViewSignature(Context context, AttributeSet attrs) {
		super(context, attrs);

		mPaint.setAntiAlias(true);
		mPaint.setColor(Color.BLACK);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(5 * getResources().getDisplayMetrics().density);
	}

	/**
	 * Pen colour of the whole signature.
	 */
	public void setColor(int penColor) {
		mPaint.setColor(penColor);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.WHITE);
		canvas.drawPath(mPath, mPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Keeps the parent from scrolling while signing.
				getParent().requestDisallowInterceptTouchEvent(true);
				mPath.moveTo(x, y);
				// A tap alone leaves a dot.
				mPath.lineTo(x + 0.1f, y);
				break;

			case MotionEvent.ACTION_MOVE:
				for (int i = 0; i < event.getHistorySize(); i++) {
					mPath.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
				}
				mPath.lineTo(x, y);
				break;

			default:
				return true;
		}

		invalidate();
		return true;
	}
}
