package com.ibm.etools.sca.internal.core.reflector.extensions;

import com.ibm.etools.sca.Implementation;
import com.ibm.etools.sca.internal.core.reflector.IExtensibleReflectImplementationCommand;

import java.util.Hashtable;
import java.util.Map;

import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Singleton that maps an implementation's runtime class name to the extension that supplies its
 * reflect command, and builds new command instances on request.
 */
public class ReflectImplementationCommandRegistry {

    public static final ReflectImplementationCommandRegistry INSTANCE = new ReflectImplementationCommandRegistry();
    
    private static final String EXT_ID = "com.ibm.etools.sca.core.implementationTypesReflector";
    
    /** Map from implementation types' fully qualified class name to its reflect implementation command extension point configuration element */
    private Map<String,IConfigurationElement> configsMap = new Hashtable<String,IConfigurationElement>();
    
    /** Map from implementation types' fully qualified class name to its expression **/
    private Map<String,Expression> expressions = new Hashtable<String,Expression>();
    
    /**
     * The extension registry is read once, when INSTANCE is created. Extensions added after that
     * are never seen. When two extensions declare the same "type", the one read last replaces the
     * earlier one.
     */
    private ReflectImplementationCommandRegistry() {
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        IConfigurationElement[] configs = registry.getConfigurationElementsFor(EXT_ID);
        for (IConfigurationElement config : configs) {
            configsMap.put(config.getAttribute("type"), config);
        }
    }
    
    /**
     * Converted enablement expressions are cached per type name. A null conversion result is not
     * cached, so the conversion is tried again on the next call.
     */
    private Expression getExpression(String typeName, IConfigurationElement config) throws CoreException {
        Expression e = expressions.get(typeName);
        if (e == null) {
            e = ExpressionConverter.getDefault().perform(config);
            if (e != null) 
                expressions.put(typeName,e);
        } 
        return e;
    }
    
    /**
     * Returns null when no extension matches the exact class name, when the enablement expression
     * is null or does not evaluate to TRUE, or when a CoreException occurs. Only the first
     * enablement child is used.
     */
    public IExtensibleReflectImplementationCommand newCommand(IProject project, Implementation impl) {
        String typeName = impl.getClass().getName();
        IConfigurationElement config = configsMap.get(typeName);
        if (config != null) {
            try {
                // Ensure that the reflect command should be used based on its enablement expression
                IConfigurationElement[] enablements = config.getChildren("enablement");
                if (enablements.length > 0) {
                    Expression e = getExpression(typeName,enablements[0]);
                    if (e == null) return null;
                    // Allow the enablement to activate the defining plugin identified by the extension element.
                    IEvaluationContext evalContext = new EvaluationContext(null, project);
                    evalContext.setAllowPluginActivation(true);
                    if (!e.evaluate(evalContext).equals(EvaluationResult.TRUE)) 
                        return null;
                }
                // Enabled and ok to new an instance of this extension point's class
                return (IExtensibleReflectImplementationCommand)config.createExecutableExtension("class");
            } catch (CoreException e) {
            }
        }
        return null;
    }
}
