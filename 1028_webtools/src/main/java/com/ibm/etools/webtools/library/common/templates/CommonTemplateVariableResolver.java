package com.ibm.etools.webtools.library.common.templates;

import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateVariable;
import org.eclipse.jface.text.templates.TemplateVariableResolver;

import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateContext;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateVariable;

/**
 * Written for the build (in no part): the variable resolver of the library templates framework
 * (CommonTemplateContextType, CommonTemplateContext, CommonTemplateBuffer in 1028_webtools), the Eclipse
 * text templates resolver on the framework's context and variable types. Subclasses override
 * resolve(CommonTemplateContext) for one value or resolve(CommonTemplateVariable, CommonTemplateContext).
 */
public class CommonTemplateVariableResolver extends TemplateVariableResolver {

	public CommonTemplateVariableResolver() {
		super();
	}

	protected CommonTemplateVariableResolver(String type, String description) {
		super(type, description);
	}

	/**
	 * Called by the context type: a variable of the framework's context is resolved as a
	 * CommonTemplateVariable (a plain one through a copy whose values, ambiguity and resolved state are
	 * handed back).
	 */
	public void resolve(TemplateVariable variable, TemplateContext context) {
		if (!(context instanceof CommonTemplateContext)) {
			super.resolve(variable, context);
		} else if (variable instanceof CommonTemplateVariable) {
			resolve((CommonTemplateVariable) variable, (CommonTemplateContext) context);
		} else {
			CommonTemplateVariable copy = new CommonTemplateVariable(variable);
			resolve(copy, (CommonTemplateContext) context);
			variable.setValues(copy.getValues());
			variable.setUnambiguous(copy.isUnambiguous());
			variable.setResolved(copy.isResolved());
		}
	}

	/** Sets the variable to the values of resolveAll (as the Eclipse resolver does). */
	public void resolve(CommonTemplateVariable variable, CommonTemplateContext context) {
		super.resolve(variable, context);
	}

	protected String[] resolveAll(TemplateContext context) {
		String binding = context instanceof CommonTemplateContext ? resolve((CommonTemplateContext) context) : resolve(context);
		return binding == null ? new String[0] : new String[] { binding };
	}

	/** The one value of this resolver's variable: by default the context's variable of this type. */
	protected String resolve(CommonTemplateContext context) {
		return context.getVariable(getType());
	}
}
