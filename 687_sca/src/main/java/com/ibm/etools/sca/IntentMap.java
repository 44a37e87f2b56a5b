/*
 * Maps a provided intent, given by QName, to qualifier entries, with open content and extra
 * attributes in feature maps.
 */
package com.ibm.etools.sca;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface IntentMap extends EObject {

	FeatureMap getGroup();
	List<Qualifier> getQualifiers();
	FeatureMap getAny();
	QName getProvides();
	void setProvides(QName value);
	FeatureMap getAnyAttribute();

}
