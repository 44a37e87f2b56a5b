/*
 * Typed EMF view of a document root, the object holding one XML document's top-level content. The
 * mixed feature map keeps that content in document order, the two string maps hold namespace
 * prefix bindings and schema locations, and each get/set pair reads or writes one possible
 * top-level element or attribute.
 */
package com.ibm.etools.sca.webshpere.model.extensions;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface DocumentRoot extends EObject {
	FeatureMap getMixed();

	EMap<String, String> getXMLNSPrefixMap();

	EMap<String, String> getXSISchemaLocation();

	OperationSelectorJMSCustomType getOperationSelectorJmsCustom();

	void setOperationSelectorJmsCustom(OperationSelectorJMSCustomType value);

	WireFormatJavaObjectType getWireFormatJavaObject();

	void setWireFormatJavaObject(WireFormatJavaObjectType value);

	WireFormatJMSCustomType getWireFormatJmsCustom();

	void setWireFormatJmsCustom(WireFormatJMSCustomType value);

	WorkManager getWorkManager();

	void setWorkManager(WorkManager value);

	String getAuthenticationAlias();

	void setAuthenticationAlias(String value);

	boolean isIsTargetSCA();

	void setIsTargetSCA(boolean value);

	/**
	 * unset and isSet let a caller tell an attribute never given from one set to false, which the
	 * boolean getter alone cannot show.
	 */
	void unsetIsTargetSCA();

	boolean isSetIsTargetSCA();

	String getTarget();

	void setTarget(String value);

	String getWsPolicySet();

	void setWsPolicySet(String value);

	String getWsReferencePolicySetBinding();

	void setWsReferencePolicySetBinding(String value);

	String getWsServicePolicySetBinding();

	void setWsServicePolicySetBinding(String value);

}
