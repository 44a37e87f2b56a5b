/*
 * XA transaction settings for a pool, covering a debug level, a prepared statement cache size and
 * eight more settings named as flags, from keeping connections until the transaction completes to
 * resource health monitoring. Every value is a string, so a flag is stored as whatever text was
 * read or set, not as a boolean, and nothing here checks it.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication10;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;xa-params&gt;</code> element of the descriptor.
 */
public interface XaParamsType extends EObject {
	String getDebugLevel();

	void setDebugLevel(String value);

	String getKeepConnUntilTxCompleteEnabled();

	void setKeepConnUntilTxCompleteEnabled(String value);

	String getEndOnlyOnceEnabled();

	void setEndOnlyOnceEnabled(String value);

	String getRecoverOnlyOnceEnabled();

	void setRecoverOnlyOnceEnabled(String value);

	String getTxContextOnCloseNeeded();

	void setTxContextOnCloseNeeded(String value);

	String getNewConnForCommitEnabled();

	void setNewConnForCommitEnabled(String value);

	String getPreparedStatementCacheSize();

	void setPreparedStatementCacheSize(String value);

	String getKeepLogicalConnOpenOnRelease();

	void setKeepLogicalConnOpenOnRelease(String value);

	String getLocalTransactionSupported();

	void setLocalTransactionSupported(String value);

	String getResourceHealthMonitoringEnabled();

	void setResourceHealthMonitoringEnabled(String value);
}
