/*
 * Supplies a table's rows as the target URI strings of a component reference or a composite
 * reference, read on each call.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.providers;

import java.util.List;

import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.Reference;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/** The rows of a Targets table: the target URIs of the input reference. */
public class TargetContentProvider implements IStructuredContentProvider {

	public Object[] getElements(Object input) {
		List<String> targets = null;
		if (input instanceof ComponentReference) {
			targets = ((ComponentReference) input).getTargetURIs();
		} else if (input instanceof Reference) {
			targets = ((Reference) input).getTargetURIs();
		}
		// Any other input, or a reference whose list is null, yields no rows.
		return targets == null ? new Object[0] : targets.toArray();
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
