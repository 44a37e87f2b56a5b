// Stand-in for outside code: org.eclipse.wst.jsdt.ui's JavaVariable (JSDT UI, not served by any registry).
package org.eclipse.wst.jsdt.internal.corext.template.java;

import org.eclipse.jface.text.templates.TemplateVariable;
import org.eclipse.jface.text.templates.TemplateVariableType;

/** A template variable offering a list of choices, the current one being its default value. */
public class JavaVariable extends TemplateVariable {

	private Object[] fChoices = new Object[0];
	private Object fCurrentChoice;

	public JavaVariable(TemplateVariableType type, String name, int[] offsets) {
		super(type, name, name, offsets);
	}

	public void setChoices(Object[] choices) {
		fChoices = choices;
		String[] values = new String[choices.length];
		for (int i = 0; i < choices.length; i++)
			values[i] = String.valueOf(choices[i]);
		setValues(values);
	}

	public Object[] getChoices() {
		return fChoices;
	}

	public void setCurrentChoice(Object choice) {
		fCurrentChoice = choice;
	}

	public String getDefaultValue() {
		return fCurrentChoice != null ? String.valueOf(fCurrentChoice) : super.getDefaultValue();
	}
}
