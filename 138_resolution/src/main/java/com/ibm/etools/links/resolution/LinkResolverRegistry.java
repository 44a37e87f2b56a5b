/*
 * Reads the LinkResolution extension point once, at construction, and indexes its link-resolver
 * and extended-link-resolver entries by the class names given in their attributes. Lookups take a
 * runtime Class and walk its hierarchy to find the nearest registered name: superclasses only for
 * link classes, interfaces and then superclasses for interim target classes. Resolver objects are
 * created from the stored configuration elements only when first requested, so a class named in an
 * extension is not loaded until it is needed.
 */
package com.ibm.etools.links.resolution;

import com.ibm.etools.links.resolution.model.ExtendedLinkResolver;
import com.ibm.etools.links.resolution.model.LinkResolver;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

public class LinkResolverRegistry {

	public static final String LINK_RESOLVER_EXTENSION_POINT = "LinkResolution";
	public static final String LINK_RESOLVER_TAG = "link-resolver";
	public static final String CLASS_ATTRIBUTE = "class";
	public static final String LINK_CLASS_ATTRIBUTE = "link-type";
	public static final String EXTENDED_LINK_RESOLVER_TAG = "extended-link-resolver";
	public static final String INTERIM_TARGET_CLASS_ATTRIBUTE = "interim-target-type";

	/**
	 * Flags for the map helpers: CREATE makes a missing entry, DONT_CREATE returns null instead.
	 */
	public static final boolean CREATE = true;
	public static final boolean DONT_CREATE = false;

	private HashSet registeredLinkClassnames = new HashSet();
	/**
	 * Link type name to the set of interim target type names that have extended resolvers declared
	 * for it.
	 */
	private HashMap registeredInterimTargetClassnames = new HashMap();
	private HashMap resolverEntriesByLinkClassname = new HashMap();
	/**
	 * Keyed by the matched Class object, not by its name; holds resolvers already created.
	 */
	private HashMap resolverInstancesByLinkClassname = new HashMap();
	private HashMap extendedResolverInstances = new HashMap();
	/**
	 * Link type name to a map from interim target type name to the set of configuration elements
	 * declared for that pair.
	 */
	private HashMap extendedResolvers = new HashMap();

	public LinkResolverRegistry() {
		super();
		initialize();
	}

	/**
	 * Elements whose tag is neither link-resolver nor extended-link-resolver are ignored.
	 */
	void initialize() {
		IExtensionPoint extensionPoint =
			Platform.getExtensionRegistry().getExtensionPoint(
				LinksResolutionPlugin.getPluginId(), LINK_RESOLVER_EXTENSION_POINT);

		IExtension[] extensions = extensionPoint.getExtensions();
		for (int i = 0; i < extensions.length; ++i) {
			IConfigurationElement[] configElements = extensions[i].getConfigurationElements();
			for (int j = 0; j < configElements.length; ++j) {
				if (LINK_RESOLVER_TAG.equals(configElements[j].getName())) {
					handleLinkResolver(configElements[j]);
				}else{
					if (EXTENDED_LINK_RESOLVER_TAG.equals(configElements[j].getName())) {
						handleExtendedLinkResolver(configElements[j]);
					}
				}
			}
		}
	}
	
	private void handleExtendedLinkResolver(IConfigurationElement configElement) {
		String resolverClass = configElement.getAttribute(CLASS_ATTRIBUTE);
		String linkType = configElement.getAttribute(LINK_CLASS_ATTRIBUTE);
		String interimTargetType = configElement.getAttribute(INTERIM_TARGET_CLASS_ATTRIBUTE);

		// An entry missing any of the three attributes, or with one of them empty, is logged and
		// skipped.
		if ((resolverClass == null)
			|| (resolverClass.length() == 0)
			|| (linkType == null)
			|| (linkType.length() == 0)
			|| (interimTargetType == null)
			|| (interimTargetType.length() == 0)) {
			Logger.log(Logger.ERROR, "Bad extension point entry - " + configElement);
		} else {
			HashMap mapForLink =
				getExtendedResolversMapFor(linkType, CREATE);
			HashSet setForInterimTargetType =
				getSetForInterimTargetType(mapForLink, interimTargetType, CREATE);
			// Because this is a HashSet, the same element added twice is kept once, and the
			// resolvers are later created in HashSet iteration order rather than declaration
			// order, which decides which accepting resolver is tried first.
			setForInterimTargetType.add(configElement);
			// The target name is also recorded per link type so that
			// getMatchingInterimTargetTypeClassFor can test a name without looking at
			// configuration elements.
			HashSet interimTargetNames = (HashSet) registeredInterimTargetClassnames.get(linkType);
			if (interimTargetNames == null) {
				interimTargetNames = new HashSet();
				registeredInterimTargetClassnames.put(linkType, interimTargetNames);
			}
			interimTargetNames.add(interimTargetType);
		}
	}
	
	private HashMap getExtendedResolversMapFor(String linkType, boolean create) {
		HashMap ret = (HashMap) extendedResolvers.get(linkType);
		if ((ret == null) && create) {
			ret = new HashMap();
			extendedResolvers.put(linkType, ret);
		}
		return ret;
	}
	
	private HashSet getSetForInterimTargetType(HashMap mapForLink, String interimTargetType, boolean create) {
		HashSet ret = (HashSet) mapForLink.get(interimTargetType);
		if ((ret == null) && create) {
			ret = new HashSet();
			mapForLink.put(interimTargetType, ret);
		}
		return ret;
	}

	private void handleLinkResolver(IConfigurationElement configElement) {
		String resolverClass = configElement.getAttribute(CLASS_ATTRIBUTE);
		String linkClass = configElement.getAttribute(LINK_CLASS_ATTRIBUTE);

		if ((resolverClass == null)
			|| (resolverClass.length() == 0)
			|| (linkClass == null)
			|| (linkClass.length() == 0)) {
			Logger.log(Logger.ERROR, "Bad extension point entry - " + configElement);
		} else {
			// A later entry for the same link type replaces the earlier configuration element in
			// the map.
			registeredLinkClassnames.add(linkClass);
			resolverEntriesByLinkClassname.put(linkClass, configElement);
		}
	}

	private static Class objectClass;

	/**
	 * Walks the superclass chain by name until a registered name is found; Object never matches
	 * and ends the walk with null, and interfaces are not consulted. Example: for C extends B
	 * extends A with only A registered, C and B miss and A is returned.
	 */
	public Class getMatchingLinkClassFor(Class c) {
		Class ret = null;
		if (c != null) {
			// java.lang.Object is loaded once and kept in a static field shared by all instances.
			Class cached = objectClass;
			if (cached == null) {
				try {
					cached = Class.forName("java.lang.Object");
				} catch (ClassNotFoundException e) {
					// This shouldn't happen
					throw new NoClassDefFoundError(e.getMessage());
				}
				objectClass = cached;
			}
			if (c != cached) {
				if (registeredLinkClassnames.contains(c.getName())) {
					ret = c;
				} else {
					ret = getMatchingLinkClassFor(c.getSuperclass());
				}
			}
		}
		return ret;
	}
	
	/**
	 * Matches the interim target class by name against the names registered for linkType, trying
	 * the class itself, then each of its interfaces depth-first in declared order, then its
	 * superclass. Example: for Impl implements IFoo with only IFoo registered, Impl misses and
	 * IFoo is checked and returned. Interfaces have no superclass, so their branch ends at the
	 * null check.
	 */
	public Class getMatchingInterimTargetTypeClassFor(Class linkType, Class interimTargetType) {
		Class ret = null;
		if (interimTargetType != null) {
			Class cached = objectClass;
			if (cached == null) {
				try {
					cached = Class.forName("java.lang.Object");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				objectClass = cached;
			}
			// Object never matches; reaching it ends this branch with null.
			if (!cached.equals(interimTargetType)) {
				HashSet namesForLinkType = (HashSet) registeredInterimTargetClassnames.get(linkType.getName());
				if ((namesForLinkType != null) && namesForLinkType.contains(interimTargetType.getName())) {
					ret = interimTargetType;
				}else{
					Class interfaces[] = interimTargetType.getInterfaces();
					for (int i = 0; (i < interfaces.length) && (ret == null); i++) {
						ret = getMatchingInterimTargetTypeClassFor(linkType, interfaces[i]);
					}
					if (ret == null) {
						ret = getMatchingInterimTargetTypeClassFor(linkType, interimTargetType.getSuperclass());
					}
				}
			}
		}
		return ret;	
	}

	/**
	 * Creates the resolver through the extension registry on first request and caches it; a
	 * CoreException is logged and null returned, with nothing cached, so a later call tries again.
	 */
	public LinkResolver getResolverFor(Class matchingClass) {
		LinkResolver ret = (LinkResolver) resolverInstancesByLinkClassname.get(matchingClass);
		if (ret == null) {
			IConfigurationElement configElement =
				(IConfigurationElement) resolverEntriesByLinkClassname.get(
					matchingClass.getName());
			try {
				ret = (LinkResolver) configElement.createExecutableExtension(CLASS_ATTRIBUTE);
				resolverInstancesByLinkClassname.put(matchingClass, ret);
			} catch (CoreException ce) {
				Logger.logException(toString(), ce);
			}
		}
		return ret;
	}

	
	/**
	 * Instantiates every extended resolver declared for the exact link and target class names; any
	 * that fail to load are logged and left out. When nothing is declared, an empty array rather
	 * than null is returned.
	 */
	public ExtendedLinkResolverArray getExtendedResolverFor(Class linkClass, Class interimTargetClass) {
		ExtendedLinkResolverArray ret = null;
		HashMap resolversMap = (HashMap) extendedResolverInstances.get(linkClass);
		if (resolversMap != null) {
			ret = (ExtendedLinkResolverArray) resolversMap.get(interimTargetClass);
		}
		if (ret == null) {
			ret = new ExtendedLinkResolverArray();
			extendedResolverInstances.put(interimTargetClass, ret);
			HashMap map = getExtendedResolversMapFor(linkClass.getName(), DONT_CREATE);
			if (map != null) {
				HashSet setForInterimTargetType =
					(HashSet) map.get(interimTargetClass.getName());
				if (setForInterimTargetType != null) {
					Iterator i = setForInterimTargetType.iterator();
					while (i.hasNext()) {
						IConfigurationElement configElement = (IConfigurationElement) (i.next());
						try {
							ExtendedLinkResolver currentResolver = (ExtendedLinkResolver) configElement.createExecutableExtension(CLASS_ATTRIBUTE);
							if (currentResolver != null) {
								ret.addResolver(currentResolver);
							}
						} catch (CoreException ce) {
							Logger.logException(toString(), ce);
						}
					}
				}
			}
		}
		return ret;
	}
}
