package com.ibm.etools.image;

import com.ibm.etools.model2.base.events.IEventListener;

/**
 * Listens to the events fired on one handle.
 */
public interface IHandleListener extends IEventListener {
}
