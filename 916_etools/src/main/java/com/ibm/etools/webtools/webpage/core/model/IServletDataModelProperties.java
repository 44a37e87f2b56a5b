package com.ibm.etools.webtools.webpage.core.model;

/**
 * Property names of the servlet part of the web page wizard's model (the wizard core is in no
 * part; only the names callers use). Names are "IServletDataModelProperties." plus the field
 * name, as the post operation reads them.
 */
public interface IServletDataModelProperties {
	/** Boolean: register the page as a servlet in web.xml. */
	String ADD_TO_WEB_XML = "IServletDataModelProperties.ADD_TO_WEB_XML"; //$NON-NLS-1$

	/** List of InitParam: init parameters of the servlet. */
	String INIT_PARAMS = "IServletDataModelProperties.INIT_PARAMS"; //$NON-NLS-1$

	/** String: name of the servlet. */
	String SERVLET_NAME = "IServletDataModelProperties.SERVLET_NAME"; //$NON-NLS-1$

	/** List of ServletMapping: URL mappings of the servlet. */
	String SERVLET_MAPPINGS = "IServletDataModelProperties.SERVLET_MAPPINGS"; //$NON-NLS-1$

	/** Boolean: generate an init method stub. */
	String INIT_STUB = "IServletDataModelProperties.INIT_STUB"; //$NON-NLS-1$

	/** Boolean: generate a destroy method stub. */
	String DESTROY_STUB = "IServletDataModelProperties.DESTROY_STUB"; //$NON-NLS-1$
}
