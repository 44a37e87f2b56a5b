package com.ibm.etools.image.extensible.core;

import java.util.ArrayList;
import java.util.List;

import com.ibm.etools.image.IImageListener;
import com.ibm.etools.image.event.HandleChangedEvent;
import com.ibm.etools.image.event.ImageChangedEvent;

/**
 * Collects the handle events registered while change actions run and tells the image listeners
 * of them as one image change when the outermost action ends. An event registered outside any
 * action is told at once.
 */
public class ChangeManager {
	/** A change to the image, run by {@link ChangeManager#accept(ChangeAction)}. */
	public static abstract class ChangeAction {
		public abstract void perform() throws Exception;
	}

	private final Object source;
	private final List listeners = new ArrayList();
	private final List pending = new ArrayList();
	private int depth;

	public ChangeManager(Object source) {
		this.source = source;
	}

	public void addImageListener(IImageListener listener) {
		synchronized (listeners) {
			if (!listeners.contains(listener))
				listeners.add(listener);
		}
	}

	public void removeImageListener(IImageListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	public void registerEvent(HandleChangedEvent event) {
		boolean now;
		synchronized (this) {
			pending.add(event);
			now = depth == 0;
		}
		if (now)
			flush();
	}

	/** Runs the action; events it registers are told when the outermost action has ended. */
	public void accept(ChangeAction action) throws Exception {
		synchronized (this) {
			depth++;
		}
		try {
			action.perform();
		} finally {
			boolean outermost;
			synchronized (this) {
				outermost = --depth == 0;
			}
			if (outermost)
				flush();
		}
	}

	private void flush() {
		HandleChangedEvent[] events;
		synchronized (this) {
			if (pending.isEmpty())
				return;
			events = (HandleChangedEvent[]) pending.toArray(new HandleChangedEvent[pending.size()]);
			pending.clear();
		}
		ImageChangedEvent event = new ImageChangedEvent(source, events);
		Object[] copy;
		synchronized (listeners) {
			copy = listeners.toArray();
		}
		for (int i = 0; i < copy.length; i++)
			((IImageListener) copy[i]).imageUpdate(event);
	}
}
