package com.ibm.etools.websphere.tools.v51.internal.editor.j2c;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Base of the configuration editor's table content providers: subclasses give the elements; there
 * is nothing to dispose and input changes need no work.
 */
public abstract class BaseContentProvider implements IStructuredContentProvider {

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
