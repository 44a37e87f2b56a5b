package com.ibm.etools.portal.model.app20;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object KeywordsType of the JSRPortlet20 model.
 */
public interface KeywordsType extends EObject {

	String getValue();

	void setValue(String value);
}
