/*
 * On leaving an array property form, turns the children's state data into the array value. It
 * passes that value up as an ObjectSetter that pairs the array with the property's write method.
 */
package com.ibm.etools.utc.form.visitor;

import com.ibm.etools.utc.form.ArrayPropertyForm;
import com.ibm.etools.utc.model.ObjectModel;
import com.ibm.etools.utc.model.ReflectionObjectModel;

import java.util.Enumeration;

public class ArrayPropertyVAction extends ModelVAction {

	protected ArrayPropertyForm fArrayPropertyForm;

	public ArrayPropertyVAction(ArrayPropertyForm form) {
		super(form);
		fArrayPropertyForm = form;
	}

	public void visitOnEntry() {
	}

	public void visitOnExit() {
		ObjectModel objectModel = fForm.createObject();

		Object arrayObject = objectModel.getObject();

		if (fForm.isChosenConstructor() && fChildStateData != null && !fForm.isChosenObject()) {
			arrayObject = fChildStateData.firstElement();
			objectModel = new ReflectionObjectModel(fForm.getFormClass(), arrayObject);
			fAddModel = true;
		} else if (fChildStateData != null && !fForm.isChosenObject()) {
			Object object;

			// Values are stored in visit order: the first child's value goes to index 0, the
			// second to index 1.
			int i=0;
			Enumeration objects = fChildStateData.elements();
			while (objects.hasMoreElements()) {
				object = objects.nextElement();
				fArrayPropertyForm.setArrayObject(object, i);
				i++;
			}

			fAddModel = true;
		}

		// When an object was chosen, both branches are skipped and the form's own object is passed
		// up unchanged.
		ObjectSetter objectSetter = new ObjectSetter(arrayObject, fArrayPropertyForm.getWriteMethod());
		setMyStateDataElement(objectSetter);
	}
}
