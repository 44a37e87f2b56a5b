/*
 * Own gap (the validation framework's API, held by no part): written for the validators of
 * 935/939/1015/1019 and others, with the members their callers use.
 */
package com.ibm.etools.validation;

/** Receives a validator's messages and tells it whether the user cancelled the run. */
public interface IReporter {

	void addMessage(IValidator origin, IMessage message);

	void removeAllMessages(IValidator origin);

	void removeAllMessages(IValidator origin, Object target);

	boolean isCancelled();
}
