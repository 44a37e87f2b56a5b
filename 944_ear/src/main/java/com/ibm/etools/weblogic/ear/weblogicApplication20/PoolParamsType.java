/*
 * Groups the tuning of a connection pool. Sizing, XA and connection-check settings live in child
 * objects. The login delay, leak profiling flag, XA debug level and infected-connection removal
 * flag are strings.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication20;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;pool-params&gt;</code> element of the descriptor.
 */
public interface PoolParamsType extends EObject {
	SizeParamsType getSizeParams();

	void setSizeParams(SizeParamsType value);

	XaParamsType getXaParams();

	void setXaParams(XaParamsType value);

	String getLoginDelaySeconds();

	void setLoginDelaySeconds(String value);

	String getLeakProfilingEnabled();

	void setLeakProfilingEnabled(String value);

	ConnectionCheckParamsType getConnectionCheckParams();

	void setConnectionCheckParams(ConnectionCheckParamsType value);

	String getJdbcxaDebugLevel();

	void setJdbcxaDebugLevel(String value);

	String getRemoveInfectedConnectionsEnabled();

	void setRemoveInfectedConnectionsEnabled(String value);
}
