/*
 * Stand-in for the Tivoli Enterprise Console event delivery library (com.tivoli.tec.event_delivery),
 * the maker's, which is not to be had. Only the members the project calls are present.
 */
package com.tivoli.tec.event_delivery;

/** The event delivery configuration or connection failed. */
public class EDException extends Exception {
    private static final long serialVersionUID = 1L;

    public EDException(String message) {
        super(message);
    }

    public EDException(String message, Throwable cause) {
        super(message, cause);
    }
}
