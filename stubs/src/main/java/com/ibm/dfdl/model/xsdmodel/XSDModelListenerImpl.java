// Stand-in for the DFDL tooling's listener adapter (com.ibm.dfdl.model.xsdmodel.XSDModelListenerImpl,
// part of the maker's DFDL modeler, which no registry serves): ignores every event, so subclasses
// override only the events they need.
package com.ibm.dfdl.model.xsdmodel;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class XSDModelListenerImpl implements XSDModelListener {

	public Object handleGlobalElement(XSDElementDeclaration element) {
		return null;
	}

	public Object handleLocalElement(XSDElementDeclaration element) {
		return null;
	}

	public Object handleElementRef(XSDElementDeclaration element) {
		return null;
	}

	public Object handleWildCardElement(XSDWildcard wildcard) {
		return null;
	}

	public Object handleGlobalAttribute(XSDAttributeDeclaration attribute) {
		return null;
	}

	public Object handleLocalAttribute(XSDAttributeDeclaration attribute) {
		return null;
	}

	public Object handleAttributeRef(XSDAttributeDeclaration attribute) {
		return null;
	}

	public Object handleWildCardAttribute(XSDWildcard wildcard) {
		return null;
	}

	public Object handleGlobalAttributeGroup(XSDAttributeGroupDefinition group) {
		return null;
	}

	public Object handleAttributeGroupRef(XSDAttributeGroupDefinition group) {
		return null;
	}

	public Object handleGlobalGroup(XSDModelGroupDefinition group) {
		return null;
	}

	public Object handleGroupRef(XSDModelGroupDefinition group) {
		return null;
	}

	public Object handleGlobalComplexType(XSDComplexTypeDefinition type) {
		return null;
	}

	public Object handleAnonymousComplexType(XSDComplexTypeDefinition type) {
		return null;
	}

	public Object handleGlobalSimpleType(XSDSimpleTypeDefinition type) {
		return null;
	}

	public Object handleAnonymousSimpleType(XSDSimpleTypeDefinition type) {
		return null;
	}
}
