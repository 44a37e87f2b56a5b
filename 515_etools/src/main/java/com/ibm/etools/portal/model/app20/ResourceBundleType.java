package com.ibm.etools.portal.model.app20;

import com.ibm.etools.portal.model.app20.locale.ResourceBundle20Manager;
import org.eclipse.emf.ecore.EObject;

/**
 * Model object ResourceBundleType of the JSRPortlet20 model.
 */
public interface ResourceBundleType extends EObject {

	String getValue();

	void setValue(String value);

	ResourceBundle20Manager getResourceBundleManager();
}
