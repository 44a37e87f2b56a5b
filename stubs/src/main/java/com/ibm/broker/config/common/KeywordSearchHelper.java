// Stand-in for the integration bus configuration library's keyword helper
// (com.ibm.broker.config.common.KeywordSearchHelper, the maker's library): finds the version
// keyword "$MQSI VERSION=<value> MQSI$" in deployable content (read as UTF-8), as the project's
// own com.ibm.etools.mft.bar.read.cmdline.KeywordSearchHelper does.
package com.ibm.broker.config.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KeywordSearchHelper {

	private static final Pattern VERSION = Pattern.compile(
			"\\$MQSI[\\s_]?\\s*VERSION\\s*=\\s*(.*?)\\s*MQSI\\$", Pattern.CASE_INSENSITIVE); //$NON-NLS-1$

	/** The version keyword's value, or null when the content has none. */
	public static String getVersion(InputStream in) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		String line;
		while ((line = reader.readLine()) != null) {
			Matcher m = VERSION.matcher(line);
			if (m.find()) return m.group(1);
		}
		return null;
	}
}
