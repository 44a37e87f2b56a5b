/*
 * Collects the objects contributed to this plug-in's portletFacetProvider extension point,
 * instantiating each declared class once when the reader is constructed. The constructor builds
 * the extension point id from the bundle's symbolic name. It then walks every extension and its
 * configuration elements through readExtension and readElement, and getProviders exposes the
 * resulting list.
 */
package com.ibm.etools.portlet.wizard.internal;

import com.ibm.etools.portlet.wizard.PortletWizardPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

/**
 * Reads the portletFacetProvider extensions from the registry.
 * 
 * For internal use only. 
 *
 */
public class PortletFacetProviderRegistryReader {

    private List providers = new ArrayList();
    
    private static PortletFacetProviderRegistryReader instance;
    
    /**
     * Creates the shared reader on the first call and reuses it afterwards. The public constructor
     * still lets callers build a fresh reader that reads the registry again.
     */
    public static PortletFacetProviderRegistryReader getInstance() {
        if (instance == null)
            instance = new PortletFacetProviderRegistryReader();
        return instance;
    }

    public PortletFacetProviderRegistryReader() {
        String ns  = PortletWizardPlugin.getDefault().getBundle().getSymbolicName();
        String fps = ns+".portletFacetProvider";
        IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint( fps );
        // Without the extension point, the provider list stays empty instead of failing.
        if( extensionPoint == null ) {
            return;
        }
        IExtension[] ext = extensionPoint.getExtensions();
        for( int i=0; i<ext.length; i++ )
            readExtension( ext[i] );
    }
        
    /**
     * Returns the list the constructor filled, not a copy. Its elements are untyped Objects
     * created from each contribution's class attribute.
     */
    public List getProviders() {
        return providers;
    }

    private void readExtension( final IExtension extension ) {
        IConfigurationElement[] elements = extension.getConfigurationElements();
        for( int i=0; i<elements.length; i++ )
            readElement( elements[i] );
    }

    private void readElement( final IConfigurationElement element ) {
    	// Elements with other names are skipped, and so are elements without a class attribute.
    	if( !element.getName().equals( "portletFacetProvider" ) )
            return;
        String classAttributeName = "class";  //$NON-NLS-1$
        String classAttribute = element.getAttribute( classAttributeName );
        if( classAttribute == null ) {
            return;
        }
        try {
            // A CoreException from instantiating the class is swallowed, so a contribution that
            // fails to load is simply left out of the list.
            Object provider = element.createExecutableExtension( classAttributeName );
            if( provider != null )
                providers.add( provider );
        }
        catch( CoreException ce ) {
        }
    }
}
