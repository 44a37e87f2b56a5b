/*
 * Supplies tree labels: a TreeNode gives its own image and text, while any other element falls
 * back to the inherited server-explorer label provider.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.util;

import com.ibm.etools.sdo.jdbc.ui.internal.nodes.TreeNode;

import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.rdb.server.internal.ui.explorer.providers.label.ServerExplorerLabelProvider;

/**
 * DataAccess special label provider
 */
public class DataAccessLabelProvider 
	extends ServerExplorerLabelProvider {

	/**
	 * Ignores the selection and returns this provider's own toString().
	 */
	public String getDescription(TreeNode selection) {
		return toString();
	}

	public Image getImage(Object element) {
		Image ret = null;
		// A null element fails the instanceof test, so it goes to the superclass instead of the
		// TreeNode overload.
		if (element instanceof TreeNode) {
			ret = getImage((TreeNode) element);
		}
		else {
			ret = super.getImage(element);
		}
		return ret;
	}

	public Image getImage(TreeNode selection) {
		return selection.getImage();
	}

	public String getText(Object element) {
		if (element instanceof TreeNode) {
			return getText((TreeNode) element);
		}
		return super.getText(element);
	}

	public String getText(TreeNode selection) {
		return selection.getText();
	}
}
