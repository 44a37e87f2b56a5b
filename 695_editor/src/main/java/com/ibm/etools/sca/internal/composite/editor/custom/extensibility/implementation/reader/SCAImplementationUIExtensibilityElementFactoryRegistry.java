package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.reader;

import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.IImplementationUIProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds descriptors in the order they were registered; duplicates are kept.
 */
public class SCAImplementationUIExtensibilityElementFactoryRegistry {

    private List<SCAImplementationUIExtensibilityElementDescriptor> descriptorList = new ArrayList<SCAImplementationUIExtensibilityElementDescriptor>();

    public void putDescriptor(SCAImplementationUIExtensibilityElementDescriptor object) {
        descriptorList.add(object);
    }

    /**
     * Return the descriptors whose UI provider applies to the specified object.
     * 
     * @param object the object to test
     * @return a list of matching descriptors; may be an empty list, but not null.
     */
    public List<SCAImplementationUIExtensibilityElementDescriptor> getExtensibilityElementUIProviders(Object object) {
        // Each call may instantiate providers for descriptors not yet loaded.
        List<SCAImplementationUIExtensibilityElementDescriptor> result = new ArrayList<SCAImplementationUIExtensibilityElementDescriptor>();
        
        // for each descriptor in our list, create the UI provider, ask it if it applies to this object and if so,
        // add the descriptor to the list.
        for (SCAImplementationUIExtensibilityElementDescriptor descriptor : descriptorList) {
            IImplementationUIProvider provider = descriptor.getUIProvider();
            // Descriptors whose provider failed to load never match.
            if ((provider != null) && (provider.appliesTo(object))) {
                result.add(descriptor);
            }
        }
        
        return result;
    }
    
    /**
     * Return all UI providers
     * 
     * @return a list of all UI providers; may be an empty list, but not null.
     */
    public List<SCAImplementationUIExtensibilityElementDescriptor> getExtensibilityElementUIProviders() {       
    	// Returns the live internal list, so callers' changes affect the registry.
    	return descriptorList; 
    }
}
