// Stand-in for AppCompat's AlertDialog: the framework AlertDialog, h its controller. Its builder a_2 fills the
// parameters a, then a() creates the dialog from them, b(text, listener) sets the positive
// button and c() creates and shows it.
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class b_2 extends AlertDialog {
	public final AlertController h = new AlertController(this);

	public b_2(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (h.h_4 != null) {
			setView(h.h_4);
		}
		super.onCreate(savedInstanceState);
	}

	public static class a_2 {
		public final AlertController.b_2 a;

		public a_2(Context context) {
			a = new AlertController.b_2(context);
		}

		public b_2 a() {
			b_2 dialog = new b_2(a.a);
			dialog.setIcon(a.c);
			dialog.setTitle(a.e);
			dialog.setCustomTitle(a.f);
			dialog.setMessage(a.g);
			if (a.h != null) {
				dialog.setButton(DialogInterface.BUTTON_POSITIVE, a.h, a.i);
			}
			if (a.j != null) {
				dialog.setButton(DialogInterface.BUTTON_NEGATIVE, a.j, a.k);
			}
			dialog.setCancelable(a.n);
			dialog.setView(a.s);
			if (a.p != null) {
				ListView list = new ListView(a.a);
				list.setAdapter(new ArrayAdapter<>(a.a, a.t ? android.R.layout.simple_list_item_single_choice
						: android.R.layout.simple_list_item_1, a.p));
				if (a.t) {
					list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
					list.setItemChecked(a.u, true);
				}
				list.setOnItemClickListener((parent, view, position, id) -> {
					a.r.onClick(dialog, position);
					if (!a.t) {
						dialog.dismiss();
					}
				});
				dialog.setView(list);
			}
			return dialog;
		}

		public a_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
			a.h = text;
			a.i = listener;
			return this;
		}

		public b_2 c() {
			b_2 dialog = a();
			dialog.show();
			return dialog;
		}
	}
}
