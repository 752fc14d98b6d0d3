// Stand-in for AppCompat's AlertController: a dialog's h_4 custom view (i its layout id, n
// whether its spacing is set) and e(which, text, listener, message, icon) setting a button,
// handed on to the framework dialog. b_2 holds an alert dialog's parameters: a context,
// c icon, e title, f custom title, g message, h/i positive text and listener, j/k negative,
// n cancelable, p items, r items listener, s view, t single choice, u checked item.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;

public class AlertController {
	public final androidx.appcompat.app.b_2 dialog;
	public View h_4;
	public int i;
	public boolean n;

	public AlertController(androidx.appcompat.app.b_2 dialog) {
		this.dialog = dialog;
	}

	public void e(int whichButton, CharSequence text, DialogInterface.OnClickListener listener, Message message,
			Drawable icon) {
		dialog.setButton(whichButton, text, listener);
	}

	public static class b_2 {
		public final Context a;
		public int c;
		public CharSequence e;
		public View f;
		public CharSequence g;
		public CharSequence h;
		public DialogInterface.OnClickListener i;
		public CharSequence j;
		public DialogInterface.OnClickListener k;
		public boolean n = true;
		public CharSequence[] p;
		public DialogInterface.OnClickListener r;
		public View s;
		public boolean t;
		public int u = -1;

		public b_2(Context context) {
			a = context;
		}
	}
}
