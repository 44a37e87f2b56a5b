package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Represents a faces configuration for a custom Render Kit.
 */
public interface RenderKit extends EObject {

	String getId();

	void setId(String value);

	/**
	 * Class name of the custom render kit.
	 */
	String getRenderKitClass();

	void setRenderKitClass(String value);

	/**
	 * Render kit id, separate from the element id from getId.
	 */
	String getRenderKitId();

	void setRenderKitId(String value);

	/**
	 * Collection of Descriptions
	 */
	EList getDescription();

	/**
	 * Collection of DisplayNames
	 */
	EList getDisplayName();

	/**
	 * Collection of Icons
	 */
	EList getIcon();

	/**
	 * Collection of Renderers
	 */
	EList getRenderer();
}
