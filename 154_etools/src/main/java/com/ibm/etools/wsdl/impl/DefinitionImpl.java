/* Own gap (older WSDL model, see com.ibm.etools.wsdl.WSDLPackage): the model's WSDL definition, as far as its users go:
 * a model object over the definition wsdl4j read (WSDLResourceImpl), answering the javax.wsdl members from it. The
 * operations, messages and parts it creates are model objects (OperationImpl, MessageImpl, PartImpl) that are wsdl4j
 * objects too. */
package com.ibm.etools.wsdl.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.EObjectImpl;

import com.ibm.etools.wsdl.Definition;

public class DefinitionImpl extends EObjectImpl implements Definition {
	private static final long serialVersionUID = 1L;
	private final javax.wsdl.Definition def;

	public DefinitionImpl(javax.wsdl.Definition def) {
		this.def = def;
	}

	/** The definition's messages (the values of getMessages) as a list. */
	public EList getEMessages() {
		return new BasicEList(getMessages().values());
	}

	/** All imports of the definition, over every namespace. */
	public List getEImports() {
		List all = new ArrayList();
		for (Iterator it = getImports().values().iterator(); it.hasNext();)
			all.addAll((List) it.next());
		return all;
	}

	public javax.wsdl.Message getMessage(javax.xml.namespace.QName a0) { return def.getMessage(a0); }
	public void setDocumentBaseURI(String a0) { def.setDocumentBaseURI(a0); }
	public String getDocumentBaseURI() { return def.getDocumentBaseURI(); }
	public void setQName(javax.xml.namespace.QName a0) { def.setQName(a0); }
	public javax.xml.namespace.QName getQName() { return def.getQName(); }
	public void setTargetNamespace(String a0) { def.setTargetNamespace(a0); }
	public String getTargetNamespace() { return def.getTargetNamespace(); }
	public void addNamespace(String a0, String a1) { def.addNamespace(a0, a1); }
	public String getNamespace(String a0) { return def.getNamespace(a0); }
	public String removeNamespace(String a0) { return def.removeNamespace(a0); }
	public String getPrefix(String a0) { return def.getPrefix(a0); }
	public Map getNamespaces() { return def.getNamespaces(); }
	public void setTypes(javax.wsdl.Types a0) { def.setTypes(a0); }
	public javax.wsdl.Types getTypes() { return def.getTypes(); }
	public void addImport(javax.wsdl.Import a0) { def.addImport(a0); }
	public javax.wsdl.Import removeImport(javax.wsdl.Import a0) { return def.removeImport(a0); }
	public List getImports(String a0) { return def.getImports(a0); }
	public Map getImports() { return def.getImports(); }
	public void addMessage(javax.wsdl.Message a0) { def.addMessage(a0); }
	public javax.wsdl.Message removeMessage(javax.xml.namespace.QName a0) { return def.removeMessage(a0); }
	public Map getMessages() { return def.getMessages(); }
	public void addBinding(javax.wsdl.Binding a0) { def.addBinding(a0); }
	public javax.wsdl.Binding getBinding(javax.xml.namespace.QName a0) { return def.getBinding(a0); }
	public javax.wsdl.Binding removeBinding(javax.xml.namespace.QName a0) { return def.removeBinding(a0); }
	public Map getBindings() { return def.getBindings(); }
	public Map getAllBindings() { return def.getAllBindings(); }
	public void addPortType(javax.wsdl.PortType a0) { def.addPortType(a0); }
	public javax.wsdl.PortType getPortType(javax.xml.namespace.QName a0) { return def.getPortType(a0); }
	public javax.wsdl.PortType removePortType(javax.xml.namespace.QName a0) { return def.removePortType(a0); }
	public Map getPortTypes() { return def.getPortTypes(); }
	public Map getAllPortTypes() { return def.getAllPortTypes(); }
	public void addService(javax.wsdl.Service a0) { def.addService(a0); }
	public javax.wsdl.Service getService(javax.xml.namespace.QName a0) { return def.getService(a0); }
	public javax.wsdl.Service removeService(javax.xml.namespace.QName a0) { return def.removeService(a0); }
	public Map getServices() { return def.getServices(); }
	public Map getAllServices() { return def.getAllServices(); }
	public javax.wsdl.Binding createBinding() { return def.createBinding(); }
	public javax.wsdl.BindingFault createBindingFault() { return def.createBindingFault(); }
	public javax.wsdl.BindingInput createBindingInput() { return def.createBindingInput(); }
	public javax.wsdl.BindingOperation createBindingOperation() { return def.createBindingOperation(); }
	public javax.wsdl.BindingOutput createBindingOutput() { return def.createBindingOutput(); }
	public javax.wsdl.Fault createFault() { return def.createFault(); }
	public javax.wsdl.Import createImport() { return def.createImport(); }
	public javax.wsdl.Input createInput() { return def.createInput(); }
	public javax.wsdl.Message createMessage() { return new MessageImpl(); }
	public javax.wsdl.Operation createOperation() {
		OperationImpl operation = new OperationImpl();
		operation.setEnclosingDefinition(this);
		return operation;
	}
	public javax.wsdl.Output createOutput() { return def.createOutput(); }
	public javax.wsdl.Part createPart() { return new PartImpl(); }
	public javax.wsdl.Port createPort() { return def.createPort(); }
	public javax.wsdl.PortType createPortType() { return def.createPortType(); }
	public javax.wsdl.Service createService() { return def.createService(); }
	public javax.wsdl.Types createTypes() { return new TypesImpl(); }
	public javax.wsdl.extensions.ExtensionRegistry getExtensionRegistry() { return def.getExtensionRegistry(); }
	public void setExtensionRegistry(javax.wsdl.extensions.ExtensionRegistry a0) { def.setExtensionRegistry(a0); }
	public void setDocumentationElement(org.w3c.dom.Element a0) { def.setDocumentationElement(a0); }
	public org.w3c.dom.Element getDocumentationElement() { return def.getDocumentationElement(); }
	public void setExtensionAttribute(javax.xml.namespace.QName a0, Object a1) { def.setExtensionAttribute(a0, a1); }
	public Object getExtensionAttribute(javax.xml.namespace.QName a0) { return def.getExtensionAttribute(a0); }
	public Map getExtensionAttributes() { return def.getExtensionAttributes(); }
	public List getNativeAttributeNames() { return def.getNativeAttributeNames(); }
	public void addExtensibilityElement(javax.wsdl.extensions.ExtensibilityElement a0) { def.addExtensibilityElement(a0); }
	public javax.wsdl.extensions.ExtensibilityElement removeExtensibilityElement(javax.wsdl.extensions.ExtensibilityElement a0) { return def.removeExtensibilityElement(a0); }
	public List getExtensibilityElements() { return def.getExtensibilityElements(); }
}
