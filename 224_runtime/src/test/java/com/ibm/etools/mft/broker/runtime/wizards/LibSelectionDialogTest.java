/*
 * Opens the library dialog with one library, cancels it, and checks that the library's project is
 * still reported as checked.
 */
package com.ibm.etools.mft.broker.runtime.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ibm.etools.mft.applib.intf.IMBLibrary;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashSet;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.junit.Test;

/** The library dialog: all libraries start checked and their projects are captured even on Cancel. */
public class LibSelectionDialogTest {

	@Test
	public void cancelStillCapturesCheckedLibraryProjects() {
		// Reuses the project helper from the .NET dialog test, with a non-.NET project.
		final IProject prj = ReferencedProjectsSelectionDialogTest.project("Lib1", false);
		// A dynamic proxy that answers only getProject, identity-based hashCode and equals, and
		// toString. Every other method gives false or null, so the HashSet and the dialog can use
		// it.
		IMBLibrary lib = (IMBLibrary) Proxy.newProxyInstance(IMBLibrary.class.getClassLoader(),
				new Class[] { IMBLibrary.class }, (p, m, a) -> {
					switch (m.getName()) {
					case "getProject": return prj;
					case "hashCode": return System.identityHashCode(p);
					case "equals": return p == a[0];
					case "toString": return "Lib1";
					default: return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
					}
				});
		HashSet<IMBLibrary> libs = new HashSet<IMBLibrary>(Collections.singleton(lib));
		LibSelectionDialog d = new LibSelectionDialog(libs);
		d.setBlockOnOpen(false);
		// Non-blocking open, so the dialog's widgets exist before the button press.
		d.open();
		// Cancel is pressed, so isOK must be false.
		d.buttonPressed(IDialogConstants.CANCEL_ID);
		assertFalse(d.isOK());
		// The library starts checked, so its project is returned even after Cancel.
		assertEquals(Collections.singletonList(prj), d.getCheckedLibs());
	}
}
