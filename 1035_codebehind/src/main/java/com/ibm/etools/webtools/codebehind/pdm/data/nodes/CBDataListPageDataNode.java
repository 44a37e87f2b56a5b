/*
 * Builds a page data tree for a data list in which each node created below it gets its binding
 * attribute replaced by a WDOCBBindingAttributeWrapper built from the binding it already had. Each
 * createChildNode overload lets the superclass build the node, then passes it through addBinding
 * before returning it. Nested list and object nodes are created as CBDataListPageDataNode and
 * CBDataObjectPageDataNode, so the same wrapping carries on at every depth of the tree.
 */
package com.ibm.etools.webtools.codebehind.pdm.data.nodes;

import com.ibm.etools.jsf.pagecode.pdm.data.binding.WDOCBBindingAttributeWrapper;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedataview.sdo.DataListPageDataNode;
import com.ibm.etools.webtools.pagedataview.sdo.DataObjectPageDataNode;
import com.ibm.etools.webtools.pagedataview.sdo.EClassPageDataNode;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EReference;

public class CBDataListPageDataNode extends DataListPageDataNode {
	public CBDataListPageDataNode(IPageDataNode parent, EReference refrence){
		super(parent, refrence);
	}
	/**
	 * Gets the databinding adapter and wraps it in a CB wrapper.
	 */
	protected void addBinding(EClassPageDataNode node){
		// The existing binding is fetched through the node's adapter before setAttributeBinding
		// replaces it, so the wrapper is built around the node's current binding.
		IBindingAttribute currentBinding = (IBindingAttribute)node.getAdapter(IBindingAttribute.ADAPTER_KEY);
		WDOCBBindingAttributeWrapper wrapper = new WDOCBBindingAttributeWrapper(currentBinding);	
		node.setAttributeBinding(wrapper);
	}
	/*
     * @see com.ibm.etools.webtools.pagedataview.sdo.DataListPageDataNode#createChildNode(IPageDataNode)
     */
    protected EClassPageDataNode createChildNode(IPageDataNode parent) {
		// The superclass creates the child and the wrapping happens only after it returns, so the
		// caller receives a node whose binding is already wrapped.
		EClassPageDataNode node = super.createChildNode(parent);
		addBinding(node);
		return node;
	}
    /* (non-Javadoc)
     * @see com.ibm.etools.webtools.pagedataview.sdo.DataListPageDataNode#createChildNode(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode, org.eclipse.emf.ecore.EAttribute)
     */
    protected EClassPageDataNode createChildNode(IPageDataNode parent, final EAttribute att) {
		EClassPageDataNode node =  super.createChildNode(parent, att);
		addBinding(node);
		return node;
	}
    /* (non-Javadoc)
     * @see com.ibm.etools.webtools.pagedataview.sdo.DataListPageDataNode#createChildNode(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode, org.eclipse.emf.ecore.EReference)
     */
    protected EClassPageDataNode createChildNode(IPageDataNode parent, EReference ref) {
           EClassPageDataNode node = super.createChildNode(parent, ref);
		addBinding(node);
		return node;
	}	
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedataview.sdo.EClassPageDataNode#createDataListPageDataNode(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode, org.eclipse.emf.ecore.EReference)
	 */
    protected DataListPageDataNode createDataListPageDataNode(IPageDataNode node, EReference reference) {
		// Creating the CB subclass rather than a plain DataListPageDataNode is what makes this
		// list's own children wrapped too; addBinding then wraps the new list node itself, which
		// works because a DataListPageDataNode is an EClassPageDataNode.
		DataListPageDataNode pdnode = new CBDataListPageDataNode(node, reference);
		addBinding(pdnode);
		return pdnode;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedataview.sdo.EClassPageDataNode#createDataObjectPageDataNode(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode, org.eclipse.emf.ecore.EReference)
	 */
    protected DataObjectPageDataNode createDataObjectPageDataNode(IPageDataNode node, EReference reference) {
        // The nested object node is likewise built as the CB subclass, so its descendants are
        // wrapped in turn.
        DataObjectPageDataNode pdnode = new CBDataObjectPageDataNode(node, reference);
		addBinding(pdnode);
		return pdnode;
	}
}
