package com.ibm.etools.jsf.facesconfig.internal;

import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.common.internal.emf.resource.FileNameResourceFactoryRegistry;
import org.eclipse.wst.common.internal.emf.resource.ResourceFactoryDescriptor;

public class FacesWrapperResourceFactoryRegistry extends FileNameResourceFactoryRegistry {

	private FileNameResourceFactoryRegistry originalRegistry = null;
    
	public FacesWrapperResourceFactoryRegistry(FileNameResourceFactoryRegistry origRegistry){
		super();
		originalRegistry = origRegistry;
	}

	 /**
     * Gets a resource factory that can handle the specified URI.
     *
     * @param uri a URI to find a resource factory for.
     * @return the resource factory or <code>null</code> if one couldn't be found.
     */

    public Resource.Factory getFactory(URI uri) {
        Resource.Factory resourceFactory = null;
        if ((uri != null) && (uri.lastSegment() != null)) {
        	
	        // Only URIs with a last segment are matched by file name here; the others go straight
	        // to the wrapped registry.
	        ResourceFactoryDescriptor descriptor = getDescriptor(uri);
	        if (descriptor != null) {
	            resourceFactory = getFactory(descriptor);
	            // A fresh factory is created to compare types; if the cached one is of another
	            // class, the new one wins.
	            Resource.Factory realFactory = descriptor.createFactory();
	            if (resourceFactory.getClass().equals(realFactory.getClass()))
	            	return resourceFactory;
	            else
	               return realFactory;
	        }
        }
        // Falls back to the wrapped registry when no file-name descriptor matches.
        return this.originalRegistry.getFactory(uri);
    }
    
    public Map getExtensionToFactoryMap() {
    	// Extension and protocol maps are shared with the wrapped registry, so edits through this
    	// wrapper affect it.
    	return originalRegistry.getExtensionToFactoryMap();
    }
    
    public Map getProtocolToFactoryMap() {
    	return originalRegistry.getProtocolToFactoryMap();
    }
	/**
	 * @return the originalRegistry
	 */
	public FileNameResourceFactoryRegistry getOriginalRegistry() {
		return originalRegistry;
	}
    
}
