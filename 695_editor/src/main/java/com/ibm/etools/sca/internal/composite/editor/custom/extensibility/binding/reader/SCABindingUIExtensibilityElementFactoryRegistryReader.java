/*
 * Fills the registry passed to the constructor from the scaBindingUIProviders extension point,
 * turning each scaBindingUIProvider element into a descriptor. The registry stays empty until
 * readRegistry is called, and because putDescriptor appends, calling it twice registers every
 * entry twice. An element that lacks a namespace or name is skipped, and a failure while reading
 * one element is traced and does not stop the rest.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.reader;

import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import java.net.URL;

import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class SCABindingUIExtensibilityElementFactoryRegistryReader {
	
	protected static final String PLUGIN_ID = "com.ibm.etools.sca.composite.editor";
	protected static final String EXTENSION_POINT_ID = "scaBindingUIProviders";
	protected static final String ELEMENT_NAME = "scaBindingUIProvider";
	protected static final String ATT_NAMESPACE = "namespace";
	protected static final String ATT_NAME = "name";
	protected static final String ATT_UI_PROVIDER_CLASS= "uiProviderClass";

	protected SCABindingUIExtensibilityElementFactoryRegistry scaUIRegistry;

	
	public SCABindingUIExtensibilityElementFactoryRegistryReader( SCABindingUIExtensibilityElementFactoryRegistry scaUIRegistry ){
		
		this.scaUIRegistry = scaUIRegistry;
	}
	
	public void readRegistry() {
		
		 IExtensionRegistry pluginRegistry = Platform.getExtensionRegistry();
		 IExtensionPoint point = pluginRegistry.getExtensionPoint( PLUGIN_ID, EXTENSION_POINT_ID );
		 // When the extension point is not declared, the registry is left unchanged.
		 if (point != null) {
			 IConfigurationElement [] elements = point.getConfigurationElements();
			 for (int i = 0; i < elements.length; i++) {
				 readElement( elements[ i ] );
			 }
		 }
	}
	
	/**
	 * Resolves the platform URL to a local one and appends relativePath directly with no
	 * separator, so a resolved "file:/a/" plus "icons/x.gif" gives "file:/a/icons/x.gif".
	 */
	public String resolve(URL platformURL, String relativePath) throws Exception {
        URL resolvedURL = FileLocator.resolve( platformURL );
        return new StringBuilder(resolvedURL.toString()).append(relativePath).toString();
    }
	
	protected void readElement( IConfigurationElement element ){
		
		// Elements with any other name are ignored.
		if ( element.getName().equals( ELEMENT_NAME ) ){
			try {
				IConfigurationElement childElement = element;
				String namespace = childElement.getAttribute( ATT_NAMESPACE );
				String name = childElement.getAttribute( ATT_NAME );
				if ( namespace != null && name != null ){
					
					// Uses the contributing plug-in's bundle, so the provider class is later
					// loaded through that bundle rather than this one.
					Bundle pluginBundle = Platform.getBundle( element.getDeclaringExtension().getContributor().getName() );
					// A missing class attribute is not checked here, so the failure only shows
					// later as a null provider from getUIProvider.
					String objectFactoryClassName = childElement.getAttribute( ATT_UI_PROVIDER_CLASS);
					
					//Look for Enablement Expression
					Expression expression = null;
					IConfigurationElement[] enablementElements = childElement.getChildren("enablement");
					// Only exactly one enablement child is converted; with none or several,
					// expression stays null and the descriptor is enabled for every object.
					if(enablementElements.length==1){
						
						try {
							// If conversion fails, expression also stays null, which again means
							// the entry is always enabled.
							expression = ExpressionConverter.getDefault().perform(enablementElements[0]);
						} catch (CoreException exc) {
							if ( Trace.DEBUG ) AssemblyDiagramEditorPlugin.getTrace().trace( null, exc.getMessage(), exc );
						}
					}
					
					SCABindingUIExtensibilityElementDescriptor descriptor = new SCABindingUIExtensibilityElementDescriptor( namespace, name, pluginBundle, objectFactoryClassName, expression );
					scaUIRegistry.putDescriptor( namespace, name, descriptor );
				}

			} catch( Exception e ){
				if ( Trace.DEBUG ) AssemblyDiagramEditorPlugin.getTrace().trace( null, e.getMessage(), e );
			}
		} 
	}

}
