/*
 * Connection testing settings for a pool add check-on-create, reserve timeout, creation retry
 * frequency, inactive timeout, test frequency and an init SQL string to the first model's four
 * fields. All ten are strings, so a seconds value or SQL text is stored exactly as given and
 * nothing here checks a range or syntax.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication20;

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

	String getCheckOnCreateEnabled();

	void setCheckOnCreateEnabled(String value);

	String getConnectionReserveTimeoutSeconds();

	void setConnectionReserveTimeoutSeconds(String value);

	String getConnectionCreationRetryFrequencySeconds();

	void setConnectionCreationRetryFrequencySeconds(String value);

	String getInactiveConnectionTimeoutSeconds();

	void setInactiveConnectionTimeoutSeconds(String value);

	String getTestFrequencySeconds();

	void setTestFrequencySeconds(String value);

	String getInitSql();

	void setInitSql(String value);
}
