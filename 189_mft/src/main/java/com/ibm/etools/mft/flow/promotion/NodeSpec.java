/*
 * A model element for a workbench tree that holds a label, an image, a parent and an ordered list
 * of child elements. It also carries an FCMBlock, an FCMComposite and a namespace URI that callers
 * set and read back. Children are either created from a type code and appended, or inserted at a
 * given index. The element returns itself from getAdapter when asked for IWorkbenchAdapter, which
 * lets workbench code reach its children, label, image and parent through that interface.
 */
package com.ibm.etools.mft.flow.promotion;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.IWorkbenchAdapter;

public class NodeSpec implements IWorkbenchAdapter, IAdaptable {
	
	public static final String copyright =
		"Licensed Material - Property of Example Vendor "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";				
			
	private String label;
	private ImageDescriptor image;

	/**
	 * Stays null until the first getSubElements call, so other code should go through that getter
	 * rather than the field.
	 */
	protected List subElements;
	
	private Object parent;
	private FCMBlock data;
	private FCMComposite flow;
	// The namespace URI of the node's model (its .msgnode EPackage).
	private String nsURI;
	
	/**
	 * Type codes for createSubElement(int); any other value creates nothing.
	 */
	public static final int GROUP_ELEMENT = 1;
	public static final int NODE_ELEMENT = 2;
	
	/**
	 * Blocks outside creation without the parent argument; the public constructor stores whatever
	 * parent it is given, null included.
	 */
	private NodeSpec() {}

	public NodeSpec(Object newParent) {
		super();
		parent = newParent;
	}

	/**
	 * Appends the new child at the end of the list. For an unknown code, such as 3, it returns
	 * null and leaves the list unchanged.
	 */
	public IWorkbenchAdapter createSubElement(int type) {
		IWorkbenchAdapter spec = null;
		if (type == GROUP_ELEMENT)
			spec = new GroupSpec(this);
		else if (type == NODE_ELEMENT)
			spec = new NodeSpec(this);
		if (spec != null)
			getSubElements().add(spec);
		return spec;			
	}
	/**
	 * A negative index is silently ignored. An index larger than the list size makes List.add
	 * throw IndexOutOfBoundsException. Only a GroupSpec has its parent reset here, and the element
	 * is not removed from any earlier parent's list.
	 */
	public void createSubElement(int index, Object subElement) {
		if (index >= 0) {
			if (subElement instanceof GroupSpec)
				((GroupSpec)subElement).setParent(this);
			getSubElements().add(index, subElement);
		}
	}	
	/**
	 * Removes the first equal element; absent elements leave the list unchanged.
	 */
	public void destroySubElement(Object subElement) {
		getSubElements().remove(subElement);
	}
	/**
	 * Compares by identity with the class loaded in the static block, so only IWorkbenchAdapter
	 * itself yields this object.
	 */
	public Object getAdapter(Class aClass) {
		if (aClass == workbenchAdapterClass)
			return this;
		else
			return null;
	}
	/**
	 * The argument is ignored; the returned array is a snapshot of the current children.
	 */
	public Object[] getChildren(Object o) {
		return getSubElements().toArray();
	}
	public List getSubElements() {
		if (subElements == null)
			subElements = new LinkedList();
		return subElements;
	}
	public FCMBlock getData() {
		return data;
	}
	public ImageDescriptor getImageDescriptor(Object object) {
		return image;
	}
	public String getLabel(Object o) {
		return label;
	}
	public Object getParent(Object o) {
		return parent;
	}
	public int indexOf(Object subElement) {
		return getSubElements().indexOf(subElement);
	}
	public boolean isAChild(Object subElement) {
		return getSubElements().contains(subElement);
	}
	public void setData(FCMBlock aNode) {
		data = aNode;
	}
	public void setImageDescriptor(ImageDescriptor newImage) {
		image = newImage;
	}
	public void setLabel(String aLabel) {
		label = aLabel;
	}
	/**
	 * Resolved by name once, when the class loads. A failure becomes NoClassDefFoundError, so
	 * NodeSpec then cannot be used at all.
	 */
	static Class workbenchAdapterClass;
	static {
		try {
			workbenchAdapterClass = Class.forName("org.eclipse.ui.model.IWorkbenchAdapter");
		} catch (java.lang.ClassNotFoundException x) {
			throw new NoClassDefFoundError(x.getMessage());
		}
	}
	/**
	 * @return Returns the flow.
	 */
	public FCMComposite getFlow() {
		return flow;
	}
	/**
	 * @param flow The flow to set.
	 */
	public void setFlow(FCMComposite flow) {
		this.flow = flow;
	}
	/**
	 * @return Returns the namespace URI of the node's model.
	 */
	public String getNsURI() {
		return nsURI;
	}
	/**
	 * @param nsURI The namespace URI of the node's model.
	 */
	public void setNsURI(String nsURI) {
		this.nsURI = nsURI;
	}
}
