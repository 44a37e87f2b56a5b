/*
 * Finds the link collector for a file by matching the file against file patterns declared through
 * the LinksManager extension point. Building the shared instance reads every "links-collector"
 * element into two tables: collector-class name to a LinkCollectorRegistry, and each file pattern
 * to the registry of its class. Lookups ask LinkFileFilter which registered pattern matches, then
 * let that registry create its collector on first use. The constructor taking a string builds a
 * separate manager whose registries reuse the shared one's configuration elements but create their
 * own collectors, bound to the new manager.
 */
package com.ibm.etools.linksmanagement.management;

import com.ibm.etools.linksmanagement.collection.ILinkCollector;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorManager;
import com.ibm.etools.linksmanagement.util.LinkFileFilter;
import com.ibm.etools.linksmanagement.util.ProjectUtil;
import com.ibm.icu.util.StringTokenizer;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class LinkCollectorManager implements ILinkCollectorManager {
	/**
	 * File pattern to registry; many patterns can share one registry.
	 */
	private Hashtable registries = new Hashtable();

	/**
	 * Collector-class name to registry, one entry per distinct class.
	 */
	private Hashtable linkCollectorClasses = new Hashtable();

	private static LinkCollectorManager linkCollectorManager = null;

	/**
	 * Package-private; code outside the package reaches the shared instance through
	 * getLinkCollectorManager.
	 */
	LinkCollectorManager() {
		super();
		// get LinkCollector extensions from extensionRegistry
		createParserRegistries();
	}
	
	public LinkCollectorManager(String id) {
		super();
		
		// Copies from the shared instance, creating it, and so reading the extension registry, if
		// it doesn't exist yet.
		LinkCollectorManager mgr = (LinkCollectorManager) getLinkCollectorManager();
		Hashtable regs = mgr.getRegistries();
		Hashtable linkClasses = mgr.getLinkCollectorClasses();
		
		Hashtable newRegs = new Hashtable(regs.size());
		Hashtable newLinkClasses = new Hashtable(linkClasses.size());
		
		
		// First pass: one fresh registry per collector class, with the same configuration element,
		// no collector yet, and this manager as owner.
		for (Enumeration en = (Enumeration)linkClasses.keys(); en.hasMoreElements();) {
			String key = (String)en.nextElement();
			LinkCollectorRegistry reg = (LinkCollectorRegistry)linkClasses.get(key);
			LinkCollectorRegistry newReg = new LinkCollectorRegistry(this);
			newReg.setConfigurationElement(reg.getConfigurationElement());
			newLinkClasses.put(key, newReg);
		}
		
		// Second pass: each pattern is pointed at the new registry whose configuration element is
		// the same object as the old one's, so patterns that shared a registry still share one
		// here.
		for (Enumeration en = (Enumeration)regs.keys(); en.hasMoreElements();) {
			String key = (String)en.nextElement();
			LinkCollectorRegistry reg = (LinkCollectorRegistry)regs.get(key);
			LinkCollectorRegistry newReg = getRegistry(newLinkClasses, reg.getConfigurationElement());
			newRegs.put(key, newReg);
			
		}
		setRegistries(newRegs);
		setLinkCollectorClasses(newLinkClasses);
		
	}
	
	/**
	 * Matches by identity of the configuration element. If none matches, a new registry is
	 * returned that goes into the pattern table but not into the class table.
	 */
	private LinkCollectorRegistry getRegistry(Hashtable newLinkClasses, IConfigurationElement configElement) {
		for (Enumeration en = (Enumeration)newLinkClasses.elements(); en.hasMoreElements();) {
			LinkCollectorRegistry reg = (LinkCollectorRegistry)en.nextElement();
			if (reg.getConfigurationElement() == configElement)
				return reg;
			
		}
		LinkCollectorRegistry newReg = new LinkCollectorRegistry(this);
		newReg.setConfigurationElement(configElement);
		return newReg;
	}

	/**
	 * creates a Registry from each LinkCollector found in the extensions, keyed by its file patterns
	 */
	protected void createParserRegistries() {
		// create registry of LinkCollectors
		IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
		IExtensionPoint point = extensionRegistry.getExtensionPoint(
				"com.ibm.etools.links.management", "LinksManager");
		if (point != null) {
			IExtension[] extensions = point.getExtensions();
			for (int i = 0; i < extensions.length; i++) {
				IExtension currentExtension = extensions[i];
				IConfigurationElement[] configElements = currentExtension
						.getConfigurationElements();
				for (int j = 0; j < configElements.length; j++) {
					IConfigurationElement config = configElements[j];
					if (config.getName().equals("links-collector")) {

						String linksFilePattern = config.getAttribute("file-pattern");
						String linkCollectorClass = config.getAttribute("collector-class");

						LinkCollectorRegistry registry = (LinkCollectorRegistry) linkCollectorClasses
								.get(linkCollectorClass);
						// The first element for a class decides which configuration element
						// creates the collector; later elements with the same class only add
						// patterns.
						if (registry == null) {
							registry = new LinkCollectorRegistry(this);
							registry.setConfigurationElement(config);
							linkCollectorClasses.put(linkCollectorClass, registry);

						}

						// the file-pattern attribute may hold several comma-separated patterns
						String[] patterns = getMultipleLinksFilePatterns(linksFilePattern);
						// Each trimmed pattern becomes its own key; a pattern already registered
						// by an earlier element is overwritten.
						for (int k = 0, length = patterns.length; k < length; k++) {
							String pattern = patterns[k];
							if (pattern.startsWith("/*")) // a File class pattern is always a '/' based path but a webUrl pattern does not have the '/' so strip it off for matching purposes
								pattern = pattern.substring(1, pattern.length());
								
							registries.put(pattern, registry);
						}
					}
				}
			}

		}

	}

	/**
	 * Splits on commas and trims each piece: " *.html, *.htm" gives ["*.html", "*.htm"]. Empty
	 * pieces between commas are skipped, and countTokens sizes the array up front.
	 */
	private String[] getMultipleLinksFilePatterns(String linksFilePattern) {
		StringTokenizer st = new StringTokenizer(linksFilePattern, ",");
		String[] patterns = new String[st.countTokens()];
		for (int i = 0; st.hasMoreTokens(); i++) {
			patterns[i] = st.nextToken().trim();
		}
		return patterns;
	}
	
	/**
	 * Lazily builds the single shared instance from the extension registry.
	 */
	public static ILinkCollectorManager getLinkCollectorManager() {
		if (linkCollectorManager == null)
			linkCollectorManager = new LinkCollectorManager();
		return linkCollectorManager;
	}

	/**
	 * Exact lookup of the pattern LinkFileFilter returned; a null filter, meaning no match,
	 * returns null here because Hashtable rejects null keys.
	 */
	protected LinkCollectorRegistry getRegistryForCollectorPattern(String filter) {
		if (filter == null)
			return null;
		return (LinkCollectorRegistry) registries.get(filter);
	}

	/**
	 * Clears the static LinkCollectorManager instance and all of its associated registries
	 */
	public static void globalClearCache() {
		// Empties the shared instance's tables before dropping it, so the next
		// getLinkCollectorManager call reads the extension registry again. Managers built with the
		// string constructor keep their own tables.
		if (linkCollectorManager != null)
			linkCollectorManager.clearCache();
	 linkCollectorManager = null;
	}

	/**
	 * gets a count of all cached registry references of the static LinkCollectorManager.
	 * 
	 * @return int indicating the number of cached Links Manager elements
	 */
	public static int globalGetCacheCount() {
		// Zero when no shared instance exists.
		int count = 0;
		if (linkCollectorManager != null)
			count = linkCollectorManager.getCacheCount();
		return count;
	}

	/**
	 * Clears non-static registries
	 */
	public void clearCache() {
		// Both tables are set to null, not just emptied, which is why getCacheCount tests for
		// null.
		if (registries != null) {
			registries.clear();
			registries = null;
		}
		if (linkCollectorClasses != null) {
			linkCollectorClasses.clear();
			linkCollectorClasses = null;
		}
	}

	/**
	 * gets a count of all cached registry references.
	 * 
	 * @return int indicating the number of cached Links Manager elements
	 */
	public int getCacheCount() {
		int registriesCount = 0;
		int linkCollectorCount = 0;
		if (registries != null)
			registriesCount = registries.size();
		if (linkCollectorClasses != null)
			linkCollectorCount = linkCollectorClasses.size();
		// Patterns and classes are counted together: two classes serving three patterns gives 5.
		return registriesCount + linkCollectorCount;
	}

	 /**
	  * True exactly when getCollector finds a collector, which may create and initialize that
	  * collector as a side effect.
	  */
	 public boolean isCollectable(String fileLocation) {
	 	// No project is known here, so none is passed.
	 	ILinkCollector lc = getCollector(fileLocation, (IProject)null);
	 	if (lc != null)
	 		return true;
	 	return false;
	 }
	 
	 public boolean isCollectable(String fileLocation, IProject project){
	 	ILinkCollector lc = getCollector(fileLocation, project);
	 	if(lc != null)
	 		return true;
	 	return false;
	 }
	 
	public ILinkCollector getCollector(IFile file) {
		ILinkCollector collector = null;
		try {
			// All registered patterns are offered to LinkFileFilter, which returns the one
			// matching the file, wildcards included.
			String fileFilter = LinkFileFilter.getMatchingFilterWithWildcards(file, (Enumeration)registries.keys());
			LinkCollectorRegistry registry = getRegistryForCollectorPattern(fileFilter);
			if (registry != null)
				collector = registry.getLinkCollector();
		} catch (ParserException pe) {
		}
		return collector;
	}
	
	public ILinkCollector getCollector(String fileLocation) {
		ILinkCollector collector = null;
		try {
			
			// Without a project argument, the current web project from ProjectUtil is used for
			// matching.
			String fileFilter = LinkFileFilter.getMatchingFilterWithWildcards(fileLocation, ProjectUtil.getCurrentWebProject(), (Enumeration)registries.keys());
			LinkCollectorRegistry registry = getRegistryForCollectorPattern(fileFilter);
			if (registry != null)
				collector = registry.getLinkCollector();
		} catch (ParserException pe) {
		}
		return collector;
	}
	
	public ILinkCollector getCollector(String fileLocation, IProject project) {
		ILinkCollector collector = null;
		try {
		
			String fileFilter = LinkFileFilter.getMatchingFilterWithWildcards(fileLocation, project, (Enumeration)registries.keys());
			LinkCollectorRegistry registry = getRegistryForCollectorPattern(fileFilter);
			if (registry != null)
				collector = registry.getLinkCollector();
		} catch (ParserException pe) {
		}
		return collector;
	}

	/**
	 * Looks up by collector-class name directly, skipping pattern matching.
	 */
	public ILinkCollector getCollectorByType(String className) {
		ILinkCollector collector = null;
		try {

			LinkCollectorRegistry registry = (LinkCollectorRegistry) linkCollectorClasses
					.get(className);
			if (registry != null)
				collector = registry.getLinkCollector();
		} catch (ParserException pe) {
		}
		return collector;
		
	}
	/**
	 * Returns the live table, not a copy; the string constructor reads the shared manager's tables
	 * through this.
	 */
	public Hashtable getLinkCollectorClasses() {
		return linkCollectorClasses;
	}

	/**
	 * @param linkCollectorClasses
	 *            The linkCollectorClasses to set.
	 */
	public void setLinkCollectorClasses(Hashtable linkCollectorClasses) {
		this.linkCollectorClasses = linkCollectorClasses;
	}
	
	public Hashtable getRegistries() {
		return registries;
	}

	/**
	 * @param registries The registries to set.
	 */
	public void setRegistries(Hashtable registries) {
		this.registries = registries;
	}
}
