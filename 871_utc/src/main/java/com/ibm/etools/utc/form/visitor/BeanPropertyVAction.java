/*
 * On leaving a bean-valued property form, applies each child's ObjectSetter to the newly created
 * bean. It then passes the bean up as an ObjectSetter so that the parent can call this property's
 * setter.
 */
package com.ibm.etools.utc.form.visitor;

import com.ibm.etools.utc.form.BeanPropertyForm;
import com.ibm.etools.utc.model.ObjectModel;
import com.ibm.etools.utc.model.ReflectionObjectModel;

import java.lang.reflect.Method;
import java.util.Enumeration;

public class BeanPropertyVAction extends ModelVAction {

	protected BeanPropertyForm fPropertyForm;

	public BeanPropertyVAction(BeanPropertyForm propertyForm) {
		super(propertyForm);
		fPropertyForm = propertyForm;
	}

	public void visitOnEntry() {
	}

	public void visitOnExit() {
		ObjectModel objectModel = fPropertyForm.createObject();
		Object object = objectModel.getObject();

		// With a chosen constructor, the first child state element is used as the constructed bean
		// in place of the form's own object.
		if (fForm.isChosenConstructor() && fChildStateData != null && !fForm.isChosenObject()) {
			object = fChildStateData.firstElement();
			objectModel = new ReflectionObjectModel(fForm.getFormClass(), object);
			fAddModel = true;
		} else if (fChildStateData != null && !fForm.isChosenObject()) {
			ObjectSetter objectSetter;
			Enumeration objectSetters = fChildStateData.elements();
			while(objectSetters.hasMoreElements()) {
				objectSetter = (ObjectSetter)objectSetters.nextElement();
				Object[] parameters = new Object[1];
				parameters[0] = objectSetter.getObject();
				Method writeMethod = objectSetter.getWriteMethod();

				// Failures from invoke are ignored, so a rejected setter leaves that property
				// unset while the loop continues.
				try {
					writeMethod.invoke(object, parameters);
				} catch (Exception e) {
				}
			}
			fAddModel = true;
		}

		ObjectSetter objectSetter = new ObjectSetter(object, fPropertyForm.getWriteMethod());
		setMyStateDataElement(objectSetter);
	}
}
