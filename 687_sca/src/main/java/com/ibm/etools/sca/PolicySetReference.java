/*
 * Refers to a policy set by QName from within a policy set, with extra attributes.
 */
package com.ibm.etools.sca;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface PolicySetReference extends EObject {

	QName getName();
	void setName(QName value);
	FeatureMap getAnyAttribute();

}
