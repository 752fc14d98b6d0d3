// Stand-in for the colour picker library's ColorPickerDialogListener.
package com.jrummyapps.android.colorpicker;

public interface ColorPickerDialogListener {
	void onColorSelected(int dialogId, int color);

	void onDialogDismissed(int dialogId);
}
