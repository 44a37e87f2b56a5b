// Stand-in for the DFDL tooling's schema helper (com.ibm.dfdl.model.property.internal.utils.DFDLSchemaHelper,
// part of the maker's DFDL modeler, which no registry serves): classifies XSD components as global,
// local or references by where they sit in the schema.
package com.ibm.dfdl.model.property.internal.utils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class DFDLSchemaHelper {

	private static final DFDLSchemaHelper INSTANCE = new DFDLSchemaHelper();

	protected DFDLSchemaHelper() {
	}

	public static DFDLSchemaHelper getInstance() {
		return INSTANCE;
	}

	/** Declared directly in a schema. */
	public boolean isGlobalElement(XSDElementDeclaration element) {
		return element != null && element.getContainer() instanceof XSDSchema;
	}

	/** Declared in a particle and not a reference to a global element. */
	public boolean isLocalElement(XSDElementDeclaration element) {
		return element != null && element.getContainer() instanceof XSDParticle
				&& !element.isElementDeclarationReference();
	}

	public boolean isGlobalType(XSDTypeDefinition type) {
		return type != null && type.getContainer() instanceof XSDSchema;
	}

	public boolean isGlobalComplexType(XSDComplexTypeDefinition type) {
		return isGlobalType(type);
	}

	public boolean isGlobalSimpleType(XSDSimpleTypeDefinition type) {
		return isGlobalType(type);
	}

	/** The complex types defined at the top of the schema itself (not those it imports or includes). */
	public List<XSDComplexTypeDefinition> getGlobalComplexTypes(XSDSchema schema) {
		List<XSDComplexTypeDefinition> types = new ArrayList<XSDComplexTypeDefinition>();
		for (XSDTypeDefinition type : schema.getTypeDefinitions())
			if (type instanceof XSDComplexTypeDefinition && type.getSchema() == schema)
				types.add((XSDComplexTypeDefinition) type);
		return types;
	}

	/** The simple types defined at the top of the schema itself (not those it imports or includes). */
	public List<XSDSimpleTypeDefinition> getGlobalSimpleTypes(XSDSchema schema) {
		List<XSDSimpleTypeDefinition> types = new ArrayList<XSDSimpleTypeDefinition>();
		for (XSDTypeDefinition type : schema.getTypeDefinitions())
			if (type instanceof XSDSimpleTypeDefinition && type.getSchema() == schema)
				types.add((XSDSimpleTypeDefinition) type);
		return types;
	}

	public boolean isGlobalGroup(XSDModelGroupDefinition group) {
		return group != null && group.getContainer() instanceof XSDSchema;
	}

	public boolean isGlobalAttributeGroup(XSDAttributeGroupDefinition group) {
		return group != null && group.getContainer() instanceof XSDSchema;
	}

	/** Held by an attribute use and not a reference to a global attribute. */
	public boolean isLocalAttribute(XSDAttributeDeclaration attribute) {
		return attribute != null && attribute.getContainer() instanceof XSDAttributeUse
				&& !attribute.isAttributeDeclarationReference();
	}
}
