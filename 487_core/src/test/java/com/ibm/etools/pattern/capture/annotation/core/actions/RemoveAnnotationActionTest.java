package com.ibm.etools.pattern.capture.annotation.core.actions;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

/** The remove action takes a selected file through its IFile adapter; a file adapting to nothing is not taken. */
public class RemoveAnnotationActionTest {
	@Test
	public void takesTheSelectedFileThroughItsAdapter() {
		IFile unadaptable = (IFile) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IFile.class }, (p, m, a) -> null);
		IFile[] self = new IFile[1];
		self[0] = (IFile) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IFile.class },
				(p, m, a) -> m.getName().equals("getAdapter") ? self[0] : null);
		RemoveAnnotationAction action = new RemoveAnnotationAction();

		action.selectionChanged(null, new StructuredSelection(unadaptable));
		assertNull(action.selectedFile);
		action.selectionChanged(null, new StructuredSelection(self[0]));
		assertSame(self[0], action.selectedFile);
	}
}
