package com.ibm.etools.jsf.facelet.internal.webpage;

import com.ibm.etools.webpage.template.selection.ui.TemplateTreeNode;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Hides .jtpl and .htpl templates and any folder node left without a visible child.
 */
public class JTPLTemplateFilter extends ViewerFilter {

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		boolean returnValue = true;
		// if element is a TemplateTreeNode for a file whose name ends with .jtpl or .htpl, reject it.
		if (element instanceof TemplateTreeNode) {
			TemplateTreeNode ttn = (TemplateTreeNode)element;
			returnValue = selectNode(ttn);
		}
		return returnValue;
	}
	
	private boolean selectNode(TemplateTreeNode node) {
		boolean returnValue = true;
		// Type 0 nodes are treated as containers and type 2 as template files; any other type is
		// always shown.
		if (node.getNodeType() == 0) {
			// a node with children is shown only if at least one child is shown
			returnValue = false;
			TemplateTreeNode[] children = node.getChildren();
			int i = 0;
			// Stops at the first visible child, so an empty container is hidden.
			while (!returnValue && i < children.length) {
				TemplateTreeNode childNode = children[i];
				returnValue = selectNode(childNode);
				i++;
			}
		}  else if (node.getNodeType() == 2) {
			returnValue = !node.getName().endsWith(".jtpl") && !node.getName().endsWith(".htpl"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return returnValue;
	}	
}
