/*
 * Fills in a signature for version 3.1. It first sets the version, kind 1, an empty pattern-type
 * map and stage 3. Then, only if JSON properties are registered for "3.1", it adds one web pattern
 * type per version that has a registered provider, and a matching WAS plugin for each. The plugin
 * map is created on first need. The stage drops to 1 once properties were found, whether or not
 * any provider matched.
 */
package com.ibm.etools.iwd.core.internal.signature.templates;

import com.ibm.etools.iwd.core.internal.extensibility.IWDTypeRegistry;
import com.ibm.etools.iwd.core.internal.json.JSONModelProperties;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.signature.IWDPatternType;
import com.ibm.etools.iwd.core.internal.signature.IWDPatternTypeProvider;
import com.ibm.etools.iwd.core.internal.signature.IWDPlugin;
import com.ibm.etools.iwd.core.internal.signature.IWDPluginProvider;
import com.ibm.etools.iwd.core.internal.signature.IWDSignature;
import com.ibm.etools.iwd.core.internal.signature.IWDSignatureProvider;
import com.ibm.etools.iwd.core.internal.signature.IWDSignatureRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IWDSignature31Provider extends IWDSignatureProvider {

	public void initializeSignature(IWDSignature sig) {
		Map<String,List<IWDPatternType>> pTypes = new HashMap<String,List<IWDPatternType>>(1);
		// The version must be set before the JSON properties lookup below, because that lookup
		// keys on sig.getVersion().
		sig.setVersion("3.1");
		sig.setKind(1);
		sig.setPatternTypes(pTypes);
		sig.setSignatureStage(3);
		
		Map<String,IWDPlugin> plugins = null;
		IWDPlugin plugin = null;
		
		JSONModelProperties jProperties = IWDTypeRegistry.getInstance().getJSONProperties(sig.getVersion());
		if( jProperties != null ) {
			
			String webPatternType = jProperties.getProperty("values/webPatternType");

			// Entries pair by index: pattern type version "1.0" goes with plugin "was/1.0" and
			// "2.0" with "was/2.0", so both arrays must keep the same length and order.
			String[] versions = {"1.0" , "2.0"};
			String[] pluginNames = {"was/1.0", "was/2.0"};

			IWDPatternTypeProvider ptProvider = null;
			IWDPatternType pt = null;
			List<IWDPatternType> pts = null;
			IWDPluginProvider pProvider = null;
			for( int i=0; i<versions.length; i++ ) {
				// A version with no registered provider is skipped, so the list for the web
				// pattern type can end up with zero, one or two entries.
				ptProvider = IWDSignatureRegistry.getInstance().getSupportedPatternTypeProviders(webPatternType, versions[i]);
				if( ptProvider != null ) {
					String status = jProperties.getProperty("values/status/avail");
					pt = ptProvider.createIWDPatternType(webPatternType, Messages.IWD_SIGNATURE_WEBAPP_TYPE_NAME, Messages.IWD_SIGNATURE_WEBAPP_TYPE_NAME, versions[i], status);
					pt.getSupportedPlugins().add(pluginNames[i]);
					pts = pTypes.get(webPatternType);
					if( pts == null ) {
						pts = new ArrayList<IWDPatternType>(2);
						pTypes.put(webPatternType, pts);
					}
					pts.add(pt);

					plugins = sig.getPlugins();
					if( plugins == null ) {
						plugins = new HashMap<String,IWDPlugin>(3);
						sig.setPlugins(plugins);
					}
					// A plugin already in the map under this name is kept as is. If no plugin
					// provider is registered, the plugin stays absent while its pattern type still
					// lists it.
					plugin = plugins.get(pluginNames[i]);
					if( plugin == null ) {
						pProvider = IWDSignatureRegistry.getInstance().getSupportedPluginProviders(pluginNames[i]);
						if( pProvider != null ) {
							// The third argument joins the pattern type and version with a slash,
							// for example webPatternType followed by "/2.0".
							plugin = pProvider.createIWDPlugin(pluginNames[i], status,  (new StringBuffer(webPatternType)).append('/').append(versions[i]).toString());
							plugins.put(pluginNames[i], plugin);
						}
					}
				}
			}
			sig.setSignatureStage(1);
		}
		
		return;
	}

}
