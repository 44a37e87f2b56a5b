package com.ibm.etools.mft.map.util;

import com.ibm.etools.mft.map.predefined.PredefinedComponent;
import com.ibm.etools.mft.map.predefined.PredefinedComponentsCollection;
import com.ibm.etools.mft.map.predefined.PredefinedMessageCollection;

import org.eclipse.xsd.XSDSchema;

/**
 * Facts about the schemas of the broker message assembly.
 */
public class MessageAssemblySchemaUtil {

	/**
	 * Whether the schema location is one of the schemas the product supplies: a predefined message's schema (its
	 * contributor) or a predefined component's (header, folder) schema.
	 */
	public static boolean isIBMPredefinedSchemaLocation(String location) {
		if (location == null) {
			return false;
		}
		if (PredefinedMessageCollection.instance().getContributors().contains(location)) {
			return true;
		}
		for (PredefinedComponent component : PredefinedComponentsCollection.instance().getPredefinedComponents()) {
			if (location.equals(component.getFileUri())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether the schema is one the product supplies: its location (without the "jar:file://!" prefix a map gives the
	 * product's schemas) is a predefined schema location.
	 */
	public static boolean isIBMPredefinedSchema(XSDSchema schema) {
		String location = schema == null ? null : schema.getSchemaLocation();
		if (location != null && location.startsWith("jar:file://!")) { //$NON-NLS-1$
			location = location.substring("jar:file://!".length()); //$NON-NLS-1$
		}
		return isIBMPredefinedSchemaLocation(location);
	}
}
