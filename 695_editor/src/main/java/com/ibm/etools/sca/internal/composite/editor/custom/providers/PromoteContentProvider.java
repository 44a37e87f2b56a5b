package com.ibm.etools.sca.internal.composite.editor.custom.providers;

import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.Service;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The rows of a Promotes table: the URIs (component/contract) of what the input composite service
 * or reference promotes.
 */
public class PromoteContentProvider implements IStructuredContentProvider {

	public Object[] getElements(Object input) {
		if (input instanceof Service) {
			String uri = ((Service) input).getPromoteURI();
			return uri == null || uri.length() == 0 ? new Object[0] : new Object[] { uri };
		}
		if (input instanceof Reference && ((Reference) input).getPromoteURIs() != null) {
			return ((Reference) input).getPromoteURIs().toArray();
		}
		return new Object[0];
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
