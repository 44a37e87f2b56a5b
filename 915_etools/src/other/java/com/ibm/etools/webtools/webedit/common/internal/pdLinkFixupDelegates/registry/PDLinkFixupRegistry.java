/*
 * Looks up the contributions to one extension point, instantiates up to four delegate objects from
 * the first contribution that loads without error, and hands them out through a lazily created
 * singleton. The singleton's constructor runs the lookup once. Each lookup reads the first child
 * element of a given name, creates the class named in its "class" attribute, and keeps the object
 * only if it implements the expected interface. A getter returns null when no usable contribution
 * supplied its delegate.
 */
package com.ibm.etools.webtools.webedit.common.internal.pdLinkFixupDelegates.registry;

import com.ibm.etools.webtools.webedit.common.internal.pdLinkFixupDelegates.IAbsUrlGeneratorDelegate;
import com.ibm.etools.webtools.webedit.common.internal.pdLinkFixupDelegates.ILinkUtilBaseDelegate;
import com.ibm.etools.webtools.webedit.common.internal.pdLinkFixupDelegates.IOneUrlFixupDelegate;
import com.ibm.etools.webtools.webedit.common.internal.pdLinkFixupDelegates.ITplCmInclusionDelegate;
import com.ibm.etools.webtools.webedit.common.internal.utils.Logger;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;

public class PDLinkFixupRegistry {
	
	private static final String TPL_CM_INCLUSION_ELEMENT = "TplCmInclusion";
	private static final String ONE_URL_FIXUP_ELEMENT = "OneURLFixup";
	private static final String ABS_URL_GENERATOR_ELEMENT = "AbsUrlGenerator";
	private static final String LINK_UTIL_BASE_ELEMENT = "LinkUtilBase";
	private static final String CLASS_ATTR = "class";
	private static final String EXTENSION = "com.ibm.etools.webtools.webedit.common.PDLinkFixupDelegate";
	
	private static PDLinkFixupRegistry instance;
	/**
	 * Static flag checked by init, so the registry scan runs at most once per loaded class, even
	 * if another instance were built.
	 */
	private static boolean initDone = false;
	
	private PDLinkFixupRegistry() {
		init();
	}
	
	/**
	 * Synchronized so that concurrent first calls create a single instance, with the registry scan
	 * finished before any caller gets it.
	 */
	public static synchronized  PDLinkFixupRegistry getInstance() {
		if(instance == null) {
			instance = new PDLinkFixupRegistry();
		}
		return instance;
	}

	private IAbsUrlGeneratorDelegate absUrlGeneratorDelegate;
	private ILinkUtilBaseDelegate linkUtilBaseDelegate;
	private IOneUrlFixupDelegate oneUrlFixupDelegate;
	private ITplCmInclusionDelegate tplCmInclusionDelegate;
	
	public IAbsUrlGeneratorDelegate getAbsUrlGeneratorDelegate() {
		return absUrlGeneratorDelegate;
	}

	public ILinkUtilBaseDelegate getLinkUtilBaseDelegate() {
		return linkUtilBaseDelegate;
	}

	public IOneUrlFixupDelegate getOneUrlFixupDelegate() {
		return oneUrlFixupDelegate;
	}

	public ITplCmInclusionDelegate getTplCmInclusionDelegate() {
		return tplCmInclusionDelegate;
	}

	private void init() {
		if(!initDone) {

			IExtensionRegistry registry = RegistryFactory.getRegistry();
			// Contributions are tried in the order the registry returns them.
			IConfigurationElement[] cfgElts = registry.getConfigurationElementsFor(EXTENSION);
			
			// Stop at the first contribution that initializes without error
			for (IConfigurationElement cfgElt : cfgElts) {
				// Any Throwable from the four steps is logged and the next contribution is tried.
				// Fields already set by a failing one are kept. For example, if the first
				// contribution throws in initOneUrlFixup, its two earlier delegates stay unless
				// the second contribution supplies replacements.
				try {
					initAbsUrlGenerator(cfgElt);
					initLinkUtilBase(cfgElt);
					initOneUrlFixup(cfgElt);
					initTpcCmInclusion(cfgElt);
				} catch (Throwable t) {
					Logger.log(t);
					continue;
				}
				break;
			}
			initDone = true;
		}
	}
	
	private void initAbsUrlGenerator(IConfigurationElement cfgElt) throws Throwable {
		Object child = getChild(cfgElt, ABS_URL_GENERATOR_ELEMENT);
		// A missing child (null) or an object of another type leaves the field as it was, without
		// an error.
		if(child instanceof IAbsUrlGeneratorDelegate) {
			absUrlGeneratorDelegate = (IAbsUrlGeneratorDelegate)child;
		}
	}
	
	private void initLinkUtilBase(IConfigurationElement cfgElt) throws Throwable {
		Object child = getChild(cfgElt, LINK_UTIL_BASE_ELEMENT);
		if(child instanceof ILinkUtilBaseDelegate) {
			linkUtilBaseDelegate = (ILinkUtilBaseDelegate)child;
		}
	}
	
	private void initOneUrlFixup(IConfigurationElement cfgElt) throws Throwable {
		Object child = getChild(cfgElt, ONE_URL_FIXUP_ELEMENT);
		if(child instanceof IOneUrlFixupDelegate) {
			oneUrlFixupDelegate = (IOneUrlFixupDelegate)child;
		}
	}
	
	private void initTpcCmInclusion(IConfigurationElement cfgElt) throws Throwable {
		Object child = getChild(cfgElt, TPL_CM_INCLUSION_ELEMENT);
		if(child instanceof ITplCmInclusionDelegate) {
			tplCmInclusionDelegate = (ITplCmInclusionDelegate)child;
		}
	}

	private Object getChild(IConfigurationElement cfgElt, String childStr) throws Throwable {
		
		IConfigurationElement[] absUrlGeneratorArr = cfgElt.getChildren(childStr);
		
		// Only the first child with this name is used. An absent element yields null rather than
		// an exception.
		if(absUrlGeneratorArr == null || absUrlGeneratorArr.length <= 0) return null;
		
		IConfigurationElement absUrlGeneratorCfg = absUrlGeneratorArr[0];
		
		// Instantiation failures propagate to init, which moves on to the next contribution.
		return absUrlGeneratorCfg.createExecutableExtension(CLASS_ATTR);
		
	}
}
