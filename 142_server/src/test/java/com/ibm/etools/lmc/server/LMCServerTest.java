/*
 * Checks two services of the server plug-in with inputs built in the test. A CatalogXMLReader
 * reads a catalog from a workspace file that only answers getContents. An IMCConnectionHandler
 * asks a local HTTP server for the version, first with the version path served and then with it
 * removed.
 */
package com.ibm.etools.lmc.server;

import static org.junit.Assert.*;

import com.ibm.etools.lmc.server.core.utils.CatalogXMLReader;
import com.ibm.etools.lmc.server.core.utils.CatalogXmlEntry;
import com.ibm.etools.lmc.server.deployment.IMCConnectionHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.List;

import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.impl.client.DefaultHttpClient;
import org.eclipse.core.resources.IFile;
import org.junit.Test;

public class LMCServerTest {

	/** A workspace file holding the text (only its contents are read). */
	private static IFile file(final String text) {
		// Each getContents call gives a new stream over the UTF-8 bytes, so every read starts at
		// the beginning; any other method answers null.
		return (IFile) Proxy.newProxyInstance(LMCServerTest.class.getClassLoader(), new Class[] { IFile.class },
				(proxy, method, args) -> method.getName().equals("getContents") ? new ByteArrayInputStream(text.getBytes("UTF-8")) : null);
	}

	@Test
	public void readsTheWidgetCatalogOfAProject() {
		// The main title comes from the category's title text and the category name from its name
		// attribute; an entry's id comes from its id attribute and its definition from its
		// definition text.
		CatalogXMLReader reader = new CatalogXMLReader(file("<catalog><category name=\"Tools\">"
				+ "<title><nls-string lang=\"en\">My tools</nls-string></title><description>Handy widgets</description>"
				+ "<entry id=\"clock\" unique-name=\"ns:clock\"><title><nls-string>Clock</nls-string></title>"
				+ "<description><nls-string>Shows the time</nls-string></description>"
				+ "<definition><nls-string>clock/clock.xml</nls-string></definition></entry>"
				+ "</category></catalog>"));
		assertEquals("My tools", reader.getCatalogMainTitle());
		assertEquals("Tools", reader.getCategoryName());
		List<CatalogXmlEntry> entries = reader.getWidgetEntriesFromCatalog();
		assertEquals(1, entries.size());
		assertEquals("clock", entries.get(0).getId());
		assertEquals("clock/clock.xml", entries.get(0).getDefinition());
	}

	@Test
	public void asksTheMashupServerForItsVersion() throws Exception {
		// a plain local stand-in of the Mashup Center's version service
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The path the handler asks for the version; the reply's majorVersion, 3, comes back as
		// the string "3".
		server.createContext("/mashuphub/client/ui/version", ex -> {
			byte[] body = "{\"majorVersion\": 3, \"minorVersion\": 0}".getBytes("UTF-8");
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		try {
			int port = server.getAddress().getPort();
			IMCConnectionHandler handler = new IMCConnectionHandler("127.0.0.1", port);
			DefaultHttpClient client = new DefaultHttpClient();
			// Maps https on the server's port to plain sockets, so the handler's https requests
			// reach the local server without TLS.
			client.getConnectionManager().getSchemeRegistry().register(new Scheme("https", port, PlainSocketFactory.getSocketFactory()));
			handler.setHttpClient(client);
			assertEquals("3", handler.getIMCVersion());
			// Without the context the server answers 404, and the handler then gives null.
			server.removeContext("/mashuphub/client/ui/version");
			assertNull(handler.getIMCVersion());
		} finally {
			server.stop(0);
		}
	}
}
