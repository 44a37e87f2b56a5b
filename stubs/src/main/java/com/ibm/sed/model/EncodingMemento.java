// Stand-in for com.ibm.sed.model.EncodingMemento, the maker's pre-WST structured editor (old SED, not served)
// record of the encoding a document was read with; WST's successor is
// org.eclipse.wst.sse.core.internal.encoding.EncodingMemento. Holds the charset's IANA name, as given or,
// when only the Java charset is known, as the JVM's canonical name of that charset.
package com.ibm.sed.model;

import java.nio.charset.Charset;

public class EncodingMemento {
	private String javaCharsetName;
	private String ianaEncodingName;

	public void setJavaCharsetName(String javaCharsetName) {
		this.javaCharsetName = javaCharsetName;
	}

	public void setIanaEncodingName(String ianaEncodingName) {
		this.ianaEncodingName = ianaEncodingName;
	}

	/** The IANA name of the encoding (as written in a page directive's pageEncoding). */
	public String getIanaEncodingName() {
		if (ianaEncodingName == null && javaCharsetName != null && Charset.isSupported(javaCharsetName))
			return Charset.forName(javaCharsetName).name();
		return ianaEncodingName;
	}
}
