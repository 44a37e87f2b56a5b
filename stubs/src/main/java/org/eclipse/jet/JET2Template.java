/*
 * Stand-in for a compiled JET template (org.eclipse.jet.JET2Template, EMF Model-to-Text), which no
 * registry serves: what a template compiled to Java implements. Only the member the project calls.
 */
package org.eclipse.jet;

public interface JET2Template {
	/** Writes the template's text for the model held by the context. */
	void generate(JET2Context context, JET2Writer out);
}
