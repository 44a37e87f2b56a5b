/*
 * Holds the facet ID that the facet helpers and delegates compare against.
 */
package com.ibm.etools.sca.internal.core.project.facet;

public interface IFacetConstants {
	public static final String SCA_FACET_ID = "com.ibm.etools.sca"; //$NON-NLS-1$
}
