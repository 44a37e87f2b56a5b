package com.ibm.etools.msg.mft.cache.impl;

import com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMXSDCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMXSDCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MSGNamedComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An implementation to wrap the MSG MXSDCache, presented to MFT as a
 * navigatorMXSDCache
 */
public class MFTNavigatorMXSDCache implements INavigatorMXSDCache {

	public final static String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * The wrapped cache is read on every call and no results are stored, so each getter reflects
	 * the cache's current state.
	 */
	private IMXSDCache fMXSDCache;

	/**
	 * Construct the object
	 * 
	 * @param mxsdCache
	 *                      The cache object to be shown
	 */
	public MFTNavigatorMXSDCache(IMXSDCache mxsdCache) {
		fMXSDCache = mxsdCache;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMXSDCache#getTargetNamespace()
	 */
	public String getTargetNamespace() {
		return fMXSDCache.getTargetNamespace();
	}

	/*
	 * Build a list of the navigable objects, given the input cache objects
	 * 
	 * @param list List of cache objects to be adapted
	 * 
	 * @return List of cache objects that are valid within the navigator domain
	 */
	private List convert(List list) {
		// Returns a new list on each call; changing it does not affect the cache. An empty input
		// gives an empty list.
		List result = new ArrayList();
		Iterator i = list.iterator();
		while (i.hasNext()) {
			// Every element must be an MSGNamedComponent, or the cast throws ClassCastException
			// partway through. A null element is wrapped as is, and the failure shows up later
			// when the wrapper is used.
			MSGNamedComponent component = (MSGNamedComponent) i.next();
			result.add(new MFTMSGNamedComponent(component));
		}
		return result;
	}

	/*
	 * Adapt the list from the NamedComponent object from the cache
	 * object, to something that works within the WMB navigator context (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMXSDCache#getMRMessages()
	 */
	public List getMRMessages() {
		// All the getters below follow the same pattern: fetch the raw list, then wrap each
		// element. Each call therefore allocates fresh wrappers, so identity comparison between
		// calls fails.
		return convert(fMXSDCache.getMRMessages());
	}

	/*
	 * Adapt the list from the NamedComponent object from the cache
	 * object, to something that works within the WMB navigator context (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMXSDCache#getGlobalElementDeclarations()
	 */
	public List getGlobalElementDeclarations() {
		return convert(fMXSDCache.getGlobalElementDeclarations());
	}

	/*
	 * Adapt the list from the NamedComponent object from the cache
	 * object, to something that works within the WMB navigator context (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMXSDCache#getGlobalComplexTypeDefinitions()
	 */
	public List getGlobalComplexTypeDefinitions() {
		return convert(fMXSDCache.getGlobalComplexTypeDefinitions());
	}

	/*
	 * Adapt the list from the NamedComponent object from the cache
	 * object, to something that works within the WMB navigator context (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMXSDCache#getGlobalAttributeDeclarations()
	 */
	public List getGlobalAttributeDeclarations() {
		return convert(fMXSDCache.getGlobalAttributeDeclarations());
	}

	/*
	 * Adapt the list from the NamedComponent object from the cache
	 * object, to something that works within the WMB navigator context (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMXSDCache#getGlobalAttributeGroupDefinitions()
	 */
	public List getGlobalAttributeGroupDefinitions() {
		return convert(fMXSDCache.getGlobalAttributeGroupDefinitions());
	}

	/*
	 * Adapt the list from the NamedComponent object from the cache
	 * object, to something that works within the WMB navigator context (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMXSDCache#getGlobalSimpleTypeDefinitions()
	 */
	public List getGlobalSimpleTypeDefinitions() {
		return convert(fMXSDCache.getGlobalSimpleTypeDefinitions());
	}

	/*
	 * Adapt the list from the NamedComponent object from the cache
	 * object, to something that works within the WMB navigator context (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMXSDCache#getGlobalModelGroupDefinitions()
	 */
	public List getGlobalModelGroupDefinitions() {
		return convert(fMXSDCache.getGlobalModelGroupDefinitions());
	}

}
