/*
 * Stand-in for the emitter API of the maker's Common Event Infrastructure (com.ibm.events), the maker's,
 * which is not to be had. Only the members the project calls are present.
 */
package com.ibm.events.emitter;

import com.ibm.events.EventsException;

/** Made by the event server's naming service (looked up by JNDI name); hands out emitters. */
public interface EmitterFactory {
    Emitter getEmitter() throws EventsException;
}
