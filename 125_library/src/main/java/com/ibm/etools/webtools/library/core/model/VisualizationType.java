package com.ibm.etools.webtools.library.core.model;

import org.eclipse.emf.ecore.EObject;

/**
 * How an element is shown in the design view: its markup.
 */
public interface VisualizationType extends EObject {
	String getMarkup();

	void setMarkup(String value);
}
