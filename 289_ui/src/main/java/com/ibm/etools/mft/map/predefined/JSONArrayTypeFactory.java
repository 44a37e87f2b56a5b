package com.ibm.etools.mft.map.predefined;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDConstants;

import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.api.utils.InlinedSchemaUtils;

/**
 * Makes the JSON array types of a map (see JSONUtils): the default array "JSONArray_Default" offered for
 * selection, and the unique names ("JSONArray_1", "JSONArray_2" …) it gets in the map's inlined JSON schema.
 */
public class JSONArrayTypeFactory {

	public static final String DEFAULT_NAME = "JSONArray_Default"; //$NON-NLS-1$

	private static final String PREFIX = "JSONArray_"; //$NON-NLS-1$

	private final MappingRoot root;

	public JSONArrayTypeFactory(MappingRoot root) {
		this.root = root;
	}

	/** The first "JSONArray_n" (n = 1, 2 …) that no type of the map's inlined JSON schema uses. */
	public String getUniqueTypeName() {
		Set<String> used = new HashSet<String>();
		for (Object type : InlinedSchemaUtils.getInlinedSchema(root, JSONUtils.JSON_NAMESPACE).getTypeDefinitions())
			used.add(((XSDTypeDefinition) type).getName());
		int n = 1;
		while (used.contains(PREFIX + n))
			n++;
		return PREFIX + n;
	}

	/** A new "JSONArray_Default" type of the JSON namespace: a sequence of repeating "Item" elements of any type. */
	public XSDComplexTypeDefinition createDefaultJSONArrayType() {
		XSDFactory f = XSDFactory.eINSTANCE;
		XSDSchema schema = f.createXSDSchema();
		schema.setTargetNamespace(JSONUtils.JSON_NAMESPACE);
		schema.setSchemaForSchemaQNamePrefix("xsd"); //$NON-NLS-1$
		schema.getQNamePrefixToNamespaceMap().put("xsd", XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001); //$NON-NLS-1$
		XSDElementDeclaration item = f.createXSDElementDeclaration();
		item.setName(JSONUtils.ITEM);
		item.setTypeDefinition(schema.resolveTypeDefinition(XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001, "anyType")); //$NON-NLS-1$
		XSDParticle itemParticle = f.createXSDParticle();
		itemParticle.setContent(item);
		itemParticle.setMinOccurs(0);
		itemParticle.setMaxOccurs(XSDParticle.UNBOUNDED);
		XSDModelGroup sequence = f.createXSDModelGroup();
		sequence.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		sequence.getContents().add(itemParticle);
		XSDParticle content = f.createXSDParticle();
		content.setContent(sequence);
		XSDComplexTypeDefinition type = f.createXSDComplexTypeDefinition();
		type.setName(DEFAULT_NAME);
		type.setContent(content);
		schema.getContents().add(type);
		return type;
	}
}
