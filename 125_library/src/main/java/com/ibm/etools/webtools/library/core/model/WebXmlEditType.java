package com.ibm.etools.webtools.library.core.model;

import org.eclipse.emf.ecore.EObject;

/**
 * The web.xml changes (servlets, mappings, filters, parameters) a web library definition of the common web
 * library model asks for (written for the build: the model is in no part; the JSF library configuration
 * names the type).
 */
public interface WebXmlEditType extends EObject {
}
