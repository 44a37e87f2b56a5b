/*
 * Turns the CDT editor's syntax-coloring preferences into a StyledString styler for outline
 * labels. Each instance reads the color and the bold, italic, strikethrough and underline flags
 * once, in its constructor, from the CDT UI preference store, using the keys of one StyleKeys
 * constant. The two factories pick either the keyword keys or the built-in type keys. The fields
 * are final, so a preference change needs a new styler, and usesPropertykey lets callers tell
 * whether a changed property concerns this one. applyStyles builds a font from the base font's
 * first FontData and sets the foreground color.
 */
package com.ibm.etools.multicore.tuning.cpp.ui.scopeoutline;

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

class CKeywordStyler extends StyledString.Styler {
	private final StyleKeys keys;
	private final Font font;
	private final RGB rgb;
	private final boolean bold;
	private final boolean italic;
	private final boolean strikethrough;
	private final boolean underline;
	
	/**
	 * Each constant names the five preference keys for one token class; the two constants share no
	 * key, so a property matches at most one of them.
	 */
	enum StyleKeys {
		KEYWORDS("c_keyword", "c_keyword_bold", "c_keyword_italic", "c_keyword_strikethrough", "c_keyword_underline"),
		BUILTIN_TYPES("c_type", "c_type_bold", "c_type_italic", "c_type_strikethrough", "c_type_underline");
		
		final String colorKey;
		final String boldKey;
		final String italicKey;
		final String strikethroughKey;
		final String underlineKey;
		
		private StyleKeys(String colorKey, String boldKey, String italicKey, String strikethroughKey, String underlineKey) {
			this.colorKey = colorKey;
			this.boldKey = boldKey;
			this.italicKey = italicKey;
			this.strikethroughKey = strikethroughKey;
			this.underlineKey = underlineKey;
		}
		
		/**
		 * A null prop gives false, because every key is non-null and equals(null) is false.
		 */
		boolean usesPropertykey(String prop) {
			if (colorKey.equals(prop) || boldKey.equals(prop) || italicKey.equals(prop) || strikethroughKey.equals(prop) || underlineKey.equals(prop)) {
				return true;
			}
			return false;
		}
	}

	public static CKeywordStyler createKeywordStyler(Font font) {
		return new CKeywordStyler(StyleKeys.KEYWORDS, font);
	}

	public static CKeywordStyler createBuiltinTypeStyler(Font font) {
		return new CKeywordStyler(StyleKeys.BUILTIN_TYPES, font);
	}
	
	/**
	 * Later preference changes are not seen by this instance; callers replace it through the
	 * factories instead.
	 */
	private CKeywordStyler(StyleKeys keys, Font font) {
		this.keys = keys;
		this.font = font;
		IPreferenceStore prefs = CUIPlugin.getDefault().getPreferenceStore();
		
		this.rgb = PreferenceConverter.getColor(prefs, keys.colorKey);
		this.bold = prefs.getBoolean(keys.boldKey);
		this.italic = prefs.getBoolean(keys.italicKey);
		this.strikethrough = prefs.getBoolean(keys.strikethroughKey);
		this.underline = prefs.getBoolean(keys.underlineKey);
	}
	
	public boolean usesPropertykey(String property) {
		return keys.usesPropertykey(property);
	}
	
	@Override
	public void applyStyles(TextStyle textStyle) {
		// Only the first FontData entry is used, so a multi-entry font is reduced to its first
		// face.
		FontData fd = font.getFontData()[0];
		// The non-short-circuit | on two plain booleans gives the same result as ||. For example,
		// a NORMAL base style with bold set becomes SWT.BOLD, keeping the name and height.
		if (bold | italic) {
			int style = fd.getStyle();
			if (bold) style |= SWT.BOLD;
			if (italic) style |= SWT.ITALIC;
			textStyle.font = new Font(font.getDevice(), fd.getName(), fd.getHeight(), style);
		}
		if (strikethrough) textStyle.strikeout = true;
		if (underline) textStyle.underline = true;
		
		// The preference color is applied on every call, whatever the flags are.
		textStyle.foreground = new Color(font.getDevice(), rgb);
	}
}
