package com.ibm.etools.sqlmodel;

/**
 * An adapter factory of the SQL query model whose change notifications can be switched off while a
 * statement is rebuilt, and on again after.
 */
public interface QueryProviderAdapterNotifier {

	/** Passes the model's change notifications on (true) or drops them (false). */
	void setNotify(boolean on);
}
