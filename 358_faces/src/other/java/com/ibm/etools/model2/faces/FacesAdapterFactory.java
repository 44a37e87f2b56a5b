package com.ibm.etools.model2.faces;

import java.util.HashMap;

import org.eclipse.core.runtime.IAdapterFactory;

public class FacesAdapterFactory implements IAdapterFactory 
{
    private interface DelegateFactory 
    {
        Object getAdapter(Object adaptableObject); 
    }
    private HashMap delegateFactories = new HashMap();
    public FacesAdapterFactory() 
    {
    }
    
    /*
     * Answers the DelegateFactory.getAdapter(Object)'s result.
     *
     * @see org.eclipse.core.runtime.IAdapterFactory#getAdapter(Object, Class)
     */
    public Object getAdapter(Object adaptableObject, Class adapterType) 
    {
        // The map is keyed by adapter type; nothing in this class adds entries, so an unregistered
        // type gets a null delegate here.
        DelegateFactory delegate = (DelegateFactory) delegateFactories.get(adapterType);
        return delegate.getAdapter(adaptableObject);
    }
    
    /*
     * Answers a copy of the adapter list, or null if there is none.
     *
     * @see org.eclipse.core.runtime.IAdapterFactory#getAdapterList()
     */
    public Class[] getAdapterList() 
    {
        // The clone keeps callers from changing the stored list; null is passed through as is.
        if (adapterList != null) 
        {
            return (Class[]) adapterList.clone();
        }
        return null;
    }

    private Class[] adapterList;
}
