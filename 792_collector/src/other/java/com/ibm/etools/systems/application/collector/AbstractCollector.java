package com.ibm.etools.systems.application.collector;

import com.ibm.etools.systems.core.messages.IndicatorException;
import com.ibm.etools.systems.core.messages.SystemMessage;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This class is an abstract class for the Collector.
 **/
public abstract class AbstractCollector implements ICollector {

	
	/**
	 * Throw an InterruptedException if the operation has been cancelled by the
	 * user.
	 */
	protected void isCancelled(IProgressMonitor pm)
			throws InterruptedException {
		// A null monitor means the operation cannot be cancelled, so this check is skipped rather
		// than failing.
		if (pm != null && pm.isCanceled()) {
			throw new InterruptedException();
		}
	}
	
	/**
	 * Clones the given <code>SystemMessage</code> but will return the
	 * original if there is an error cloning.
	 */
	protected SystemMessage cloneSystemMessage(SystemMessage msg) {
		try {
			// The copy holds the same component, number, indicator and both text levels, so a
			// collector can change it without touching the shared message.
			msg = new SystemMessage(msg.getComponent(), msg.getSubComponent(),
					msg.getMessageNumber(), msg.getIndicator(), msg
							.getLevelOneText(), msg.getLevelTwoText());
		} catch (IndicatorException e) {
			// keep the original message
		}

		// If the copy failed this is the very object passed in, so callers may still share it.
		return msg;
	}

}
