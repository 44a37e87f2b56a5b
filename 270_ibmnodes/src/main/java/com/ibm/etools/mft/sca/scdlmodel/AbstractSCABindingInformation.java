package com.ibm.etools.mft.sca.scdlmodel;

import java.util.Map;

/**
 * The binding information read from an SCA import or export definition (SCDL file). Each kind of
 * binding (web services, MQ, JMS) says whether the node's properties can be checked against the
 * definition and, if so, gives the definition's values keyed by the node property name.
 * Held by no part; written with the members its callers in the nodes' SCA editors use.
 */
public abstract class AbstractSCABindingInformation {

	/** Whether the node's property values can be checked against the SCDL definition. */
	public abstract boolean supportsPropertyConformanceWithSCDL();

	/** The SCDL definition's values, keyed by node property name; null when there are none. */
	public abstract Map getPropertiesFromSCDLforValidation();
}
