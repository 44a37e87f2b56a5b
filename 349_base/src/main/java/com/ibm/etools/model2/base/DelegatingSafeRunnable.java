package com.ibm.etools.model2.base;

import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.osgi.util.NLS;

import com.ibm.etools.model2.base.nls.ResourceHandler;

/**
 * Safe runnable doing the work of a delegate (named in the log when it fails).
 */
public abstract class DelegatingSafeRunnable implements ISafeRunnable {

	private final Object delegate;

	public DelegatingSafeRunnable(Object delegate) {
		this.delegate = delegate;
	}

	public abstract void doRun() throws Exception;

	public void run() throws Exception {
		doRun();
	}

	public void handleException(Throwable exception) {
		Model2BasePlugin.getLogger().log(NLS.bind(ResourceHandler.DelegatingSafeRunnable_0, String.valueOf(delegate)), exception);
	}
}
