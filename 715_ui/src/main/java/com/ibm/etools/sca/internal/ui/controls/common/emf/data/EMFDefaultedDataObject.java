package com.ibm.etools.sca.internal.ui.controls.common.emf.data;

import org.eclipse.emf.ecore.EAttribute;

/**
 * Class that represents an EMF model attribute as an @link DataObject. The
 * getData() is slightly different to EMFAttributeDataObject in that we try and
 * get an attribute, and if it does not exist, then we return the default value.
 */
public class EMFDefaultedDataObject extends EMFAttributeDataObject {

	private String defaultValue;

	public EMFDefaultedDataObject(EMFReferenceContainer container,
			EAttribute attribute, String defaultValue, boolean deleteSetAttr) {
		super(container, attribute, deleteSetAttr);
		this.defaultValue = defaultValue;
	}

	// get data if the attribute exists, otherwise, return the default.
	public String getData() {
		// Passes true so that only an explicitly set value is read, and the default string is used
		// otherwise.
		Object object = container.getAttribute(attribute, true);
		String result = "";
		if (object != null) {
			result = convertObjectToString(object);
		} else {
			result = defaultValue;
		}
		return result;
	}

	protected void setDataValue(String val) {
		// Throws if defaultValue is null.
		if(defaultValue.equals(val)) {
			val = null; // setting to default is the same as setting to "" or null.
		}
		super.setDataValue(val);
	}
}
