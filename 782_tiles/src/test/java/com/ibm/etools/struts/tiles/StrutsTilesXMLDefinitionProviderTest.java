/*
 * Checks, through dynamic proxies for the component, project and file, that the provider lists the
 * tiles definitions file only when it exists.
 */
package com.ibm.etools.struts.tiles;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.junit.Test;

public class StrutsTilesXMLDefinitionProviderTest {
	private static Object proxy(Class<?> c, java.lang.reflect.InvocationHandler h) {
		return Proxy.newProxyInstance(StrutsTilesXMLDefinitionProviderTest.class.getClassLoader(), new Class[] { c }, h);
	}

	/**
	 * getFile records its path in asked and returns a file whose exists() answers defsExist; all
	 * other proxy calls return null.
	 */
	private static IVirtualComponent component(boolean defsExist, StringBuilder asked) {
		IFile file = (IFile) proxy(IFile.class, (p, m, a) -> m.getName().equals("exists") ? defsExist : null);
		IProject project = (IProject) proxy(IProject.class, (p, m, a) -> {
			if (m.getName().equals("getFile")) { asked.append(a[0]); return file; }
			return null;
		});
		return (IVirtualComponent) proxy(IVirtualComponent.class, (p, m, a) -> m.getName().equals("getProject") ? project : null);
	}

	@Test
	public void offersTilesDefsOnlyWhenPresent() {
		StringBuilder asked = new StringBuilder();
		StrutsTilesXMLDefinitionProvider provider = new StrutsTilesXMLDefinitionProvider();
		assertArrayEquals(new String[] { "/WEB-INF/tiles-defs.xml" }, provider.getDefinitionFiles(component(true, asked), null));
		// The project is asked for the path under WebContent, and the result is relative to it; a
		// second getFile call would join two paths here.
		assertArrayEquals(new String[] { "/WebContent/WEB-INF/tiles-defs.xml" }, new String[] { asked.toString() });
		// A missing file gives null, not an empty array.
		assertNull(provider.getDefinitionFiles(component(false, new StringBuilder()), null));
	}
}
