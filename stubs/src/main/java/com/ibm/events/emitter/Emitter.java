/*
 * Stand-in for the emitter API of the maker's Common Event Infrastructure (com.ibm.events), the maker's,
 * which is not to be had. Only the members the project calls are present.
 */
package com.ibm.events.emitter;

import com.ibm.events.EventsException;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

/** Sends events to the event server. Synchronization modes: 0 synchronous, 1 asynchronous; transaction modes: 10 same, 11 new. */
public interface Emitter {
    String sendEvent(CommonBaseEvent event) throws EventsException;

    void setSynchronizationMode(int mode) throws SynchronizationModeNotSupportedException, EventsException;

    void setTransactionMode(int mode) throws TransactionModeNotSupportedException, EventsException;

    void close() throws EventsException;
}
