/*
 * Stand-in for JET's checked exception (org.eclipse.jet.CoreJETException, EMF Model-to-Text),
 * which no registry serves: thrown when a model or transformation cannot be loaded.
 */
package org.eclipse.jet;

public class CoreJETException extends Exception {

	private static final long serialVersionUID = 1L;

	public CoreJETException(String message) {
		super(message);
	}
}
