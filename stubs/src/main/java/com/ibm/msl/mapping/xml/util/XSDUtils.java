package com.ibm.msl.mapping.xml.util;

import org.eclipse.xsd.XSDNamedComponent;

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
}
