// Stand-in for AppCompat's AlertDialog: the framework AlertDialog, with its controller as alert (not
// mAlert, the framework dialog's own field). Its Builder fills the parameters P, then create()
// makes the dialog from them and show() creates and shows it.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class AlertDialog extends android.app.AlertDialog {
	public final AlertController alert = new AlertController(this);

	public AlertDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (alert.mView != null) {
			setView(alert.mView);
		}
		super.onCreate(savedInstanceState);
	}

	public static class Builder {
		public final AlertController.AlertParams P;

		public Builder(Context context) {
			P = new AlertController.AlertParams(context);
		}

		public AlertDialog create() {
			AlertDialog dialog = new AlertDialog(P.mContext);
			dialog.setIcon(P.mIconId);
			dialog.setTitle(P.mTitle);
			dialog.setCustomTitle(P.mCustomTitleView);
			dialog.setMessage(P.mMessage);
			if (P.mPositiveButtonText != null) {
				dialog.setButton(DialogInterface.BUTTON_POSITIVE, P.mPositiveButtonText, P.mPositiveButtonListener);
			}
			if (P.mNegativeButtonText != null) {
				dialog.setButton(DialogInterface.BUTTON_NEGATIVE, P.mNegativeButtonText, P.mNegativeButtonListener);
			}
			// Sets only cancelable, unlike AppCompat, whose create also makes a cancelable dialog
			// close on a touch outside it.
			dialog.setCancelable(P.mCancelable);
			dialog.setView(P.mView);
			if (P.mItems != null) {
				ListView list = new ListView(P.mContext);
				list.setAdapter(new ArrayAdapter<>(P.mContext, P.mIsSingleChoice
						? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_1, P.mItems));
				if (P.mIsSingleChoice) {
					list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
					list.setItemChecked(P.mCheckedItem, true);
				}
				list.setOnItemClickListener((parent, view, position, id) -> {
					P.mOnClickListener.onClick(dialog, position);
					if (!P.mIsSingleChoice) {
						dialog.dismiss();
					}
				});
				dialog.setView(list);
			}
			return dialog;
		}

		public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
			P.mPositiveButtonText = text;
			P.mPositiveButtonListener = listener;
			return this;
		}

		public AlertDialog show() {
			AlertDialog dialog = create();
			dialog.show();
			return dialog;
		}
	}
}
