/*
 * Strings the uninstall delegate uses: a facet id, a jar file name and a library path.
 */
package com.ibm.etools.webtools.ajaxproxy.internal.facets;

public class AjaxProxyFacetConstants {
	static final String JST_JAXRS = "jst.jaxrs"; //$NON-NLS-1$
	static final String COMMONS_CODEC = "commons-codec-1.3.jar"; //$NON-NLS-1$
	static final String LIB_PATH = "/WEB-INF/lib"; //$NON-NLS-1$
}
