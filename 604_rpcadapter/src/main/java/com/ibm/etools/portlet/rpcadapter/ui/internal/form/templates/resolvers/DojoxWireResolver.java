/*
 * Resolves template variables of the dojox.wire type by taking each value from the template
 * context variable of the same name. When the context has none, it falls back to the variable's
 * name plus "JB". The public constants hold variable names such as trigger, source, target, method
 * and parameters.
 */
package com.ibm.etools.portlet.rpcadapter.ui.internal.form.templates.resolvers;

import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateVariable;
import org.eclipse.jface.text.templates.TemplateVariableResolver;

public class DojoxWireResolver extends TemplateVariableResolver {

	public static final String VAR_TRIGGER = "trigger"; //$NON-NLS-1$
	public static final String VAR_TRIGGER_EVENT = "triggerEvent"; //$NON-NLS-1$
	public static final String VAR_SOURCE = "source"; //$NON-NLS-1$
	public static final String VAR_TARGET = "target"; //$NON-NLS-1$
	public static final String VAR_OBJECT = "object"; //$NON-NLS-1$
	public static final String VAR_METHOD = "method"; //$NON-NLS-1$
	public static final String VAR_PARAMETERS = "parameters"; //$NON-NLS-1$

	public DojoxWireResolver() {
		super("dojox.wire", "dojox.wire"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
    public void resolve(TemplateVariable variable, TemplateContext context) {
		String value = ""; //$NON-NLS-1$
		
		//check the context
		String contextVariable = context.getVariable(variable.getName());
		// A context value, even an empty string, wins over the fallback; only a null lookup uses
		// the suffix.
		if (contextVariable != null) {
			value = contextVariable;
		} else {
			// For example, a variable named source with no context entry resolves to sourceJB.
			value = variable.getName() + "JB"; //$NON-NLS-1$
		}
		
		variable.setValue(value);
        // Value and resolved flag are set on every path, so this resolver never leaves a variable
        // unresolved.
        variable.setResolved(true);
    }
}
