/*
 * Holds one static list of life-cycle listeners and relays four phases of a page data model to
 * them: to-be-initialized and initialized around building it, to-be-released and released around
 * dropping it. Registering, removing and copying are synchronized on the class, while the fire
 * methods call listeners outside the lock on a copied array, so a listener may add or remove
 * listeners while it is being called.
 */
package com.ibm.etools.webtools.pagedatamodel.util;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModelLifeCycleListener;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/** The registry of page data model life-cycle listeners; tells them, in order of registration, of each model. */
public class PageDataModelListenersDispatcher {
	private static final List<IPageDataModelLifeCycleListener> listeners = new ArrayList<IPageDataModelLifeCycleListener>();

	private PageDataModelListenersDispatcher() {
	}

	public static synchronized void addPageDataModelListener(IPageDataModelLifeCycleListener listener) {
		// Null and duplicate listeners are ignored, so each listener hears an event once.
		if (listener != null && !listeners.contains(listener)) listeners.add(listener);
	}

	public static synchronized void removePageDataModelListener(IPageDataModelLifeCycleListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Copying under the lock lets the fire methods run unlocked; a listener removed mid-event
	 * still gets that event.
	 */
	private static synchronized IPageDataModelLifeCycleListener[] snapshot() {
		return listeners.toArray(new IPageDataModelLifeCycleListener[listeners.size()]);
	}

	public static void fireToBeInitialized(IPageDataModel model) {
		for (IPageDataModelLifeCycleListener l : snapshot())
			try { l.pageDataModelToBeInitialized(model); } catch (RuntimeException e) { log(e); }
	}

	public static void fireInitialized(IPageDataModel model) {
		for (IPageDataModelLifeCycleListener l : snapshot())
			try { l.pageDataModelInitialized(model); } catch (RuntimeException e) { log(e); }
	}

	public static void fireToBeReleased(IPageDataModel model) {
		for (IPageDataModelLifeCycleListener l : snapshot())
			try { l.pageDataModelToBeReleased(model); } catch (RuntimeException e) { log(e); }
	}

	public static void fireReleased() {
		for (IPageDataModelLifeCycleListener l : snapshot())
			try { l.pageDataModelReleased(); } catch (RuntimeException e) { log(e); }
	}

	/** One listener's failure must not keep the others from the event. */
	private static void log(RuntimeException e) {
		// Outside a running platform there is no log, so the stack trace goes to standard error.
		ILog log = Platform.isRunning() ? Platform.getLog(PageDataModelListenersDispatcher.class) : null;
		if (log != null) log.log(new Status(Status.ERROR, "com.ibm.etools.tiles", e.getMessage(), e)); //$NON-NLS-1$
		else e.printStackTrace();
	}
}
