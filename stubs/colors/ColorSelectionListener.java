// Stand-in for the colour picker library's ColorPickerDialogListener.
package colors;

public interface ColorSelectionListener {
	void onColorSelected(int dialogId, int color);

	void onDialogDismissed(int dialogId);
}
