package com.ibm.etools.portal.model.app20;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object ShortTitleType of the JSRPortlet20 model.
 */
public interface ShortTitleType extends EObject {

	String getValue();

	void setValue(String value);
}
