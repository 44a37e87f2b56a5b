// Stand-in for Host On-Demand's code page table (com.ibm.eNetwork.HOD.common.CodePage): the host
// code page, and its key, that suit the default locale's country for a session type. A country it
// does not know answers null (the caller then takes its own default).
package com.ibm.eNetwork.HOD.common;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CodePage {

	/** country -> { EBCDIC code page, key } for 3270/5250 sessions */
	private static final Map HOST = new HashMap();

	static {
		put("US", "037", "KEY_US"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		put("CA", "037", "KEY_CANADA"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		put("NL", "037", "KEY_NETHERLANDS"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		put("BE", "037", "KEY_BELGIUM"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		put("BR", "037", "KEY_BRAZIL"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		put("PT", "037", "KEY_PORTUGAL"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		put("DE", "273", "KEY_GERMANY"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		put("AT", "273", "KEY_AUSTRIA"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		put("DK", "277", "KEY_DENMARK"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		put("NO", "277", "KEY_NORWAY"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		put("FI", "278", "KEY_FINLAND"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		put("SE", "278", "KEY_SWEDEN"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		put("IT", "280", "KEY_ITALY"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		put("ES", "284", "KEY_SPAIN"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		put("GB", "285", "KEY_UNITED_KINGDOM"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		put("FR", "297", "KEY_FRANCE"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		put("IL", "424", "KEY_HEBREW"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		put("TH", "838", "KEY_THAI"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		put("PL", "870", "KEY_POLAND"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		put("CZ", "870", "KEY_CZECH"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		put("HU", "870", "KEY_HUNGARY"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		put("IS", "871", "KEY_ICELAND"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		put("GR", "875", "KEY_GREECE"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		put("JP", "930", "KEY_JAPAN_KATAKANA"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		put("KR", "933", "KEY_KOREA_EX"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		put("TW", "937", "KEY_ROC_EX"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		put("RU", "1025", "KEY_RUSSIA"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		put("TR", "1026", "KEY_TURKEY"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		put("CN", "1388", "KEY_PRC_EX_GBK"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	private static void put(String country, String page, String key) {
		HOST.put(country, new String[] { page, key });
	}

	private static String[] lookup(String sessionType) {
		// VT sessions have no locale table here
		if (!"1".equals(sessionType) && !"2".equals(sessionType)) { //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}
		String[] e = (String[]) HOST.get(Locale.getDefault().getCountry());
		return e != null ? e : (String[]) HOST.get("US"); //$NON-NLS-1$
	}

	public static String getLocaleBasedCodePage(String sessionType) {
		String[] entry = lookup(sessionType);
		return entry == null ? null : entry[0];
	}

	public static String getLocaleBasedCodePageKey(String sessionType) {
		String[] entry = lookup(sessionType);
		return entry == null ? null : entry[1];
	}

	/** Whether a character lies in the Unicode Thai block (U+0E00..U+0E7F). */
	public static boolean isThaiUnicode(char c) {
		return c >= '\u0E00' && c <= '\u0E7F';
	}

	// Code page families (HOD code page numbers).
	private static final java.util.Set ARABIC = set("420 864 1046 1256 8612"); //$NON-NLS-1$
	private static final java.util.Set HEBREW = set("424 803 856 862 916 1255 12712"); //$NON-NLS-1$
	private static final java.util.Set THAI = set("838 874 1160 9066"); //$NON-NLS-1$
	private static final java.util.Set HINDI = set("806 1137"); //$NON-NLS-1$
	private static final java.util.Set JAPAN = set("930 939 1390 1399 943 932"); //$NON-NLS-1$
	private static final java.util.Set DBCS = set("930 939 1390 1399 933 1364 937 1371 935 1388 943 932 949 950 1381 1386"); //$NON-NLS-1$
	private static final java.util.Set LATIN1 = set("037 273 277 278 280 284 285 297 500 871 1140 1141 1142 1143 1144 1145 1146 1147 1148 1149 819 850 1252"); //$NON-NLS-1$

	private static java.util.Set set(String list) {
		return new java.util.HashSet(java.util.Arrays.asList(list.split(" "))); //$NON-NLS-1$
	}

	private static boolean in(java.util.Set family, String codePage) {
		if (codePage == null) return false;
		String cp = codePage.trim();
		while (cp.length() < 3) cp = "0" + cp; //$NON-NLS-1$
		return family.contains(cp) || family.contains(cp.replaceFirst("^0+(?=\\d{3})", "")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static boolean isARABICCodePage(String cp) { return in(ARABIC, cp); }
	public static boolean isHEBREWCodePage(String cp) { return in(HEBREW, cp); }
	public static boolean isBIDICodePage(String cp) { return isARABICCodePage(cp) || isHEBREWCodePage(cp); }
	public static boolean isTHAICodePage(String cp) { return in(THAI, cp); }
	public static boolean isHindiCodePage(String cp) { return in(HINDI, cp); }
	public static boolean isJAPANCodePage(String cp) { return in(JAPAN, cp); }
	public static boolean isDBCSCodePage(String cp) { return in(DBCS, cp); }
	public static boolean isLatin1CodePage(String cp) { return in(LATIN1, cp); }

	public static boolean isHighSurrogate(char c) { return Character.isHighSurrogate(c); }
	public static boolean isSurrogate(char high, char low) { return Character.isSurrogatePair(high, low); }

	/** Whether the character is double-byte: CJK ideographs, kana, Hangul and full-width forms. */
	public static boolean IsDBCSChar(char c) {
		return (c >= '\u1100' && c <= '\u11FF') || (c >= '\u2E80' && c <= '\uD7A3') || (c >= '\uF900' && c <= '\uFAFF')
				|| (c >= '\uFF01' && c <= '\uFF60') || (c >= '\uFFE0' && c <= '\uFFE6');
	}

	/** SAA graphic (box-drawing) characters. */
	public static boolean IsSAAChar(char c) { return c >= '\u2500' && c <= '\u257F'; }

	/** Half-width katakana and Hangul forms. */
	public static boolean IsHalfwidthDBCSChar(char c) { return c >= '\uFF61' && c <= '\uFFDC'; }

	public static boolean IsDBCSChar(char c, String codePage) { return isDBCSCodePage(codePage) && IsDBCSChar(c); }

	private String codePage = "037"; //$NON-NLS-1$

	public CodePage() { }

	public CodePage(String codePage) { this.codePage = codePage; }

	public boolean IsArabic() { return isARABICCodePage(codePage); }
	public boolean IsDBCSsession() { return isDBCSCodePage(codePage); }
}
