package com.ibm.etools.struts.configFile.id.contributions;

import com.ibm.etools.model2.base.facet.ConditionalFacetWeightedUtil;
import com.ibm.etools.struts.StrutsPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * This class provides caching of access to the ConfigFileIdentifier extension point.
 */

public class ConfigFileIdentifierContributionsManager {
	
	/**
	 * The extension point id is built from the plugin id, for example
	 * "<pluginId>.configFileIdentifier".
	 */
	public final static String configFileIdentifierExtension = StrutsPlugin.getPluginId() + ".configFileIdentifier";
	public final static String configFileIdentifierClassAttribute = "class";
	public final static String configFileIdentifierIdAttribute = "id";
	public final static String ConditionAttribute = "condition";
	
	/**
	 * Maps each id attribute to its IConfigurationElement. It is filled once and never cleared, so
	 * extensions added after the first read are not seen.
	 */
	private static HashMap contributions = new HashMap();
	//contributions are keyed by the id attribute
	
	private static HashMap contributionWrappersById = new HashMap();
	//contributions are keyed by the id attribute
	
	private static ArrayList contributionWrappers = null;
	/**
	 * There is no synchronization, so concurrent first calls may build the list twice. The
	 * duplicate check then logs every entry as already registered, but the map keeps its first
	 * values.
	 */
	private static boolean cached = false;
	
	
	/**
	 * Retrieves the ConfigFileIdentifier contributions and stores them in
	 * a HashMap keyed by the contribution's id attribute.
	 */
	private static void buildContributionsList() {
		IExtensionRegistry reg = Platform.getExtensionRegistry();
		IConfigurationElement[] conf = reg.getConfigurationElementsFor(configFileIdentifierExtension);
		IConfigurationElement currentConf;
		String id;
		for (int i = 0; i < conf.length; i++) {
			currentConf = conf[i];
			id = currentConf.getAttribute(configFileIdentifierIdAttribute);
			// The first contribution seen for an id wins; later ones with the same id are only
			// logged. A null id is a valid HashMap key, so one contribution without an id can be
			// kept.
			if (contributions.containsKey(id)) {
				StrutsPlugin.getLogger().log("This Config File Identifier contribution has the key of an already registered contribution --> " + currentConf);
			} else {
				contributions.put(id, currentConf);
			}
		}
	}
	
	
	
	
	
	/**
	 * Caches the Config File Identifier contributions.
	 */
	private static void cache() {
		buildContributionsList();
		cached = true;
	}
	
	
	
	
	/**
	 * Builds a new list on every call but keeps the wrappers cached by id, so the same wrapper
	 * objects come back each time. The order follows HashMap iteration, not weight.
	 */
	public static ArrayList getAllContributionWrappers () {
		contributionWrappers = new ArrayList();
		Set entries = getContributions().entrySet();
		Iterator iter = entries.iterator();
		Map.Entry mapEntry;
		ConfigFileIdentifierContributionWrapper identifier;
		while (iter.hasNext()) {
			mapEntry = (Map.Entry) iter.next();
			identifier = getContributionWrapper((String) mapEntry.getKey());
			if (identifier != null) {
				contributionWrappers.add(identifier);
			}
		}
		
		return contributionWrappers;
	}
	
	
	/**
	 * Retrieves the Config File Identifiers contributed to the extension point.
	 * The contributions may not be ordered by weight in the HashMap.
	 * 
	 * @return HashMap
	 */
	public static HashMap getContributions() {
		if (cached == false) {
			cache();
		}
		return contributions;
	}
	
	
	
	/**
	 * Wrappers are created once per id and cached. An unknown id is logged and never cached, so it
	 * is logged again on every call and null is returned.
	 */
	public static ConfigFileIdentifierContributionWrapper getContributionWrapper(String id) {
		if (!contributionWrappersById.containsKey(id)) {
			IConfigurationElement element = (IConfigurationElement) getContributions().get(id);
			if (element != null) {
				ConfigFileIdentifierContributionWrapper wrapper = new ConfigFileIdentifierContributionWrapper();
				if (wrapper != null) {
					// Weights are read before the element is set; both must be done before the
					// wrapper is published in the map.
					ConditionalFacetWeightedUtil.readFacetWeights(wrapper, element);
					wrapper.setConfigElement(element);
					contributionWrappersById.put(id, wrapper);
				}
			} else {
				StrutsPlugin.getLogger().log("Request for ConfigFileIdentifierContributionWrapper instance failed due to invalid passed key ==> " + id);
			}
		}
		return (ConfigFileIdentifierContributionWrapper) contributionWrappersById.get(id);
	}
}
