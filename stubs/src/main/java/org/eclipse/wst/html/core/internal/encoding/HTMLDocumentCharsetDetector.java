// Stand-in for outside code: WST html.core's HTMLDocumentCharsetDetector (not in the served jars).
package org.eclipse.wst.html.core.internal.encoding;

import java.io.IOException;
import java.io.StringReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jface.text.IDocument;
import org.eclipse.wst.sse.core.internal.document.IDocumentCharsetDetector;
import org.eclipse.wst.sse.core.internal.encoding.EncodingMemento;
import org.eclipse.wst.xml.core.internal.contenttype.AbstractResourceEncodingDetector;

/** Detects an HTML document's charset from the charset= of its head (a META content type). */
public class HTMLDocumentCharsetDetector extends AbstractResourceEncodingDetector implements IDocumentCharsetDetector {
	private static final Pattern CHARSET = Pattern.compile("charset\\s*=\\s*[\"']?([\\w.:-]+)", Pattern.CASE_INSENSITIVE); //$NON-NLS-1$

	public void set(IDocument document) {
		set(new StringReader(document != null ? document.get() : "")); //$NON-NLS-1$
	}

	/** HTML 4's default document charset. */
	public String getSpecDefaultEncoding() {
		return "ISO-8859-1"; //$NON-NLS-1$
	}

	protected void parseInput() throws IOException {
		StringBuffer head = new StringBuffer();
		char[] buf = new char[1024];
		int n;
		while (head.length() < 8192 && (n = fReader.read(buf)) > 0)
			head.append(buf, 0, n);
		int end = head.toString().toLowerCase().indexOf("</head"); //$NON-NLS-1$
		Matcher m = CHARSET.matcher(end >= 0 ? head.substring(0, end) : head);
		if (m.find())
			createEncodingMemento(m.group(1), EncodingMemento.FOUND_ENCODING_IN_CONTENT);
	}
}
