package com.ibm.etools.systems.pushtoclient.ui.forms;

import com.ibm.etools.systems.pushtoclient.core.extensions.IConfigurationElement;

import org.eclipse.jface.viewers.ICheckStateProvider;

/**
 * Check state is read from the model's isSetToExport flag and is not stored in the viewer.
 */
public class PushToClientCheckStateProvider implements ICheckStateProvider {

	public boolean isChecked(Object element) {
		if (element instanceof IConfigurationElement) {
			return ((IConfigurationElement)element).isSetToExport();
		} else
			
			return false;
	}

	public boolean isGrayed(Object element) {
		if (element instanceof IConfigurationElement) {
			IConfigurationElement configElement = (IConfigurationElement)element;
			if (configElement.isSetToExport()) {
				// if the element is going to be exported,
				// check to see if any of its children are as well
				
				// if some but not all of its children are to be exported,
				// this should be a gray-checked element
				if (configElement.hasChildren()) {
					IConfigurationElement[] children = configElement.getChildren();
					boolean hasChecked = false;
					boolean hasUnchecked = false;
					// The loop stops early once both states have been seen.
					for (int i = 0; i < children.length && !(hasChecked && hasUnchecked); i++) {
						IConfigurationElement child = children[i];
						if (child.isSetToExport()) {
							hasChecked = true;
						}
						else
							hasUnchecked = true;
					}
					
					// Both flags start false and a non-empty loop sets at least one, so equality
					// means both are true: mixed children give a gray check.
					if (hasChecked == hasUnchecked) {
						// at least one checked, and one unchecked
						return true;
					}
					else {
						// either all checked or all unchecked
						return false;
					}
				}
				else
					return false;
			}
			else
				return false;
		} else
			return false;
	}

}
