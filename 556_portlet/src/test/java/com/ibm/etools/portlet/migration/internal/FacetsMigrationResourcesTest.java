/*
 * Checks that the Struts and Faces facet migrations name the same three project files, in order,
 * using a proxy project instead of a workspace.
 */
package com.ibm.etools.portlet.migration.internal;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.junit.Test;

/** The facet migrations name the project files a facet install rewrites, to be checked out first. */
public class FacetsMigrationResourcesTest {

	private static IProject project() {
		ClassLoader cl = FacetsMigrationResourcesTest.class.getClassLoader();
		// Dynamic proxy: getFile returns an IFile proxy whose toString is the path it was asked
		// for, and every other call on either proxy returns null.
		return (IProject) Proxy.newProxyInstance(cl, new Class[] { IProject.class }, (p, m, a) -> {
			if (m.getName().equals("getFile")) {
				final String path = a[0].toString();
				return Proxy.newProxyInstance(cl, new Class[] { IFile.class },
						(f, fm, fa) -> fm.getName().equals("toString") ? path : null);
			}
			return null;
		});
	}

	/**
	 * Maps each file to its toString, which for these proxies is the requested path.
	 */
	private static List<String> names(List<IFile> files) {
		String[] s = new String[files.size()];
		for (int i = 0; i < s.length; i++)
			s[i] = files.get(i).toString();
		return Arrays.asList(s);
	}

	@Test
	public void strutsAndFacesMigrationsListProjectClasspathAndFacetSettings() {
		List<String> expected = Arrays.asList(".project", ".classpath", ".settings/org.eclipse.wst.common.project.facet.core.xml");
		// The second argument is passed as null for both migrations.
		assertEquals(expected, names(new PortletStrutsFacetsMigrationOperation().getResourcesToChange(project(), null)));
		assertEquals(expected, names(new PortletFacesFacetsMigrationOperation().getResourcesToChange(project(), null)));
	}
}
