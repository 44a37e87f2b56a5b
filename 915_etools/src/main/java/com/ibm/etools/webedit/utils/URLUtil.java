package com.ibm.etools.webedit.utils;

import com.ibm.icu.util.StringTokenizer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.w3c.dom.Attr;

/**
 * This class contains utilties for a scheme of a url.
 * 
 */
public class URLUtil {

	/**
	 * "file" scheme.
	 */
	private static final String SCHEME_FILE = "file";//$NON-NLS-1$

	/**
	 * "http" scheme.
	 */
	private static final String SCHEME_HTTP = "http";//$NON-NLS-1$

	/**
	 * "ftp" scheme.
	 */
	private static final String SCHEME_FTP = "ftp";//$NON-NLS-1$

	/**
	 * "mailto" scheme.
	 */
	private static final String SCHEME_MAILTO = "mailto";//$NON-NLS-1$

	/**
	 * "Subject="
	 */
	private static final String MAIL_SUBJECT = "Subject=";//$NON-NLS-1$

	/**
	 * "//". The right part of ":" in URL.
	 */
	private static final String NETPATH = "//";//$NON-NLS-1$

	/**
	 * This constant indicates 'file' scheme.
	 */
	public static int TYPE_FILE = 0;

	/**
	 * This constant indicates 'http' scheme.
	 */
	public static int TYPE_HTTP = 1;

	/**
	 * This constant indicates 'ftp' scheme.
	 */
	public static int TYPE_FTP = 2;

	/**
	 * This constant indicates 'mailto' scheme.
	 */
	public static int TYPE_MAILTO = 3;

	/**
	 * This constant indicates other scheme.
	 */
	public static int TYPE_OTHERS = 4;

	/**
	 * Replaces "%26" with "&amp;".
	 * 
	 * @param strSubject text
	 * @return The string to which "%26" is replaced with "&amp;"
	 */
	public static String decodeAmp(String strSubject) {
		StringBuffer s = new StringBuffer();
		char[] c = strSubject.toCharArray();
		for (int i = 0; i < c.length; ) {
			// The bounds check stops a trailing "%2" from reading past the array. Example: "a%26b"
			// gives "a&b", while "a%2" is copied as is.
			if (i + 2 < c.length && c[i] == '%' && c[i + 1] == '2' && c[i + 2] == '6') {
				s.append("&"); //$NON-NLS-1$
				i += 3;
			} else {
				s.append(c[i]);
				i++;
			}
		}
		return s.toString();
	}

	/**
	 * Replaces "&amp;" with "%26".
	 * 
	 * @param strSubject text
	 * @return The string to which "&amp;" is replaced
	 */
	public static String encodeAmp(String strSubject) {
		StringBuffer s = new StringBuffer();
		char[] c = strSubject.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == '&')
				s.append("%26"); //$NON-NLS-1$
			else
				s.append(c[i]);
		}
		return s.toString();
	}

	/**
	 * This method extracts "Subject=<strSubject>" from URL and return
	 * Subject(Namely, <strSubject>). Return null if subject is not set for URL.
	 * 
	 * @param docUtil
	 * @param strHrefSource
	 * @return subject
	 */
	public static String extractSubject(DocumentUtil docUtil, String strHrefSource) {
		String[] split = splitHref(docUtil, strHrefSource);
		String strQuery = split[1];

		// A query no longer than "Subject=" cannot carry a subject value, so a bare "Subject="
		// with an empty value also yields null.
		if (strQuery.length() <= MAIL_SUBJECT.length())
			return null;

		StringTokenizer st = new StringTokenizer(strQuery, "&"); //$NON-NLS-1$
		while (st.hasMoreTokens()) {
			String strSubject = st.nextToken();
			// The key is matched ignoring case and only the first Subject token counts. Its value
			// is returned as written, with "%26" left encoded.
			if (strSubject.toLowerCase(Locale.US).startsWith(MAIL_SUBJECT.toLowerCase(Locale.US))) {
				strSubject = strSubject.substring(MAIL_SUBJECT.length(), strSubject.length());
				return strSubject;

			}
		}
		return null;
	}

	/**
	 * Returns the default URL corresponds to type.
	 * If the type is file then "" is returned,
	 * if the type is http then "http://" is returned,
	 * if the type is ftp then "ftp://" is returned,
	 * if the type is mailto then "mailto:" is returned,
	 * else "" is returned.
	 * 
	 * @param type Scheme type
	 * @return the default url.
	 */
	public static String getDefaultURL(int type) {
		// TYPE_FILE and any unknown type both give the empty string, so replacing a scheme with
		// those types only strips it.
		if (type == TYPE_FILE) {
			return ""; //$NON-NLS-1$
		}

		if (type == TYPE_HTTP) {
			return "http://"; //$NON-NLS-1$
		}

		if (type == TYPE_FTP) {
			return "ftp://"; //$NON-NLS-1$
		}

		if (type == TYPE_MAILTO) {
			return "mailto:"; //$NON-NLS-1$
		}
		return "";
	}

	/**
	 * Returns the scheme of url.
	 * If the scheme of url is file then "file" is returned,
	 * if the scheme of url is http then "http" is returned,
	 * if the scheme of url is ftp then "ftp" is returned,
	 * and if the scheme of url is mailto then "mailto" is returned,
	 * if there is no scheme of url or the other scheme is found,
	 * the substring before ":" is returned(The url must have ":").
	 * The url can't have ":", then null is returned.
	 * 
	 * @param url
	 * @return the scheme.
	 */
	public static String getSchemeString(String url) {
		int type = getSchemeType(url);

		if (type == TYPE_FILE) {
			// A bare path is typed TYPE_FILE but has no scheme, so null is returned rather than
			// "file".
			return hasScheme(url) ? SCHEME_FILE : null;
		}

		if (type == TYPE_HTTP) {
			return SCHEME_HTTP;
		}

		if (type == TYPE_FTP) {
			return SCHEME_FTP;
		}

		if (type == TYPE_MAILTO) {
			return SCHEME_MAILTO;
		}

		// Schemes other than the four named are returned as the text before the first ':', with
		// their original case.
		if (url != null) {
			int index = url.indexOf(':');
			if (index != -1) {
				return url.substring(0, index);
			}
		}
		return null;
	}

	/**
	 * return TYPE_FILE when no protocol.
	 * @param url
	 * @return one of TYPE_FILE, TYPE_HTTP, TYPE_FTP, TYPE_MAILTO, TYPE_OTHERS
	 */
	public static int getSchemeType(String url) {
		try {
			URL u = new URL(url);
			String s = u.getProtocol();
			if (s == null || s.length() == 0) {
				// Fall through to the ':' check below
			} else if (s.equals(SCHEME_FILE)) {
				return TYPE_FILE;
			} else if (s.equals(SCHEME_HTTP)) {
				return TYPE_HTTP;
			} else if (s.equals(SCHEME_FTP)) {
				return TYPE_FTP;
			} else if (s.equals(SCHEME_MAILTO)) {
				return TYPE_MAILTO;
			} else {
				return TYPE_OTHERS;
			}
		} catch (MalformedURLException e) {
			// Probably, no protocol is used
		}
		// new URL throws for null, for text with no protocol and for an unknown protocol such as
		// "javascript:x", so only the presence of ':' decides here. "a/b.html" gives TYPE_FILE and
		// "javascript:x" gives TYPE_OTHERS.
		return hasScheme(url) ? TYPE_OTHERS : TYPE_FILE;
	}

	/**
	 * Returns true if this URL has a scheme;
	 * false otherwise
	 * 
	 * @param url
	 * @return true if the url has a scheme; false otherwise.
	 */
	public static boolean hasScheme(String url) {
		boolean has = false;
		if (url != null) {
			int index = url.indexOf(':');
			if (index != -1) {
				has = true;
			}
		}
		return has;
	}

	/**
	 * Remove fragment part. 
	 * 
	 * @param url
	 * @return fragment-removed url
	 */
	public static String removeFragment(String url) {

		if (url != null) {
			int index = url.indexOf('#');
			if (index != -1) {
				url = url.substring(0, index);
			}
		}
		return url;
	}

	/**
	 * Returns the url without its scheme and colon.
	 * Unless the scheme is mailto, a leading "//" is removed as well.
	 * 
	 * @param url
	 * @return The url without scheme
	 */
	public static String removeScheme(String url) {
		int type = getSchemeType(url);
		String s = getSchemeString(url);
		if (s != null) {
			url = url.substring(s.length() + 1);
			if (type != TYPE_MAILTO) {
				if (url.startsWith(NETPATH))
					url = url.substring(NETPATH.length());
			}
		}
		return url;
	}

	/**
	 * This method removes "Subject=<subject>" from URL
	 * and return the removed URL.
	 *
	 * @param docUtil
	 * @param strHrefSource
	 * @return subject-removed url.
	 */
	public static String removeSubject(DocumentUtil docUtil, String strHrefSource) {

		String[] split = splitHref(docUtil, strHrefSource);

		String strBefore = split[0];
		String strQuery = split[1];
		String strAfter = split[2];

		String strNewHref = strBefore;

		if (strQuery.length() > 0) {
			StringTokenizer st = new StringTokenizer(strQuery, "&"); //$NON-NLS-1$
			int i = 0;
			while (st.hasMoreTokens()) {
				String s = (String) st.nextToken();

				// Every token starting with "Subject=" in any case is dropped. Empty tokens from
				// "&&" vanish too, and if no token is kept no '?' is written.
				if (!s.toLowerCase(Locale.US).startsWith(MAIL_SUBJECT.toLowerCase(Locale.US))) {
					if (i == 0)
						strNewHref = strNewHref + "?"; //$NON-NLS-1$
					else
						strNewHref = strNewHref + "&"; //$NON-NLS-1$
					strNewHref = strNewHref + s;
					i++;
				}
			}
		}
		strNewHref = strNewHref + strAfter;

		return strNewHref;
	}

	/**
	 * If the actual scheme type differs from the type specified,
	 * replace the scheme with the specified type.
	 * 
	 * @param url
	 * @param type Scheme type
	 * @return scheme-replased url.
	 */
	public static String replaceScheme(String url, int type) {
		if (type != getSchemeType(url)) {
			return getDefaultURL(type) + removeScheme(url);
		} else {
			return url;
		}
	}

	/**
	 * This method substitutes Subject by new one(strSubject).
	 * When this href has no Subject, adds one.
	 * When strSubject is null, removes Subject.
	 * 
	 * @param docUtil
	 * @param strHrefSource
	 * @param strSubject
	 * @return substituted url.
	 */
	public static String replaceSubject(DocumentUtil docUtil, String strHrefSource, String strSubject) {
		if (strSubject == null) {
			return removeSubject(docUtil, strHrefSource); // no Subject
		}

		String[] split = splitHref(docUtil, strHrefSource);

		String strBefore = split[0];
		String strQuery = split[1];
		String strAfter = split[2];

		String strNewHref = strBefore;

		if (strQuery.length() > 0) {
			StringTokenizer st = new StringTokenizer(strQuery, "&"); //$NON-NLS-1$
			int i = 0;

			boolean added = false;
			while (st.hasMoreTokens()) {
				String s = (String) st.nextToken();

				if (i == 0)
					strNewHref = strNewHref + "?"; //$NON-NLS-1$
				else
					strNewHref = strNewHref + "&"; //$NON-NLS-1$

				// replace strSubject
				if (s.toLowerCase(Locale.US).startsWith(MAIL_SUBJECT.toLowerCase(Locale.US))) {
					// Keeps the key as written, e.g. "subject=", and swaps only its value. Every
					// Subject token is replaced, and strSubject is inserted as given, without
					// escaping.
					strNewHref = strNewHref + s.substring(0, MAIL_SUBJECT.length()) + strSubject;
					added = true;
				} else {
					strNewHref = strNewHref + s;
				}
				i++;
			}

			if (!added) {
				// i is still 0 when the query held only '&' characters, so the new Subject must
				// then open the query with '?'.
				if (i == 0)
					strNewHref = strNewHref + "?"; //$NON-NLS-1$
				else
					strNewHref = strNewHref + "&"; //$NON-NLS-1$
				strNewHref = strNewHref + "Subject=" + strSubject; //$NON-NLS-1$
			}
		} else {
			strNewHref = strNewHref + "?Subject=" + strSubject; //$NON-NLS-1$
		}
		strNewHref = strNewHref + strAfter;
		return strNewHref;
	}

	// This method splits href to 3 substrings(before, query, after)
	private static String[] splitHref(DocumentUtil docUtil, String strHrefSource) {
		// Parsing the source through a DOM attribute turns entity references such as "&amp;" into
		// plain characters, so all three parts hold the decoded value, not the raw source text.
		Attr attr = docUtil.getModel().getDocument().createAttribute("href"); //$NON-NLS-1$
		((IDOMAttr) attr).setValueSource(strHrefSource);
		String strHref = attr.getValue();

		// Remove ref
		String strRemain = strHref;
		String strAfter = ""; //$NON-NLS-1$
		// The fragment is cut off before the query is looked for, so a '?' after '#' stays in the
		// fragment. Example: "mailto:a@b?Subject=Hi&cc=c#top" splits into "mailto:a@b",
		// "Subject=Hi&cc=c" and "#top".
		for (int i = 0; i < strRemain.length(); i++) {
			if (strRemain.charAt(i) == '#') {
				strAfter = strRemain.substring(i);
				strRemain = strRemain.substring(0, i);
				break;
			}
		}

		String strBefore = strRemain;
		String strQuery = ""; //$NON-NLS-1$
		for (int i = 0; i < strRemain.length(); i++) {
			if (strRemain.charAt(i) == '?') {
				strBefore = strRemain.substring(0, i);
				// The query part drops its '?', but the fragment keeps its '#', so callers rebuild
				// the href by adding "?" before the query and appending the fragment unchanged.
				strQuery = strRemain.substring(i + 1, strRemain.length());
				break;
			}
		}
		String[] s = new String[3];
		s[0] = strBefore;
		s[1] = strQuery;
		s[2] = strAfter;
		return s;
	}
}
