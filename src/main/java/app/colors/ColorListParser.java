/*
 * Builds a ColorStateList from selector XML. createFromXml advances the parser to the first start
 * tag and passes it to parseSelector, together with an attribute set over that parser, and
 * parseSelector requires that tag to be a selector. Each direct item child, in document order,
 * yields a color, optionally alpha-scaled, and a state spec built from its other boolean
 * attributes. Both go into parallel growable arrays that are trimmed into the result.
 */
package app.colors;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import com.draritro.sidebarfree.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import styleable.ColorAttrs;

public final class ColorListParser {

    public static ColorStateList parseSelector(Resources r, XmlPullParser parser,
                                               AttributeSet attrs, Resources.Theme theme) throws IOException,
            XmlPullParserException {

        // Only tags exactly one level below the selector count as items; the loop ends at the
        // selector's own closing end tag.
        final int innerDepth = parser.getDepth() + 1;
        int depth;
        int type;

        // Color used for items that set none.
        int defColor = Color.MAGENTA;

        final String TAG_SELECTOR = "selector";
        final String TAG_ITEM = "item";

        final String name = parser.getName();
        if (!name.equals(TAG_SELECTOR)) {
            throw new XmlPullParserException(parser.getPositionDescription() + ": invalid color state list tag " + name);
        }


        // Index k holds the k-th item's state spec and color; listSize counts the filled slots.
        int[][] stateSpecList = new int[20][];
        int[] colorList = new int[stateSpecList.length];
        int listSize = 0;

        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && ((depth = parser.getDepth()) >= innerDepth || type != XmlPullParser.END_TAG)) {
            if (type != XmlPullParser.START_TAG || depth > innerDepth
                    || !parser.getName().equals(TAG_ITEM)) {
                continue;
            }
            TypedArray a = null;
            // Without a theme, theme attribute references are not resolved.
            if (theme == null) {
                a = r.obtainAttributes(attrs, ColorAttrs.ids);
            } else {
                a = theme.obtainStyledAttributes(attrs, ColorAttrs.ids, 0, 0);
            }


            // Index 0 is read as the color and indices 1 and 2 as alpha multipliers, with index 1
            // winning when both are set.
            final int baseColor = a.getColor(0, defColor);

            float alphaMod = 1.0f;
            if (a.hasValue(1)) {
                alphaMod = a.getFloat(1, 1.0f);
            } else if (a.hasValue(2)) {
                alphaMod = a.getFloat(2, 1.0f);
            }

            a.recycle();

            final int numAttrs = attrs.getAttributeCount();
            int[] stateSpec = new int[numAttrs];
            int i = 0;
            for (int j = 0; j < numAttrs; j++) {
                int stateResId = attrs.getAttributeNameResource(j);
                if (stateResId == android.R.attr.color || stateResId == android.R.attr.alpha || stateResId == R.attr.alpha) {
                    // Color and alpha are not part of the state spec.
                    continue;
                }
                // A false value stores the negated id, meaning the state must be absent.
                if (!attrs.getAttributeBooleanValue(j, false)) {
                    stateResId = -stateResId;
                }
                stateSpec[i++] = stateResId;
            }
            // An item with only color and alpha gets an empty spec, which matches every state;
            // since the first matching spec wins, such an item belongs last.
            stateSpec = StateSet.trimStateSet(stateSpec, i);


            int color = baseColor;
            // Scales only the alpha byte: 0x80FF0000 with alphaMod 0.5 gives round(128*0.5)=64, so
            // the result is 0x40FF0000.
            if (alphaMod != 1.0f) {
                final int baseAlpha = Color.alpha(baseColor);
                final int alpha = Math.round(baseAlpha * alphaMod);
                color = (baseColor & 0xFFFFFF) | (alpha << 24);
            }


            // From the initial 20 slots, the 21st item grows both arrays to 40.
            if (listSize + 1 > colorList.length) {
                int[] newColorList = new int[listSize <= 4 ? 8 : listSize * 2];
                System.arraycopy(colorList, 0, newColorList, 0, listSize);
                colorList = newColorList;
            }
            colorList[listSize] = color;
            if (listSize + 1 > stateSpecList.length) {
                int[][] newStateSpecList = new int[listSize <= 4 ? 8 : listSize * 2][];
                System.arraycopy(stateSpecList, 0, newStateSpecList, 0, listSize);
                stateSpecList = newStateSpecList;
            }
            stateSpecList[listSize] = stateSpec;
            listSize++;
        }

        int[] colors = new int[listSize];
        int[][] stateSpecs = new int[listSize][];
        System.arraycopy(colorList, 0, colors, 0, listSize);
        System.arraycopy(stateSpecList, 0, stateSpecs, 0, listSize);

        return new ColorStateList(stateSpecs, colors);
    }

    public static ColorStateList createFromXml(Resources r, XmlPullParser parser,
                                               Resources.Theme theme) throws XmlPullParserException, IOException {
        ColorStateList csl;

        // The attribute set calls through to the parser, so it follows whichever tag the parser is
        // on.
        final AttributeSet attrs = Xml.asAttributeSet(parser);

        int type;
        while ((type = parser.next()) != XmlPullParser.START_TAG
                && type != XmlPullParser.END_DOCUMENT) {
            // Seek parser to start tag.
        }

        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }

        csl = parseSelector(r, parser, attrs, theme);

        return csl;
    }

}
