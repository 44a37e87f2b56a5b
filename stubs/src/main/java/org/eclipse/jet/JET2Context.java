/*
 * Stand-in for the JET transformation context (org.eclipse.jet.JET2Context, EMF Model-to-Text),
 * which no registry serves: it holds the source model a transformation runs on. Only the members
 * the project calls are present.
 */
package org.eclipse.jet;

import java.util.HashMap;
import java.util.Map;

public class JET2Context {
	private final Object source;
	private final Map variables = new HashMap();
	private String templatePath;

	public JET2Context(Object source) {
		this.source = source;
	}

	/** @return the model the transformation reads */
	public Object getSource() {
		return source;
	}

	/** @return the value of the template variable of that name, or null */
	public Object getVariable(String name) {
		return variables.get(name);
	}

	public void setVariable(String name, Object value) {
		variables.put(name, value);
	}

	public boolean hasVariable(String name) {
		return variables.containsKey(name);
	}

	/** @return the path of the template being run, or null outside a template */
	public String getTemplatePath() {
		return templatePath;
	}

	public void setTemplatePath(String templatePath) {
		this.templatePath = templatePath;
	}
}
