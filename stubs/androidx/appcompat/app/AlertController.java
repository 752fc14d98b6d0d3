// Stand-in for AppCompat's AlertController: a dialog's custom view mView (with its layout id and
// whether its spacing is set) and setButton, handed on to the framework dialog. AlertParams holds
// an alert dialog's parameters.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;

public class AlertController {
	public final AlertDialog dialog;
	public View mView;
	public int mViewLayoutResId;
	public boolean mViewSpacingSpecified;

	public AlertController(AlertDialog dialog) {
		this.dialog = dialog;
	}

	public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener, Message message,
			Drawable icon) {
		// Drops the message and icon arguments, unlike AppCompat, which keeps the icon for the
		// button and uses the message on a click when no listener is given.
		dialog.setButton(whichButton, text, listener);
	}

	public static class AlertParams {
		public final Context mContext;
		public int mIconId;
		public CharSequence mTitle;
		public View mCustomTitleView;
		public CharSequence mMessage;
		public CharSequence mPositiveButtonText;
		public DialogInterface.OnClickListener mPositiveButtonListener;
		public CharSequence mNegativeButtonText;
		public DialogInterface.OnClickListener mNegativeButtonListener;
		public boolean mCancelable = true;
		public CharSequence[] mItems;
		public DialogInterface.OnClickListener mOnClickListener;
		public View mView;
		public boolean mIsSingleChoice;
		public int mCheckedItem = -1;

		public AlertParams(Context context) {
			mContext = context;
		}
	}
}
