package com.ibm.etools.model2.base.events;

/**
 * Marker for listeners that receive {@link SourceEvent}s; each event picks the matching
 * listener method itself (double dispatch through {@link SourceEvent#accept(IEventListener)}).
 */
public interface IEventListener {
}
