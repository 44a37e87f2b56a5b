/*
 * Resolver reporting the type rpcAdapter that keeps the base class resolve logic. Its constants
 * hold variable names for the service script file, service object name, service URL and parameter
 * object, plus fragments of portlet namespace tags.
 */
package com.ibm.etools.portlet.rpcadapter.ui.internal.form.templates.resolvers;

import org.eclipse.jface.text.templates.TemplateVariableResolver;

public class RPCAdapterVariableResolver extends TemplateVariableResolver {

	public static final String VAR_JS_FILE_PATH = "serviceFile"; //$NON-NLS-1$
	
	public static final String VAR_SERVICE_OBJECT_NAME = "serviceObjectName"; //$NON-NLS-1$
	
	public static final String VAR_SERVICE_URL = "serviceURL"; //$NON-NLS-1$

	public static final String VAR_SERVICE_PARAM_OBJECT = "serviceParameterObject"; //$NON-NLS-1$
	
	/**
	 * Tag fragment without its opening '<' and taglib prefix; with the prefix portlet it completes
	 * to <portlet:namespace/>.
	 */
	public static final String PORTLET_NAMESPACE = ":namespace/>"; //$NON-NLS-1$
	
	/**
	 * Start of an encodeNamespace tag; a value and IBM_PORTLET_NAMESPACE_END must follow, as in
	 * <p:encodeNamespace value='x'/> for a prefix p.
	 */
	public static final String IBM_PORTLET_NAMESPACE = ":encodeNamespace value='"; //$NON-NLS-1$
	
	public static final String IBM_PORTLET_NAMESPACE_END = "'/>"; //$NON-NLS-1$

	String portletTaglibPrefix;

	public String getType() {
		return "rpcAdapter"; //$NON-NLS-1$
	}

}
