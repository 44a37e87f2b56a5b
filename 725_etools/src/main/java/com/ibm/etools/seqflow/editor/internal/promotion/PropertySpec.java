package com.ibm.etools.seqflow.editor.internal.promotion;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.PropertyDescriptor;

import java.util.Vector;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * A node that represents a property reference in the promotion tree viewer.
 */
public class PropertySpec implements IWorkbenchAdapter, IAdaptable {

	public static final String copyright = "Licensed Materials - Property of IBM 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The image used by this property reference.
	 */
	private ImageDescriptor image;

	/**
	 * The label of this property reference.
	 */
	private String label = ""; //$NON-NLS-1$

	/**
	 * The system name of this property reference.
	 */
	private String systemName;

	/**
	 * The parent group that owns this property reference.
	 */
	private Object group;

	/**
	 * The actual attribute this property reference refers to.
	 */
	private EAttribute attribute;

	/**
	 * The default value of the referenced attribute.
	 */
	private Object defaultValue;

	/**
	 * The block this property resides in.
	 */
	private FCMBlock block;

	private PropertyDescriptor descriptor;

	/**
	 * The boolean value that determines whether this property is promoted or
	 * desired. True if it is promoted; false if it is desired.
	 */
	private boolean promoted = false;

	protected Vector subElements;

	/**
	 * Private constructor that does nothing.
	 */
	private PropertySpec() {
	}

	/**
	 * Class constructor.
	 */
	public PropertySpec(Object parent) {
		// The parent may be a GroupSpec or another PropertySpec.
		this.group = parent;
	}

	/**
	 * Creates and returns a new PropertySpec node that will be a child of this
	 * node.
	 * 
	 * @return The newly created PropertySpec node
	 */
	public IWorkbenchAdapter createSubElement() {
		if (subElements == null) {
			subElements = new Vector();
		}
		// The child is appended at the end and gets this node as its parent.
		PropertySpec newProperty = new PropertySpec(this);
		subElements.add(newProperty);
		return newProperty;
	}

	/**
	 * Insert a PropertySpec child at the specified index and the given element
	 * to be moved. If the specified index <0, then return.
	 * 
	 * @param index
	 *            The index to insert at
	 * @param element
	 *            The element to move
	 */
	public void createSubElement(int index, Object element) {
		if (subElements == null) {
			subElements = new Vector();
		}
		// A negative index leaves the element where it is and does not reparent it; an index past
		// the end makes the insert throw.
		if (index < 0) {
			return;
		}
		// This insert only reparents a PropertySpec; it does not remove the element from its old
		// parent's list, so a move leaves a copy in the old list unless the caller removes it.
		if (element instanceof PropertySpec)
			((PropertySpec) element).setParent(this);
		subElements.insertElementAt(element, index);
	}

	/**
	 * Removes the given child node from this node's children
	 * 
	 * @param element
	 *            The node to remove
	 */
	public void destroySubElement(Object element) {
		// This throws if the node has never had children, because the list is still null.
		subElements.removeElement(element);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class adapter) {
		if (adapter == IWorkbenchAdapter.class)
			return this;
		return null;
	}

	/**
	 * Gets the EAttribute this property references.
	 * 
	 * @return The EAttribute this property references
	 */
	public EAttribute getAttribute() {
		return attribute;
	}

	/**
	 * Gets the default value of this property.
	 * 
	 * @return The default value of this property
	 */
	public Object getDefaultValue() {
		return defaultValue;
	}

	/**
	 * The FCMBlock this property references.
	 * 
	 * @return The FCMBlock this property references
	 */
	public FCMBlock getBlock() {
		return block;
	}

	/**
	 * Gets this property's children.
	 */
	public Object[] getChildren(Object o) {
		// The list is created on first use, so a node with no children returns an empty array.
		if (subElements == null)
			subElements = new Vector();
		return subElements.toArray();
	}

	/**
	 * Gets this property's image.
	 */
	public ImageDescriptor getImageDescriptor(Object object) {
		return image;
	}

	/**
	 * Gets this property's label.
	 */
	public String getLabel(Object o) {
		return label;
	}

	/**
	 * Gets the parent of this property.
	 */
	public Object getParent(Object o) {
		return group;
	}

	/**
	 * Gets the system name of this property.
	 * 
	 * @return system name of this property
	 */
	public String getSystemName() {
		return systemName;
	}

	/**
	 * Checks whether this property is marked as desired or promoted.
	 * 
	 * @return True if promoted; false if desired
	 */
	public boolean isPromoted() {
		return promoted;
	}

	/**
	 * Sets the EAttribute this property references and takes its default
	 * value.
	 * 
	 * @param newAttribute
	 *            The EAttribute this property references
	 */
	public void setAttribute(EAttribute newAttribute) {
		this.attribute = newAttribute;
		// A null attribute throws here, and every call replaces the stored default value with the
		// new attribute's default.
		defaultValue = newAttribute.getDefaultValue();
	}

	/**
	 * Sets the FCMBlock this property references
	 * 
	 * @param newBlock
	 *            The FCMBlock this property references
	 */
	public void setBlock(FCMBlock newBlock) {
		this.block = newBlock;
	}

	/**
	 * Sets this property's image descriptor.
	 * 
	 * @param imageDesc
	 *            The tree item's image descriptor.
	 */
	public void setImageDescriptor(ImageDescriptor imageDesc) {
		this.image = imageDesc;
	}

	/**
	 * Sets this property's label
	 * 
	 * @param label
	 *            The label of this property
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Sets the parent this property belongs to.
	 * 
	 * @param parent
	 *            The parent of this property
	 */
	public void setParent(Object parent) {
		this.group = parent;
	}

	/**
	 * Sets whether this property is marked as desired or as promoted.
	 * 
	 * @param newPromoted
	 *            True if promoted, false if desired.
	 */
	public void setPromoted(boolean newPromoted) {
		this.promoted = newPromoted;
	}

	/**
	 * Sets the system name of this property
	 * 
	 * @param systemName
	 *            System name of this property
	 */
	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public PropertyDescriptor getDescriptor() {
		return descriptor;
	}

	public void setDescriptor(PropertyDescriptor descriptor) {
		this.descriptor = descriptor;
	}

	/**
	 * Returns if the passed in object is a child node of this property.
	 * 
	 * @param candidate
	 *            The node to check to be a child of this node
	 * @return True if the candidate is a child node of this property; false
	 *         otherwise
	 */
	public boolean isAChild(Object candidate) {
		// Like indexOf, this throws if the child list was never created.
		if (subElements.indexOf(candidate) == -1) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Returns the index of a given child, if it exists.
	 * @param element the child to search for
	 * @return the index of the element, or -1 if it doesn't exist
	 */
	public int indexOf(Object element) {
		return subElements.indexOf(element);
	}
}
