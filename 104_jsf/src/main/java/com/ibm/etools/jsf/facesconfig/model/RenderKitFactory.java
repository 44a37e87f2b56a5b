package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.ecore.EObject;

/**
 * Represents a faces configuration that represents the FQCN of a RenderKitFactory
 * class that the underlying JSF Implementation should use as a factory for RenderKit
 * objects associated with this application.
 */
public interface RenderKitFactory extends EObject {

	/**
	 * Class name of the RenderKitFactory the JSF implementation should use.
	 */
	String getValue();

	void setValue(String value);

	String getId();

	void setId(String value);
}
