/*
 * Supplies the supertypes list for a widget template, using the context's "supertypes" variable
 * unchanged or, when it is unset, the same two dijit types that WidgetRequiresResolver falls back
 * to.
 */
package com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.templates;

import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateVariable;
import org.eclipse.jface.text.templates.TemplateVariableResolver;

public class WidgetSupertypesResolver extends TemplateVariableResolver {
	
	public WidgetSupertypesResolver(String type, String description) {
		super(type, description);
	}
	
	public void resolve(TemplateVariable var, TemplateContext context) {
		// The default applies only when no such variable exists; an empty string passes through as
		// the value unchanged.
		String supertypesValue = context.getVariable("supertypes"); //$NON-NLS-1$
		if (supertypesValue == null) {
			// If no supertypes have been explicitly set, then use _Widget and _Templated supertypes.
			StringBuffer buffer = new StringBuffer();
			buffer.append("dijit._Widget,");
			buffer.append("dijit._Templated");
			supertypesValue = buffer.toString();
		}
		var.setValue(supertypesValue);
		var.setResolved(true);
		super.resolve(var, context);
	}

}
