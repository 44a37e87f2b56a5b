package com.ibm.etools.webtools.library.common.templates.eclipse;

import org.eclipse.jface.text.templates.TemplateVariable;
import org.eclipse.jface.text.templates.TemplateVariableType;

/**
 * Written for the build (in no part): a variable of a translated library template (the Eclipse
 * text templates variable, as CommonTemplateBuffer holds them).
 */
public class CommonTemplateVariable extends TemplateVariable {

	public CommonTemplateVariable(TemplateVariableType type, String name, String defaultValue, int[] offsets) {
		super(type, name, defaultValue, offsets);
	}

	/** A copy of the variable: type, name, values, offsets, ambiguity and resolved state. */
	public CommonTemplateVariable(TemplateVariable variable) {
		this(variable.getVariableType(), variable.getName(), variable.getDefaultValue(), variable.getOffsets());
		setValues(variable.getValues());
		setUnambiguous(variable.isUnambiguous());
		setResolved(variable.isResolved());
	}
}
