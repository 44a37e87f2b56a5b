/*
 * Stand-in for the JET transformation context (org.eclipse.jet.JET2Context, EMF Model-to-Text),
 * which no registry serves: it holds the source model a transformation runs on. Only the members
 * the project calls are present.
 */
package org.eclipse.jet;

public class JET2Context {
	private final Object source;

	public JET2Context(Object source) {
		this.source = source;
	}

	/** @return the model the transformation reads */
	public Object getSource() {
		return source;
	}
}
