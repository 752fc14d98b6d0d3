/*
 * Lets the user configure the bottom gesture panel run by BottomGestureService: its width,
 * thickness, transparency, color, alignment and whether it is enabled. onCreate reads the saved
 * values from the shared preferences into fields, seek bars, the color preview and the switch.
 * Dragging a bar updates its field on every step, but the value is only committed when the drag
 * ends. Each committed size or color change restarts the service through restartGestureService.
 * Enabling depends on overlay permission on M and later: without it the switch is forced off and a
 * dialog offers the system permission screen, whose result comes back in onActivityResult.
 */
package com.draritro.sidebarfree.activities;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.sidebar.GestureAlignmentListener;
import app.sidebar.GestureSettingDismissListener;

import com.draritro.sidebarfree.AppSideBarFree;
import com.draritro.sidebarfree.R;
import com.draritro.sidebarfree.services.BottomGestureService;
import com.jrummyapps.android.colorpicker.ColorPickerDialog;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.jrummyapps.android.colorpicker.ColorPickerDialogListener;

import androidx.core.content.ContextCompat;

import util.ColorUtils;

public class GestureSettingActivity extends AppCompatActivity implements View.OnClickListener, ColorPickerDialogListener, SeekBar.OnSeekBarChangeListener {

	public final static int DEFAULT_GESTURE = 0;
	/**
	 * These defaults match the preference defaults read in onCreate, and onProgressChanged keeps
	 * them in step with the bars.
	 */
	public int gestureWidth = 300;
	public int gestureHeight = 10;
	public int gestureTransparency = 100;
	/**
	 * Display width in pixels, used as the size bar maximum, so the panel width can be at most the
	 * full screen width.
	 */
	public int screenWidth;
	public SeekBar seekBarSize, seekBarTransparency, seekBarThickness;
	public ImageView colorPreview;
	public SwitchCompat enableGestureSwitch;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setup this activity window flags
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();

			// let the window draw the system bar backgrounds
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

			// finally change the color
			window.setStatusBarColor(getResources().getColor(R.color.colorBackground));
			window.setNavigationBarColor(getResources().getColor(R.color.colorBackground));

		}
		// setup layout for this activity
		setContentView(R.layout.gesture_setting_layout);

		// setup the toolbar in this activity
		Toolbar toolbar = this.findViewById(R.id.toolbar);
		// The toolbar must be installed first, or getSupportActionBar on the next lines would
		// return null.
		getDelegate().setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		RelativeLayout colorLayout = this.findViewById(R.id.viewColor);
		colorLayout.setOnClickListener(this);
		colorPreview = this.findViewById(R.id.imgColor);
		// Falls back to colorAccent when no GColor has been saved yet.
		ColorUtils.setImageColor(colorPreview, AppSideBarFree.sharedPreferences.getInt("GColor", ContextCompat.getColor(this, R.color.colorAccent)));

		// The fields are loaded before the bars are built, and each bar's progress is set before
		// its listener is registered, so the initial values do not trigger onProgressChanged.
		gestureWidth = AppSideBarFree.sharedPreferences.getInt("Gwidth", 300);
		gestureHeight = AppSideBarFree.sharedPreferences.getInt("Gheight", 10);
		gestureTransparency = AppSideBarFree.sharedPreferences.getInt("Gtransparency", 100);

		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		screenWidth = size.x;

		seekBarSize = this.findViewById(R.id.seekBarSize);
		// A saved width above this screen's width is clamped by the bar: with 1200 saved on a
		// 1080-wide screen the bar shows 1080, while gestureWidth stays 1200 until the bar is
		// moved.
		seekBarSize.setMax(screenWidth);
		seekBarSize.setProgress(gestureWidth);
		seekBarSize.setOnSeekBarChangeListener(this);

		seekBarTransparency = this.findViewById(R.id.seekBarTransparency);
		seekBarTransparency.setMax(100);
		seekBarTransparency.setProgress(gestureTransparency);
		seekBarTransparency.setOnSeekBarChangeListener(this);

		seekBarThickness = this.findViewById(R.id.seekBarThickness);
		seekBarThickness.setMax(50);
		seekBarThickness.setProgress(gestureHeight);
		seekBarThickness.setOnSeekBarChangeListener(this);


		ImageView imgLeftDrawer = this.findViewById(R.id.imgLeftDrawer);
		imgLeftDrawer.setOnClickListener(this);

		RelativeLayout enableGestureLayout = this.findViewById(R.id.viewEnableGesture);
		enableGestureLayout.setOnClickListener(this);


		LinearLayout alignmentLayout = this.findViewById(R.id.viewAlignment);
		alignmentLayout.setOnClickListener(this);

		enableGestureSwitch = this.findViewById(R.id.chkEnableGesture);
		enableGestureSwitch.setOnClickListener(this);
		// The switch first shows the saved flag. On M and later without overlay permission, the
		// flag is rewritten as false, so the preference and the switch both read disabled.
		enableGestureSwitch.setChecked(AppSideBarFree.sharedPreferences.getBoolean("bottomgesture", false));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
			AppSideBarFree.sharedPreferences.edit().putBoolean("bottomgesture", false).commit();
			enableGestureSwitch.setChecked(false);
		}

	}


	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// The slide transition is set after the back dispatch, so the closing screen slides out to
		// the right.
		getOnBackPressedDispatcher().onBackPressed();
		this.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			// A click on the switch itself: the switch has already toggled, so its new state is
			// saved as it is. Enabling goes through the permission check in updateGestureSwitch;
			// disabling stops the service.
			case R.id.chkEnableGesture:
				AppSideBarFree.sharedPreferences.edit().putBoolean("bottomgesture", enableGestureSwitch.isChecked()).commit();
				if (enableGestureSwitch.isChecked()) {
					updateGestureSwitch();
				} else {
					stopService(new Intent(this, BottomGestureService.class));
				}
				break;
			case R.id.imgLeftDrawer:
				onBackPressed();
				break;
			// A click on the surrounding row toggles the switch by hand, then follows the same
			// save and start or stop path as a direct switch click.
			case R.id.viewEnableGesture:
				enableGestureSwitch.setChecked(!enableGestureSwitch.isChecked());
				AppSideBarFree.sharedPreferences.edit().putBoolean("bottomgesture", enableGestureSwitch.isChecked()).commit();
				if (enableGestureSwitch.isChecked()) {
					updateGestureSwitch();
				} else {
					stopService(new Intent(this, BottomGestureService.class));
				}
				break;
			case R.id.viewAlignment:
				// Single-choice list of positions, preselected at the stored alignment index
				// (default 8). Item clicks go to GestureAlignmentListener and OK goes to
				// GestureSettingDismissListener.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.P.mIconId = R.mipmap.ic_launcher;
				builder.P.mTitle = getString(R.string.txt_selectPosition);
				String data[] = this.getApplicationContext().getResources().getStringArray(R.array.sliderPosition_array);
				int alignment = AppSideBarFree.sharedPreferences.getInt("Galignement", 8);
				GestureAlignmentListener clickListener = new GestureAlignmentListener(this);
				builder.P.mItems = data;
				builder.P.mOnClickListener = clickListener;
				builder.P.mCheckedItem = alignment;
				builder.P.mIsSingleChoice = true;
				builder.setPositiveButton(getString(R.string.txt_Ok), new GestureSettingDismissListener(this));
				builder.show();
				break;
			case R.id.viewColor:
				// Opens the color picker with the saved color preselected and with alpha, custom
				// colors and presets allowed. The chosen color comes back through onColorSelected.
				int[] presets = ColorPickerDialog.MATERIAL_COLORS;
				int selectedColor = AppSideBarFree.sharedPreferences.getInt("GColor", ContextCompat.getColor(this, R.color.colorAccent));
				DialogFragment dialog = new ColorPickerDialog();
				Bundle arguments = new Bundle();
				// onColorSelected ignores dialogId, so any color result is saved as GColor.
				arguments.putInt("id", 1001);
				arguments.putInt("dialogType", 1);
				arguments.putInt("color", selectedColor);
				arguments.putIntArray("presets", presets);
				arguments.putBoolean("alpha", true);
				arguments.putBoolean("allowCustom", true);
				arguments.putBoolean("allowPresets", true);
				arguments.putInt("dialogTitle", R.string.cpv_default_title);
				arguments.putBoolean("showColorShades", true);
				arguments.putInt("colorShape", 1);
				dialog.setArguments(arguments);
				dialog.show(getFragmentManager(), "color-picker-dialog");
				break;
			default:
				break;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
		switch (seekBar.getId()) {
			case R.id.seekBarSize:
				this.gestureWidth = i;
				break;
			case R.id.seekBarTransparency:
				this.gestureTransparency = i;
				break;
			case R.id.seekBarThickness:
				this.gestureHeight = i;
				break;
			default:
				break;
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Saves only the value of the released bar, then restarts the service once. An unknown bar
		// returns before the restart.
		switch (seekBar.getId()) {
			case R.id.seekBarSize:
				AppSideBarFree.sharedPreferences.edit().putInt("Gwidth", this.gestureWidth).commit();
				break;
			case R.id.seekBarTransparency:
				AppSideBarFree.sharedPreferences.edit().putInt("Gtransparency", this.gestureTransparency).commit();
				break;
			case R.id.seekBarThickness:
				AppSideBarFree.sharedPreferences.edit().putInt("Gheight", this.gestureHeight).commit();
				break;
			default:
				return;
		}
		restartGestureService();
	}

	@Override
	public void onColorSelected(int dialogId, int color) {
		AppSideBarFree.sharedPreferences.edit().putInt("GColor", color).commit();
		ColorUtils.setImageColor(colorPreview, AppSideBarFree.sharedPreferences.getInt("GColor", ContextCompat.getColor(this, R.color.colorPrimaryDark)));
		restartGestureService();
	}

	@Override
	public void onDialogDismissed(int dialogId) {

	}

	/**
	 * Started through the application context. On O and later it must be a foreground start, and
	 * Android then expects the service to call startForeground soon after. If the service is
	 * already running, it receives another start request rather than a new instance being created.
	 */
	public final void restartGestureService() {
		Intent intent = new Intent(AppSideBarFree.appContext, BottomGestureService.class);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			AppSideBarFree.appContext.startForegroundService(intent);
		} else {
			AppSideBarFree.appContext.startService(intent);
		}
	}

	/**
	 * Called after the switch was turned on and saved. Without overlay permission on M and later,
	 * it unchecks the switch while the saved flag stays true, and offers the permission screen
	 * with request code 1234. Otherwise it re-syncs the switch from the saved flag. The service is
	 * restarted in both cases.
	 */
	public void updateGestureSwitch() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
			enableGestureSwitch.setChecked(false);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.P.mTitle = this.getString(R.string.app_name);
			builder.P.mMessage = "App need overlay permission to draw gesture panel. please allow ?";
			builder.P.mIconId = R.mipmap.ic_launcher;
			builder.P.mPositiveButtonText = "Ok";
			builder.P.mPositiveButtonListener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						// The package URI opens this app's own overlay setting rather than the
						// full list.
						Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
						startActivityForResult(intent, 1234);
					}
				}
			};
			builder.P.mNegativeButtonText = "Cancel";
			builder.P.mNegativeButtonListener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					enableGestureSwitch.setChecked(false);
				}
			};
			builder.show();
		} else {
			enableGestureSwitch.setChecked(AppSideBarFree.sharedPreferences.getBoolean("bottomgesture", false));
		}
		restartGestureService();
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs for any request code. The switch shows the saved flag only if overlay permission is
		// now granted; for example, after the user grants it with the flag saved true, the switch
		// ends up checked.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			enableGestureSwitch.setChecked((Settings.canDrawOverlays(this)) ? AppSideBarFree.sharedPreferences.getBoolean("bottomgesture", false) : false);
		}
		restartGestureService();
		super.onActivityResult(requestCode, resultCode, data);
	}
}
