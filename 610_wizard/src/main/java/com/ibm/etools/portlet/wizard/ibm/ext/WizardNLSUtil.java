/*
 * Fetches a message from a resource bundle and fills its placeholders with other messages. The
 * encoding passed in decides which bundle is read: when the encoding is listed for the default
 * locale, the localized bundle is used, and otherwise only the root bundle is used. Every overload
 * feeds the five-argument form, wrapping a single binding in an array or passing an empty one,
 * with a null class loader where none is given. Any failure during lookup prints a stack trace and
 * yields null.
 */
package com.ibm.etools.portlet.wizard.ibm.ext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * Simple util class used by the IBM wizard framework to load messages. When
 * the page encoding does not suit the default locale, the root bundle is used
 * instead of the localized one.
 */

public class WizardNLSUtil {

	/**
	 * Maps a locale key, either a language or language_COUNTRY, to the encodings that can carry
	 * that locale's text. It is filled once in the static block and only read afterwards.
	 */
	private final static HashMap LangEncodingTable = new HashMap();

	static {
		LangEncodingTable.put("de", new String[] { "ISO-8859-1", "UTF-8" });
		LangEncodingTable.put("es", new String[] { "ISO-8859-1", "UTF-8" });
		LangEncodingTable.put("fr", new String[] { "ISO-8859-1", "UTF-8" });
		LangEncodingTable.put("it", new String[] { "ISO-8859-1", "UTF-8" });
		LangEncodingTable.put("pt_BR", new String[] { "ISO-8859-1", "UTF-8" });
		LangEncodingTable.put("ja", new String[] { "UTF-8", "EUC-JP",
				"Shift_JIS", "ISO-2022-JP" });
		LangEncodingTable.put("ko", new String[] { "UTF-8", "EUC-KR",
				"ISO-2022-KR" });
		LangEncodingTable.put("zh", new String[] { "UTF-8", "GB18030",
				"GB2312" });
		// Traditional Chinese locales are keyed with their country so an exact match wins over the
		// plain "zh" entry during lookup.
		LangEncodingTable.put("zh_TW", new String[] { "UTF-8", "BIG5",
				"EUC-TW" });
		LangEncodingTable.put("zh_HK", new String[] { "UTF-8", "BIG5",
				"EUC-TW" });
		LangEncodingTable.put("cs", new String[] { "UTF-8", "ISO-8859-2" });
		LangEncodingTable.put("hu", new String[] { "UTF-8", "ISO-8859-2" });
		LangEncodingTable.put("pl", new String[] { "UTF-8", "ISO-8859-2" });
		LangEncodingTable.put("ru", new String[] { "UTF-8", "ISO-8859-5" });
	};

	public static String getProperNLS(String bundleName, String encoding,
			String id, String idbinding) {
		return getProperNLS(bundleName, encoding, id,
				new String[] { idbinding });
	}

	public static String getProperNLS(String bundleName, String encoding,
			String id, String idbinding, ClassLoader canonLoader) {
		return getProperNLS(bundleName, encoding, id,
				new String[] { idbinding }, canonLoader);
	}

	public static String getProperNLS(String bundleName, String encoding,
			String id) {
		// An empty binding array leaves placeholders in the message unfilled.
		return getProperNLS(bundleName, encoding, id, new String[0], null);
	}

	public static String getProperNLS(String bundleName, String encoding,
			String id, ClassLoader canonLoader) {
		return getProperNLS(bundleName, encoding, id, new String[0],
				canonLoader);
	}

	public static String getProperNLS(String bundleName, String encoding,
			String id, String[] idbinding) {
		return getProperNLS(bundleName, encoding, id, idbinding, null);
	}

	public static String getProperNLS(String bundleName, String encoding,
			String id, String[] idbindings, ClassLoader canonLoader) {

		boolean encodingMatch = isValidEncoding(encoding);

		try {

			ResourceBundle respBundle = null;
			// On a mismatch the empty Locale makes getBundle read only the base properties file.
			// For example, with default locale ja and encoding ISO-8859-1, the ja list lacks that
			// encoding, so the base text is returned.
			if (!encodingMatch) {
				if (canonLoader != null) {
					respBundle = ResourceBundle.getBundle(bundleName,
							new Locale("", ""), canonLoader);
				} else {
					respBundle = ResourceBundle.getBundle(bundleName,
							new Locale("", ""));
				}
			} else {
				if (canonLoader != null) {
					respBundle = ResourceBundle.getBundle(bundleName, Locale
							.getDefault(), canonLoader);
				} else {
					respBundle = ResourceBundle.getBundle(bundleName, Locale
							.getDefault());
				}
			}

			String idvaluestr = null;
			List idbindingslist = new ArrayList();

			// A null or empty id skips the lookup and leaves idvaluestr null; a non-empty id
			// missing from the bundle throws and ends in the catch below.
			if (id != null && id.length() > 0)
				idvaluestr = respBundle.getString(id);

			if (idbindings != null) {
				for (int i = 0; i < idbindings.length; i++) {

					try {
						// Each binding is tried first as a bundle key. If the key is missing, the
						// binding text itself is used, so "JSPContent_ConfigureMode" becomes its
						// translated value when present and stays literal otherwise. Null bindings
						// are dropped.
						idbindingslist.add(respBundle
								.getString(idbindings[i]));
					} catch (MissingResourceException mre) {
						if (idbindings[i] != null)
							idbindingslist.add(idbindings[i]);
					}

				}
			}

			Object[] idbindingsarray = idbindingslist
					.toArray();

			// NLS.bind replaces {0}, {1} and so on in the message with the collected values, in
			// array order.
			return NLS.bind(idvaluestr, idbindingsarray);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * ********************************************************************
	 * 
	 * Encoding Util
	 * 
	 * ********************************************************************
	 **/

	public static boolean isValidEncoding(String jspEncoding) {
		// Looks up encodings for the default locale in three steps: its full toString, then
		// language_country (this differs only when toString carries more, such as a variant), then
		// the bare language. For de_DE the first two miss and "de" matches. For en_US nothing
		// matches, so the result is false.
		String[] encodings = (String[]) null;
		Locale locale = Locale.getDefault();
		String localeCode = locale.toString();

		// First try to find a perfect match
		encodings = (String[]) LangEncodingTable.get(localeCode);

		if (encodings == null) {
			localeCode = locale.getLanguage() + "_" + locale.getCountry();
			encodings = (String[]) LangEncodingTable.get(localeCode);
		}
		// If still no encoding type found, try best match for language
		if (encodings == null) {
			localeCode = locale.getLanguage();
			encodings = (String[]) LangEncodingTable.get(localeCode);
		}
		// No encodings known for this locale
		if (encodings == null) {
			return false;
		}
		for (int i = 0; i < encodings.length; i++) {
			// The comparison ignores case and surrounding spaces in the table entry, so "utf-8"
			// matches "UTF-8".
			if (jspEncoding.equalsIgnoreCase(encodings[i].trim())) {
				return true;
			}
		}
		return false;
	}

}
