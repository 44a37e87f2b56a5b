/*
 * Attaches a policy set, named by QName, to the element that lists it, with open content and
 * attributes.
 */
package com.ibm.etools.sca;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface PolicySetAttachment extends EObject {

	FeatureMap getGroup();
	FeatureMap getAny();
	QName getName();
	void setName(QName value);
	FeatureMap getAnyAttribute();

}
