package com.ibm.etools.references.internal.management;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.events.ErrorEvent;
import com.ibm.etools.references.events.IErrorListener;
import com.ibm.etools.references.internal.friend.Logger;
import com.ibm.etools.references.internal.services.SafeRun;
import com.ibm.etools.references.management.ReferenceManager;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * What the links indexer does about errors.
 * 
 * An error of contributed code is logged and passed to the error listeners; the indexer goes on.
 * An error of the indexer itself ("framework" error) is logged and passed on too, and may stop
 * the indexer. With the normal recovery style the indexer then rebuilds its database on its own, a
 * few times at most: an error that stopped it is recovered from at once, an error of one item once
 * the processor has finished its run. {@link #clearFaultCount()} (a rebuild asked for by the user)
 * allows new automatic recoveries.
 */
public final class ErrorRecovery {

	/** The context of an error, for the errors that are not about an item to index. */
	private static final class Context {
		private final String name;

		Context(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	public static final Object STARTUP_ERROR = new Context("startup"); //$NON-NLS-1$

	public static final Object REBUILD_DB_ERROR = new Context("rebuild database"); //$NON-NLS-1$

	public static final Object CONVERT_INDEXES_ERROR = new Context("convert indexes"); //$NON-NLS-1$

	/** Automatic recoveries allowed between two clears of the fault count. */
	static final int MAX_AUTOMATIC_RECOVERIES = 2;

	private static final String PLUGIN_ID = "com.ibm.etools.references"; //$NON-NLS-1$

	private static int faultCount;

	private static int recoveries;

	private static boolean recoveryPending;

	private ErrorRecovery() {
	}

	public static synchronized void clearFaultCount() {
		faultCount = 0;
		recoveries = 0;
		recoveryPending = false;
	}

	public static synchronized int getFaultCount() {
		return faultCount;
	}

	/**
	 * A failure of code contributed by the plug-in <code>pluginId</code>.
	 */
	public static void handleContributionException(String friendlyMsg, String pluginId, Throwable e,
			Set<ErrorEvent.PresentationHints> hints) {
		if (hints != null && hints.contains(ErrorEvent.PresentationHints.LOG)) {
			Logger.log(new ReferenceStatus(org.eclipse.core.runtime.IStatus.ERROR, ReferenceStatus.FREE_TEXT,
					friendlyMsg + " (" + pluginId + ")", e)); //$NON-NLS-1$ //$NON-NLS-2$
		}
		notifyListeners(new ErrorEvent(friendlyMsg, pluginId, e, hints, false));
	}

	/**
	 * A failure of the indexer.
	 * 
	 * @param context the item being indexed, one of the context constants, or <code>null</code>
	 * @param stopsIndexer whether the indexer can not go on: it is disabled and recovered from at
	 *            once
	 */
	public static void handleFrameworkException(Object context, String friendlyMsg, Throwable e,
			Set<ErrorEvent.PresentationHints> hints, boolean stopsIndexer) {
		if (hints != null && hints.contains(ErrorEvent.PresentationHints.LOG)) {
			Logger.log(new ReferenceStatus(org.eclipse.core.runtime.IStatus.ERROR, ReferenceStatus.FREE_TEXT,
					friendlyMsg + (context == null ? "" : " [" + context + "]"), e)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		ReferenceManager manager = ReferenceManager.getReferenceManager(false);
		if (stopsIndexer && manager != null) {
			manager.setFatalError();
		}
		boolean recoverNow = false;
		synchronized (ErrorRecovery.class) {
			faultCount++;
			boolean mayRecover = InternalAPI.Tweaks.ERROR_RECOVERY_STYLE == InternalAPI.Tweaks.RECOVERY_STYLE_NORMAL
					&& recoveries < MAX_AUTOMATIC_RECOVERIES && context != REBUILD_DB_ERROR;
			if (mayRecover) {
				if (stopsIndexer) {
					recoverNow = true;
					recoveries++;
				}
				else {
					recoveryPending = true;
				}
			}
		}
		notifyListeners(new ErrorEvent(friendlyMsg, PLUGIN_ID, e, hints,
				stopsIndexer || (manager != null && manager.hasFatalError())));
		if (recoverNow && manager != null) {
			startRecovery(manager);
		}
	}

	/**
	 * The processor finished a run; a recovery waiting for it starts when the run ended on an
	 * error it could not recover from.
	 */
	public static void processorFinished(boolean hadUnrecoverableError) {
		boolean recover = false;
		synchronized (ErrorRecovery.class) {
			if (hadUnrecoverableError && recoveryPending && recoveries < MAX_AUTOMATIC_RECOVERIES) {
				recoveries++;
				recover = true;
			}
			recoveryPending = false;
		}
		ReferenceManager manager = ReferenceManager.getReferenceManager(false);
		if (recover && manager != null) {
			startRecovery(manager);
		}
	}

	/**
	 * Rebuilds the database on a recovery thread, keeping the fault count.
	 */
	private static void startRecovery(final ReferenceManager manager) {
		if (manager.support == null) {
			return;
		}
		Thread t = manager.support.getErrorRecoveryFactory().newThread(new Runnable() {
			public void run() {
				try {
					manager.rebuildIndex(null, false);
				}
				catch (RuntimeException e) {
					Logger.logException("Recovery of the links indexer failed", e); //$NON-NLS-1$
				}
			}
		});
		t.start();
	}

	private static void notifyListeners(final ErrorEvent event) {
		ReferenceManager manager = ReferenceManager.getReferenceManager(false);
		List<IErrorListener> listeners = manager == null ? Collections.<IErrorListener> emptyList()
				: manager.getErrorListeners();
		if (listeners == null) {
			return;
		}
		for (final IErrorListener listener : listeners) {
			SafeRun.run(false, listener, new SafeRun.IRunnableWithResult<Object>() {
				@Override
				public Object run() throws Exception {
					listener.handleError(event);
					return null;
				}
			});
		}
	}
}
