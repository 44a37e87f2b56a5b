/*
 * Checks that the WSDL lookups in ODCWSDLUtils find a message defined directly in a definition and
 * one reachable only through an import, and answer null for a missing kind, an unknown kind code
 * or a null definition.
 */
package com.ibm.etools.jsf.client.pagedata.action.wizard;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.wsdl.Definition;
import javax.wsdl.Import;
import javax.wsdl.Message;
import javax.wsdl.factory.WSDLFactory;
import javax.xml.namespace.QName;

import org.junit.Test;

public class ODCWSDLUtilsTest {

	@Test
	public void findsMessagesInTheDefinitionAndItsImports() throws Exception {
		WSDLFactory f = WSDLFactory.newInstance();
		Definition main = f.newDefinition(), imported = f.newDefinition();
		QName local = new QName("urn:a", "Local"), remote = new QName("urn:b", "Remote");
		Message m1 = main.createMessage(); m1.setQName(local); m1.setUndefined(false); main.addMessage(m1);
		Message m2 = imported.createMessage(); m2.setQName(remote); m2.setUndefined(false); imported.addMessage(m2);
		// The import links main to the other definition under urn:b, and the lookup of Remote from
		// main can reach it only through this link.
		Import imp = main.createImport(); imp.setNamespaceURI("urn:b"); imp.setDefinition(imported); main.addImport(imp);

		assertSame(m1, ODCWSDLUtils.getReferMessage(main, local));
		// Remote exists only in the imported definition, so this passes only if the search follows
		// main's imports.
		assertSame(m2, ODCWSDLUtils.getReferMessage(main, remote));
		assertNull(ODCWSDLUtils.getReferService(main, remote));
		// 99 is not a known kind code, so the result is null even though Local exists.
		assertNull(ODCWSDLUtils.getObjectFromImports(main, 99, local)); // unknown kind
		assertNull(ODCWSDLUtils.getObjectFromImports(null, ODCWSDLUtils.WSDL_MESSAGE, local));
	}
}
