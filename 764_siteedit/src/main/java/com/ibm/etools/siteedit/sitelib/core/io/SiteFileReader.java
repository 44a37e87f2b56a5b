/*
 * Abstract reader that parses a site file into a DOM Document; subclasses supply the byte stream
 * through openInputStream and map source paths through convertSrc and newInstance.
 */
package com.ibm.etools.siteedit.sitelib.core.io;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public abstract class SiteFileReader extends SiteFile {

	public SiteFileReader(String src) {
		super(src);
	}

	public abstract SiteFileReader newInstance(String absoluteSrc);

	abstract public String convertSrc(String src);

	public Document loadDocument() {
		InputStream in = null;
		try {
			in = openInputStream();
			DocumentBuilderFactory docBuilderFactory = 
				DocumentBuilderFactory.newInstance();
			// do not resolve external entities
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder docBuilder = 
				docBuilderFactory.newDocumentBuilder();

			return docBuilder.parse(in);
		}
		catch (Exception e) {
			// Any failure while opening or parsing is printed to standard error and yields null,
			// so callers must check the result.
			System.err.println(e);
			return null;
		}
		finally {
			try {
				// The stream is closed on every path, and a close error is ignored so it cannot
				// replace the returned document.
				if (in != null) in.close();
			}
			catch (IOException e) {
			}
		}
	}
	
	abstract protected InputStream openInputStream();
}
