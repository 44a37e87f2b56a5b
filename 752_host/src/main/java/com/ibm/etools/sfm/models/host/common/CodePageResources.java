/*
 * Builds, when the class loads, a table of code page choices for each session type and answers
 * lookups on it. The first static block records the code pages the Session bean lists for each
 * session type. The second calls registerCodePage for every known code page, key and message key,
 * and registerCodePage files each entry only under the session types whose recorded set holds its
 * code page. listCodePages reads that table, getCodePageDataFromCodePageAndKey searches it for a
 * code page and key pair, and getDefaultCodePage chooses the pair from the locale or from fixed
 * defaults. The static blocks must stay in this order, since Java runs them top to bottom and
 * registering needs validCodePages filled.
 */
package com.ibm.etools.sfm.models.host.common;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.Session;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

public class CodePageResources {

	public static final String copyright = "Licensed Materials - Property of Sample Vendor AIMCSFM00 (C) Copyright Sample Vendor 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	// List of translation tables
	private static Hashtable codePages;

	// Code pages supported by the Session bean, keyed by session type
	private static Hashtable validCodePages = new Hashtable();

	static {
		// Collect the code pages the Session bean supports for each session type.
		for (int i=0; i<SessionTypeResources.SESSION_TYPE_CODES.length; i++) {
			// A set per session type lets registerCodePage test membership with contains, which
			// uses equals, so only enumerated elements equal to a registered code page string such
			// as "037" ever match.
			HashSet s = new HashSet();
			for (Enumeration en=Session.listCodePages(SessionTypeResources.SESSION_TYPE_CODES[i]); en.hasMoreElements(); )
				s.add(en.nextElement());
			// A session type whose enumeration is empty gets an empty set, so nothing is
			// registered for it and listCodePages returns null for it.
			validCodePages.put(SessionTypeResources.SESSION_TYPE_CODES[i],s);
		}
	}
	
	/**
	 * Fallback code page and key for session types other than "3", used both when the locale gives
	 * no pair and when a pair is not found in the table.
	 */
	public static final String CODE_PAGE_DEFAULT = "037";

	public static final String CODE_PAGE_KEY_DEFAULT = "KEY_US";

	/**
	 * The locale-based pair from CodePage wins, but if either half is null both are replaced, so a
	 * locale code page is never mixed with a default key. For example, with no locale pair and a
	 * session type other than "3", the search is for "037" with "KEY_US", which returns the entry
	 * registered with "MSG_US" if the Session bean lists "037" for that type.
	 */
	public static CodePageData getDefaultCodePage(String sessionType) {
		String cp = CodePage.getLocaleBasedCodePage(sessionType);
		String cpKey = CodePage.getLocaleBasedCodePageKey(sessionType);
		//
		// A codepage based on the current locale and session type is given priority
		// over any static codepage defaults.
		//
		if (cp == null || cpKey == null) {
			// VT session type
			if (sessionType.equals("3")) {
				cp = "1100";
				cpKey = "KEY_DEC_MULT";
			}
			else {
				cp = CodePageResources.CODE_PAGE_DEFAULT;
				cpKey = CodePageResources.CODE_PAGE_KEY_DEFAULT;
			}
		}
		// The result is never null, because the search below builds a default entry when nothing
		// matches.
		return getCodePageDataFromCodePageAndKey(sessionType, cp, cpKey);
	}
	
	/**
	 * Scans the entries for the session type in registration order and returns the first whose
	 * code page and key both equal the arguments, so "1100" with "KEY_US" and "037" with "KEY_US"
	 * are different entries. A null cp or key throws on equals once any entry is enumerated, and a
	 * null sessionType throws in listCodePages because Hashtable rejects null keys.
	 */
	public static CodePageData getCodePageDataFromCodePageAndKey(String sessionType, String cp, String key) {
		CodePageData cpData = null;
		boolean foundCodePage = false;
		// listCodePages returns null when nothing is registered for the type, so the null test
		// skips the loop and goes straight to the fallback.
		for (Enumeration en=listCodePages(sessionType);en != null && en.hasMoreElements();) {
			cpData = (CodePageData) en.nextElement();
			if (cp.equals(cpData.getCodePage()) && key.equals(cpData.getKey())) {
				foundCodePage = true;
				break;
			}
		}
		// If unable to find a match for the cp/key pair, fall back to a fixed
		// default for the session type.
		if (!foundCodePage) {
			// After a loop with no match, cpData still holds the last entry enumerated; it is
			// replaced here, so a non-matching entry is never returned. The fallback is a new
			// object on each call rather than the registered instance, so results should be
			// compared by code page and key, not by identity.
			if (sessionType.equals("3")) {
				cpData = new CodePageData("1100",
					"KEY_DEC_MULT",
					"MSG_DEC_MULT");
			}
			else {
				cpData = new CodePageData(CodePageResources.CODE_PAGE_DEFAULT,
					CodePageResources.CODE_PAGE_KEY_DEFAULT,
					"MSG_US");
			}
		}
		return cpData;	
	}

	/**
	 * Returns a live enumeration over the Vector for the session type, in registration order, or
	 * null when no code page has been registered at all or none for that type, so callers must
	 * handle null.
	 */
	public static Enumeration listCodePages(String sessionType) {
		Enumeration e = null;
		if (codePages == null) {
			e = null;
		}
		else {
			Vector v = (Vector) codePages.get(sessionType);
			e = (v == null) ? null : v.elements();
		}
		return e;
	}


	/**
	 * Creates one CodePageData and adds that same instance to the list of each session type whose
	 * supported set holds cp, creating the list on first use. A code page listed for no session
	 * type is dropped without notice, and registering the same pair twice lists it twice.
	 */
	private static void registerCodePage(String cp, String key, String desc) {
		if (codePages == null) {
			codePages = new Hashtable();
		}
		CodePageData cpData = new CodePageData(cp, key, desc);
		// Add this codepage to every session type whose supported set contains it.
		for (int i=0; i<SessionTypeResources.SESSION_TYPE_CODES.length; i++) {
			HashSet s = (HashSet) validCodePages.get(SessionTypeResources.SESSION_TYPE_CODES[i]);
			if ((s != null) && s.contains(cp)) {
				Vector v = (Vector) codePages.get(SessionTypeResources.SESSION_TYPE_CODES[i]);
				if (v == null) {
					v = new Vector();
					codePages.put(SessionTypeResources.SESSION_TYPE_CODES[i], v);
				}
				v.add(cpData);
			}
		}

	}

    // Static initializer for tables
    static {

		// This order is the order listCodePages yields, and one code page may be registered under
		// several keys, as "037" is with six; each key becomes a separate entry.
		registerCodePage("037", "KEY_BELGIUM", "MSG_BELGIUM");
		registerCodePage("037", "KEY_BRAZIL", "MSG_BRAZIL");
		registerCodePage("037", "KEY_CANADA", "MSG_CANADA");
		registerCodePage("037", "KEY_NETHERLANDS", "MSG_NETHERLANDS");
		registerCodePage("037", "KEY_PORTUGAL", "MSG_PORTUGAL");
		registerCodePage("037", "KEY_US", "MSG_US");
		registerCodePage("273", "KEY_AUSTRIA", "MSG_AUSTRIA");
		registerCodePage("273", "KEY_GERMANY", "MSG_GERMANY");
		registerCodePage("274", "KEY_BELGIUM_OLD", "MSG_BELGIUM_OLD");
		registerCodePage("275", "KEY_BRAZIL_OLD", "MSG_BRAZIL_OLD");
		registerCodePage("277", "KEY_DENMARK", "MSG_DENMARK");
		registerCodePage("277", "KEY_NORWAY", "MSG_NORWAY");
		registerCodePage("278", "KEY_FINLAND", "MSG_FINLAND");
		registerCodePage("278", "KEY_SWEDEN", "MSG_SWEDEN");
		registerCodePage("280", "KEY_ITALY", "MSG_ITALY");
		registerCodePage("284", "KEY_SPAIN", "MSG_SPAIN");
		registerCodePage("284", "KEY_LATIN_AMERICA", "MSG_LATIN_AMERICA");
		registerCodePage("285", "KEY_UNITED_KINGDOM", "MSG_UNITED_KINGDOM");
		registerCodePage("297", "KEY_FRANCE", "MSG_FRANCE");
		registerCodePage("420", "KEY_ARABIC", "MSG_ARABIC");
		registerCodePage("424", "KEY_HEBREW", "MSG_HEBREW");
		registerCodePage("500", "KEY_MULTILINGUAL", "MSG_MULTILINGUAL");
		registerCodePage("803", "KEY_HEBREW_OLD", "MSG_HEBREW_OLD");
		registerCodePage("838", "KEY_THAI", "MSG_THAI");
		registerCodePage("870", "KEY_BOSNIA_HERZEGOVINA", "MSG_BOSNIA_HERZEGOVINA");
		registerCodePage("870", "KEY_CROATIA", "MSG_CROATIA");
		registerCodePage("870", "KEY_CZECH", "MSG_CZECH");
		registerCodePage("870", "KEY_HUNGARY", "MSG_HUNGARY");
		registerCodePage("870", "KEY_POLAND", "MSG_POLAND");
		registerCodePage("870", "KEY_ROMANIA", "MSG_ROMANIA");
		registerCodePage("870", "KEY_SLOVAKIA", "MSG_SLOVAKIA");
		registerCodePage("870", "KEY_SLOVENIA", "MSG_SLOVENIA");
		registerCodePage("871", "KEY_ICELAND", "MSG_ICELAND");
		registerCodePage("875", "KEY_GREECE", "MSG_GREECE");
		registerCodePage("924", "KEY_MULTILINGUAL_ISO_EURO", "MSG_MULTILINGUAL_ISO_EURO");
		registerCodePage("930", "KEY_JAPAN_KATAKANA", "MSG_JAPAN_KATAKANA");
		registerCodePage("930", "KEY_JAPAN_KATAKANA_EX", "MSG_JAPAN_KATAKANA_EX");
		registerCodePage("933", "KEY_KOREA_EX", "MSG_KOREA");
		registerCodePage("937", "KEY_ROC_EX", "MSG_ROC");
		registerCodePage("939", "KEY_JAPAN_ENGLISH_EX", "MSG_JAPAN_ENGLISH_EX");
		registerCodePage("1025", "KEY_BELARUS", "MSG_BELARUS");
		registerCodePage("1025", "KEY_BULGARIA", "MSG_BULGARIA");
		registerCodePage("1025", "KEY_MACEDONIA", "MSG_MACEDONIA");
		registerCodePage("1025", "KEY_RUSSIA", "MSG_RUSSIA");
		registerCodePage("1025", "KEY_SERBIA_MONTEGRO", "MSG_SERBIA_MONTEGRO");
		registerCodePage("1026", "KEY_TURKEY", "MSG_TURKEY");
		registerCodePage("1047", "KEY_OPEN_EDITION", "MSG_OPEN_EDITION");
		registerCodePage("1112", "KEY_LATVIA", "MSG_LATVIA");
		registerCodePage("1112", "KEY_LITHUANIA", "MSG_LITHUANIA");
		registerCodePage("1122", "KEY_ESTONIA", "MSG_ESTONIA");
		registerCodePage("1123", "KEY_UKRAINE", "MSG_UKRAINE");
		registerCodePage("1137", "KEY_HINDI", "MSG_HINDI");
		registerCodePage("1140", "KEY_BELGIUM_EURO", "MSG_BELGIUM_EURO");
		registerCodePage("1140", "KEY_BRAZIL_EURO", "MSG_BRAZIL_EURO");
		registerCodePage("1140", "KEY_CANADA_EURO", "MSG_CANADA_EURO");
		registerCodePage("1140", "KEY_NETHERLANDS_EURO", "MSG_NETHERLANDS_EURO");
		registerCodePage("1140", "KEY_PORTUGAL_EURO", "MSG_PORTUGAL_EURO");
		registerCodePage("1140", "KEY_US_EURO", "MSG_US_EURO");
		registerCodePage("1141", "KEY_AUSTRIA_EURO", "MSG_AUSTRIA_EURO");
		registerCodePage("1141", "KEY_GERMANY_EURO", "MSG_GERMANY_EURO");
		registerCodePage("1142", "KEY_DENMARK_EURO", "MSG_DENMARK_EURO");
		registerCodePage("1142", "KEY_NORWAY_EURO", "MSG_NORWAY_EURO");
		registerCodePage("1143", "KEY_FINLAND_EURO", "MSG_FINLAND_EURO");
		registerCodePage("1143", "KEY_SWEDEN_EURO", "MSG_SWEDEN_EURO");
		registerCodePage("1144", "KEY_ITALY_EURO", "MSG_ITALY_EURO");
		registerCodePage("1145", "KEY_LATIN_AMERICA_EURO", "MSG_LATIN_AMERICA_EURO");
		registerCodePage("1145", "KEY_SPAIN_EURO", "MSG_SPAIN_EURO");
		registerCodePage("1146", "KEY_UNITED_KINGDOM_EURO", "MSG_UNITED_KINGDOM_EURO");
		registerCodePage("1147", "KEY_FRANCE_EURO", "MSG_FRANCE_EURO");
		registerCodePage("1148", "KEY_MULTILINGUAL_EURO", "MSG_MULTILINGUAL_EURO");
		registerCodePage("1149", "KEY_ICELAND_EURO", "MSG_ICELAND_EURO");
		registerCodePage("1153", "KEY_BOSNIA_HERZEGOVINA_EURO", "MSG_BOSNIA_HERZEGOVINA_EURO");
		registerCodePage("1153", "KEY_CROATIA_EURO", "MSG_CROATIA_EURO");
		registerCodePage("1153", "KEY_CZECH_EURO", "MSG_CZECH_EURO");
		registerCodePage("1153", "KEY_HUNGARY_EURO", "MSG_HUNGARY_EURO");
		registerCodePage("1153", "KEY_POLAND_EURO", "MSG_POLAND_EURO");
		registerCodePage("1153", "KEY_ROMANIA_EURO", "MSG_ROMANIA_EURO");
		registerCodePage("1153", "KEY_SLOVAKIA_EURO", "MSG_SLOVAKIA_EURO");
		registerCodePage("1153", "KEY_SLOVENIA_EURO", "MSG_SLOVENIA_EURO");
		registerCodePage("1154", "KEY_BELARUS_EURO", "MSG_BELARUS_EURO");
		registerCodePage("1154", "KEY_BULGARIA_EURO", "MSG_BULGARIA_EURO");
		registerCodePage("1154", "KEY_MACEDONIA_EURO", "MSG_MACEDONIA_EURO");
		registerCodePage("1154", "KEY_RUSSIA_EURO", "MSG_RUSSIA_EURO");
		registerCodePage("1154", "KEY_SERBIA_MONTEGRO_EURO", "MSG_SERBIA_MONTEGRO_EURO");
		registerCodePage("1155", "KEY_TURKEY_EURO", "MSG_TURKEY_EURO");
		registerCodePage("1156", "KEY_LATVIA_EURO", "MSG_LATVIA_EURO");
		registerCodePage("1156", "KEY_LITHUANIA_EURO", "MSG_LITHUANIA_EURO");
		registerCodePage("1157", "KEY_ESTONIA_EURO", "MSG_ESTONIA_EURO");
		registerCodePage("1158", "KEY_UKRAINE_EURO", "MSG_UKRAINE_EURO");
		registerCodePage("1160", "KEY_THAI_EURO", "MSG_THAI_EURO");
		registerCodePage("1364", "KEY_KOREA_EURO", "MSG_KOREA_EURO");
		registerCodePage("1371", "KEY_ROC_EURO", "MSG_ROC_EURO");
		registerCodePage("1388", "KEY_PRC_EX_GBK", "MSG_PRC_EX_GBK");
		registerCodePage("1390", "KEY_JAPAN_KATAKANA_EX_EURO", "MSG_JAPAN_KATAKANA_EX_EURO");
		registerCodePage("1399", "KEY_JAPAN_ENGLISH_EX_EURO", "MSG_JAPAN_ENGLISH_EX_EURO");
		
		// VT Association
		registerCodePage("1100", "KEY_DEC_MULT", "MSG_VT_DEC_MULT");
		// "1100" is registered twice, with "KEY_DEC_MULT" and with "KEY_US", giving two entries
		// that getCodePageDataFromCodePageAndKey tells apart only by key.
		registerCodePage("1100", "KEY_US", "MSG_VT_US");
		registerCodePage("1101", "KEY_BRITISH", "MSG_VT_BRITISH");
		registerCodePage("1102", "KEY_DUTCH", "MSG_VT_DUTCH");
		registerCodePage("1103", "KEY_FINNISH", "MSG_VT_FINNISH");
		registerCodePage("1104", "KEY_FRENCH", "MSG_VT_FRENCH");
		registerCodePage("1020", "KEY_FRENCH/CANADIAN", "MSG_VT_FRENCH/CANADIAN");
		registerCodePage("1011", "KEY_GERMAN", "MSG_VT_GERMAN");
		registerCodePage("1012", "KEY_ITALIAN", "MSG_VT_ITALIAN");
		registerCodePage("1105", "KEY_NORWEGIAN/DANISH", "MSG_VT_NORWEGIAN/DANISH");
		registerCodePage("1023", "KEY_SPANISH", "MSG_VT_SPANISH");
		registerCodePage("1106", "KEY_SWEDISH", "MSG_VT_SWEDISH");
		registerCodePage("1021", "KEY_SWISS", "MSG_VT_SWISS");
		registerCodePage("874", "KEY_THAI", "MSG_VT_THAI");
		registerCodePage("1134", "KEY_HEBREW_VT_7BIT", "MSG_VT_HEBREW_VT_7BIT");
		registerCodePage("916", "KEY_HEBREW_VT", "MSG_VT_HEBREW_VT");
		registerCodePage("1349", "KEY_HEBREW_VT_DEC", "MSG_VT_HEBREW_VT_DEC");
		registerCodePage("449", "KEY_ASMO_449", "MSG_VT_ASMO_449");
		registerCodePage("1089", "KEY_ARABIC_ISO", "MSG_VT_ARABIC_ISO");
		registerCodePage("8585", "KEY_DEC_TECHNICAL", "MSG_VT_DEC_TECHNICAL");
		registerCodePage("819", "KEY_DEC_ISO_LATIN_1", "MSG_VT_DEC_ISO_LATIN_1");
		registerCodePage("437", "KEY_DEC_PC_INTERNATIONAL", "MSG_VT_DEC_PC_INTERNATIONAL");
		registerCodePage("850", "KEY_DEC_PC_MULTILINGUAL", "MSG_VT_DEC_PC_MULTILINGUAL");
		registerCodePage("860", "KEY_DEC_PC_PORTUGESE", "MSG_VT_DEC_PC_PORTUGESE");
		registerCodePage("220", "KEY_DEC_PC_SPANISH", "MSG_VT_DEC_PC_SPANISH");
		registerCodePage("865", "KEY_DEC_PC_DAN_NOR", "MSG_VT_DEC_PC_DAN_NOR");
		registerCodePage("8586", "KEY_DEC_GREEK", "MSG_VT_DEC_GREEK");
		registerCodePage("813", "KEY_DEC_ISO_LATIN_7", "MSG_VT_DEC_ISO_LATIN_7");
    }
	
}
