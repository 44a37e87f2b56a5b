/*
 * Supplies tree content from IConfigurationElement objects. The top-level rows are the input's
 * children, so the input element itself is never shown. Other objects get null children and no
 * expansion arrow. Because getParent always returns null, the viewer cannot walk upward from an
 * element.
 */
package com.ibm.etools.systems.pushtoclient.ui.forms;

import com.ibm.etools.systems.pushtoclient.core.extensions.IConfigurationElement;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class PushToClientCheckboxTreeContentProvider implements ITreeContentProvider {

	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof IConfigurationElement) {
			return ((IConfigurationElement)parentElement).getChildren();
		} else
			return null;
	}

	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof IConfigurationElement) {
			return ((IConfigurationElement)inputElement).getChildren();
		} else
			return null;
	}

	public Object getParent(Object element) {
		return null;
	}

	public boolean hasChildren(Object element) {
		if (element instanceof IConfigurationElement) {
			return ((IConfigurationElement)element).hasChildren();
		} else
			return false;
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

}
