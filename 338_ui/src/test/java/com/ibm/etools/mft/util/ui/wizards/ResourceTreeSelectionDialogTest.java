package com.ibm.etools.mft.util.ui.wizards;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.LabelProvider;
import org.junit.Test;

/** The resource selection dialog accepts exactly one resource of the kinds it was opened for (1 file, 2 folder, 4 project). */
public class ResourceTreeSelectionDialogTest {

	@Test
	public void validatorAcceptsOnlyTheRequestedKind() {
		ResourceTreeSelectionDialog dialog = new ResourceTreeSelectionDialog(null, new LabelProvider(),
				new ResourceTreeSelectionDialog.DefaultResourceContentProvider(2)) {};
		Object folder = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IFolder.class }, (p, m, a) -> null);
		assertEquals(IStatus.OK, dialog.new DefaultResourceValidator(2).validate(new Object[] { folder }).getSeverity());
		assertEquals(IStatus.ERROR, dialog.new DefaultResourceValidator(1).validate(new Object[] { folder }).getSeverity());
		assertEquals(IStatus.ERROR, dialog.new DefaultResourceValidator(2).validate(new Object[] { folder, folder }).getSeverity());
	}
}
