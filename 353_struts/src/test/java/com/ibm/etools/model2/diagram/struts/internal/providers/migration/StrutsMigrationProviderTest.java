/*
 * Runs the migration provider over an element whose type is a given old id and reads back the id
 * it ends with. Old module and action-mapping provider ids become the action node type; the old
 * forward and input edge provider ids become the static forward and action input types. An id that
 * is already current stays unchanged.
 */
package com.ibm.etools.model2.diagram.struts.internal.providers.migration;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;

import java.lang.reflect.Proxy;

import org.junit.Test;

/** Old Struts diagram provider types migrate to the current node and edge type ids; other types stay. */
public class StrutsMigrationProviderTest {

	/**
	 * The element's type lives in a one-element array, so a setType call inside the proxy changes
	 * what getType and this method return afterwards; the migration runs with "6.0" as the
	 * version.
	 */
	private static String migrate(String oldType) {
		String[] type = { oldType };
		CommonElement e = (CommonElement) Proxy.newProxyInstance(CommonElement.class.getClassLoader(), new Class[] { CommonElement.class },
				(p, m, a) -> {
					if (m.getName().equals("getType"))
						return type[0];
					if (m.getName().equals("setType"))
						type[0] = (String) a[0];
					return null;
				});
		new StrutsMigrationProvider().migrateElement(e, "6.0");
		return type[0];
	}

	@Test
	public void oldProviderTypesBecomeCurrentTypes() {
		assertEquals("com.ibm.etools.model2.diagram.struts.StrutsActionNode", migrate("com.ibm.etools.struts.graphical.providers.model.StrutsModuleProvider"));
		assertEquals("com.ibm.etools.model2.diagram.struts.StrutsActionNode", migrate("com.ibm.etools.struts.graphical.providers.model.ActionMappingProvider"));
		assertEquals("com.ibm.etools.model2.diagram.struts.StaticForward", migrate("com.ibm.etools.struts.graphical.providers.edge.ActionMappingForwardEdgeProvider"));
		assertEquals("com.ibm.etools.model2.diagram.struts.ActionInput", migrate("com.ibm.etools.struts.graphical.providers.edge.ActionMappingInputEdgeProvider"));
		// A current web page type has no mapping, so migration leaves it as it was.
		assertEquals("com.ibm.etools.model2.diagram.web.WebPageNode", migrate("com.ibm.etools.model2.diagram.web.WebPageNode"));
	}
}
