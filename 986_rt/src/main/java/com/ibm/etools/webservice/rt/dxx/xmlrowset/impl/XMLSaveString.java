package com.ibm.etools.webservice.rt.dxx.xmlrowset.impl;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

/**
 * XMLSaveString
 * Writes character data into XML text, escaping markup characters, and leaving out the
 * characters XML 1.0 does not allow.
 */
public class XMLSaveString {

	public static void writeStrXMLtoWriter(String text, Writer w) throws IOException {
		if (text == null)
			return;
		for (int i = 0; i < text.length(); i++)
			writeChar(text.charAt(i), w);
	}

	public static void writeReaderXMLtoWriter(Reader r, Writer w) throws IOException {
		char[] buffer = new char[4096];
		int n;
		while ((n = r.read(buffer)) > 0) {
			for (int i = 0; i < n; i++)
				writeChar(buffer[i], w);
		}
	}

	private static void writeChar(char c, Writer w) throws IOException {
		switch (c) {
			case '&': w.write("&amp;"); break; //$NON-NLS-1$
			case '<': w.write("&lt;"); break; //$NON-NLS-1$
			case '>': w.write("&gt;"); break; //$NON-NLS-1$
			case '"': w.write("&quot;"); break; //$NON-NLS-1$
			case '\r': w.write("&#13;"); break; //$NON-NLS-1$
			default:
				if (c >= 0x20 || c == '\t' || c == '\n')
					w.write(c);
		}
	}
}
