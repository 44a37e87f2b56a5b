/*
 * Marker subtype of Terminal with no members; Node.getInTerminal returns it.
 */
package com.ibm.etools.eflow;

public interface InTerminal extends Terminal {
}
