package com.ibm.etools.webtools.library.core.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The web.xml changes made when a library is installed: context parameters, servlets and filters.
 */
public interface WebXmlEditType extends EObject {
	EList<ParamType> getContextParam();

	EList<ServletType> getServlet();

	EList<FilterType> getFilter();
}
