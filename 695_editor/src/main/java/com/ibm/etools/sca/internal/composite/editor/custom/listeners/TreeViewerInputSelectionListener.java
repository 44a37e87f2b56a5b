package com.ibm.etools.sca.internal.composite.editor.custom.listeners;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.events.SelectionListener;

/**
 * The listener of a button beside a tree of the property sheet (Add, Remove): it is told the
 * tree's viewer, whose input and selection it acts on when the button is pressed.
 */
public interface TreeViewerInputSelectionListener extends SelectionListener {

	void setTreeViewer(TreeViewer viewer);
}
