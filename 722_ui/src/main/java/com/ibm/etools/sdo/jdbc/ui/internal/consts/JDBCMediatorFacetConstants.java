package com.ibm.etools.sdo.jdbc.ui.internal.consts;

import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;

/**
 * The JDBC mediator facet's names.
 */
public interface JDBCMediatorFacetConstants {
	/** The facet's label. */
	String JDBCMEDIATOR_FACET_LABEL = ResourceHandler.JDBCMediatorFacetConstants_2;
}
