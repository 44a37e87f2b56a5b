/*
 * Plays the same role as CBDataListPageDataNode for a single data object reached through an
 * EReference: each node it creates below itself has its binding attribute wrapped in a
 * WDOCBBindingAttributeWrapper. Children come from the superclass's createChildNode overloads and
 * are wrapped by addBinding before being returned. Nested lists and objects are built as the CB
 * node classes, so wrapping repeats at every level; the two classes create each other for that
 * reason.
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

public class CBDataObjectPageDataNode extends DataObjectPageDataNode {
	public CBDataObjectPageDataNode(IPageDataNode parent, EReference refrence){
		super(parent, refrence);
	}
	/**
	 * Gets the databinding adapter and wraps it in a CB wrapper.
	 */
	protected void addBinding(EClassPageDataNode node){
		// The adapter result is cast to IBindingAttribute; a non-null adapter of another type
		// would fail here with a ClassCastException.
		IBindingAttribute currentBinding = (IBindingAttribute)node.getAdapter(IBindingAttribute.ADAPTER_KEY);
		WDOCBBindingAttributeWrapper wrapper = new WDOCBBindingAttributeWrapper(currentBinding);
		node.setAttributeBinding(wrapper);
	}
	/*
	 * @see com.ibm.etools.webtools.pagedataview.sdo.EClassPageDataNode#createChildNode(IPageDataNode)
	 */
	protected EClassPageDataNode createChildNode(IPageDataNode parent) {
		// Every overload keeps the same order of build with super, wrap, then return, so no
		// overload hands back a child whose binding is still unwrapped.
		EClassPageDataNode node = super.createChildNode(parent);
	 	addBinding(node);
		return node;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedataview.sdo.EClassPageDataNode#createChildNode(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode, org.eclipse.emf.ecore.EAttribute)
	 */
    protected EClassPageDataNode createChildNode(IPageDataNode parent, final EAttribute att) {
		EClassPageDataNode node = super.createChildNode(parent, att);
		addBinding(node);
		return node;
	 }
	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedataview.sdo.EClassPageDataNode#createChildNode(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode, org.eclipse.emf.ecore.EReference)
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
        // A CBDataListPageDataNode, not the plain superclass, is created so that children of the
        // nested list are wrapped as well.
        DataListPageDataNode pdnode = new CBDataListPageDataNode(node, reference);
		addBinding(pdnode);
		return pdnode;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedataview.sdo.EClassPageDataNode#createDataObjectPageDataNode(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode, org.eclipse.emf.ecore.EReference)
	 */
    protected DataObjectPageDataNode createDataObjectPageDataNode(IPageDataNode node, EReference reference) {
        // A CBDataObjectPageDataNode is created so that the nested object's own children are
        // wrapped in turn before addBinding wraps the node itself.
        DataObjectPageDataNode pdnode = new CBDataObjectPageDataNode(node, reference);		
		addBinding(pdnode);
		return pdnode;
	}
}
