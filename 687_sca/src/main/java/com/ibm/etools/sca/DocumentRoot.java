/*
 * Acts as the EMF document root for SCA XML, with one getter for each possible top-level element.
 * getMixed holds the document's mixed content. The two maps hold namespace prefixes and
 * xsi:schemaLocation entries.
 */
package com.ibm.etools.sca;

import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface DocumentRoot extends EObject {

	FeatureMap getMixed();
	Map<String,String> getXMLNSPrefixMap();
	Map<String,String> getXSISchemaLocation();
	/**
	 * Binding, export, implementation, import, interface, operation selector and wire format have
	 * getters only here, and ScaFactory has no create method for any of them.
	 */
	Binding getBinding();
	BindingType getBindingType();
	void setBindingType(BindingType value);
	Callback getCallback();
	void setCallback(Callback value);
	ComponentType getComponentType();
	void setComponentType(ComponentType value);
	Composite getComposite();
	void setComposite(Composite value);
	Contribution getContribution();
	void setContribution(Contribution value);
	Definitions getDefinitions();
	void setDefinitions(Definitions value);
	Documentation getDocumentation();
	void setDocumentation(Documentation value);
	Export getExportBase();
	ExtensionsType getExtensions();
	void setExtensions(ExtensionsType value);
	ExternalAttachmentType getExternalAttachment();
	void setExternalAttachment(ExternalAttachmentType value);
	Implementation getImplementation();
	ImplementationType getImplementationType();
	void setImplementationType(ImplementationType value);
	Import getImportBase();
	Include getInclude();
	void setInclude(Include value);
	Intent getIntent();
	void setIntent(Intent value);
	Interface getInterface();
	OperationSelector getOperationSelector();
	PolicySet getPolicySet();
	void setPolicySet(PolicySet value);
	PolicySetAttachment getPolicySetAttachment();
	void setPolicySetAttachment(PolicySetAttachment value);
	/**
	 * getRequiresGroups returns a single RequiresGroup, not a list.
	 */
	RequiresGroup getRequiresGroups();
	void setRequiresGroups(RequiresGroup value);
	ValueType getValue();
	void setValue(ValueType value);
	WireFormat getWireFormat();
	/**
	 * getCallback1 and getRequireQNames carry a plain String and a QName list rather than model
	 * objects.
	 */
	String getCallback1();
	void setCallback1(String value);
	List<QName> getRequireQNames();
	void setRequireQNames(List<QName> value);

}
