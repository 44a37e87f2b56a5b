/*
 * Tests that the rename action's project list holds only the project stored in oldProject.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.ui.IWorkbenchSite;
import org.junit.Test;

/** The site's project rename acts on the old project only, whatever the selection. */
public class SiteJ2EERenameActionTest {

	@Test
	public void renamesOnlyTheOldProject() {
		SiteJ2EERenameAction action = new SiteJ2EERenameAction((IWorkbenchSite) null, (ISelectionProvider) null);
		// A proxy whose every method returns null yields an IProject; only its identity is
		// checked.
		action.oldProject = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(),
				new Class[] { IProject.class }, (p, m, a) -> null);
		List projects = action.getProjects();
		assertEquals(1, projects.size());
		assertSame(action.oldProject, projects.get(0));
		// A second call returns the same list instance, not a new one.
		assertSame(projects, action.getProjects());
	}
}
