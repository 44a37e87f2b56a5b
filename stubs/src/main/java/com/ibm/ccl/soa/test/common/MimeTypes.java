// Stand-in for the maker's SOA test common library (com.ibm.ccl.soa.test.common): the known MIME types, read from
// the system table /etc/mime.types (type -> its file extensions), and the common ones that choosers list first.
package com.ibm.ccl.soa.test.common;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MimeTypes {

	public static final List<String> COMMON_MIME_TYPES = Collections.unmodifiableList(Arrays.asList(
			"application/octet-stream", "application/pdf", "application/xml", "image/gif", "image/jpeg", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			"image/png", "text/html", "text/plain", "text/xml")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	public static final Map<String, String[]> MIME_TYPES = read("/etc/mime.types"); //$NON-NLS-1$

	private static Map<String, String[]> read(String table) {
		Map<String, String[]> types = new HashMap<String, String[]>();
		for (String type : COMMON_MIME_TYPES)
			types.put(type, new String[0]);
		try (BufferedReader reader = new BufferedReader(new FileReader(table))) {
			for (String line; (line = reader.readLine()) != null;) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#")) //$NON-NLS-1$
					continue;
				String[] words = line.split("\\s+"); //$NON-NLS-1$
				types.put(words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		} catch (IOException e) {
			// no system table: only the common types are known
		}
		return Collections.unmodifiableMap(types);
	}
}
