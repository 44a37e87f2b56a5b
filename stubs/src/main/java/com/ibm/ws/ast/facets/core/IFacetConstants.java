/*
 * Stand-in for the application server's facets (com.ibm.ws.ast.facets.core), the maker's: facet ids.
 */
package com.ibm.ws.ast.facets.core;

public interface IFacetConstants {

	String EAR_COEXISTENCE_FACET_ID = "com.ibm.websphere.coexistence.ear"; //$NON-NLS-1$

	String EAR_EXTENDED_FACET_ID = "com.ibm.websphere.extended.ear"; //$NON-NLS-1$
}
