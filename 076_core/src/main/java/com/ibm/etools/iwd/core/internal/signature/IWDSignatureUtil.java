package com.ibm.etools.iwd.core.internal.signature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IWDSignatureUtil {
	
	// Returns a Map where:
	// - key = an IWDPlugin supporting some of the components, or a new empty IWDPlugin for components no plugin supports.
	// - value = the List of components assigned to that key.
	// An empty Map is returned when nothing was assigned.
	public static Map<IWDPlugin, List<String>> getPlugins4Components
		(String sigID, String patternTypeName, String patternTypeVersion, Collection<String> comps) {
	
		Map<IWDPlugin, List<String>> ret = new HashMap<IWDPlugin, List<String>>(6);
		// Works on a copy so the caller's collection is not changed as components are assigned.
		List<String> processComps = new ArrayList<String>(comps);
		IWDSignature signature = IWDSignatureRegistry.getInstance().getSignature(sigID);
		// Throws if the signature ID is unknown or the pattern type is not found.
		IWDPatternType patternType = signature.getPatternType(patternTypeName, patternTypeVersion);
		Map<String, IWDPlugin> plugins = signature.getPlugins();
		if (plugins != null && !plugins.isEmpty()) {
			List<String> pluginNames = patternType.getSupportedPlugins();
			if (pluginNames != null && !pluginNames.isEmpty()) {
				// Plugins are tried in the pattern type's order, so a component supported by
				// several goes to the first one listed.
				for (String pluginName : pluginNames) {
					IWDPlugin plugin = plugins.get(pluginName);
					List<String> plugComps = plugin == null ? null : plugin.getComponents();
					if (plugComps != null && !plugComps.isEmpty()) {
						ArrayList<String> components = new ArrayList<String>(6);
						for (String comp : processComps) {
							if (plugComps.contains(comp)) {
								components.add(comp);
							}
						}
						if (!components.isEmpty()) {
							ret.put(plugin, components);	
							processComps.removeAll(components);
						}
					}
					if (processComps.isEmpty()) {
						break;
					}
				}
				// Leftover components are grouped under a new empty plugin; with no plugins or
				// supported plugin names nothing is assigned at all.
				if (!processComps.isEmpty()) {
					ret.put(new IWDPlugin(), processComps);
				}
			}
		}
	
		if (!ret.isEmpty()){
			return ret;
		} else { 
			return new HashMap<IWDPlugin, List<String>>(0);
		}
	}
	
	
}
