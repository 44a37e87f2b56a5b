/*
 * Checks the migration of old IBM i workspace data. IBMiNameMigrator maps old subsystem factory
 * ids to new subsystem ids, and IBMiConnectionMigrator picks a connector service. Two SAX handlers
 * copy the attributes of an old XMI connection or filter element onto an RSE DOM node. The handler
 * tests feed small inline XMI documents through a namespace-aware parser, then read the attributes
 * the handler set on the node.
 */
package com.ibm.etools.iseries.migration.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParserFactory;

import org.eclipse.rse.persistence.dom.RSEDOM;
import org.eclipse.rse.persistence.dom.RSEDOMNode;
import org.junit.Test;
import org.xml.sax.helpers.DefaultHandler;

/** The IBM i migrators and handlers: old IBM i subsystem factories, connections and filters. */
public class IBMiMigratorsTest {

	private static void parse(DefaultHandler handler, String xmi) throws Exception {
		SAXParserFactory f = SAXParserFactory.newInstance();
		// Namespace awareness makes the parser report each element's namespace URI and local name,
		// e.g. SystemConnection for c:SystemConnection, as well as its qualified name.
		f.setNamespaceAware(true);
		// UTF-8 matches the encoding an XML declaration implies when it names none, as these
		// documents do.
		f.newSAXParser().parse(new ByteArrayInputStream(xmi.getBytes("UTF-8")), handler);
	}

	@Test
	public void oldFactoryIdsGetTheNewSubsystemIds() {
		IBMiNameMigrator m = new IBMiNameMigrator();
		// applyTo accepts an old IBM i factory id, and migrateFactoryID gives its new subsystem
		// id.
		assertTrue(m.applyTo("ibm.files400"));
		assertEquals("com.ibm.etools.iseries.subsystems.qsys.objects", m.migrateFactoryID("ibm.files400"));
		assertEquals("com.ibm.etools.iseries.subsystems.qsys.commands", m.migrateFactoryID("ibm.cmds400"));
		assertEquals("com.ibm.etools.iseries.subsystems.ifs.files.ifs", m.migrateFactoryID("ibm.filesIFS"));
		assertEquals("com.ibm.etools.iseries.subsystems.qsys.jobs", m.migrateFactoryID("ibm.jobs400"));
		// the mistake: a factory id of another system (or in other case) is not an IBM i one
		assertFalse(m.applyTo("IBM.FILES400"));
		// An id the migrator does not map yields null, not the id itself.
		assertNull(m.migrateFactoryID("ibm.unix.files"));
		// The filter migrator also declines a factory id of a non-IBM i system.
		assertFalse(new IBMiFilterMigrator().applyTo("ibm.unix.files"));
		// ibm.cmdsIFS is recognised as an old IBM i factory even though its mapping is not checked
		// here.
		assertTrue(IBMiMigrationUtil.isOldIBMiFactory("ibm.cmdsIFS"));
	}

	@Test
	public void iSeriesConnectionsGetTheToolboxConnectorService() {
		IBMiConnectionMigrator m = new IBMiConnectionMigrator();
		// ISERIES is accepted as an iSeries system type; Unix is not.
		assertTrue(m.applyTo("ISERIES"));
		assertFalse(m.applyTo("Unix"));
		assertEquals("Toolbox connector service", m.migrateConnectorServiceName("iSeries"));
	}

	@Test
	public void iSeriesConnectionGetsTheIBMiSystemType() throws Exception {
		RSEDOM dom = new RSEDOM("team");
		// The Host node named as400 that the handler fills from the XMI element.
		RSEDOMNode connection = new RSEDOMNode(dom, "Host", "as400");
		parse(new IBMiConnectionHandler(connection), "<?xml version=\"1.0\"?>"
				+ "<xmi:XMI xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:c=\"c\">"
				+ "<c:SystemConnection hostName=\"as400.example\" systemType=\"iSeries\"/></xmi:XMI>");
		// The XMI attribute hostName is stored under the lower-case attribute name hostname.
		assertEquals("as400.example", connection.getAttribute("hostname").getValue());
		// The old systemType value iSeries is replaced by the IBM i system type constant.
		assertEquals(com.ibm.etools.iseries.migration.IIBMiMigrationConstants.IBMI_SYSTEM_TYPE,
				connection.getAttribute("systemType").getValue());
	}

	@Test
	public void filterGetsEveryFlagAndItsStrings() throws Exception {
		RSEDOM dom = new RSEDOM("team");
		RSEDOMNode filter = new RSEDOMNode(dom, "Filter", "x");
		parse(new IBMiFilterHandler(filter), "<?xml version=\"1.0\"?>"
				+ "<xmi:XMI xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:f=\"f\">"
				+ "<f:SystemFilter name=\"My libraries\" relativeOrder=\"2\" promptable=\"true\" type=\"Library\">"
				+ "<strings string=\"*LIBL/*\"/></f:SystemFilter></xmi:XMI>");
		// The filter's name becomes both the node name and its id attribute.
		assertEquals("My libraries", filter.getName());
		assertEquals("My libraries", filter.getAttribute("id").getValue());
		assertEquals("true", filter.getAttribute("promptable").getValue());
		// Flags absent from the XMI are still set, to "false".
		assertEquals("false", filter.getAttribute("nonDeletable").getValue());
		assertEquals("false", filter.getAttribute("supportsNestedFilters").getValue());
		// The XMI type attribute is stored as filterType.
		assertEquals("Library", filter.getAttribute("filterType").getValue());
		// release is absent from the XMI and is left unset, not defaulted.
		assertNull(filter.getAttribute("release"));
		// Each strings child element becomes one FilterString child node carrying its string
		// attribute.
		RSEDOMNode[] strings = filter.getChildren("FilterString");
		assertEquals(1, strings.length);
		assertEquals("*LIBL/*", strings[0].getAttribute("string").getValue());
	}
}
