/*
 * Checks StrutsActionProviderFactory's caching. There is no provider without a module. The same
 * module returns the same provider even when isTarget differs, and a different module gets a new
 * one. isFactoryFor(null) is false.
 */
package com.ibm.etools.portlet.cooperative.dialogs.ext;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.junit.Test;

/** The Struts factory keeps its provider for the same module and model, makes a new one otherwise, none without a module. */
public class StrutsActionProviderFactoryTest {

	private static IVirtualComponent module() {
		// Every proxy method returns null; each call gives a new object, so two modules differ
		// only by identity.
		return (IVirtualComponent) Proxy.newProxyInstance(IVirtualComponent.class.getClassLoader(),
				new Class[] { IVirtualComponent.class }, (p, m, a) -> null);
	}

	@Test
	public void providerIsReusedPerModule() {
		StrutsActionProviderFactory f = new StrutsActionProviderFactory();
		assertNull(f.getActionProvider(null, null, null, false));
		assertFalse(f.isFactoryFor(null));
		IVirtualComponent m1 = module();
		ActionProvider p1 = f.getActionProvider(m1, null, null, false);
		assertNotNull(p1);
		// The cached provider is returned even though this call asks for a target instead of a
		// source.
		assertSame(p1, f.getActionProvider(m1, null, null, true));
		assertNotSame(p1, f.getActionProvider(module(), null, null, false));
	}
}
