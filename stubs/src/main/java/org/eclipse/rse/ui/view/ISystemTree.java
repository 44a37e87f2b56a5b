/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.view;

/** The Remote Systems tree of a view. */
public interface ISystemTree
{
    /** Whether any of the selected items is expanded. */
    boolean areAnySelectedItemsExpanded();

    /** The tree widget. */
    org.eclipse.swt.widgets.Tree getTree();

    /** The parent (tree data) of the first selected item; null when nothing or a root is selected. */
    default Object getSelectedParent()
    {
        Object item = getViewerItem();
        return item instanceof org.eclipse.swt.widgets.TreeItem && ((org.eclipse.swt.widgets.TreeItem) item).getParentItem() != null
            ? ((org.eclipse.swt.widgets.TreeItem) item).getParentItem().getData() : null;
    }

    /** The first selected tree item; null when nothing is selected. */
    default org.eclipse.swt.widgets.Item getViewerItem()
    {
        org.eclipse.swt.widgets.TreeItem[] sel = getTree().getSelection();
        return sel.length == 0 ? null : sel[0];
    }
}
