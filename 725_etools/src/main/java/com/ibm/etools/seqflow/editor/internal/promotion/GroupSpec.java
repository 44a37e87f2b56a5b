package com.ibm.etools.seqflow.editor.internal.promotion;

import java.util.Vector;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * This class represents a group specification.  It is part of a tree consisting
 * of PropertySpec objects and NodeSpec objects along with GroupSpec objects.
 * 
 */
 
public class GroupSpec implements IWorkbenchAdapter, IAdaptable {

	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";

	private String label = "";	// Node text
	private ImageDescriptor image;	// Node image
	/**
	 * Stays null until first needed; only the create methods and getChildren initialise it.
	 */
	protected Vector subElements;	// List of subelements, initialised as necessary
	private Object node;	// Parent node of this group
	
	private GroupSpec() {
	}
	
	public GroupSpec(Object parent) {
		this.node = parent;
	}
	
	/**
	 * Method createSubElement.  Creates a new PropertySpec as a
	 * subElement of this group.
	 * @return IWorkbenchAdapter
	 */
	public IWorkbenchAdapter createSubElement() {
		// Initialise the subElements list if necessary
		if (subElements == null) {
			subElements = new Vector();
		}
		// The new PropertySpec gets this group as its parent and is appended at the end of the
		// list.
		PropertySpec newProperty = new PropertySpec(this);
		subElements.add(newProperty);
		return newProperty;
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
			// Only PropertySpec children are reparented to this group; any other object is
			// inserted as is.
			if (element instanceof PropertySpec) {
				((PropertySpec)element).setParent(this);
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
		// Throws NullPointerException if no subelement has been created yet, because the list is
		// still null.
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
			// Creating the list here means an empty group returns an empty array rather than
			// failing.
			subElements = new Vector();
		}
		return subElements.toArray();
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
	 * getParent.
	 * @param o Object
	 * @return Object
	 */
	public Object getParent(Object o) {
		return node;
	}
	
	/**
	 * Method indexOf.
	 * @param element Object
	 * @return int
	 */
	public int indexOf(Object element) {
		// Like isAChild, this assumes the list already exists and throws NullPointerException
		// otherwise.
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

	/**
	 * Method setParent.
	 * @param parent Object
	 */
	public void setParent(Object parent) {
		this.node = parent;
	}

}
