/*
 * Turns a template variable into a drop-down of fixed values taken from the parameters written on
 * the variable's type in the template; JsfJSContextType registers it as staticChoices. When the
 * variable is not a JavaVariable, or its type has no parameters, resolution is left to the base
 * resolver.
 */
package com.ibm.etools.jsf.facelet.internal.templates.javascript.resolvers;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateVariable;
import org.eclipse.jface.text.templates.TemplateVariableResolver;
import org.eclipse.wst.jsdt.internal.corext.template.java.JavaContext;
import org.eclipse.wst.jsdt.internal.corext.template.java.JavaVariable;

/**
 * <code>${staticChoices}</code> can be used to create drop down containing static
 * list of values
 * 
 */

public class StaticChoicesResolver extends TemplateVariableResolver {
	
	public StaticChoicesResolver(String type, String description) {
		super(type, description);
	}
	
	public StaticChoicesResolver(){
		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.text.templates.TemplateVariableResolver#resolve(org.eclipse
	 * .jface.text.templates.TemplateVariable,
	 * org.eclipse.jface.text.templates.TemplateContext)
	 */

	public void resolve(TemplateVariable variable, TemplateContext context) {
	    // Set on every path, before the branch, so the variable is never treated as settled by its
	    // value alone.
	    variable.setUnambiguous(false);
	    if (variable instanceof JavaVariable) {
		JavaContext jc = (JavaContext) context;
		JavaVariable jv = (JavaVariable) variable;
		List params = variable.getVariableType().getParams();
		if (params.size() > 0) {
		    // Parameters are copied in template order; e.g. parameters a, b, c give the choices
		    // [a, b, c].
		    String[] proposals = new String[params.size()];
		    int i = 0;
		    for (Iterator iterator = params.iterator(); iterator.hasNext();) {
		    	String param = (String) iterator.next();
			proposals[i] = param;
			i++;
		    }
		    jv.setChoices(proposals);
		    // The first parameter becomes the initial selection, so with a, b, c the variable
		    // starts as a.
		    jv.setCurrentChoice(proposals[0]);
		    jc.markAsUsed(jv.getDefaultValue());
		} else {
		    String[] proposals = new String[] { variable.getDefaultValue() };
		    // With no parameters there is nothing to offer as choices, so the base resolver
		    // supplies the value.
		    super.resolve(variable, context);
		}
	    } else {
		super.resolve(variable, context);
	    }
	}

}
