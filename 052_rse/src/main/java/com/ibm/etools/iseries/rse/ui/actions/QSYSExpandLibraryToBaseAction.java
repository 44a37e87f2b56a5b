package com.ibm.etools.iseries.rse.ui.actions;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.swt.widgets.Shell;

/**
 * Expands the selected library in the Remote Systems tree to its objects ("base" level) or collapses it again;
 * addExpandToActions puts both in the library's menu.
 */
public class QSYSExpandLibraryToBaseAction extends SystemBaseAction
{
	private final boolean expand;

	public QSYSExpandLibraryToBaseAction(Shell shell, boolean expand)
	{
		super(expand ? "Expand to Objects" : "Collapse", shell); //$NON-NLS-1$ //$NON-NLS-2$
		this.expand = expand;
		allowOnMultipleSelection(true);
		setContextMenuGroup("group.expandto"); //$NON-NLS-1$
	}

	public static void addExpandToActions(SystemMenuManager menu, Shell parent)
	{
		menu.add("group.expandto", new QSYSExpandLibraryToBaseAction(parent, true)); //$NON-NLS-1$
		menu.add("group.expandto", new QSYSExpandLibraryToBaseAction(parent, false)); //$NON-NLS-1$
	}

	public void run()
	{
		if (!(getViewer() instanceof TreeViewer))
			return;
		TreeViewer tree = (TreeViewer) getViewer();
		for (Object lib = getFirstSelection(); lib != null; lib = getNextSelection())
		{
			if (expand)
				tree.expandToLevel(lib, 1);
			else
				tree.collapseToLevel(lib, TreeViewer.ALL_LEVELS);
		}
	}
}
