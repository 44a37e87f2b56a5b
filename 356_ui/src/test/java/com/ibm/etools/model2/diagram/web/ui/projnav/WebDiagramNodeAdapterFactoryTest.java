/*
 * Checks the older navigator classes. The factory lists IFile and IResource as its adapters. It
 * adapts the category node to its component's project as IResource, and to nothing as IFile. It
 * adapts no other object. The content provider lists the node's children.
 */
package com.ibm.etools.model2.diagram.web.ui.projnav;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.junit.Test;

/** The older navigator classes: the category node lists its diagrams; the factory adapts only that node. */
public class WebDiagramNodeAdapterFactoryTest {

	/**
	 * Builds a proxy whose every method returns answer; the component proxy therefore returns the
	 * project from getProject.
	 */
	private static <T> T proxy(Class<T> type, Object answer) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> answer));
	}

	@Test
	public void adaptsCategoryNodeOnly() {
		// This project proxy answers null to every call; only its identity is checked.
		IProject project = proxy(IProject.class, null);
		WebDiagramProjNavElement node = new WebDiagramProjNavElement(proxy(IVirtualComponent.class, project), Arrays.asList("a.gph"));
		WebDiagramNodeAdapterFactory factory = new WebDiagramNodeAdapterFactory();
		assertArrayEquals(new Object[] { IFile.class, IResource.class }, factory.getAdapterList());
		// The node casts its parent to IVirtualComponent and returns that component's getProject,
		// which is this exact project proxy.
		assertSame(project, factory.getAdapter(node, IResource.class));
		assertNull(factory.getAdapter(node, IFile.class));
		// A plain string is not the category node, so the factory gives null.
		assertNull(factory.getAdapter("a.gph", IResource.class));
		assertArrayEquals(new Object[] { "a.gph" }, new WebDiagramContentProvider().getChildren(node));
	}
}
