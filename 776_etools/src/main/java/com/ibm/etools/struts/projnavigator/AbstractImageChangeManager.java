package com.ibm.etools.struts.projnavigator;

import com.ibm.etools.image.IImageListener;
import com.ibm.etools.image.event.HandleChangedEvent;
import com.ibm.etools.image.event.ImageChangedEvent;
import com.ibm.etools.image.extensible.HandleResourceChangedEvent;
import com.ibm.etools.struts.StrutsPlugin;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.resources.IResourceDelta;

/**
 * Fans index image events out to registered listeners and subscribes to the index only while at
 * least one listener is registered.
 */
public abstract class AbstractImageChangeManager implements IImageListener {
	/**
	 * Type codes for addListener and removeListener; any other value adds nothing but still turns
	 * listening on.
	 */
	public static final int EVENT_LISTENER = 0;
	public static final int POST_EVENT_LISTENER = 1;

	private boolean listening;
	private ArrayList listeners = new ArrayList();
	private ArrayList postEventListeners = new ArrayList();

	public AbstractImageChangeManager() {
		listening = false;
	}

	public void addListener(IImageListener listener) {
		this.addListener(listener, EVENT_LISTENER);
	}

	/**
	 * Null listeners are ignored; duplicates are kept and then notified once per registration.
	 */
	public void addListener(IImageListener listener, int type) {
		if (listener == null)
			return;
		switch (type) {
			case EVENT_LISTENER :
				this.listeners.add(listener);
				break;
			case POST_EVENT_LISTENER :
				this.postEventListeners.add(listener);
				break;
		}
		this.setImageListeningOn();
	}

	public void removeListener(IImageListener listener, int type) {
		if (listener == null)
			return;
		switch (type) {
			case EVENT_LISTENER :
				this.listeners.remove(listener);
				break;
			case POST_EVENT_LISTENER :
				this.postEventListeners.remove(listener);
				break;
		}
		// stop listening to the index once no listeners remain
		if (this.hasListeners() == false) {
			this.setImageListeningOff();
		}
	}

	/**
	 * Removes the listener from both lists, whichever it was registered in.
	 */
	public void removeListener(IImageListener listener) {
		if (listener == null)
			return;
		this.listeners.remove(listener);
		this.postEventListeners.remove(listener);

		// stop listening to the index once no listeners remain
		if (this.hasListeners() == false) {
			this.setImageListeningOff();
		}
	}

	/**
	 * Ordinary listeners are always notified before post-event listeners.
	 */
	public void imageUpdate(ImageChangedEvent event) {
		StrutsPlugin.getLogger().trace("StrutsPlugin", "Image Event"); //$NON-NLS-1$ //$NON-NLS-2$

		// we could have removed all our listeners
		if (this.hasListeners() == false) {
			this.setImageListeningOff();
			return;
		}

		// check if this is one of those events that we should ignore
		if (this.ignoreImageChangedEvent(event) == true) {
			return;
		}

		// Iterating a copy lets a listener add or remove listeners during notification; such
		// changes take effect only on the next event.
		if (this.listeners.isEmpty() == false) {
			// use a clone of listeners so that we don't get a CME if the listener
			// gets removed while we're iterating through
			ArrayList listenersClone = (ArrayList) this.listeners.clone();
			Iterator iter = listenersClone.iterator();
			while (iter.hasNext()) {
				((IImageListener) iter.next()).imageUpdate(event);
			}
		}
		if (this.postEventListeners.isEmpty() == false) {
			// use a clone of postEventListeners so that we don't get a CME if the listener
			// gets removed while we're iterating through
			ArrayList postEventListenersClone = (ArrayList) this.postEventListeners.clone();
			Iterator iter = postEventListenersClone.iterator();
			while (iter.hasNext()) {
				((IImageListener) iter.next()).imageUpdate(event);
			}
			return;
		}
	}

	/**
	 * Returns true only if every delta is a resource change whose only flag is MARKERS and every
	 * marker delta is a text marker; an event with no deltas is therefore ignored.
	 */
	private boolean ignoreImageChangedEvent(ImageChangedEvent event) {
		// there are case where we should ignore a change event
		// 1. when we're being notified of a text marker change

		HandleChangedEvent[] deltaEvents = event.getDeltas();
		for (int i = 0; i < deltaEvents.length; i++) {
			// for now, we're ignoring all happinings beside a resource change

			if (!(deltaEvents[i] instanceof HandleResourceChangedEvent)) {
				return false;
			}
			HandleResourceChangedEvent resourceChangeEvent = (HandleResourceChangedEvent) deltaEvents[i];

			// An exact comparison, so a delta that changes markers and anything else is not
			// ignored.
			if (!(resourceChangeEvent.getResourceDelta().getFlags() == IResourceDelta.MARKERS)) {
				return false;
			}
			IMarkerDelta[] markerDeltas = resourceChangeEvent.getResourceDelta().getMarkerDeltas();

			for (int j = 0; j < markerDeltas.length; j++) {
				// if any of markerDeltas are marker deltas which are not text markers,
				// then don't ignore the event
				if (!markerDeltas[j].isSubtypeOf("org.eclipse.core.resources.textmarker")) { //$NON-NLS-1$
					return false;
				}
			}
		}
		return true;
	}

	private boolean hasListeners() {
		if (this.listeners.isEmpty() && this.postEventListeners.isEmpty()) {
			return false;
		}
		return true;
	}

	/**
	 * The flag keeps the manager registered with the index at most once.
	 */
	private void setImageListeningOn() {
		if (listening == false) {
			StrutsPlugin.getDefault().getUberIndex().addImageListener(this);
			listening = true;
		}
	}

	/**
	 * Safe to call repeatedly; it unregisters only when currently registered.
	 */
	private void setImageListeningOff() {
		if (listening == true) {
			StrutsPlugin.getDefault().getUberIndex().removeImageListener(this);
			listening = false;
		}
	}

}
