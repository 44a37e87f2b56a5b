/*
 * Checks what the portlet navigator content provider supplies under a Java project whose model is
 * still loading, and that it supplies nothing for other elements. Projects are proxies answering
 * name, project link, identity hash and identity equals.
 */
package com.ibm.etools.portlet.ui.ibm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ibm.etools.portlet.navigator.deferred.LoadingModelNode;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.junit.Test;

public class IBMPortletProjectNavigatorContentProviderTest {

	/**
	 * Every other call returns null, as does getProject when no project is given.
	 */
	private static <T> T proxy(Class<T> type, final String name, final Object project) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, new InvocationHandler() {
			public Object invoke(Object proxy, Method m, Object[] args) {
				if ("getName".equals(m.getName()) || "getElementName".equals(m.getName()))
					return name;
				if ("getProject".equals(m.getName()))
					return project;
				if ("hashCode".equals(m.getName()))
					return Integer.valueOf(System.identityHashCode(proxy));
				if ("equals".equals(m.getName()))
					return Boolean.valueOf(proxy == args[0]);
				return null;
			}
		}));
	}

	@Test
	public void javaProjectShowsItsProjectsDescriptorAndOtherElementsNothing() {
		IProject project = proxy(IProject.class, "LegacyPortlets", null);
		IJavaProject javaProject = proxy(IJavaProject.class, "LegacyPortlets", project);
		// the project's model is being loaded: the IBM content shows the loading placeholder of the project
		LoadingModelNode placeHolder = LoadingModelNode.createPlaceHolder(project);
		// Marks the project as loading, so the provider answers with the placeholder made above
		// instead of real children.
		LoadingModelNode.canBeginLoading(project);
		try {
			IBMPortletProjectNavigatorContentProvider provider = new IBMPortletProjectNavigatorContentProvider();
			Object[] children = provider.getChildren(javaProject);
			assertEquals(1, children.length);
			// The very placeholder instance registered for the project, reached through the Java
			// project's getProject.
			assertSame(placeHolder, children[0]);
			// anything else (a folder, a portlet) is left to the portlet UI's own content
			assertNull(provider.getChildren("WEB-INF"));
		} finally {
			// Disposed even on failure so the placeholder does not outlive this test.
			placeHolder.dispose();
		}
	}
}
