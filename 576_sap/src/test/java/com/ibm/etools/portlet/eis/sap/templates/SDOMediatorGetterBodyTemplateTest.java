/*
 * Runs the SAP mediator getter template against a context whose every method returns its own name,
 * and checks the generated body. The body tests the mediator field for null, looks the name up in
 * JNDI, reads the user and password from the connection properties with get, and returns the
 * field.
 */
package com.ibm.etools.portlet.eis.sap.templates;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;

import org.junit.Test;

import com.ibm.etools.portlet.eis.codebehind.templates.ISDOMediatorGetterBodyInterface;

public class SDOMediatorGetterBodyTemplateTest {
	@Test
	public void generatesLazyMediatorGetterFromContextNames() {
		// each context getter answers its own name, so the output shows where each value went
		ISDOMediatorGetterBodyInterface ctx = (ISDOMediatorGetterBodyInterface) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class[] { ISDOMediatorGetterBodyInterface.class },
				(proxy, m, args) -> m.getName());
		// The "\n" given to create ends each generated line, as the expected start of the output
		// shows.
		String code = SDOMediatorGetterBodyTemplate.create("\n").generate(ctx);
		assertTrue(code, code.startsWith("\t\tif (getMediatorFieldName == null) {\n"));
		assertTrue(code, code.contains("context.lookup(\"getJndiName\")"));
		assertTrue(code, code.contains("getConnectionPropsName.get(\"getUserKeyName\")"));
		assertTrue(code, code.contains("getConnectionPropsName.get(\"getPasswordKeyName\")"));
		assertTrue(code, code.contains("return getMediatorFieldName;"));
	}
}
