package com.ibm.etools.rpe.extension;

import com.ibm.etools.rpe.internal.server.JettyHandlerDelegateBase;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Takes part in serving the pages the rich page editor's design pane loads from its internal server: it may
 * answer a request itself before the server looks the target up in the project.
 */
public abstract class AbstractRequestHandlerParticipant {

	private JettyHandlerDelegateBase handlerDelegate;

	/** Set by the server before each request, so the participant can use the handler that serves it. */
	public final void internalSetup(JettyHandlerDelegateBase delegate) {
		this.handlerDelegate = delegate;
	}

	/** @return the handler serving the current request */
	protected final JettyHandlerDelegateBase getHandlerDelegate() {
		return handlerDelegate;
	}

	/**
	 * Handles the request, or leaves it to the server.
	 * 
	 * @param target the request target (path)
	 * @return true when the participant answered the request
	 */
	public abstract boolean handle(String target, HttpServletRequest request, HttpServletResponse response) throws Exception;
}
