/*
 * Stand-in for the ButtonLeft widget of the taptwo android widget library (no registry serves it),
 * written here from the app's caller (AddCommentActivity): a Button declared in XML; the app uses
 * only what Button has.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonLeft extends Button {

	public ButtonLeft(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
