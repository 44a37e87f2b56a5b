/*
 * Reads a wbit: URL through WBITURLConnection and compares the whole returned text with one
 * expected schema.
 */
package com.ibm.etools.mft.al.url.handler;

import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Scanner;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.etools.mft.al.plugin.ArtifactLoaderPlugin;

/** A wbit: URL, as the schema model reads it: one schema including every listed schema. */
public class WBITURLConnectionTest {

	@BeforeClass
	public static void plugin() {
		new ArtifactLoaderPlugin();
	}

	private static String read(String spec) throws Exception {
		// Passing a handler directly means the wbit scheme needs no protocol handler registered
		// with the JVM; every URL opens as a WBITURLConnection.
		URL url = new URL(null, spec, new URLStreamHandler() {
			protected URLConnection openConnection(URL u) {
				return new WBITURLConnection(u);
			}
		});
		try (InputStream in = url.openConnection().getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
			// The \A delimiter matches only at the start of input, so next() returns the entire
			// stream as one string.
			return s.useDelimiter("\\A").next();
		}
	}

	@Test
	public void combinesTheSchemasOfANamespace() throws Exception {
		// The spec is the namespace followed by semicolon-separated locations; in the expected
		// text the first location gets no include, and the rest become paths relative to its
		// folder.
		String schema = read("wbit:http://example.com/order;platform:/resource/Orders/order.xsd;"
				+ "platform:/resource/Orders/types/item.xsd;platform:/resource/Common/address.xsd");
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<schema xmlns=\"http://www.w3.org/2001/XMLSchema\" xmlns:tns=\"http://example.com/order\" targetNamespace=\"http://example.com/order\">"
				// the first location is the base the others are made relative to
				+ "<include schemaLocation=\"types/item.xsd\"/>"
				+ "<include schemaLocation=\"../Common/address.xsd\"/>"
				+ "</schema>", schema);
	}
}
