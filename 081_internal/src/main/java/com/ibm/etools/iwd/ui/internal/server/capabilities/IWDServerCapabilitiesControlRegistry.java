package com.ibm.etools.iwd.ui.internal.server.capabilities;

import com.ibm.etools.iwd.core.internal.debug.CoreTracer;
import com.ibm.etools.iwd.core.internal.preferences.IWDPreferenceStore;
import com.ibm.etools.iwd.core.internal.util.IWDVersionComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Obtains references of editor and wizard control providers depending on cloud version
 *
 */

public class IWDServerCapabilitiesControlRegistry {

	private static final String SERVER_CAPABILITY_CONTROL_EXTENSION = "com.ibm.etools.iwd.ui.serverCapabilitiesControlProvider"; 
	private static final String SERVER_CAPABILITY_CONTROL = "CapabilitiesControl";
	private static final String VERSION = "version"; //$NON-NLS-1$
	private static final String CLASS = "class"; //$NON-NLS-1$
	
	/**
	 * Eagerly created singleton; providers load lazily on first lookup.
	 */
	private static final IWDServerCapabilitiesControlRegistry instance = new IWDServerCapabilitiesControlRegistry();
	
	private HashMap<String, IWDServerCapabilitiesControlProvider> providers = null;
	private ArrayList<String> sortedVersions = new ArrayList<String>();

	
	private IWDServerCapabilitiesControlRegistry() {}
	
	public static IWDServerCapabilitiesControlRegistry getInstance() {
		return instance;
	}
	
	private void init() {
		this.providers = new HashMap<String, IWDServerCapabilitiesControlProvider>();
		
		// Extensions that are not CapabilitiesControl elements, lack a version, or do not
		// implement the provider interface are skipped.
		HashMap<String, IConfigurationElement> extensionMap = new HashMap<String, IConfigurationElement>(6);
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IConfigurationElement[]	extensions = registry.getConfigurationElementsFor(SERVER_CAPABILITY_CONTROL_EXTENSION);
		for (IConfigurationElement extension : extensions) {
			String elementName = extension.getName();
			if (elementName.equals(SERVER_CAPABILITY_CONTROL)) {
				String version = extension.getAttribute(VERSION);
				try {
					Object objExtension = extension.createExecutableExtension(CLASS);
					if (version != null && objExtension instanceof IWDServerCapabilitiesControlProvider) {
						this.providers.put(version, (IWDServerCapabilitiesControlProvider)objExtension);
						// A duplicate version replaces the map entry but is added to the list
						// again.
						this.sortedVersions.add(version);
					}
				} catch (CoreException e) {
					if (CoreTracer.getDefault().ErrorTracingEnabled) {
						CoreTracer.getDefault().traceMessage(4, 
							"Cannot load server capability control class for version " //$NON-NLS-1$
							+ version
						, e);
					}
				}
			}
		}
		
		// Sorted ascending, so the last entry is the latest version.
		Collections.sort(this.sortedVersions, IWDVersionComparator.singleton());
	}
	
	/*
	 * Returns the longest contributed version that the given version starts with,
	 * or the latest contributed version if none matches.
	 */
	private String matchVersion(String version) {
		if (this.sortedVersions.isEmpty()) {
			return null;
		}
		
		version = checkVersion(version);
		
		String latestVersion = this.sortedVersions.get(this.sortedVersions.size() - 1);
		
		String matchedVersion = null;
		for (String contributedVer : this.sortedVersions) {		
			// Prefix match with the longest winning: for "3.0.1", with "3" and "3.0" registered,
			// "3.0" is chosen.
			if(version.startsWith(contributedVer)) {
				if(matchedVersion == null || matchedVersion.length() < contributedVer.length()) {
					matchedVersion = contributedVer;
				}
			}
		}
		
		if (matchedVersion != null) {
			return matchedVersion;
		} else {
			// if a match was not found, then just return the latest contributed version            
			return latestVersion;
		}
	}

	/**
	 * @param version
	 * @return provided version if not null or empty; default server version otherwise
	 */
	private String checkVersion(String version) {
		// An empty or null version falls back to the default version preference.
		return (version != null && !version.isEmpty()) ? version : IWDPreferenceStore.getValue("iwd.default.version").toString();
	}


	// Uses the provider of the best matching registered version, or of the latest one if none matches
	public IWDServerCapabilitiesControlProvider getIWDServerCapabilitiesControl(String version)
	{
		// Initialization is guarded by synchronization, but later reads of providers happen
		// outside the lock.
		synchronized (this) {
			if (providers == null) {
				init();
			}
		}

		// When no providers loaded, null is returned before any version matching.
		if (providers.isEmpty()) {
			return null;
		}

		version = matchVersion(version);

		return (IWDServerCapabilitiesControlProvider)providers.get(version);
	}

}
