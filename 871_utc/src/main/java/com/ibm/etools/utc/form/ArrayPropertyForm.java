/*
 * Renders a table row for an array-typed bean property and builds the array value from its element
 * children. addEntryHTML opens the row and addExitHTML closes it. Each addChild registers one
 * element class model, createObject allocates one array slot per registered child, and the visitor
 * fills the slots through setArrayObject.
 */
package com.ibm.etools.utc.form;

import com.ibm.etools.utc.model.ClassModel;
import com.ibm.etools.utc.model.ConstructorModel;
import com.ibm.etools.utc.model.ObjectModel;
import com.ibm.etools.utc.model.ReflectionClassModel;
import com.ibm.etools.utc.model.ReflectionObjectModel;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.util.List;
import java.util.Vector;

public class ArrayPropertyForm extends ObjectAddingPropertyFormImpl {
	private String fArrayName;
	private Object fArrayObject;
	/**
	 * Field initializers run after the superclass constructor has returned; addChild reassigns
	 * this value.
	 */
	protected Class fChildClass = fClass.getComponentType();

	public ArrayPropertyForm(Integer childId, PropertyDescriptor pd, ClassModel model, 
		IFormEngine engine, IForm parent) {

		super(childId, pd, model.getUnderlyingClass(), model.getName(), model, engine, parent, 3, 1);
		setArrayName();
	}

	public void addEntryHTML() {
		tr();

		if (!isParameter()) {
			firstSpacer(8);
			for (int i=1;i<getLevel();i++) spacer(8);
			if (!getExpandChildren())
				twistClose(TWIST_CELLS);
			else
				twistOpen(TWIST_CELLS);
		} else {
			if (getExpandChildren())
				twistOpen(FIRSTTWIST_CELLS);
			else
				twistClose(FIRSTTWIST_CELLS);
		}
	
		label(getName(),getLabelColSpan());
		if (!getExpandChildren())
			expandButton();
		else
			contractButton();

		if (getExpandChildren() && !isChosenConstructor() && !isInterface()) {
			addButton();
		} else {
			spacer(8);
		}

		List objectValues = getObjects();
		int size = objectValues.size();
		// The drop-down appears only while collapsed and when there are choices; an empty list or
		// an expanded form gets a plain cell.
		if ((size>0) && (!getExpandChildren())) {
			createObjectDropDown(INNERTABLE_CELLS);
		} else {
			innerTableCell();
		}

		List constructorValues = getConstructors();
		size = constructorValues.size();
		if ((size>0) && (!getExpandChildren()))
			createConstructorDropDown(OUTERTABLE_CELLS);
		else {
			outerTableCell();
		}
	}

	
	public void addExitHTML() {

			endtr();
	}

	// Strips the trailing "[]" from the property name.
	private void setArrayName() {

		String arrayName = getName();
		// Needs a name of at least two characters: "int[]" yields "int", and a shorter name makes
		// substring throw.
		int length = getName().length() - 2;
		fArrayName = arrayName.substring(0, length);
	}

	public ObjectModel createObject() {
		if (getChosenObjectModel() != null)
			return getChosenObjectModel();

		// A chosen constructor yields a model with a null object, which the visitor replaces with
		// the constructed value.
		if (isChosenConstructor())
			return new ReflectionObjectModel(fClass, null);

		// The length equals the current child count, so three added elements give a length-3
		// array; with no component type, the previous fArrayObject is reused.
		if (fChildClass != null)
			fArrayObject = Array.newInstance(fChildClass, 
				getChildren().size());
		return new ReflectionObjectModel(fClass, fArrayObject);
	}

	public void setArrayObject(Object setObject, int index) {
		ArraySetter.setArray(fArrayName,fArrayObject,setObject,index);
	}

	public Vector getObjectChildren() {
		Vector children = new Vector();
		ConstructorModel model = getChosenConstructorModel();
	
		if (model != null)
			children.addElement(model);
		else
			children = getChildren();
	
		return children;
	}

	public void addChild() {

		ReflectionClassModel model = null;
		fChildClass = fClass.getComponentType();
		model = new ReflectionClassModel(fChildClass);

		if (model != null)
			addChildren(model);
	}
}
