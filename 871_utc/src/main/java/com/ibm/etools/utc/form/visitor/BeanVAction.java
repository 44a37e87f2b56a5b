/*
 * On leaving a bean form, builds the bean by applying its children's ObjectSetters and posts the
 * result as state data. The result is a ParameterInfo when the form is a parameter, and otherwise
 * the bean itself.
 */
package com.ibm.etools.utc.form.visitor;

import com.ibm.etools.utc.form.BeanForm;
import com.ibm.etools.utc.model.ObjectModel;
import com.ibm.etools.utc.model.ReflectionObjectModel;

import java.lang.reflect.Method;
import java.util.Enumeration;

public class BeanVAction extends ModelVAction {

	protected BeanForm fBeanForm;

	public BeanVAction(BeanForm beanForm) {
		super(beanForm);
		fBeanForm = beanForm;
	}

	public void visitOnEntry() {
	}

	public void visitOnExit() {
		ObjectModel objectModel = fBeanForm.createObject();
		Object object = objectModel.getObject();

		if (fForm.isChosenConstructor() && fChildStateData != null && !fForm.isChosenObject()) {
			object = fChildStateData.firstElement();
			objectModel = new ReflectionObjectModel(fForm.getFormClass(), object);
			fAddModel = true;
		} else if (fChildStateData != null && !fForm.isChosenObject()) {
			ObjectSetter objectSetter;
			Enumeration objectSetters = fChildStateData.elements();
			while(objectSetters.hasMoreElements()) {
				objectSetter = (ObjectSetter)objectSetters.nextElement();
				Method method = objectSetter.getWriteMethod();
				Object childObject[] = new Object[1];
				childObject[0] = objectSetter.getObject();

				// Exceptions from invoke are swallowed, so one failing setter does not stop the
				// remaining ones.
				try {
					method.invoke(object, childObject);
				}catch(Exception e) {
				}
			}
			fAddModel = true;

		} else if (!fForm.isChosenObject()){
			// Bean has no modifications or children, needs to be set anyway.
			fAddModel = true;
		}

		// ParameterInfo carries the model, the add flag and the child id; fAddModel is set true in
		// every branch above except a chosen object.
		if (objectModel != null && fBeanForm.isParameter()) {
			ParameterInfo pi = new ParameterInfo(objectModel, fAddModel, fBeanForm.getChildID());
			setMyStateDataElement(pi);
		} else
			setMyStateDataElement(object);
	}
}
