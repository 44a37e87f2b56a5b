/*
 * Wraps one configuration element of the rule-factory extension point. Its optional enablement
 * child decides whether it applies to a resource, and the factory class it names is instantiated
 * lazily. The parsed expression and the created factory are both cached in fields after the first
 * successful attempt.
 */
package com.ibm.etools.iwd.core.internal.validation.registry;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.debug.CoreTracer;
import com.ibm.etools.iwd.core.internal.validation.IValidationRuleFactory;

import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;

public class ValidationRuleFactoryExtension {

    private IConfigurationElement config;
    private Expression expression = null;
    private IValidationRuleFactory factory = null;
    
    public ValidationRuleFactoryExtension(IConfigurationElement theConfig) {
        config = theConfig;
    }
    
    public boolean isEnabledFor(IResource resource) {
        // The enablement expression is converted once and reused; an element with no enablement
        // child applies to every resource.
        if (expression == null) {
            IConfigurationElement[] elements = config.getChildren("enablement");
            if (elements.length == 0) return true;
            try {
                expression = ExpressionConverter.getDefault().perform(elements[0]);
                // A null conversion result is not cached, so conversion is tried again on the next
                // call.
                if (expression == null) return false;
            }
            catch (CoreException e) {
                CoreLogger.getDefault().logException(e);
                return false;
            }
        }
        
        // The resource becomes the default variable the expression tests against, and plug-in
        // activation lets property testers from inactive plug-ins load.
        IEvaluationContext context = new EvaluationContext(null, resource);
        context.setAllowPluginActivation(true);
        
        try {
            EvaluationResult result = expression.evaluate(context);
            // Only TRUE enables; FALSE and NOT_LOADED both count as disabled.
            return result.equals(EvaluationResult.TRUE);
        }
        catch (CoreException e) {
            CoreLogger.getDefault().logException(e);
            return false;
        }
     }

    public IValidationRuleFactory getFactory() {
        if (factory == null) {
            try {
                // The factory's ID is the declaring extension's unique identifier, the same key
                // the registry uses in its ID map.
                String id = config.getDeclaringExtension().getUniqueIdentifier();
                
                if (CoreTracer.getDefault().InformationTracingEnabled) {
                    CoreTracer.getDefault().traceMessage(IStatus.INFO, "Registering rule: Instantiating rule factory: " + id);
                }
                
                IValidationRuleFactory temp = (IValidationRuleFactory) config.createExecutableExtension("class");
                temp.setID(id);
                // Assigned only after setID completes. On a CoreException the field stays null,
                // null is returned and creation is tried again on the next call.
                factory = temp;
            }
            catch (CoreException e) {
                CoreLogger.getDefault().logException(e);
            }
        }
        return factory;
    }

}
