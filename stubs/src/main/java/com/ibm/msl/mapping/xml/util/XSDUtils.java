package com.ibm.msl.mapping.xml.util;

import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/** Stand-in for the mapping engine's XSD helpers (com.ibm.msl.mapping, not available): display names of components. */
public class XSDUtils {

	/** The component's name; an anonymous component is shown by the name of the component that holds it. */
	public static String getDisplayName(XSDNamedComponent component) {
		if (component == null)
			return ""; //$NON-NLS-1$
		if (component.getName() != null)
			return component.getName();
		return component.getContainer() instanceof XSDNamedComponent ? getDisplayName((XSDNamedComponent) component.getContainer()) : ""; //$NON-NLS-1$
	}

	/** The schema's global type definition of that name, or null. */
	public static XSDTypeDefinition getNamedType(XSDSchema schema, String name) {
		if (schema == null || name == null)
			return null;
		for (XSDTypeDefinition type : schema.getTypeDefinitions())
			if (name.equals(type.getName()))
				return type;
		return null;
	}
}
