/*
 * Loads four optional link-fixup delegates from the Eclipse extension point named by EXTENSION and
 * keeps them in a lazily created singleton. The first call to getInstance builds the object, and
 * its constructor runs init. init walks the contributed configuration elements and, for each
 * delegate kind, instantiates the first matching child through its class attribute. The getters
 * then return those delegates, or null for any kind that was not contributed or does not implement
 * the expected interface.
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

/**
 * This class handles the extension point registry
 * 
 */
public class PDLinkFixupRegistry {

	private static final String TPL_CM_INCLUSION_ELEMENT = "TplCmInclusion"; //$NON-NLS-1$
	private static final String ONE_URL_FIXUP_ELEMENT = "OneURLFixup"; //$NON-NLS-1$
	private static final String ABS_URL_GENERATOR_ELEMENT = "AbsUrlGenerator"; //$NON-NLS-1$
	private static final String LINK_UTIL_BASE_ELEMENT = "LinkUtilBase"; //$NON-NLS-1$
	/**
	 * Attribute that createExecutableExtension reads to find the class to instantiate for a child
	 * element.
	 */
	private static final String CLASS_ATTR = "class"; //$NON-NLS-1$

	private static final String EXTENSION = "com.ibm.etools.webtools.webedit.common.PDLinkFixupDelegate"; //$NON-NLS-1$

	private static PDLinkFixupRegistry instance;
	/**
	 * Static flag that makes init skip the registry scan once it has run, even if init is called
	 * again.
	 */
	private static boolean initDone = false;

	private IAbsUrlGeneratorDelegate absUrlGeneratorDelegate;
	private ILinkUtilBaseDelegate linkUtilBaseDelegate;
	private IOneUrlFixupDelegate oneUrlFixupDelegate;
	private ITplCmInclusionDelegate tplCmInclusionDelegate;

	private PDLinkFixupRegistry() {
		// visibility
		init();
	}

	/**
	 * gets instance
	 * 
	 * @return com.ibm.etools.webtools.webedit.common.internal.pdLinkFixupDelegates.registry.PDLinkFixupRegistry
	 */
	static public synchronized PDLinkFixupRegistry getInstance() {
		// getInstance is synchronized, so two first callers cannot both construct the object and
		// scan the registry.
		if (null == instance) {
			instance = new PDLinkFixupRegistry();
		}
		return instance;
	}

	/**
	 * getAbsUrlGeneratorDelegate
	 * 
	 * @return com.ibm.etools.webtools.webedit.common.internal.pdLinkFixupDelegates.IAbsUrlGeneratorDelegate
	 */
	public IAbsUrlGeneratorDelegate getAbsUrlGeneratorDelegate() {
		return absUrlGeneratorDelegate;
	}
	
	/**
	 * getLinkUtilBaseDelegate
	 * 
	 * @return com.ibm.etools.webtools.webedit.common.internal.pdLinkFixupDelegates.ILinkUtilBaseDelegate
	 */
	public ILinkUtilBaseDelegate getLinkUtilBaseDelegate() {
		return linkUtilBaseDelegate;
		
	}

	/**
	 * getOneUrlFixupDelegate
	 * 
	 * @return com.ibm.etools.webtools.webedit.common.internal.pdLinkFixupDelegates.IOneUrlFixupDelegate
	 */
	public IOneUrlFixupDelegate getOneUrlFixupDelegate() {
		return oneUrlFixupDelegate;
	}

	/**
	 * getTplCmInclusionDelegate
	 * 
	 * @return com.ibm.etools.webtools.webedit.common.internal.pdLinkFixupDelegates.ITplCmInclusionDelegate
	 */

	public ITplCmInclusionDelegate getTplCmInclusionDelegate() {
		return tplCmInclusionDelegate;
	}

	/**
	 * Initializes the registry
	 */
	private void init() {
		if (!initDone) {
			IExtensionRegistry registry = RegistryFactory.getRegistry();

			IConfigurationElement[] configs = registry.getConfigurationElementsFor(EXTENSION);
			// The break after the four calls means only the first element whose four lookups all
			// finish is used, and later elements are ignored. If a lookup throws, the error is
			// logged and the loop tries the next element. Delegates already assigned from the
			// failed element stay set unless the next element replaces them.
			for (IConfigurationElement element : configs) {
				try {
					initAbsUrlGenerator(element);
					initLinkUtilBase(element);
					initOneUrlFixup(element);
					initTpcCmInclusion(element);
					break;

				} catch (Throwable e) {
					Logger.log(e);
				}
			}
			// Set even when there are no elements or every element failed, so a failed load is
			// never retried and the getters keep returning null.
			initDone = true;
		}
	}
	
	/**
	 * init AbsUrlGeneratorDelegate if it exists
	 * 
	 * @param element
	 * @throws Throwable
	 */
	private void initAbsUrlGenerator(IConfigurationElement element) throws Throwable  {
		Object childObject = getChild(element,
				ABS_URL_GENERATOR_ELEMENT);
		// instanceof is false for null as well, so a missing child or a class of the wrong type
		// leaves the field unchanged.
		if(childObject instanceof IAbsUrlGeneratorDelegate)
			absUrlGeneratorDelegate = (IAbsUrlGeneratorDelegate) childObject;
	}
	
	/**
	 * init LinkUtilBaseDelegate if it exists
	 * 
	 * @param element
	 * @throws Throwable
	 */
	private void initLinkUtilBase(IConfigurationElement element) throws Throwable  {
		Object childObject = getChild(element,
				LINK_UTIL_BASE_ELEMENT);
		if(childObject instanceof ILinkUtilBaseDelegate)
			linkUtilBaseDelegate = (ILinkUtilBaseDelegate) childObject;
	}
	
	/**
	 * init OneUrlFixupDelegate if it exists
	 * 
	 * @param element
	 * @throws Throwable
	 */
	private void initOneUrlFixup(IConfigurationElement element) throws Throwable  {
		Object childObject = getChild(element,
				ONE_URL_FIXUP_ELEMENT);
		if(childObject instanceof IOneUrlFixupDelegate)
			oneUrlFixupDelegate = (IOneUrlFixupDelegate) childObject;
	}
	
	/**
	 * init TplCmInclusionDelegate if it exists
	 * 
	 * @param element
	 * @throws Throwable
	 */
	private void initTpcCmInclusion(IConfigurationElement element) throws Throwable  {
		Object childObject = getChild(element,
				TPL_CM_INCLUSION_ELEMENT);
		if(childObject instanceof ITplCmInclusionDelegate)
			tplCmInclusionDelegate = (ITplCmInclusionDelegate) childObject;
	}

	/**
	 * gets the child object
	 * 
	 * @param element
	 * @param childElement
	 * @return Object
	 * @throws Throwable
	 */
	private Object getChild(IConfigurationElement element, String childElement)
			throws Throwable {

		IConfigurationElement[] children = element
				.getChildren(childElement);
		// Only the first child with the given name is used. An exception from
		// createExecutableExtension propagates to the try block in init.
		if (children != null && children.length > 0) {
			IConfigurationElement child = children[0];
			return child.createExecutableExtension(CLASS_ATTR);
		}
		// Null tells the init methods that this delegate kind is absent from the element.
		return null;
	}
}
