/*
 * Lists required intents by QName, with child content and extra attributes kept in feature maps.
 */
package com.ibm.etools.sca;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface RequiresGroup extends EObject {

	FeatureMap getGroup();
	FeatureMap getAny();
	List<QName> getIntentsQNames();
	void setIntentsQNames(List<QName> value);
	FeatureMap getAnyAttribute();

}
