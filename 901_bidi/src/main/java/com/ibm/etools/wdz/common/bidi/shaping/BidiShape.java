package com.ibm.etools.wdz.common.bidi.shaping;

import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;

import java.util.HashMap;
import java.util.Map;

/**
 * Arabic letter shaping for text kept in visual order: letters get the presentation form (isolated,
 * initial, medial, final) their neighbours call for, and shaped text can be turned back to isolated
 * forms. Shaping itself is ICU4J's.
 */
public class BidiShape {

	/** Presentation form to the isolated form of the same letter. */
	private static Map<Character, Character> isolated;

	/**
	 * The text with the letters around index (the one just typed and its neighbours) in the form
	 * their neighbours call for; rtl: the visual text runs right to left. The rest stays as it is.
	 */
	public String ara_type(int index, String text, boolean rtl) {
		if (text == null || text.length() == 0) {
			return text;
		}
		String shaped = shape(text, rtl);
		if (shaped.length() != text.length()) {
			return text;
		}
		char[] result = text.toCharArray();
		for (int i = Math.max(0, index - 1); i <= Math.min(text.length() - 1, index + 1); i++) {
			result[i] = shaped.charAt(i);
		}
		return new String(result);
	}

	/** The whole text shaped (its letters first taken back to their nominal forms). */
	static String shape(String text, boolean rtl) {
		int direction = rtl ? ArabicShaping.TEXT_DIRECTION_VISUAL_RTL : ArabicShaping.TEXT_DIRECTION_VISUAL_LTR;
		try {
			String nominal = new ArabicShaping(ArabicShaping.LETTERS_UNSHAPE | direction
					| ArabicShaping.LENGTH_FIXED_SPACES_NEAR).shape(text);
			return new ArabicShaping(ArabicShaping.LETTERS_SHAPE | direction
					| ArabicShaping.LENGTH_FIXED_SPACES_NEAR).shape(nominal);
		} catch (ArabicShapingException e) {
			return text;
		}
	}

	/** Whether the text holds Arabic presentation forms (shaped letters). */
	public static boolean findArabicChars(String text) {
		if (text == null) {
			return false;
		}
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if ((c >= '\uFB50' && c <= '\uFDFF') || (c >= '\uFE70' && c <= '\uFEFF')) {
				return true;
			}
		}
		return false;
	}

	/** Every shaped letter in its isolated form; the length stays. */
	public static String convertToIsolatedChars(String text) {
		if (text == null) {
			return null;
		}
		Map<Character, Character> forms = isolatedForms();
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			Character iso = forms.get(Character.valueOf(chars[i]));
			if (iso != null) {
				chars[i] = iso.charValue();
			}
		}
		return new String(chars);
	}

	/** From the Unicode names: "... INITIAL FORM" to "... ISOLATED FORM" of the same letter. */
	private static synchronized Map<Character, Character> isolatedForms() {
		if (isolated == null) {
			Map<String, Character> byName = new HashMap<String, Character>();
			for (char c = '\uFB50'; c <= '\uFEFC'; c++) {
				String name = Character.getName(c);
				if (name != null) {
					byName.put(name, Character.valueOf(c));
				}
			}
			isolated = new HashMap<Character, Character>();
			String[] forms = { " INITIAL FORM", " MEDIAL FORM", " FINAL FORM" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			for (Map.Entry<String, Character> e : byName.entrySet()) {
				for (int f = 0; f < forms.length; f++) {
					if (e.getKey().endsWith(forms[f])) {
						String base = e.getKey().substring(0, e.getKey().length() - forms[f].length());
						Character iso = byName.get(base + " ISOLATED FORM"); //$NON-NLS-1$
						if (iso != null) {
							isolated.put(e.getValue(), iso);
						}
					}
				}
			}
		}
		return isolated;
	}
}
