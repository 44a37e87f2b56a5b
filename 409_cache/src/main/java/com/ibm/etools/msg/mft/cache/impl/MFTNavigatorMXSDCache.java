/*
 * Adapts an IMXSDCache for navigator use. getTargetNamespace passes straight through, while each
 * list getter fetches the matching list from the wrapped cache and passes it through convert,
 * which builds a new list with every entry wrapped in an MFTMSGNamedComponent. Nothing is kept
 * between calls, so each call builds fresh wrappers.
 */
package com.ibm.etools.msg.mft.cache.impl;

import com.ibm.etools.mft.navigator.interfaces.msetcache.INavigatorMXSDCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMXSDCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MSGNamedComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MFTNavigatorMXSDCache implements INavigatorMXSDCache {
	public static final String copyright = "Copyright Example Corp. All Rights Reserved.";

	/**
	 * Set only by the constructor and used by every getter, so a null passed in fails at the first
	 * call.
	 */
	private IMXSDCache fMXSDCache;

	public MFTNavigatorMXSDCache(IMXSDCache mxsdCache) {
		fMXSDCache = mxsdCache;
	}

	@Override
	public String getTargetNamespace() {
		return fMXSDCache.getTargetNamespace();
	}

	// Wraps each MSGNamedComponent in a navigator-facing component
	private List convert(List mrobjs) {
		// The new list keeps source order, and an empty input gives an empty list; any element
		// that isn't an MSGNamedComponent makes the cast throw ClassCastException.
		List rc = new ArrayList();
		Iterator it = mrobjs.iterator();
		while (it.hasNext())
			rc.add(new MFTMSGNamedComponent((MSGNamedComponent) it.next()));
		return rc;
	}

	@Override
	public List getMRMessages() {
		// Returns a fresh list, so adding or removing entries doesn't change the wrapped cache's
		// list.
		return convert(fMXSDCache.getMRMessages());
	}

	@Override
	public List getGlobalElementDeclarations() {
		return convert(fMXSDCache.getGlobalElementDeclarations());
	}

	@Override
	public List getGlobalComplexTypeDefinitions() {
		return convert(fMXSDCache.getGlobalComplexTypeDefinitions());
	}

	@Override
	public List getGlobalAttributeDeclarations() {
		return convert(fMXSDCache.getGlobalAttributeDeclarations());
	}

	@Override
	public List getGlobalAttributeGroupDefinitions() {
		return convert(fMXSDCache.getGlobalAttributeGroupDefinitions());
	}

	@Override
	public List getGlobalSimpleTypeDefinitions() {
		return convert(fMXSDCache.getGlobalSimpleTypeDefinitions());
	}

	@Override
	public List getGlobalModelGroupDefinitions() {
		return convert(fMXSDCache.getGlobalModelGroupDefinitions());
	}
}
