/*
 * Builds the text for a Dojo widget template variable by reading the context's "supertypes"
 * variable and emitting one dojo.require line for each comma-separated type in it. When that
 * variable is unset, it emits two default requires instead, then stores the text on the variable
 * and hands off to the base resolver.
 */
package com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.templates;

import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateVariable;
import org.eclipse.jface.text.templates.TemplateVariableResolver;

public class WidgetRequiresResolver extends TemplateVariableResolver {
	public WidgetRequiresResolver(String type, String description) {
		super(type, description);
	}

	public void resolve(TemplateVariable var, TemplateContext context) {
		String requiresValue = context.getVariable("supertypes");
		if (requiresValue != null) {
			// In this case we are converting the supertypes to dojo.require directives
			StringBuffer buffer = new StringBuffer();
			// The split is on a comma followed by any whitespace, so "dijit._Widget, my.Base"
			// yields two entries. Spaces written before a comma stay part of the name.
			String[] typesArray = requiresValue.split(",[\\s]*");
			for (int i = 0; i < typesArray.length; i++) {
				buffer.append("dojo.require(\"" + typesArray[i] + "\");\n");
			}
			requiresValue = buffer.toString();
		} else {
			// If no supertypes have been explicitly set, then use the dojo.require defaults
			StringBuffer buffer = new StringBuffer();
			buffer.append("dojo.require(\"dijit._Widget\");\n");
			buffer.append("dojo.require(\"dijit._Templated\");\n");
			requiresValue = buffer.toString();
		}
		var.setValue(requiresValue);
		super.resolve(var, context);
	}

}
