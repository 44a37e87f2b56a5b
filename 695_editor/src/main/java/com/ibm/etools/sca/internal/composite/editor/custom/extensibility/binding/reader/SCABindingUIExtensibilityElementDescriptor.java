/*
 * Describes one contributed binding UI entry: a namespace and element name, the bundle that
 * declared it, the name of its provider class and an optional enablement expression. getUIProvider
 * creates the provider from the bundle on first use and keeps it, and isEnabled tests the
 * expression against a model object.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.reader;

import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.BindingResource;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.IBindingUIProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;
import org.osgi.framework.Bundle;

public class SCABindingUIExtensibilityElementDescriptor {
	
	/**
	 * Joins namespace and name into registry keys, so namespace "ns" and name "binding" become the
	 * key "ns#binding".
	 */
	public static String NAMESPACE_AND_NAME_SEPARATOR = "#"; 

	protected Bundle bundle;
	protected String namespace;
	protected String elementName;
	protected String uiProviderClassName;
	protected IBindingUIProvider provider;
	
	private Expression expression;
	
	public SCABindingUIExtensibilityElementDescriptor( String namespace, String elementName, Bundle bundle, String uiProviderClassName, Expression expression ){
		
		this.namespace = namespace;
		this.elementName = elementName;
		this.bundle = bundle;
		this.uiProviderClassName = uiProviderClassName;
		this.expression = expression;
	}
	
	public IBindingUIProvider getUIProvider(){
		
		// If loading or instantiating fails, the exception is traced only when Trace.DEBUG is set,
		// the provider stays null, null is returned, and the next call tries again.
		if ( provider == null ){
			try {
				Class theClass = bundle.loadClass( uiProviderClassName );
				provider = (IBindingUIProvider) theClass.newInstance();
			} catch ( Exception e ){
				if ( Trace.DEBUG ) AssemblyDiagramEditorPlugin.getTrace().trace( null, e.getMessage(), e );
			}
		}
		return provider;
	}
	
	public boolean isEnabled( EObject eObject ) {
		
		// Having no expression means the entry is enabled for every object.
		if ( expression == null ) return true;
		
		boolean result = false;
		
		// The default variable is a BindingResource wrapping the object, and the raw object is
		// also exposed as the variable "eobject".
		IEvaluationContext context = new EvaluationContext(null, new BindingResource( eObject ) );
		context.addVariable( "eobject", eObject );
		context.setAllowPluginActivation( true );
         
		try {
			EvaluationResult expResult = expression.evaluate(context);
			// Only FALSE disables, so NOT_LOADED counts as enabled, while a CoreException leaves
			// the result false.
			if( expResult != EvaluationResult.FALSE ){
				result = true;
			}
		} catch ( CoreException e ) {
			if ( Trace.DEBUG ) AssemblyDiagramEditorPlugin.getTrace().trace( null, e.getMessage(), e );
		}
		 
		return result;
	}
}
