package com.ibm.etools.sca.internal.composite.editor.custom.providers;

import com.ibm.etools.sca.Composite;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/** The rows of the Includes table: the includes of the input composite. */
public class IncludeContentProvider implements IStructuredContentProvider {

	public Object[] getElements(Object input) {
		return input instanceof Composite ? ((Composite) input).getIncludes().toArray() : new Object[0];
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
