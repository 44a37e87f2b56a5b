package com.ibm.etools.systems.core.ui.uda;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** The user-defined types manager on a document its subsystem primes with one domain holding one type. */
public class SystemUDTypeManagerTest {

	private int resets;

	private UDActionSubsystem subsystem() {
		return (UDActionSubsystem) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { UDActionSubsystem.class }, (proxy, method, args) -> {
					if (method.getName().equals("primeDefaultTypes")) {
						SystemUDTypeManager mgr = (SystemUDTypeManager) args[0];
						Document doc = mgr.getDocument();
						Element domain = doc.createElement("Domain");
						domain.setAttribute("Name", "FILES");
						Element type = doc.createElement(SystemUDTypeManager.XE_TYPE);
						type.setAttribute("Name", "JAVA");
						domain.appendChild(type);
						doc.getDocumentElement().appendChild(domain);
					} else if (method.getName().equals("resetResolvedTypes")) {
						resets++;
					}
					return null;
				});
	}

	@Test
	public void listsDomainsAndTheirTypesAndDeletes() {
		SystemUDTypeManager mgr = new SystemUDTypeManager(subsystem());
		Object[] domains = mgr.getElements(null);
		assertEquals(1, domains.length);
		UDTypeElement domain = (UDTypeElement) domains[0];
		assertEquals("FILES", domain.getName());
		assertEquals(0, mgr.getElements(new Object()).length);

		Object[] types = mgr.getChildren(domain);
		assertEquals(1, types.length);
		assertEquals("JAVA", ((UDTypeElement) types[0]).getName());
		assertTrue(mgr.hasChildren(domain));

		assertTrue(mgr.isTypeNameDuplicate("files", 0));
		assertFalse(mgr.isTypeNameDuplicate("java", 0));

		mgr.delete((UDTypeElement) types[0]);
		assertEquals(0, mgr.getChildren(domain).length);
		assertEquals(1, resets);
	}
}
