/*
 * A tree element that groups properties under a parent object. It holds a label, an image, that
 * parent and an ordered list of children, and acts as its own IWorkbenchAdapter, so a viewer can
 * ask it directly for its label, image, parent and children. createSubElement() appends a new
 * PropertySpec, createSubElement(int, Object) inserts an existing child at a position, and
 * destroySubElement removes a child.
 */
package com.ibm.etools.mft.flow.promotion;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.IWorkbenchAdapter;

public class GroupSpec implements IWorkbenchAdapter, IAdaptable {
	
	public static final String copyright =
		"Licensed Material - Property of Example Vendor "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";				
			
	private String label = "";
	private ImageDescriptor image;
	
	/**
	 * Stays null until the first call to getSubElements, which creates it, so read it only through
	 * that getter.
	 */
	protected List subElements;
	
	private Object node;
	
	private GroupSpec() {}
	
	public GroupSpec(Object newNode) {
		super();
		node = newNode;
	}
	public IWorkbenchAdapter createSubElement() {
		PropertySpec spec = new PropertySpec(this);
		getSubElements().add(spec);
		return spec;			
	}
	/**
	 * A negative index does nothing, and an index past the list size makes List.add throw. Only a
	 * PropertySpec is re-parented to this group; any other object is inserted unchanged.
	 */
	public void createSubElement(int index, Object subElement) {
		if (index >= 0) {
			if (subElement instanceof PropertySpec)
				((PropertySpec)subElement).setParent(this);
			getSubElements().add(index, subElement);
		}
	}
	public void destroySubElement(Object subElement) {
		getSubElements().remove(subElement);
	}
	/**
	 * Returns this only when the argument is the very Class object loaded in the static block; any
	 * other requested type gets null.
	 */
	public Object getAdapter(Class aClass) {
		if (aClass == workbenchAdapterClass)
			return this;
		else
			return null;
	}
	/**
	 * The argument is ignored; toArray gives a new array, so changing the result leaves the child
	 * list untouched.
	 */
	public Object[] getChildren(Object o) {
		return getSubElements().toArray();
	}
	public List getSubElements() {
		if (subElements == null)
			subElements = new LinkedList();
		return subElements;
	}
	public ImageDescriptor getImageDescriptor(Object object) {
		return image;
	}
	public String getLabel(Object o) {
		return label;
	}
	public Object getParent(Object o) {
		return node;
	}
	public int indexOf(Object subElement) {
		return getSubElements().indexOf(subElement);
	}
	public boolean isAChild(Object subElement) {
		return getSubElements().contains(subElement);
	}
	public void setImageDescriptor(ImageDescriptor newImage) {
		image = newImage;
	}
	public void setLabel(String aLabel) {
		label = aLabel;
	}
	public void setParent(Object newParent) {
		node = newParent;
	}
	/**
	 * Resolved once when the class loads and compared by identity in getAdapter; if the lookup
	 * fails, class initialisation fails with NoClassDefFoundError.
	 */
	static Class workbenchAdapterClass;
	static {
		try {
			workbenchAdapterClass = Class.forName("org.eclipse.ui.model.IWorkbenchAdapter");
		} catch (java.lang.ClassNotFoundException x) {
			throw new NoClassDefFoundError(x.getMessage());
		}
	}
}
