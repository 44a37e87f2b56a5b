/*
 * Feeds the element-group tree: the viewer input, an XSD element, complex type or named model
 * group, becomes one root node, and each node's model children are turned into leaf, wildcard,
 * group or group-definition nodes on demand. The head element of a substitution group is shown as
 * its substituting element when one was given.
 */
package com.ibm.etools.mapping.dialogs.elements.tree;

import java.util.List;
import java.util.Vector;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDWildcard;

public class ViewerContentProvider implements ITreeContentProvider{

    private XSDElementDeclaration headElement;
    private XSDElementDeclaration substitutingElement;

    ViewerContentProvider(XSDElementDeclaration headElement, XSDElementDeclaration substitutingElement) {
        this.headElement = headElement;
        this.substitutingElement = substitutingElement;
    }

	/**
	 * Model children of any kind other than the four checked are dropped, so the returned array
	 * can be shorter than the model list; the model list's order is kept.
	 */
	public Object[] getChildren(final Object element){
        List children = ((AbstractViewerTreeNode)element).getModelChildren();
        int size = children.size();
        Vector childNodes = new Vector(size);
        for (int i = 0; i < size; i++){
            Object child = children.get(i);
            if (child instanceof XSDElementDeclaration){
                // Identity comparison: only the exact head declaration object is replaced, and
                // only when a substituting element exists; the replacement is still a leaf node.
                if(headElement == child && substitutingElement != null)
                    childNodes.add(new ViewerElementLeafNode(substitutingElement));
                else
                    childNodes.add(new ViewerElementLeafNode((XSDElementDeclaration)child));
            }
            else if (child instanceof XSDWildcard)
            	childNodes.add(new ViewerWildcardNode((XSDWildcard)child));
            else if (child instanceof XSDModelGroup)
            	childNodes.add(new ViewerModelGroupNode((XSDModelGroup)child));
            else if (child instanceof XSDModelGroupDefinition)
            	childNodes.add(new ViewerModelGroupDefinitionNode((XSDModelGroupDefinition)child));
        }
        Object [] retval = new Object[childNodes.size()];
        childNodes.copyInto(retval);
		return retval;
	}

	public Object getParent(final Object element) {
		return ((AbstractViewerTreeNode)element).getParent();
	}

	public boolean hasChildren(final Object element) {
		// Forces the lazy child list to be built and checks the raw model children, before the
		// kind filtering done in getChildren.
		return !((AbstractViewerTreeNode)element).getModelChildren().isEmpty();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
	    AbstractViewerTreeNode domainElement = null;
		if (inputElement instanceof XSDElementDeclaration) {
			domainElement = new ViewerElementContainerNode ((XSDElementDeclaration) inputElement);
		}
		else if(inputElement instanceof XSDComplexTypeDefinition){
		    domainElement = new ViewerComplexTypeContainerNode ((XSDComplexTypeDefinition)inputElement);
		}
		else if(inputElement instanceof XSDModelGroupDefinition){
		    domainElement = new ViewerModelGroupDefinitionNode((XSDModelGroupDefinition)inputElement);
		}
		// Any other input type, or null, yields an empty root array, so the tree shows nothing.
		return domainElement == null ? new Object[0] : new Object[]{domainElement};
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {

	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

	}
}
