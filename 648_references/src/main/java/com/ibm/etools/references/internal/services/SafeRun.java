package com.ibm.etools.references.internal.services;

import com.ibm.etools.references.events.ErrorEvent;
import com.ibm.etools.references.internal.friend.Logger;
import com.ibm.etools.references.internal.management.ErrorRecovery;
import com.ibm.etools.references.internal.nls.Messages;

import java.util.EnumSet;
import java.util.Set;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.osgi.util.NLS;

/**
 * Runs code contributed by other plug-ins (providers, listeners) so that its failures are
 * reported against the contributing plug-in and do not stop the indexer.
 */
public final class SafeRun {

	private SafeRun() {
	}

	/**
	 * Code run by {@link SafeRun}, returning a result. The messages name the contributor, which is
	 * the delegate object the code calls.
	 */
	public static abstract class IRunnableWithResult<T> {

		public abstract T run() throws Exception;

		/**
		 * @return the message shown for a failure of the delegate
		 */
		protected String getFriendlyMsg(Object delegateCode) {
			return NLS.bind(Messages.SafeRun_ErrorWhenExecuting, delegateCode == null ? null : delegateCode.getClass().getName(),
					getPluginId(delegateCode));
		}

		/**
		 * @return the plug-in the delegate belongs to, or this plug-in when it is not known
		 */
		protected String getPluginId(Object delegateCode) {
			String id = delegateCode == null ? null : Logger.getBundleId(delegateCode);
			return id == null ? "com.ibm.etools.references" : id; //$NON-NLS-1$
		}

		/**
		 * Reports a failure of the delegate.
		 */
		public void handleException(Object delegateCode, Throwable e) {
			handleException(delegateCode, e, EnumSet.of(ErrorEvent.PresentationHints.LOG));
		}

		void handleException(Object delegateCode, Throwable e, Set<ErrorEvent.PresentationHints> hints) {
			ErrorRecovery.handleContributionException(getFriendlyMsg(delegateCode), getPluginId(delegateCode), e, hints);
		}
	}

	/**
	 * Runs the code; a failure is reported and gives <code>null</code>. A cancellation is passed on.
	 */
	public static <T> T run(Object delegateCode, IRunnableWithResult<T> code) {
		return run(true, delegateCode, code);
	}

	/**
	 * @param report whether a failure is reported to the error listeners (<code>false</code>: it
	 *            is only written to the log)
	 */
	public static <T> T run(boolean report, Object delegateCode, IRunnableWithResult<T> code) {
		try {
			return code.run();
		}
		catch (OperationCanceledException e) {
			throw e;
		}
		catch (VirtualMachineError e) {
			throw e;
		}
		catch (ThreadDeath e) {
			throw e;
		}
		catch (Throwable e) {
			if (report) {
				code.handleException(delegateCode, e);
			}
			else {
				Logger.logException(code.getFriendlyMsg(delegateCode), e);
			}
			return null;
		}
	}
}
