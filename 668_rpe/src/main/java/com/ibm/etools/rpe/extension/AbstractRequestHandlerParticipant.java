package com.ibm.etools.rpe.extension;

import com.ibm.etools.rpe.internal.server.JettyHandlerDelegateBase;
import com.ibm.etools.rpe.internal.server.RPEHttpServletRequest;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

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

	/** @return the project the request target (context root or project name first) is in, as the server finds it */
	protected IProject getContainingProject(String target) {
		return handlerDelegate.getContainingProject(target);
	}

	/** @return the folder of the project that holds the file at the project relative target path, or null */
	protected IContainer getContainingFolder(IProject project, IPath targetPath) {
		return handlerDelegate.getContainingFolder(project, targetPath);
	}

	/**
	 * Answers the request with the file at the given absolute path, which the server serves in place of
	 * the requested target.
	 * 
	 * @param device the device (drive) of the path, or null
	 */
	protected void handleResourceLoad(String device, String path, HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		handlerDelegate.superHandle(device, path, new RPEHttpServletRequest(request, path), response);
	}

	/**
	 * Handles the request, or leaves it to the server.
	 * 
	 * @param target the request target (path)
	 * @return true when the participant answered the request
	 */
	public abstract boolean handle(String target, HttpServletRequest request, HttpServletResponse response) throws Exception;
}
