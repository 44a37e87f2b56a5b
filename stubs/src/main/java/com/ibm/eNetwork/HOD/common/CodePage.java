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
		return (String[]) HOST.get(Locale.getDefault().getCountry());
	}

	public static String getLocaleBasedCodePage(String sessionType) {
		String[] entry = lookup(sessionType);
		return entry == null ? null : entry[0];
	}

	public static String getLocaleBasedCodePageKey(String sessionType) {
		String[] entry = lookup(sessionType);
		return entry == null ? null : entry[1];
	}
}
