/*
 * Models a named policy set: policy-set references, intent maps, the intents it provides by QName,
 * and appliesTo and attachTo strings. It extends EObject directly and keeps extra attributes in
 * its own feature map.
 */
package com.ibm.etools.sca;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface PolicySet extends EObject {

	FeatureMap getGroup();
	List<PolicySetReference> getPolicySetReferences();
	List<IntentMap> getIntentMaps();
	FeatureMap getAny();
	String getAppliesTo();
	void setAppliesTo(String value);
	String getAttachTo();
	void setAttachTo(String value);
	String getName();
	void setName(String value);
	List<QName> getProvidesQNames();
	void setProvidesQNames(List<QName> value);
	FeatureMap getAnyAttribute();

}
