package com.ibm.etools.mft.bar.ui.impl;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.IWorkbenchAdapter;

import com.ibm.etools.mft.bar.ui.api.IBarGeneratorUIDelegate;

/**
 * Written (no part holds it): the UI delegate of a compiler that contributes no UI of its own.
 * Resources are shown as the workbench shows them (their workbench adapter's icon, their name),
 * the compiler is not flagged, and it has no sequence of its own, so compilers sort by name.
 */
public class EmptyUIHandler implements IBarGeneratorUIDelegate {

	public ImageDescriptor getImageDescriptor(Object element) {
		if (element instanceof IAdaptable) {
			IWorkbenchAdapter adapter = (IWorkbenchAdapter) ((IAdaptable) element).getAdapter(IWorkbenchAdapter.class);
			if (adapter != null) {
				return adapter.getImageDescriptor(element);
			}
		}
		return null;
	}

	public String getResourceText(IResource resource) {
		return resource != null ? resource.getName() : null;
	}

	public boolean isSpecialFlag() {
		return false;
	}

	public String getSequence(String compilerId) {
		return ""; //$NON-NLS-1$
	}
}
