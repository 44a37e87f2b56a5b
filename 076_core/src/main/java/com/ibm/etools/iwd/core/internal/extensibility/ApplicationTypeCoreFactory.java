package com.ibm.etools.iwd.core.internal.extensibility;

import com.ibm.etools.iwd.core.Activator;
import com.ibm.etools.iwd.core.internal.signature.IWDPatternType;
import com.ibm.etools.iwd.core.internal.signature.IWDPlugin;
import com.ibm.etools.iwd.core.internal.signature.IWDSignature;
import com.ibm.etools.iwd.core.internal.signature.IWDSignatureRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The component types a cloud application may hold: those of the contributed providers whose type
 * is a component of a plug-in that the application's pattern type supports in its signature.
 */
public class ApplicationTypeCoreFactory {

	/**
	 * The providers whose type the pattern type (short name and version) of the signature supports;
	 * empty when the signature or the pattern type is unknown.
	 */
	public static List<IApplicationTypeCoreProvider> getApplicationTypeCoreProviders(String signatureID, String patternType, String patternTypeVersion) {
		List<IApplicationTypeCoreProvider> result = new ArrayList<IApplicationTypeCoreProvider>();
		IWDSignature signature = signatureID == null ? null : IWDSignatureRegistry.getInstance().getSignature(signatureID);
		IWDPatternType pType = signature == null ? null : signature.getPatternType(patternType, patternTypeVersion);
		if (pType == null || pType.getSupportedPlugins() == null || signature.getPlugins() == null) {
			return result;
		}
		List<String> components = new ArrayList<String>();
		Map<String, IWDPlugin> plugins = signature.getPlugins();
		for (String pluginName : pType.getSupportedPlugins()) {
			IWDPlugin plugin = plugins.get(pluginName);
			if (plugin != null && plugin.getComponents() != null) {
				components.addAll(plugin.getComponents());
			}
		}
		for (IApplicationTypeCoreProvider provider : Activator.getDefault().getApplicationTypeCoreProviderRegistry().getApplicationTypeCoreProviders()) {
			if (components.contains(provider.getTypeAttributeString())) {
				result.add(provider);
			}
		}
		return result;
	}
}
