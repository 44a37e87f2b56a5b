/*
 * Orders navigator elements so SCA content nodes come first, then folders, then everything else.
 */
package com.ibm.etools.sca.internal.ui.navigator;

import org.eclipse.core.resources.IFolder;
import org.eclipse.jface.viewers.ViewerSorter;

public class SCAProjectSorter extends ViewerSorter {

	public int category(Object element) {
		if (element instanceof SCARootNode)
			return 0;
		else if (element instanceof IFolder)
			return 1;
		else
			return 2;
	}

}
