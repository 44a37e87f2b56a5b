package com.ibm.etools.rpe.dojo.internal.wizards;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.dojo.internal.util.DojoWidgetsUtil;
import com.ibm.etools.rpe.util.NodeUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.w3c.dom.Node;

/**
 * Keeps in the page tree only the Dojo mobile item widgets (dojox.mobile._ItemBase or
 * dojox.mobile.AbstractItem) and the elements that contain one, so the user can reach every item.
 */
public class ItemViewerFilter extends ViewerFilter {

	private final IEditorContext editorContext;
	private List<Node> items;

	public ItemViewerFilter(IEditorContext editorContext) {
		this.editorContext = editorContext;
	}

	/** The item widgets of the page, asked of the design pane once per filter. */
	private List<Node> getItems() {
		if (items == null) {
			items = new ArrayList<Node>();
			for (String clazz : new String[] { "dojox.mobile._ItemBase", "dojox.mobile.AbstractItem" }) { //$NON-NLS-1$ //$NON-NLS-2$
				for (Node node : DojoWidgetsUtil.getDojoWidgetsByClass(editorContext, clazz)) {
					if (!items.contains(node)) {
						items.add(node);
					}
				}
			}
		}
		return items;
	}

	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if (!(element instanceof Node)) {
			return false;
		}
		Node node = (Node) element;
		for (Node item : getItems()) {
			if (item == node || NodeUtil.nodeIsAncestor(item, node)) {
				return true;
			}
		}
		return false;
	}
}
