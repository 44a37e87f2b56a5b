/*
 * Opens the .NET projects dialog on two projects whose names end in _DotNET. Only one of them has
 * the .NET nature. The table labels and the checked set after OK are then checked.
 */
package com.ibm.etools.mft.broker.runtime.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.junit.Test;

/** The .NET projects dialog: a .NET project's "_DotNET" suffix is hidden; OK returns the checked projects. */
public class ReferencedProjectsSelectionDialogTest {

	/**
	 * Builds an IProject as a dynamic proxy. hasNature is true only for the .NET nature id, and
	 * only when dotNet is set. Equality is identity, and other methods give false or null.
	 */
	static IProject project(final String name, final boolean dotNet) {
		return (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] { IProject.class },
				(p, m, a) -> {
					switch (m.getName()) {
					case "getName": return name;
					case "hasNature": return dotNet && "com.ibm.etools.mft.dotnet.dotNetNature".equals(a[0]);
					case "hashCode": return System.identityHashCode(p);
					case "equals": return p == a[0];
					case "toString": return name;
					default: return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
					}
				});
	}

	/**
	 * Depth-first search of the control tree for the first Table; null when none is found.
	 */
	static Table table(Control c) {
		if (c instanceof Table) return (Table) c;
		if (c instanceof Composite)
			for (Control k : ((Composite) c).getChildren()) {
				Table t = table(k);
				if (t != null) return t;
			}
		return null;
	}

	@Test
	public void hidesDotNetSuffixAndReturnsCheckedOnOk() {
		Set<IProject> projects = new LinkedHashSet<IProject>();
		projects.add(project("Calc_DotNET", true));
		// This project has the suffix but no .NET nature, so its name must stay unchanged. The
		// suffix is cut only for projects with the nature.
		projects.add(project("Other_DotNET", false));
		ReferencedProjectsSelectionDialog d = new ReferencedProjectsSelectionDialog(projects);
		d.setBlockOnOpen(false);
		d.open();
		// Items follow the set's insertion order, so item 0 is Calc_DotNET and item 1 is
		// Other_DotNET.
		Table t = table(d.getShell());
		assertEquals("Calc", t.getItem(0).getText());
		assertEquals("Other_DotNET", t.getItem(1).getText());
		d.buttonPressed(IDialogConstants.OK_ID);
		assertTrue(d.isOK());
		// No item was checked by hand, so both projects must start checked for OK to return the
		// whole set.
		assertEquals(projects, d.getCheckedProjects());
	}
}
