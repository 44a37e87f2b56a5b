/*
 * Stand-in for RSE's system view tree (org.eclipse.rse.internal.ui.view.SystemView), which no
 * registry serves in a version for this platform: a tree viewer whose label and content provider is
 * an RSE one. Added for the MFS editor (179_ui); only the members the project calls are present.
 */
package org.eclipse.rse.internal.ui.view;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;

public class SystemView extends TreeViewer implements org.eclipse.rse.core.events.ISystemResourceChangeListener, org.eclipse.rse.ui.view.ISystemTree {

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

    private SystemViewPart viewPart;

    /** The Remote Systems view part showing this tree; null for a tree in a dialog. */
    public SystemViewPart getSystemViewPart() { return viewPart; }
    void setSystemViewPart(SystemViewPart part) { viewPart = part; }

    public boolean areAnySelectedItemsExpanded()
    {
        for (org.eclipse.swt.widgets.TreeItem item : getTree().getSelection())
            if (item.getExpanded())
                return true;
        return false;
    }

    private final java.util.Map<Object, String> expandToFilters = new java.util.HashMap<Object, String>();

    /** Expands the element to the children that match the filter string only. */
    public void expandTo(Object element, String filterString)
    {
        expandToFilters.put(element, filterString);
        refresh(element);
        expandToLevel(element, 1);
    }

    /** The filter string the element was last expanded to; null when it was expanded fully. */
    public String getExpandToFilter(Object element) { return expandToFilters.get(element); }

    /** The absolute name of a tree element (through its view adapter); null when it has no adapter. */
    private static String absoluteName(Object data)
    {
        org.eclipse.rse.ui.view.ISystemViewElementAdapter a = org.eclipse.rse.ui.view.SystemAdapterHelpers.getViewAdapter(data);
        return a == null || data == null ? null : a.getAbsoluteName(data);
    }

    private org.eclipse.swt.widgets.TreeItem[] itemsUnder(Object parent)
    {
        if (parent instanceof org.eclipse.swt.widgets.TreeItem)
            return ((org.eclipse.swt.widgets.TreeItem) parent).getItems();
        org.eclipse.swt.widgets.Widget w = parent == null ? null : findItem(parent);
        return w instanceof org.eclipse.swt.widgets.TreeItem ? ((org.eclipse.swt.widgets.TreeItem) w).getItems() : getTree().getItems();
    }

    /** Expands the tree item (under the parent item or element; the whole tree for null) of the remote object named; the item, or null. */
    public Object expandRemoteObject(String remoteObjectAbsoluteName, org.eclipse.rse.core.subsystems.ISubSystem subsystem, Object parent)
    {
        if (parent instanceof org.eclipse.swt.widgets.TreeItem)
            setExpandedState(((org.eclipse.swt.widgets.TreeItem) parent).getData(), true);
        else if (parent != null)
            setExpandedState(parent, true);
        for (org.eclipse.swt.widgets.TreeItem item : itemsUnder(parent))
            if (remoteObjectAbsoluteName.equalsIgnoreCase(absoluteName(item.getData())))
            {
                setExpandedState(item.getData(), true);
                return item;
            }
        return null;
    }

    /** Selects the items (under the parent; the whole tree for null) of the remote object named. */
    public void selectRemoteObjects(String remoteObjectAbsoluteName, org.eclipse.rse.core.subsystems.ISubSystem subsystem, Object parent)
    {
        java.util.List<Object> found = new java.util.ArrayList<Object>();
        for (org.eclipse.swt.widgets.TreeItem item : itemsUnder(parent))
            if (remoteObjectAbsoluteName.equalsIgnoreCase(absoluteName(item.getData())))
                found.add(item.getData());
        if (!found.isEmpty())
            setSelection(new org.eclipse.jface.viewers.StructuredSelection(found), true);
    }

    /** Shows and expands the subsystem's reference to the filter; the reference, or null when the subsystem has none. */
    public org.eclipse.rse.core.filters.ISystemFilterReference revealAndExpand(org.eclipse.rse.core.subsystems.ISubSystem subsystem, org.eclipse.rse.core.filters.ISystemFilter filter)
    {
        org.eclipse.rse.core.filters.ISystemFilterPoolReferenceManager mgr = subsystem instanceof org.eclipse.rse.core.subsystems.SubSystem
            ? ((org.eclipse.rse.core.subsystems.SubSystem) subsystem).getFilterPoolReferenceManager() : null;
        if (mgr == null)
            return null;
        for (org.eclipse.rse.core.filters.ISystemFilterReference ref : mgr.getSystemFilterReferences(subsystem))
            if (ref.getReferencedFilter() == filter)
            {
                reveal(ref);
                setExpandedState(ref, true);
                return ref;
            }
        return null;
    }
}
