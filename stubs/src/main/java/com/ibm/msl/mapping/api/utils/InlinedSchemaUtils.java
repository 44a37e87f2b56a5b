package com.ibm.msl.mapping.api.utils;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDConstants;

import com.ibm.msl.mapping.MappingRoot;

/**
 * Stand-in for the mapping engine's inlined schema helpers (com.ibm.msl.mapping, not available): the schema a map
 * keeps for types it defines itself, one per namespace, held in the map's resource.
 */
public class InlinedSchemaUtils {

	/** The map's inlined schema of the namespace; an empty one is added to the map's resource when there is none. */
	public static XSDSchema getInlinedSchema(MappingRoot root, String namespace) {
		Resource resource = root.eResource();
		if (resource != null)
			for (EObject o : resource.getContents())
				if (o instanceof XSDSchema && namespace.equals(((XSDSchema) o).getTargetNamespace()))
					return (XSDSchema) o;
		XSDSchema schema = XSDFactory.eINSTANCE.createXSDSchema();
		schema.setTargetNamespace(namespace);
		schema.setSchemaForSchemaQNamePrefix("xsd"); //$NON-NLS-1$
		schema.getQNamePrefixToNamespaceMap().put("xsd", XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001); //$NON-NLS-1$
		if (resource != null)
			resource.getContents().add(schema);
		return schema;
	}
}
