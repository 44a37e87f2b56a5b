// Stand-in for the Eclipse Web Tools web services tools (org.eclipse.jst.ws, org.eclipse.jst.ws.consumption,
// not served by any registry): only the members the project calls.
package org.eclipse.jst.ws.internal.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Vector;

public class StringUtils {
	/** The file names listed in an index stream, one a line; blank lines and # comments are skipped. */
	public static Enumeration parseFilenamesFromStream(InputStream stream) throws IOException {
		Vector names = new Vector();
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8")); //$NON-NLS-1$
		for (String line; (line = reader.readLine()) != null;) {
			line = line.trim();
			if (line.length() > 0 && !line.startsWith("#")) //$NON-NLS-1$
				names.add(line);
		}
		return names.elements();
	}
}
