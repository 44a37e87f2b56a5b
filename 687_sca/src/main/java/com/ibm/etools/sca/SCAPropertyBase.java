/*
 * Shared base of Property and PropertyValue. It holds a name, an element QName and a type QName,
 * an unsettable many flag, a value typed as Object, and mixed content.
 */
package com.ibm.etools.sca;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface SCAPropertyBase extends EObject {

	FeatureMap getMixed();
	FeatureMap getAny();
	QName getElement();
	void setElement(QName value);
	boolean isMany();
	void setMany(boolean value);
	void unsetMany();
	boolean isSetMany();
	String getName();
	void setName(String value);
	QName getType();
	void setType(QName value);
	Object getValue();
	void setValue(Object value);
	FeatureMap getAnyAttribute();

}
