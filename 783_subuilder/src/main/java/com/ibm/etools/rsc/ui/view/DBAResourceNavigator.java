package com.ibm.etools.rsc.ui.view;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.views.navigator.ResourceNavigator;

/**
 * The data perspective's resource navigator (view id com.ibm.etools.rsc.ui.view.DBAResourceNavigator): a resource
 * navigator whose tree the routine wizards select a newly created routine in.
 */
public class DBAResourceNavigator extends ResourceNavigator {

	/** The navigator's tree viewer. */
	public TreeViewer getResourceViewer() {
		return getViewer();
	}
}
