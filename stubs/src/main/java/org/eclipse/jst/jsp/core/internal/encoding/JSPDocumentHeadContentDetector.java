// Stand-in for outside code: org.eclipse.jst.jsp.core (WTP JSP core) JSPDocumentHeadContentDetector, not in ~/.m2.
package org.eclipse.jst.jsp.core.internal.encoding;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.wst.sse.core.internal.document.IDocumentCharsetDetector;
import org.eclipse.wst.sse.core.internal.encoding.EncodingMemento;

/** Detects a JSP page's encoding from its page directive (pageEncoding, else the contentType charset). */
public class JSPDocumentHeadContentDetector implements IDocumentCharsetDetector {
	private static final Pattern PAGE_ENCODING = Pattern.compile("<%@\\s*page\\b[^%]*?pageEncoding\\s*=\\s*[\"']([^\"']+)[\"']");
	private static final Pattern CONTENT_CHARSET = Pattern.compile("<%@\\s*page\\b[^%]*?contentType\\s*=\\s*[\"'][^\"']*charset\\s*=\\s*([^\"';\\s]+)");
	private String text;

	public void set(IDocument document) { text = document == null ? null : document.get(); }
	public void set(InputStream stream) { set(stream == null ? null : new InputStreamReader(stream, java.nio.charset.StandardCharsets.ISO_8859_1)); }
	public void set(Reader reader) {
		text = null;
		if (reader == null) return;
		StringBuilder sb = new StringBuilder();
		char[] buf = new char[4096];
		try {
			for (int n; (n = reader.read(buf)) > 0;) sb.append(buf, 0, n);
		} catch (IOException e) {
			// keep what was read
		}
		text = sb.toString();
	}
	public void set(IStorage storage) throws CoreException { set(storage == null ? null : storage.getContents()); }

	public String getEncoding() throws IOException {
		EncodingMemento m = getEncodingMemento();
		return m == null ? null : m.getDetectedCharsetName();
	}

	/** The JSP specification's default page encoding. */
	public String getSpecDefaultEncoding() { return "ISO-8859-1"; }

	/** Memento of the declared encoding, or null when the page declares none. */
	public EncodingMemento getEncodingMemento() throws IOException {
		if (text == null) return null;
		Matcher m = PAGE_ENCODING.matcher(text);
		if (!m.find()) {
			m = CONTENT_CHARSET.matcher(text);
			if (!m.find()) return null;
		}
		EncodingMemento memento = new EncodingMemento();
		memento.setDetectedCharsetName(m.group(1));
		memento.setJavaCharsetName(m.group(1));
		memento.setAppropriateDefault(getSpecDefaultEncoding());
		return memento;
	}
}
