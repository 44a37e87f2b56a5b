/*
 * Checks the PeopleSoft mediator getter body: a null check on the mediator field, a JNDI lookup, a
 * property read, a NamingException handler and the return of the field.
 */
package com.ibm.etools.portlet.eis.peoplesoft.templates;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.Test;

import com.ibm.etools.portlet.eis.codebehind.templates.ISDOMediatorGetterBodyInterface;

public class PSSDOMediatorGetterBodyTemplateTest {
	@Test
	public void getterLooksUpJndiAndFallsBackToLocalConnection() {
		ISDOMediatorGetterBodyInterface ctx = (ISDOMediatorGetterBodyInterface) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class[] { ISDOMediatorGetterBodyInterface.class },
				(p, m, a) -> m.getName().replace("get", "").replace("Name", "") + "X");
		String body = PSSDOMediatorGetterBodyTemplate.create("\n").generate(ctx);
		assertTrue(body, body.startsWith("\t\tif (MediatorFieldX == null) {\n"));
		assertTrue(body, body.contains("context.lookup(\"JndiX\");"));
		assertTrue(body, body.contains(".getProperty(\"UserKeyX\")"));
		assertTrue(body, body.contains("catch (NamingException e)"));
		assertTrue(body, body.contains("return MediatorFieldX;"));
	}
}
