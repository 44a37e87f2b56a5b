/*
 * Holds definitions under a target namespace: intents, policy sets, binding and implementation
 * types, and external attachments, with open content in two feature maps.
 */
package com.ibm.etools.sca;

import java.util.List;

import org.eclipse.emf.ecore.util.FeatureMap;

public interface Definitions extends CommonExtensionBase {

	FeatureMap getGroup();
	List<Intent> getIntents();
	List<PolicySet> getPolicySets();
	List<BindingType> getBindingTypes();
	List<ImplementationType> getImplementationTypes();
	List<ExternalAttachmentType> getExternalAttachments();
	FeatureMap getAny();
	String getTargetNamespace();
	void setTargetNamespace(String value);

}
