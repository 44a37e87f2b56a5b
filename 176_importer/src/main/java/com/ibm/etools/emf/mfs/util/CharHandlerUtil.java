package com.ibm.etools.emf.mfs.util;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/**
 * Character handling of MFS sources: double-byte (DBCS) characters take two columns on the host
 * screen and in the source card image.
 */
public class CharHandlerUtil {

	private static final byte SHIFT_OUT = 0x0E;

	/**
	 * True when the character is a double-byte character in the given encoding: in a host mixed
	 * code page it encodes to two bytes (between shift-out and shift-in); in a Unicode encoding, or
	 * when the encoding is unknown, it is a full-width East Asian character.
	 */
	public static boolean IsDBCSChar(char c, String encoding) {
		if (c < 0x80)
			return false;
		if (encoding != null && !encoding.toUpperCase().startsWith("UTF") && Charset.isSupported(encoding)) { //$NON-NLS-1$
			Charset charset = Charset.forName(encoding);
			CharsetEncoder encoder = charset.newEncoder();
			if (encoder.canEncode(c)) {
				byte[] bytes = String.valueOf(c).getBytes(charset);
				int length = bytes.length;
				if (length > 2 && bytes[0] == SHIFT_OUT)
					length -= 2;
				return length >= 2;
			}
		}
		return isFullWidth(c);
	}

	private static boolean isFullWidth(char c) {
		Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
		if (block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS)
			return c <= 0xFF60 || c >= 0xFFE0;
		return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
				|| block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
				|| block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
				|| block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
				|| block == Character.UnicodeBlock.CJK_COMPATIBILITY
				|| block == Character.UnicodeBlock.HIRAGANA
				|| block == Character.UnicodeBlock.KATAKANA
				|| block == Character.UnicodeBlock.BOPOMOFO
				|| block == Character.UnicodeBlock.HANGUL_SYLLABLES
				|| block == Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO
				|| block == Character.UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS;
	}
}
