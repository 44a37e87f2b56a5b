/*
 * Declares the model object that defines an event: a string name and a QName, a string value type,
 * an id, descriptions, and a list of QName aliases.
 */
package com.ibm.etools.portal.model.app20;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jst.j2ee.common.QName;

/**
 * Model object EventDefinitionType of the JSRPortlet20 model.
 */
public interface EventDefinitionType extends EObject {

	String getName();

	void setName(String value);

	String getValueType();

	void setValueType(String value);

	String getId();

	void setId(String value);

	EList<DescriptionType> getDescription();

	QName getQname();

	void setQname(QName value);

	EList<QName> getAlias();
}
