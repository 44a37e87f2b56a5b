package com.ibm.etools.pattern.capture.annotation.core.actions;

import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

/** The add action remembers the file a selected element adapts to, and keeps it when a later selection is no file. */
public class AddAnnotationActionTest {
	@Test
	public void keepsTheFileTheSelectionAdaptsTo() {
		IFile file = (IFile) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IFile.class }, (p, m, a) -> null);
		IAdaptable element = (IAdaptable) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IAdaptable.class },
				(p, m, a) -> a[0] == IFile.class ? file : null);
		AddAnnotationAction action = new AddAnnotationAction();

		action.selectionChanged(null, new StructuredSelection(element));
		assertSame(file, action.selectedFile);
		action.selectionChanged(null, new StructuredSelection("not a file"));
		assertSame(file, action.selectedFile);
	}
}
