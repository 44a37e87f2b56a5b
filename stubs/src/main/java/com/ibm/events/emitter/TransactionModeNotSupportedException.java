/*
 * Stand-in for the emitter API of the maker's Common Event Infrastructure (com.ibm.events), the maker's,
 * which is not to be had. Only the members the project calls are present.
 */
package com.ibm.events.emitter;

import com.ibm.events.EventsException;

/** The emitter cannot send in the transaction mode asked for. */
public class TransactionModeNotSupportedException extends EventsException {
    private static final long serialVersionUID = 1L;

    public TransactionModeNotSupportedException(String message) {
        super(message);
    }
}
