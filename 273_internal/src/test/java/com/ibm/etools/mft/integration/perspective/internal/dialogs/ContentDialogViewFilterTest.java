package com.ibm.etools.mft.integration.perspective.internal.dialogs;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IProject;
import org.junit.Test;

import com.ibm.etools.mft.navigator.resource.element.lib.LibraryReference;
import com.ibm.etools.mft.navigator.resource.element.lib.NewShortcut;

/** The project-content popup's filter keeps only its project and hides library contents and shortcuts. */
public class ContentDialogViewFilterTest {

	private IProject project() {
		return (IProject) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IProject.class },
				(p, m, a) -> m.getName().equals("equals") ? Boolean.valueOf(p == a[0]) : null);
	}

	@Test
	public void keepsOnlyItsProjectAndHidesLibrariesAndShortcuts() {
		IProject mine = project();
		IProject other = project();
		ContentDialogViewFilter filter = new ContentDialogViewFilter(mine);

		assertTrue(filter.select(null, null, mine));
		assertFalse(filter.select(null, null, other));
		assertFalse(filter.select(null, new LibraryReference(mine, other), "flow.msgflow"));
		assertFalse(filter.select(null, mine, new NewShortcut(mine)));
		assertTrue(filter.select(null, mine, "flow.msgflow"));
	}
}
