/*
 * Wraps one rule factory contribution from the extension registry. isEnabledFor decides, from an
 * optional enablement child, whether the factory applies to a resource, and getFactory builds the
 * factory from the class attribute and tags it with the declaring extension's ID. Each result is
 * kept in a field only once it has been built successfully, so later calls reuse it.
 */
package com.ibm.etools.sca.internal.core.validation.impl;

import com.ibm.etools.sca.internal.core.Activator;
import com.ibm.etools.sca.internal.core.Trace;
import com.ibm.etools.sca.internal.core.validation.IValidationRuleFactory;

import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Basic encapsulation of a validation rule factory extension, largely for
 * instantiating a rule factory on demand and computing enablement.
 * 
 */
public class ValidationRuleFactoryExtension {
	
	private IConfigurationElement config;
	
	private Expression expression = null;
	
	private IValidationRuleFactory factory = null;
	
	public ValidationRuleFactoryExtension(IConfigurationElement config) {
		this.config = config;
	}

	/**
	 * Test to see if this rule factory extension should contribute its rules
	 * for the given resource.
	 * 
	 * @param resource
	 * @return
	 */
	public boolean isEnabledFor(IResource resource) {		
		if (expression == null) {
			IConfigurationElement[] elements = config.getChildren("enablement");
			
			// With no enablement element the factory applies to every resource; when there are
			// several, only the first is converted.
			if (elements.length == 0)
				return true;
			else {
				try {
					expression = ExpressionConverter.getDefault().perform(elements[0]);
					
					if (expression == null)
						return false;
				} catch (CoreException e) {
					if (Trace.VALIDATION)
						Activator.getTrace().trace(null, e.getMessage(), e);
					return false;
				}
			}
		}
		
		// The resource becomes the evaluation's default variable, and plugin activation is allowed
		// so that testers used by the expression can be loaded.
		IEvaluationContext context = new EvaluationContext(null, resource);
		context.setAllowPluginActivation(true);
		try {
			EvaluationResult result = expression.evaluate(context);
			// Only TRUE enables; FALSE and NOT_LOADED both count as disabled.
			return result.equals(EvaluationResult.TRUE);
		} catch (CoreException e) {
			if (Trace.VALIDATION)
				Activator.getTrace().trace(null, e.getMessage(), e);
		}
		
		return false;
	}
	
	public IValidationRuleFactory getFactory() {
		// A failed creation leaves the field null, so this call returns null and the next call
		// tries again.
		if (factory == null) {
			try {
				String id = config.getDeclaringExtension().getUniqueIdentifier();
				
				IValidationRuleFactory temp = (IValidationRuleFactory) config.createExecutableExtension("class");
				temp.setID(id);
				
				factory = temp;
			} catch (CoreException e) {
				if (Trace.VALIDATION)
					Activator.getTrace().trace(null, e.getMessage(), e);
			}
		}
		
		return factory;
	}
	
}
