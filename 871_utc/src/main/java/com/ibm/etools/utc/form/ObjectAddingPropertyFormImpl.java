/*
 * Base for property forms whose value is assembled from a list of child objects. It keeps the
 * property's descriptor so that visitors can reach its read and write methods. Subclasses supply
 * addChild, and the shown one appends through addChildren. The list is created on first add or
 * read, so getChildren never returns null.
 */
package com.ibm.etools.utc.form;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Vector;

public abstract class ObjectAddingPropertyFormImpl extends GenericForm implements  ObjectAddingPropertyForm {
	protected Vector	fChildrenObjects;
	protected String	fChildObjectName;
	public static String	PROPERTY = "property";
	protected PropertyDescriptor fPropertyDescriptor;
		
	public ObjectAddingPropertyFormImpl(Integer childId, PropertyDescriptor pd, Class inClass, String name, Object object, IFormEngine engine, IForm parent, int weight, int level) {
		super(childId, inClass, name, object, engine, parent, weight, level,false);
		fPropertyDescriptor = pd;
	}
	
	public ObjectAddingPropertyFormImpl(Integer childId, PropertyDescriptor pd, Class inClass, String name, Object object, IFormEngine engine, int weightedDepth, int level) {
		super(childId, inClass, name, object, engine, weightedDepth, level,false);
		fPropertyDescriptor = pd;
	}
	
	public void setChildObjectName(String name) {
		fChildObjectName = name;
	}

	public abstract void addChild();
	
	protected void addChildren(Object object) {

		if (fChildrenObjects == null)
			fChildrenObjects = new Vector();
		fChildrenObjects.addElement(object);
	}

	/**
	 * Matches by identity (==), not equals, so an equal but distinct object stays in the list.
	 */
	public void deleteChild(Object object) {
		if (fChildrenObjects != null) {
			for (int i=0; i<fChildrenObjects.size(); i++) {
				if (object == fChildrenObjects.get(i))
					fChildrenObjects.remove(i);
			}
		}

	}

	public Vector getObjectChildren() {
		return getChildren();
	}

	protected Vector getChildren() {

		if (fChildrenObjects == null)
			fChildrenObjects = new Vector();
		return fChildrenObjects;
	}
	
	public PropertyDescriptor getPropertyDescriptor() {
		return fPropertyDescriptor;
	}

	/**
	 * Yields null for a read-only property, as PropertyDescriptor defines.
	 */
	public Method getWriteMethod() {
		return fPropertyDescriptor.getWriteMethod();
	}

	public Method getReadMethod() {
		return fPropertyDescriptor.getReadMethod();
	}
}
