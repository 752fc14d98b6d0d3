/*
 * Robolectric tests for classes the app relies on: the icon pool, parsing a colour selector, the
 * tint of a material check box, Feature's parcel round trip and ItemHolder's list. Each test
 * builds what it needs through Robolectric or the application and compares the results with
 * framework values or exact colours.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;

import com.draritro.sidebarfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParserException;

import java.util.ArrayList;
import java.util.List;

import app.colors.ColorListParser;
import app.data.ItemHolder;
import app.feature.Feature;
import model.Item;
import util.IconPool;
import widget.material.MaterialCheckBox;

@RunWith(RobolectricTestRunner.class)
public class LibraryClassesTest {
	/**
	 * State sets passed to getColorForState; an empty set matches only the entries without
	 * conditions.
	 */
	private static final int[] ENABLED_CHECKED = {android.R.attr.state_enabled, android.R.attr.state_checked};
	private static final int[] ENABLED = {android.R.attr.state_enabled};
	private static final int[] CHECKED = {android.R.attr.state_checked};
	private static final int[] NONE = {};

	@Test
	public void iconPoolHoldsDrawablesOfTheApp() {
		// init() is not called here, so the test relies on application start having created the
		// instance.
		List<Integer> icons = IconPool.instance.icons;
		assertFalse(icons.isEmpty());
		for (int icon : icons) {
			assertNotNull(RuntimeEnvironment.getApplication().getDrawable(icon));
		}
	}

	@Test
	public void colorListParserReadsASelectorAndRefusesOtherRoots() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Resources res = activity.getResources();
		// A framework colour selector, looked up by name so its result can be compared with the
		// framework's own parser.
		int id = res.getIdentifier("primary_text_material_light", "color", "android");
		ColorStateList parsed = ColorListParser.createFromXml(res, res.getXml(id), activity.getTheme());
		ColorStateList framework = activity.getColorStateList(id);
		// A negative attribute means that state must be absent, so this asks for the disabled
		// colour.
		int[] disabled = {-android.R.attr.state_enabled};
		assertEquals(framework.getColorForState(disabled, 0), parsed.getColorForState(disabled, 0));
		assertEquals(framework.getColorForState(ENABLED, 0), parsed.getColorForState(ENABLED, 0));
		// Makes sure the two states give different colours, so the equalities above prove that
		// state matching works.
		assertNotEquals(parsed.getColorForState(disabled, 0), parsed.getColorForState(ENABLED, 0));

		// A layout file's root is not a selector, so parsing it throws.
		assertThrows(XmlPullParserException.class,
				() -> ColorListParser.createFromXml(res, res.getXml(R.layout.input_layout), activity.getTheme()));
	}

	@Test
	public void materialCheckBoxTintsFromTheThemeUnlessGivenATint() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setTheme(R.style.AppTheme);
		MaterialCheckBox themed = new MaterialCheckBox(activity, null);
		activity.setContentView(themed);
		ColorStateList tint = themed.getButtonTintList();
		// Enabled and checked get one colour, and enabled alone another. Any set without enabled
		// gets a third, whether it is checked or not.
		assertEquals(0xFFFF6F00, tint.getColorForState(ENABLED_CHECKED, 0));
		assertEquals(0xFF757575, tint.getColorForState(ENABLED, 0));
		assertEquals(0xFF9E9E9E, tint.getColorForState(CHECKED, 0));
		assertEquals(0xFF9E9E9E, tint.getColorForState(NONE, 0));

		// An explicit buttonTint attribute takes the place of the theme's tint.
		MaterialCheckBox given = new MaterialCheckBox(activity,
				Robolectric.buildAttributeSet().addAttribute(R.attr.buttonTint, "#FF00FF00").build());
		activity.setContentView(given);
		assertEquals(0xFF00FF00, given.getButtonTintList().getDefaultColor());
	}

	@Test
	public void featureGoesThroughAParcel() {
		Feature feature = new Feature("maps", 7, -1L);
		Parcel parcel = Parcel.obtain();
		feature.writeToParcel(parcel, 0);
		// A value written after the feature checks that reading stops exactly at the object's end.
		parcel.writeInt(42);
		parcel.setDataPosition(0);
		Feature read = Feature.CREATOR.createFromParcel(parcel);
		assertEquals(42, parcel.readInt());
		assertEquals(feature, read);
		assertEquals(7, read.intVersion);
		assertEquals(feature.hashCode(), read.hashCode());
		// The two-argument constructor with a long version equals the parcelled feature, and a
		// different version does not.
		assertEquals(new Feature("maps", 7L), read);
		assertFalse(new Feature("maps", 8L).equals(read));
		assertEquals("Feature{name=maps, version=7}", read.toString());
	}

	@Test
	public void itemHolderKeepsTheCallersList() {
		List<Item> items = new ArrayList<>();
		ItemHolder holder = new ItemHolder(RuntimeEnvironment.getApplication(), items, new Bundle(), null);
		items.add(new Item());
		// The holder keeps the caller's own list: an item added after construction shows up, and
		// the list is the same instance.
		assertSame(items, holder.items);
	}
}
