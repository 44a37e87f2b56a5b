/*
 * Declares a model object that refers to an event definition through a string name and a QName,
 * each settable, plus an id.
 */
package com.ibm.etools.portal.model.app20;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jst.j2ee.common.QName;

/**
 * Model object EventDefinitionReferenceType of the JSRPortlet20 model.
 */
public interface EventDefinitionReferenceType extends EObject {

	String getName();

	void setName(String value);

	String getId();

	void setId(String value);

	QName getQname();

	void setQname(QName value);
}
