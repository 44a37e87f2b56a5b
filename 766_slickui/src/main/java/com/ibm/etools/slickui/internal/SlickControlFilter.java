package com.ibm.etools.slickui.internal;

import com.ibm.etools.slickui.SlickControlDescriptor;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * This class is used to filter descriptors based on the viewer's input
 */
public class SlickControlFilter extends ViewerFilter {

	/**
	 * Selects a descriptor only if it is enabled for the viewer's input and its
	 * control provider should be shown for that input.
	 * 
	 * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		boolean select = false;
		// Every element the viewer supplies must be a SlickControlDescriptor; anything else throws
		// ClassCastException.
		SlickControlDescriptor descriptor = (SlickControlDescriptor) element;

		Object model = viewer.getInput();
		// The && short-circuits, so the control provider is only asked when the descriptor is
		// enabled for the current input.
		select = (descriptor.isEnabled(model)
			&& descriptor.getControlProvider().shouldShow(model));

		return select;
	}

}
