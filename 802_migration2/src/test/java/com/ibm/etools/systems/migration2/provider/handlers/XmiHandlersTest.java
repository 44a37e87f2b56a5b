/*
 * Feeds small XMI documents through the migration's SAX handlers and checks what they write onto
 * the RSEDOM node each handler was built with. ConnectionHandler carries the old connection
 * attributes over to host attributes, adding the new system type id. FilterHandler sets the
 * filter's name and default attributes, and adds one FilterString child per strings element.
 */
package com.ibm.etools.systems.migration2.provider.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParserFactory;

import org.eclipse.rse.persistence.dom.RSEDOM;
import org.eclipse.rse.persistence.dom.RSEDOMNode;
import org.junit.Test;

/** Reading an old workspace's connection and filter files into the new profile form. */
public class XmiHandlersTest {

	/**
	 * Parses the UTF-8 bytes of the text with a fresh SAX parser that sends every event to the
	 * handler. The handler fills its own node, so the tests read that node afterwards.
	 */
	private static void parse(RSEXMIHandler handler, String xmi) throws Exception {
		SAXParserFactory f = SAXParserFactory.newInstance();
		// With namespace awareness on, the parser reports local names such as SystemConnection
		// separately from their prefixes.
		f.setNamespaceAware(true); // as SimpleXMIParser parses
		f.newSAXParser().parse(new ByteArrayInputStream(xmi.getBytes("UTF-8")), handler);
	}

	@Test
	public void connectionGetsItsHostAndTheNewSystemType() throws Exception {
		RSEDOM dom = new RSEDOM("team");
		RSEDOMNode connection = new RSEDOMNode(dom, "Host", "build");
		parse(new ConnectionHandler(connection), "<?xml version=\"1.0\"?>"
				+ "<xmi:XMI xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:c=\"c\">"
				+ "<c:SystemConnection hostName=\"build.example\" systemType=\"Unix\" offline=\"true\"/></xmi:XMI>");
		// The old hostName becomes hostname, and "Unix" is kept as type while being mapped to the
		// new systemType id. Absent attributes get defaults (promptable false), and description
		// stays unset.
		assertEquals("build.example", connection.getAttribute("hostname").getValue());
		assertEquals("org.eclipse.rse.systemtype.unix", connection.getAttribute("systemType").getValue());
		assertEquals("Unix", connection.getAttribute("type").getValue());
		assertEquals("true", connection.getAttribute("offline").getValue());
		assertEquals("false", connection.getAttribute("promptable").getValue());
		assertNull(connection.getAttribute("description"));
		// The node was created with dom as its parent, and the assertion expects dom to return it
		// as its Host child named build.
		assertEquals(connection, dom.getChild("Host", "build"));
	}

	@Test
	public void filterTakesItsNameDefaultsAndStrings() throws Exception {
		RSEDOMNode pool = new RSEDOMNode(new RSEDOM("team"), "FilterPool", "pool");
		RSEDOMNode filter = new RSEDOMNode(pool, "Filter", "file");
		parse(new FilterHandler(filter), "<?xml version=\"1.0\"?>"
				+ "<f:SystemFilter xmlns:f=\"f\" name=\"Sources\" relativeOrder=\"2\">"
				+ "<strings string=\"/home/*.c\"/><strings string=\"/src/*.h\"/></f:SystemFilter>");
		// The name attribute renames the node from "file" to "Sources" and relativeOrder is copied
		// as a string. supportsNestedFilters and type are absent from the input and take the
		// defaults "true" and "default".
		assertEquals("Sources", filter.getName());
		assertEquals("2", filter.getAttribute("relativeOrder").getValue());
		assertEquals("true", filter.getAttribute("supportsNestedFilters").getValue());
		assertEquals("default", filter.getAttribute("type").getValue());
		// Each strings element becomes a FilterString child in document order, so index 1 is the
		// second string.
		RSEDOMNode[] strings = filter.getChildren("FilterString");
		assertEquals(2, strings.length);
		assertEquals("/src/*.h", strings[1].getAttribute("string").getValue());
	}
}
