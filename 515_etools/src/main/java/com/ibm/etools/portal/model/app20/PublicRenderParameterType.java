/*
 * Declares a public render parameter: an identifier, a name, an id and descriptions, plus one
 * qualified name and a list of alias qualified names, both using the common QName type.
 */
package com.ibm.etools.portal.model.app20;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jst.j2ee.common.QName;

/**
 * Model object PublicRenderParameterType of the JSRPortlet20 model.
 */
public interface PublicRenderParameterType extends EObject {

	String getIdentifier();

	void setIdentifier(String value);

	String getName();

	void setName(String value);

	String getId();

	void setId(String value);

	EList<DescriptionType> getDescription();

	QName getQname();

	void setQname(QName value);

	EList<QName> getAlias();
}
