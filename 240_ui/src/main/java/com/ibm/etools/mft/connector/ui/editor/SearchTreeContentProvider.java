/*
 * Content provider for the left discovery tree. It turns the editor's input arrays into top-level
 * elements and expands IDiscoveryTree and IDiscoveryTreeElement nodes into their children on
 * demand. Anything else, such as the prompt string, is a leaf.
 */
package com.ibm.etools.mft.connector.ui.editor;

import com.ibm.etools.mft.connector.ui.editor.controller.Controller;
import com.ibm.mb.connector.discovery.framework.IDiscoveryTree;
import com.ibm.mb.connector.discovery.framework.IDiscoveryTreeElement;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorSearchTree;

import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class SearchTreeContentProvider implements ITreeContentProvider {

	private Controller fController;

	/**
	 * Constructor.
	 * 
	 * @param controller The <code>Controller</code> associated.
	 */
	public SearchTreeContentProvider(Controller controller) {
		this.fController = controller;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object input) {
		// An array whose first item is a ConnectorSearchTree is replaced by that tree's root
		// items. Any other array, including one holding a null or the prompt string, is shown as
		// is, and a non-array input becomes a one-item array.
		if (input instanceof Object[]) {
			if (((Object[]) input).length > 0
					&& ((Object[]) input)[0] instanceof ConnectorSearchTree) {
				return ((ConnectorSearchTree) ((Object[]) input)[0]).getRoot()
						.toArray();
			}

			return (Object[]) input;

		} else
			return new Object[] { input };
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
	 */
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof IDiscoveryTree) {
			// A tree yields its root items; an element yields its child list, or null when that
			// list is null or empty, which marks a leaf.
			return ((IDiscoveryTree) parentElement).getRoot().toArray();

		} else if (parentElement instanceof IDiscoveryTreeElement) {
			List children = ((IDiscoveryTreeElement) parentElement)
					.getChildElement();
			if (children != null && children.size() > 0) {
				return children.toArray();
			}
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
	 */
	public Object getParent(Object element) {
		// Always null, since elements carry no parent reference here.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
	 */
	public boolean hasChildren(Object element) {
		// Reports children when the tree root or the element's child list is not empty, matching
		// what getChildren returns for non-empty lists.
		if (element instanceof IDiscoveryTree) {
			return !((IDiscoveryTree) element).getRoot().isEmpty();
		} else if (element instanceof IDiscoveryTreeElement) {
			return !((IDiscoveryTreeElement) element).getChildElement()
					.isEmpty();
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer,
	 *      java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

}
