package com.ibm.etools.seqflow.editor.internal.promotion;

import com.ibm.etools.eflow.FCMBlock;

import java.util.Vector;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * This class represents a node specification.  It is part of the tree consisting
 * of GroupSpec and PropertySpec objects.
 * 
 */

public class NodeSpec implements IWorkbenchAdapter, IAdaptable {

	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";

	private String label;	// Node text
	private ImageDescriptor image;	// Node image
	protected Vector subElements;	// List of subelements, initialised as necessary
	private Object parent;	// Parent node of this node
	private FCMBlock data;	// Data associated with this node
	
	private NodeSpec() {
	}
	
	public NodeSpec(Object parent) {
		this.parent = parent;
	}
	
	/**
	 * Method createSubElement.
	 * Method to create a subElement which can be NodeSpec or GroupSpec.
	 * @param type int.  Can be GROUP_ELEMENT or NODE_ELEMENT
	 * @return IWorkbenchAdapter
	 */
	public static final int GROUP_ELEMENT = 1;
	/**
	 * Any type other than GROUP_ELEMENT or NODE_ELEMENT makes createSubElement add nothing and
	 * return null.
	 */
	public static final int NODE_ELEMENT = 2;
	public IWorkbenchAdapter createSubElement(int type) {
		// Initialise the subElements list if necessary
		if (subElements == null) {
			// Stays null until first needed, so it is created lazily here.
			subElements = new Vector();
		}
		if (type == GROUP_ELEMENT) {
			// New children get this node as their parent and are appended at the end.
			GroupSpec newGroup = new GroupSpec(this);
			subElements.add(newGroup);
			return newGroup;
		} else if (type == NODE_ELEMENT) {
			NodeSpec newNode = new NodeSpec(this);
			subElements.add(newNode);
			return newNode;
		}
		return null;
	}

	/**
	 * Method createSubElement.
	 * Method to insert a new subelement into the list of subElements.
	 * The caller is responsible for having created the subElement.
	 * @param index int
	 * @param element Object
	 */
	public void createSubElement(int index, Object element) {
		// Initialise the subElements list if necessary
		if (subElements == null) {
			subElements = new Vector();
		}
		// Insert the element into the list of subElements
		if (index >= 0) {
			// Only GroupSpec children are reparented; an inserted NodeSpec keeps whatever parent
			// it already had.
			if (element instanceof GroupSpec) {
				((GroupSpec)element).setParent(this);
			}
			subElements.insertElementAt(element, index);
		}
	}
	/**
	 * Method destroySubElement.
	 * Method to remove a subelement from list of subElements. 
	 * The caller is responsible for having destroyed the object.
	 * @param element Object
	 */
	public void destroySubElement(Object element) {
		// Throws NullPointerException if the list was never initialised.
		subElements.removeElement(element);
	}

	/**
	 * Returns this object when adapted to IWorkbenchAdapter.
	 * @param adapter Class
	 * @return Object
	 */
	public Object getAdapter(Class adapter) {
		if (adapter == IWorkbenchAdapter.class) {
			return this;
		}
		return null;
	}

	/**
	 * @see org.eclipse.ui.model.IWorkbenchAdapter#getChildren(Object)
	 */
	public Object[] getChildren(Object o) {
		// Initialise the subElements list if necessary
		if (subElements == null) {
			// Creating the list here lets a childless node return an empty array.
			subElements = new Vector();
		}
		return subElements.toArray();
	}
	
	/**
	 * Method getData.
	 * @return FCMBlock
	 */
	public FCMBlock getData() {
		return data;
	}

	/**
	 * Method getImageDescriptor.
	 * @param object Object
	 * @return ImageDescriptor
	 */
	public ImageDescriptor getImageDescriptor(Object object) {
		return image;
	}

	/**
	 * Method getLabel.
	 * @param o Object
	 * @return String
	 */
	public String getLabel(Object o) {
		return label;
	}
	
	/**
	 * Method getParent.
	 * @param o Object
	 * @return Object
	 */
	public Object getParent(Object o) {
		return parent;
	}
	
	/**
	 * Method indexOf.
	 * @param element Object
	 * @return int
	 */
	public int indexOf(Object element) {
		// Assumes the list exists; this throws NullPointerException before any child or
		// getChildren call has created it.
		return subElements.indexOf(element);
	}
	
	/**
	 * Method isAChild.
	 * @param candidate Object
	 * @return boolean
	 */
	public boolean isAChild(Object candidate) {
		// Returns true only when the candidate equals an entry in the list.
		int offset = subElements.indexOf(candidate);
		if (offset == -1) {
			return false;
		}
		return true;
	}

	/**
	 * Method setData.
	 * @param newData FCMBlock
	 */
	public void setData(FCMBlock newData) {
		data = newData;
	}

	/**
	 * Method setImageDescriptor.
	 * @param imageDesc ImageDescriptor
	 */
	public void setImageDescriptor(ImageDescriptor imageDesc) {
		image = imageDesc;
	}

	/**
	 * Method setLabel.
	 * @param label String
	 */
	public void setLabel(String label) {
		this.label = label;
	}

 
}
