package com.ibm.etools.rpe.mobile;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Rich page editor mobile support: one shared place that tells the mobile navigation views that the
 * shown/selected mobile view of the page changed (e.g. after "Show mobile view" or applying a mobile
 * pattern), so they refresh their navigation controls.
 */
public class NavigationControlStatusManager {

	/** Told when the view status of the edited page changed. */
	public interface IViewStatusChangeListener {
		void viewStatusChanged();
	}

	private static final NavigationControlStatusManager INSTANCE = new NavigationControlStatusManager();

	private final List<IViewStatusChangeListener> listeners = new CopyOnWriteArrayList<IViewStatusChangeListener>();

	private NavigationControlStatusManager() {
	}

	public static NavigationControlStatusManager getInstance() {
		return INSTANCE;
	}

	public void addViewStatusChangeListener(IViewStatusChangeListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeViewStatusChangeListener(IViewStatusChangeListener listener) {
		listeners.remove(listener);
	}

	/** Tells every registered listener that the view status changed. */
	public void fireViewStatusChangeEvent() {
		for (IViewStatusChangeListener listener : listeners) {
			listener.viewStatusChanged();
		}
	}
}
