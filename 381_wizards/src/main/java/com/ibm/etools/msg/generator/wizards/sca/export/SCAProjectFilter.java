/*
 * Viewer filter that accepts every element, so adding it to a viewer hides nothing.
 */
package com.ibm.etools.msg.generator.wizards.sca.export;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class SCAProjectFilter extends ViewerFilter{

	public boolean select(Viewer viewer, Object parentElement, Object element) {
		return true;
	}
	
}
