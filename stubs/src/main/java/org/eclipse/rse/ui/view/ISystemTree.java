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
}
