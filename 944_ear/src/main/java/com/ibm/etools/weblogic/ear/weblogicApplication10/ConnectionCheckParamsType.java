/*
 * Settings for testing pooled connections, with the check flags and the minute count kept as
 * strings, so nothing here parses or range-checks them.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication10;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;connection-check-params&gt;</code> element of the descriptor.
 */
public interface ConnectionCheckParamsType extends EObject {
	String getTableName();

	void setTableName(String value);

	String getCheckOnReserveEnabled();

	void setCheckOnReserveEnabled(String value);

	String getCheckOnReleaseEnabled();

	void setCheckOnReleaseEnabled(String value);

	String getRefreshMinutes();

	void setRefreshMinutes(String value);
}
