package com.ibm.etools.iseries.rse.ui;

import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.internal.ui.view.SystemView;
import org.eclipse.rse.ui.view.SystemAdapterHelpers;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;

/**
 * Runs in the display thread: expands the filter reference in the Remote Systems tree with the children already
 * listed, then selects the child whose absolute name is asked; the status handler hears whether it was found.
 */
public class QSYSShowChildrenInTree implements Runnable
{
	private final Object parent;
	private final Object[] children;
	private final ISystemFilterReference filterRef;
	private final SystemView tree;
	private final String absName;
	private final IQSYSViewHelperStatusHandler statusHandler;

	public QSYSShowChildrenInTree(Object parent, Object[] children, ISystemFilterReference filterRef, SystemView tree, String absName,
			IQSYSViewHelperStatusHandler statusHandler)
	{
		this.parent = parent;
		this.children = children == null ? new Object[0] : children;
		this.filterRef = filterRef;
		this.tree = tree;
		this.absName = absName;
		this.statusHandler = statusHandler;
	}

	public void run()
	{
		Object found = null;
		for (Object child : children)
		{
			ISystemViewElementAdapter adapter = SystemAdapterHelpers.getViewAdapter(child);
			if (adapter != null && absName != null && absName.equalsIgnoreCase(adapter.getAbsoluteName(child)))
				found = child;
		}
		if (tree != null && !tree.getControl().isDisposed())
		{
			tree.expandToLevel(parent != null ? parent : filterRef, 1);
			if (found != null)
				tree.setSelection(new org.eclipse.jface.viewers.StructuredSelection(found), true);
		}
		if (statusHandler != null)
			statusHandler.handleStatus(found != null);
	}
}
