package com.ibm.etools.server.tools.model;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * The studio's early server tooling core (no part holds it): an element of the server model
 * with a display name and image.
 */
public interface IElement {

	String getName();

	ImageDescriptor getImageDescriptor();
}
