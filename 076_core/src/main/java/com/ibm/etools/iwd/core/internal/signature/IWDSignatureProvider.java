/*
 * Builds the default contents of an IWDSignature: its version, kind 1 and a pattern-type map,
 * then, if the type registry has JSON properties for that version, one web pattern type and a WAS
 * plugin for each plugin name. Subclasses supply the signature version, the pattern type version
 * and the plugin names through the three protected hooks. The base plugin hook returns an empty
 * list, so without an override the pattern type lists no plugins.
 */
package com.ibm.etools.iwd.core.internal.signature;

import com.ibm.etools.iwd.core.internal.extensibility.IWDTypeRegistry;
import com.ibm.etools.iwd.core.internal.json.JSONModelProperties;
import com.ibm.etools.iwd.core.internal.messages.Messages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IWDSignatureProvider {
	
	public void initializeSignature(IWDSignature signature) {
		
		Map<String, List<IWDPatternType>> pTypes = new HashMap<String, List<IWDPatternType>>(1);
		
		// The version is set first because the registry lookup below reads it back through
		// signature.getVersion().
		signature.setVersion(getSignatureVersion());
		signature.setKind(1);
		signature.setPatternTypes(pTypes);
		
		// Initialize default values
		JSONModelProperties jProperties = IWDTypeRegistry.getInstance().getJSONProperties(signature.getVersion());
		// With no JSON properties for this version, the signature keeps an empty pattern-type map
		// and its stage is not changed.
		if (jProperties != null) {
			// Create default WebPatternType
			String webPatternType = jProperties.getProperty("values/webPatternType");
			String version = getWebPatternTypeVersion();
			IWDPatternTypeProvider ptProvider = IWDSignatureRegistry.getInstance().getSupportedPatternTypeProviders(webPatternType, version);
			// With no provider for this type name and version, no pattern type or plugin is made,
			// but the stage below still becomes 1.
			if (ptProvider != null) {
				String status = jProperties.getProperty("values/status/avail");
				IWDPatternType pt = ptProvider.createIWDPatternType
					(webPatternType, Messages.IWD_SIGNATURE_WEBAPP_TYPE_NAME, Messages.IWD_SIGNATURE_WEBAPP_TYPE_NAME, version, status);
				List<String> wasPluginNames = getWASPlugins();
				pt.getSupportedPlugins().addAll(wasPluginNames);				
				// Each type name maps to a list; here it gets a mutable one-element list holding
				// the new pattern type.
				pTypes.put(webPatternType, new ArrayList<IWDPatternType>(Arrays.asList(new IWDPatternType[] {pt})));
				Map<String, IWDPlugin> plugins = signature.getPlugins();
				// Plugins already on the signature are kept, and only names not yet present are
				// created.
				if (plugins == null) {
					plugins = new HashMap<String, IWDPlugin>(3);
					signature.setPlugins(plugins);
				}
				// Create WAS plugins
				for (String wasPluginFullName : wasPluginNames) {
					IWDPlugin wasPlugin = plugins.get(wasPluginFullName);
					if (wasPlugin == null) {
						IWDPluginProvider pluginProvider = IWDSignatureRegistry.getInstance().getSupportedPluginProviders(wasPluginFullName);
						if (pluginProvider != null) {
							// The plugin is linked to its pattern type by a type/version string,
							// e.g. type T with version 2.0 gives "T/2.0".
							wasPlugin = pluginProvider.createIWDPlugin
								(wasPluginFullName, status, 
									new StringBuffer(webPatternType).append('/').append(version).toString());
							plugins.put(wasPluginFullName, wasPlugin);
						}
					}
				}
			}						
			signature.setSignatureStage(1);
		}
	}
	
	
	// *** Subclasses override these ***
	
	protected String getSignatureVersion() {
		return "";
	}
	
	protected String getWebPatternTypeVersion() {
		return "";
	}

	// Returns the full names of the WAS plugins
	protected List<String> getWASPlugins() {
		return new ArrayList<String>(0);
	}
	
}
