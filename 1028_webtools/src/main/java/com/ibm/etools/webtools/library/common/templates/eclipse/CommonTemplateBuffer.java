package com.ibm.etools.webtools.library.common.templates.eclipse;

import org.eclipse.jface.text.templates.TemplateVariable;

/**
 * The text of a translated template and the variables found in it (the Eclipse TemplateBuffer is
 * final, so the framework keeps its own).
 */
public class CommonTemplateBuffer {

	private String string;
	private TemplateVariable[] variables;

	public CommonTemplateBuffer(String string, TemplateVariable[] variables) {
		setContent(string, variables);
	}

	public final void setContent(String string, TemplateVariable[] variables) {
		this.string = string;
		this.variables = variables;
	}

	public String getString() {
		return string;
	}

	public TemplateVariable[] getVariables() {
		return variables;
	}
}
