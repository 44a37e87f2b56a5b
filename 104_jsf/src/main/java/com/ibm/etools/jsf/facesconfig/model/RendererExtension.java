package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Shared extension point for renderer and the renderer-config section of
 * renderkit
 */
public interface RendererExtension extends EObject {

	String getId();

	/**
	 * Identifier of this extension; its nested nodes are in getContents.
	 */
	void setId(String value);

	/**
	 * Collection of nodes of any kind
	 */
	EList getContents();
}
