/*
 * A table layout that passes every touch to its gesture detector and always reports the touch as
 * consumed.
 */
package de.almetix.go;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TableLayout;

public class ScoreView extends TableLayout {
	GestureDetector gestureDetector;

	public ScoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean onTouchEvent(MotionEvent me) {
		this.gestureDetector.onTouchEvent(me);
		return true;
	}
}
