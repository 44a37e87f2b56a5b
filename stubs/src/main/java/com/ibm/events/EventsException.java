/*
 * Stand-in for the emitter API of the maker's Common Event Infrastructure (com.ibm.events), the maker's,
 * which is not to be had. Only the members the project calls are present.
 */
package com.ibm.events;

/** A Common Event Infrastructure operation failed. */
public class EventsException extends Exception {
    private static final long serialVersionUID = 1L;

    public EventsException(String message) {
        super(message);
    }

    public EventsException(String message, Throwable cause) {
        super(message, cause);
    }
}
