package com.ibm.etools.msg.generator.wizards.sca.export;

import org.eclipse.core.resources.IContainer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * This filter will prevent the user from selecting anything other than a container
 * as an export location
 * 
 */
public class ExportLocationFilter extends ViewerFilter {


	public boolean select(Viewer viewer, Object parentElement, Object element) {
		// Only containers pass, so files never show and the chosen target is always a folder,
		// project or workspace root.
		if (element instanceof IContainer){
			return true;
		}
		return false;
	}
}
