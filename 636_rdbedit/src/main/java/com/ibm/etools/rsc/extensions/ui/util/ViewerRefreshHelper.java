package com.ibm.etools.rsc.extensions.ui.util;

import org.eclipse.jface.viewers.TreeViewer;

/**
 * An editor told which tree viewer to refresh after it saves (written: no part holds the relational tools'
 * extensions UI package; the editors are its callers).
 */
public interface ViewerRefreshHelper {
	void setViewerToRefresh(TreeViewer viewer);
}
