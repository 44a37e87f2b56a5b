package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Represents a faces configuration for a Renderer.
 */
public interface Renderer extends EObject {

	String getId();

	void setId(String value);

	/**
	 * Class name of the renderer.
	 */
	String getRendererClass();

	void setRendererClass(String value);

	/**
	 * Renderer type, separate from the element id from getId.
	 */
	String getRendererType();

	void setRendererType(String value);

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
	 * Collection of Attributes
	 */
	EList getAttribute();

	/**
	 * Collection of SupportedComponentTypes
	 */
	EList getSupportedComponentType();

	/**
	 * Collection of SupportedComponentClasses
	 */
	EList getSupportedComponentClass();

	/**
	 * Collection of RendererExtensions
	 */
	EList getRendererExtension();
}
