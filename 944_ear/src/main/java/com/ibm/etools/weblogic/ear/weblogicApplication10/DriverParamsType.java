/*
 * Driver settings for a pool hold nested statement and prepared statement objects, plus the row
 * prefetch flag, prefetch size and stream chunk size as strings. Sizes stay text until something
 * else converts them.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication10;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;driver-params&gt;</code> element of the descriptor.
 */
public interface DriverParamsType extends EObject {
	StatementType getStatement();

	void setStatement(StatementType value);

	PreparedStatementType getPreparedStatement();

	void setPreparedStatement(PreparedStatementType value);

	String getRowPrefetchEnabled();

	void setRowPrefetchEnabled(String value);

	String getRowPrefetchSize();

	void setRowPrefetchSize(String value);

	String getStreamChunkSize();

	void setStreamChunkSize(String value);
}
