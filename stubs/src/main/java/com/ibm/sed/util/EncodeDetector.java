// Stand-in for the maker's structured editing utilities (com.ibm.sed.util): the encoding detector's name of the
// running platform's default encoding, for pages written without a codeset preference.
package com.ibm.sed.util;

import java.nio.charset.Charset;

import org.eclipse.wst.sse.core.internal.encoding.CommonCharsetNames;

/**
 * Encoding names of the running platform, for pages written without a codeset preference.
 */
public class EncodeDetector {

	/**
	 * The IANA name of the current locale's default encoding (the JVM's default charset); its Java
	 * name when no IANA name maps to it.
	 */
	public static String getCurrentLocaleIANAEncodingName() {
		String javaName = Charset.defaultCharset().name();
		String ianaName = CommonCharsetNames.getIanaPreferredCharsetName(javaName);
		return ianaName != null ? ianaName : javaName;
	}
}
