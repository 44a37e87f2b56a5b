package com.ibm.etools.multicore.tuning.views.scopeoutline;

import org.eclipse.cdt.ui.CUIPlugin;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.TextStyle;

/**
 * An immutable styler object that is used to style C keywords and builtin data types.
 */
class CKeywordStyler extends StyledString.Styler {

	/**
	 * The sets of preference keys that can be used for
	 * styling text displayed in the Scope Outline's tree.
	 */
	static enum StyleKeys {
		/**
		 * These key names are looked up in the CDT UI preference store, so they must match the
		 * keys that store defines for keyword and type highlighting.
		 */
		KEYWORDS(
				"c_keyword", //$NON-NLS-1$
				"c_keyword_bold", //$NON-NLS-1$
				"c_keyword_italic", //$NON-NLS-1$
				"c_keyword_strikethrough", //$NON-NLS-1$
				"c_keyword_underline"), //$NON-NLS-1$
		BUILTIN_TYPES(
				"c_type", //$NON-NLS-1$
				"c_type_bold", //$NON-NLS-1$
				"c_type_italic", //$NON-NLS-1$
				"c_type_strikethrough", //$NON-NLS-1$
				"c_type_underline"); //$NON-NLS-1$

		final String colorKey;
		final String boldKey;
		final String italicKey;
		final String strikethroughKey;
		final String underlineKey;

		private StyleKeys(String colorKey, String boldKey, String italicKey,
				String strikethroughKey, String underlineKey) {
			this.colorKey = colorKey;
			this.boldKey = boldKey;
			this.italicKey = italicKey;
			this.strikethroughKey = strikethroughKey;
			this.underlineKey = underlineKey;
		}

		/**
		 * Returns true if the given <code>prop</code> corresponds to
		 * any of this enum's preference keys.
		 */
		boolean usesPropertykey(String prop) {
			// A null prop matches none of the keys and returns false.
			return colorKey.equals(prop)
				|| boldKey.equals(prop)
				|| italicKey.equals(prop)
				|| strikethroughKey.equals(prop)
				|| underlineKey.equals(prop);
		}
	}

	/**
	 * Creates a new styler object that styles C keywords.
	 *
	 * @param font Font to use when creating a Style to apply to the text.
	 * @return New styler object.
	 */
	public static CKeywordStyler createKeywordStyler(final Font font) {
		return new CKeywordStyler(StyleKeys.KEYWORDS, font);
	}

	/**
	 * Creates a new styler object that styles C language builtin data types.
	 *
	 * @param font Font to use when creating a Style to apply to the text.
	 * @return New styler object.
	 */
	public static CKeywordStyler createBuiltinTypeStyler(final Font font) {
		return new CKeywordStyler(StyleKeys.BUILTIN_TYPES, font);
	}

	private final StyleKeys keys;
	private final Font font;

	private final RGB rgb;
	private final boolean bold;
	private final boolean italic;
	private final boolean strikethrough;
	private final boolean underline;

	/**
	 * Preferences are read once, here; a later preference change has no effect on this object, so
	 * callers must create a new styler to pick it up.
	 */
	private CKeywordStyler(StyleKeys keys, Font font) {
		this.keys = keys;
		this.font = font;

		// Fill in all the fields as defined by the preferences

		final IPreferenceStore preferenceStore =
				CUIPlugin.getDefault().getPreferenceStore();

		rgb = PreferenceConverter.getColor(preferenceStore, keys.colorKey);
		bold = preferenceStore .getBoolean(keys.boldKey);
		italic = preferenceStore .getBoolean(keys.italicKey);
		strikethrough = preferenceStore.getBoolean(keys.strikethroughKey);
		underline = preferenceStore.getBoolean(keys.underlineKey);
	}

	/**
	 * Returns true if the given <code>property</code> corresponds to
	 * a preference key that is used by this styler's enum.
	 */
	public boolean usesPropertykey(final String property) {
		return keys.usesPropertykey(property);
	}

	@Override
	public void applyStyles(final TextStyle textStyle) {
		FontData fontData;

		// Only the first FontData entry is used; any further entries are ignored.
		fontData = font.getFontData()[0];

		// Only allocate a new Font if we deviate from the tree's default font

		if(bold | italic) {

			// Starting from the tree font's own style and OR-ing in flags keeps any bold or italic
			// the font already has.
			int style = fontData.getStyle();

			if(bold)
				style |= SWT.BOLD;

			if(italic)
				style |= SWT.ITALIC;

			textStyle.font = new Font(font.getDevice(), fontData.getName(), fontData.getHeight(), style);
		}

		// Strikeout and underline are only ever turned on, never cleared, so a value already set
		// on the TextStyle stays.
		if(strikethrough) {
			textStyle.strikeout = true;
		}

		if(underline) {
			textStyle.underline = true;
		}

		// The preference color is applied even when no other attribute is enabled.
		textStyle.foreground = new Color(font.getDevice(), rgb);
	}

}
