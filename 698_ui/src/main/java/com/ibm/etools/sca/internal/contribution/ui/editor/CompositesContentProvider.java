/*
 * Supplies the tree structure of the composites viewer from a CompositesModel. The model's
 * namespace nodes form the top level, each node's children form the second level, and every other
 * element is a leaf. The model captured in inputChanged is also used to map a deployable back to
 * its namespace node, so the viewer must receive its input before it asks for parents.
 */
package com.ibm.etools.sca.internal.contribution.ui.editor;

import com.ibm.etools.sca.Deployable;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.model.WorkbenchContentProvider;

/**
 * 
 * Content provider for composites.
 * <p>
 * This is a general-purpose content provider for composites.
 * 
 */
class CompositesContentProvider extends WorkbenchContentProvider {

	CompositesModel compositesModel;

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// The cast requires the viewer input to be a CompositesModel or null.
		this.compositesModel = (CompositesModel) newInput;
		super.inputChanged(viewer, oldInput, newInput);
	}

	public Object getParent(Object element) {
		if (element instanceof Deployable) {
			Deployable deployable = (Deployable) element;
			QName compositeQName = deployable.getCompositeQName();
			if (compositeQName != null) {
				String namespace = compositeQName.getNamespaceURI();
				// This is null when no node is registered for that namespace.
				NamespaceNode nsNode = compositesModel.getNamespaceNode(namespace);
				return nsNode;
			}
		}
		return super.getParent(element);
	}

	public Object[] getChildren(Object element) {
		if (element instanceof CompositesModel) {
			final NamespaceNode[] namespaceNodes = ((CompositesModel)element).getNamespaceNodes();
			return namespaceNodes;
		}
		else if (element instanceof NamespaceNode) {
			final Object[] children = ((NamespaceNode)element).getChildren();
			return children;
		}
		else 
			return new Object[0];
	}

}
