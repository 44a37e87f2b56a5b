package com.ibm.etools.websphere.tools.v5.common.model;

/**
 * The configuration of a WebSphere 5.x server, as its validators receive it.
 */
public interface IWASV5CommonServerConfiguration {
	/** The ORB bootstrap port, null when none is set. */
	Integer getOrbBootstrapPort();
}
