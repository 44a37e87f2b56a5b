package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.reader;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.IImplementationUIProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.core.runtime.CoreException;
import org.osgi.framework.Bundle;

/**
 * Describes one scaImplementationUIProvider contribution and creates its provider class on first
 * use.
 */
public class SCAImplementationUIExtensibilityElementDescriptor {
    /**
     * Mutable and public static, so any caller can change the separator for all users.
     */
    public static String NAMESPACE_AND_NAME_SEPARATOR = "#";

    /* property namespace*/
    protected String namespace;
    
    /* property name*/
    protected String elementName;
    
    /* bundle where provider class is defined*/
    protected Bundle bundle;
    
    /* The provider class name*/
    protected String uiProviderClassName;
    
    /* The instantiated provider reference - this will be null until get is called on it*/
    protected IImplementationUIProvider provider;
    
    //An expression to test enablement state, <b>null</b> if an expression is not used
    private Expression expression;
    

    public SCAImplementationUIExtensibilityElementDescriptor(
    		String namespace, 
    		String name,
    		Bundle bundle,
            String objectFactoryClassName,
            Expression expression) {
                this.namespace = namespace;
                this.elementName = name;
                this.bundle = bundle;
                this.uiProviderClassName = objectFactoryClassName;
                this.expression = expression;
            }
    

    public boolean isEnabled(Component component) {
        boolean foundEnabled = true;

        // foundEnabled is always true here, so this branch never returns.
        if (!foundEnabled) {
            return false;
        }

        // Contributions without an enablement element are always enabled.
        if (expression == null) {
            return true;
        }

        boolean result = false;
        
        // The default variable is the wrapped component, so expressions can adapt it to its
        // IResource; the raw component is also exposed as "component".
        IEvaluationContext defaultVarContext = new EvaluationContext(null, new ComponentImplementationResource(component));
        defaultVarContext.addVariable("component", component);

        // Lets evaluation activate other plug-ins when a property tester needs it.
        defaultVarContext.setAllowPluginActivation(true);

        try { 
            EvaluationResult value =  expression.evaluate(defaultVarContext); 
            // Both TRUE and NOT_LOADED count as enabled; only an explicit FALSE disables.
            if (value != EvaluationResult.FALSE) {
                result = true;
            }
        } catch (CoreException exc) {
            // An evaluation error leaves the result false, so the contribution is treated as
            // disabled.
            if (Trace.DEBUG) {
                AssemblyDiagramEditorPlugin.getTrace().trace(null, exc.getMessage(), exc);
            }
        }

        return result;
    }
    
    /**
     * Lazily create the UI provider from the class name in the contributing bundle.
     * 
     * @return the UI provider, or null if the creation of the object failed 
     */
    public IImplementationUIProvider getUIProvider() {
        // A failed load leaves provider null, so each later call retries the load and returns null
        // again.
        if (provider == null) {
            try {
                Class<?> theClass = bundle.loadClass(uiProviderClassName);
                // The class must have a public no-argument constructor and implement
                // IImplementationUIProvider, or the exception is traced and null returned.
                provider = (IImplementationUIProvider) theClass.newInstance();
            } catch (Exception e) {
                if (Trace.DEBUG) {
                    AssemblyDiagramEditorPlugin.getTrace().trace(null, e.getMessage(), e);
                }
            }
        }
        return provider;
    }
    
    public String getElementName() {
        return elementName;
    }
    
}
