/*
 * Attaches intents and policy sets, each listed by QName, to what the attachTo string selects.
 * Child content and extra attributes sit in feature maps. It extends EObject directly, so it has
 * no documentation list.
 */
package com.ibm.etools.sca;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface ExternalAttachmentType extends EObject {

	FeatureMap getGroup();
	FeatureMap getAny();
	String getAttachTo();
	void setAttachTo(String value);
	List<QName> getIntentsQNames();
	void setIntentsQNames(List<QName> value);
	List<QName> getPolicySetsQNames();
	void setPolicySetsQNames(List<QName> value);
	FeatureMap getAnyAttribute();

}
