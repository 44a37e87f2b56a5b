/*
 * Stand-in for RSE's system view tree (org.eclipse.rse.internal.ui.view.SystemView), which no
 * registry serves in a version for this platform: a tree viewer whose label and content provider is
 * an RSE one. Added for the MFS editor (179_ui); only the members the project calls are present.
 */
package org.eclipse.rse.internal.ui.view;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;

public class SystemView extends TreeViewer implements org.eclipse.rse.core.events.ISystemResourceChangeListener {

	public SystemView(Composite parent, int style) {
		super(parent, style);
	}

	/** The provider gives both the tree's contents and its labels. */
	public void setLabelAndContentProvider(SystemViewLabelAndContentProvider provider) {
		setContentProvider(provider);
		setLabelProvider(provider);
	}

	/** Selects (and shows when reveal) the elements of the selection. */
	public void select(ISelection selection, boolean reveal) {
		setSelection(selection, reveal);
	}

	/** Selects (and shows when reveal) the element. */
	public void select(Object element, boolean reveal) {
		if (element instanceof ISelection)
			select((ISelection) element, reveal);
		else
			setSelection(element == null ? org.eclipse.jface.viewers.StructuredSelection.EMPTY : new org.eclipse.jface.viewers.StructuredSelection(element), reveal);
	}

	/** The element the tree is rooted in: the connection of a select dialog's input, else the input. */
	public Object getRootParent() {
		Object input = getInput();
		if (input instanceof SystemSelectRemoteObjectAPIProviderImpl)
			return ((SystemSelectRemoteObjectAPIProviderImpl) input).getSystemConnection();
		return input;
	}

	/** A resource the tree shows changed (a filter was added, ...): the tree is refreshed. */
	public void systemResourceChanged(org.eclipse.rse.core.events.ISystemResourceChangeEvent event) {
		refresh();
	}

    /** The groups of the Remote Systems context menu, in their order. */
    public static void createStandardGroups(org.eclipse.jface.action.IMenuManager menu)
    {
        String[] groups = { "group.new", "group.goto", "group.expandto", "group.openwith", "group.browsewith", "group.comparewith", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
            "group.open", "group.show", "group.build", "group.change", "group.reorganize", "group.reorder", "group.generate", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
            "group.search", "group.connection", "group.importexport", "group.adapters", "group.additions", "group.team", "group.properties" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
        for (String group : groups)
            if (menu.find(group) == null)
                menu.add(new org.eclipse.jface.action.Separator(group));
    }
}
