/*
 * Declares an empty interface with no constants or methods.
 */
package com.ibm.etools.portlet.ajaxproxy.internal;

public interface IAjaxProxyFacetInstallDataModelProperties {

}
