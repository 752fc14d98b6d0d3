// Stand-in for the colour picker library's ColorPickerDialog: a row of preset swatches, the
// current colour marked. A pick reports the dialog id and colour to the activity's
// ColorPickerDialogListener and closes the dialog; closing reports the dialog dismissed.
package com.jrummyapps.android.colorpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPickerDialog extends DialogFragment {
	public static final int[] MATERIAL_COLORS = {0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5, 0xFF2196F3, 0xFF009688,
			0xFF4CAF50, 0xFFFFEB3B, 0xFFFF9800, 0xFF795548, 0xFF607D8B, 0xFF000000, 0xFFFFFFFF};

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle arguments = getArguments();
		int dialogId = arguments.getInt("id");
		int current = arguments.getInt("color");
		LinearLayout swatches = new LinearLayout(getActivity());
		for (int color : arguments.getIntArray("presets")) {
			View swatch = new View(getActivity());
			GradientDrawable shape = new GradientDrawable();
			shape.setColor(color);
			shape.setStroke(color == current ? 6 : 1, 0xFF808080);
			swatch.setBackground(shape);
			// Unlike the library, which reports to a listener set on the dialog when there is one,
			// this stub always casts the activity to ColorPickerDialogListener.
			swatch.setOnClickListener(view -> {
				((ColorPickerDialogListener) getActivity()).onColorSelected(dialogId, color);
				dismiss();
			});
			swatches.addView(swatch, new LinearLayout.LayoutParams(0, 96, 1));
		}
		return new AlertDialog.Builder(getActivity()).setTitle(arguments.getInt("dialogTitle")).setView(swatches).create();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		((ColorPickerDialogListener) getActivity()).onDialogDismissed(getArguments().getInt("id"));
	}
}
