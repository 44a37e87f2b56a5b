/*
 * Marker subtype of Terminal with no members; Node.getOutTerminal returns it.
 */
package com.ibm.etools.eflow;

public interface OutTerminal extends Terminal {
}
