/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.requests.RequestConstants of the GMF runtime diagram
 * UI (no registry serves it): GEF's request types plus GMF's own; only the members the project uses.
 */
package org.eclipse.gmf.runtime.diagram.ui.requests;

/** Request type constants of the GMF diagram UI. */
public interface RequestConstants extends org.eclipse.gef.RequestConstants {

	/** Type of a drop request. */
	public static final String REQ_DROP = "drop"; //$NON-NLS-1$

	/** Type of a request that wraps a semantic edit request (EditCommandRequestWrapper). */
	public static final String REQ_SEMANTIC_WRAPPER = "wrap semantic request"; //$NON-NLS-1$
}
