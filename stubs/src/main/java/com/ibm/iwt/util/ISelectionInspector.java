// Stand-in for the maker's web tooling utilities (com.ibm.iwt.util), which no registry serves: finds the
// workspace resource a selection in a view stands for, for wizards opened on that selection.
package com.ibm.iwt.util;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.IStructuredSelection;

public interface ISelectionInspector {
	/** The resource the selection stands for, or null. */
	IResource getResourceFromSelection(IStructuredSelection selection);
}
