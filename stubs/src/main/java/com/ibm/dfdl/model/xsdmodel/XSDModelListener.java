// Stand-in for the DFDL tooling's XSD model listener (com.ibm.dfdl.model.xsdmodel.XSDModelListener,
// part of the maker's DFDL modeler, which no registry serves): the events XSDModelWalker sends for
// each schema component it meets.
package com.ibm.dfdl.model.xsdmodel;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public interface XSDModelListener {

	Object handleGlobalElement(XSDElementDeclaration element);

	Object handleLocalElement(XSDElementDeclaration element);

	Object handleElementRef(XSDElementDeclaration element);

	Object handleWildCardElement(XSDWildcard wildcard);

	Object handleGlobalAttribute(XSDAttributeDeclaration attribute);

	Object handleLocalAttribute(XSDAttributeDeclaration attribute);

	Object handleAttributeRef(XSDAttributeDeclaration attribute);

	Object handleWildCardAttribute(XSDWildcard wildcard);

	Object handleGlobalAttributeGroup(XSDAttributeGroupDefinition group);

	Object handleAttributeGroupRef(XSDAttributeGroupDefinition group);

	Object handleGlobalGroup(XSDModelGroupDefinition group);

	Object handleGroupRef(XSDModelGroupDefinition group);

	Object handleGlobalComplexType(XSDComplexTypeDefinition type);

	Object handleAnonymousComplexType(XSDComplexTypeDefinition type);

	Object handleGlobalSimpleType(XSDSimpleTypeDefinition type);

	Object handleAnonymousSimpleType(XSDSimpleTypeDefinition type);
}
