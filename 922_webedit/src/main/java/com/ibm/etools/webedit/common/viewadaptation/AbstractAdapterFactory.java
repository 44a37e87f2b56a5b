package com.ibm.etools.webedit.common.viewadaptation;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IAdapterFactory;

/**
 * Abstract adapter factory that caches the adapters it creates.
 */
public abstract class AbstractAdapterFactory implements IAdapterFactory {

	/** A Map of adaptable to a second map. The second map is adaptable type to the cached adapter. */
	protected Map table = new HashMap();	
	
	/**
	 * Constructor for AbstractAdapterFactory.
	 */
	public AbstractAdapterFactory() {
		super();
	}

	/**
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapter(Object, Class)
	 */
	public Object getAdapter(Object adaptable, Class adapterType) {
		// Null adaptable or type yields null without touching the cache, so null never becomes a
		// key.
		if (adaptable == null) return null;
		if (adapterType == null) return null;
		
		// The inner map is created before the adapter is built, so an adaptable whose factory
		// returns null still gets an empty entry in the table.
		Map typeMap = (Map)table.get(adaptable);
		
		if (typeMap == null) {
			typeMap = new HashMap();
			table.put(adaptable, typeMap);
		}
		Object result = typeMap.get(adapterType);
		
		if (result != null) {
			return result;
		}
		else {
			// Built only on a cache miss; a null result is not cached, so the contributor is asked
			// again on the next call.
			result = createAdapterFor(adaptable, adapterType);
			
			if ( result != null ) {
				typeMap.put(adapterType, result);
			}
			return result;
		}
	}

	/**
	 * Create an adapter for the object. This is the method to override.  If this
	 * returns null, nothing is cached.  This method should not be called unless getAdapter cannot
	 * find the needed adapter in its cache.
	 * 
	 * @param adaptable 	An object to be adapted to another class.
	 * @param adapterType	The class to adapt to.  If this class does not allow
	 *								multiple instances of a class to be used as adaptable types
	 *								this can safely be ignored.
	 */
	protected abstract Object createAdapterFor(Object adaptable, Class adapterType);
	
	/**
	 * Return a list of adaptable types.  This is not an adapter type but the type of objects
	 * that can be adapted.  This method can return null if the algorithim for {@link #createAdapterFor(Object, Class)}
	 * requires that the adapter type be loaded the first time in the system and it may not be
	 * ready at that time in the aggregate system.
	 * 
	 * @return A list of adaptable types or null.
	 */
	protected abstract Class[] createAdapterList();
}
