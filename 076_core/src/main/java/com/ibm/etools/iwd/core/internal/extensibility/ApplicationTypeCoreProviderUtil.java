package com.ibm.etools.iwd.core.internal.extensibility;

import com.ibm.etools.iwd.core.internal.signature.IWDPatternType;
import com.ibm.etools.iwd.core.internal.signature.IWDPlugin;
import com.ibm.etools.iwd.core.internal.signature.IWDSignature;
import com.ibm.etools.iwd.core.internal.signature.IWDSignatureRegistry;

import java.util.List;
import java.util.Map;

import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * What the component type providers share: whether the runtime a project targets can run on the
 * pattern type (and version) of a cloud application, as the registered appliance signatures tell.
 */
public class ApplicationTypeCoreProviderUtil {

	private ApplicationTypeCoreProviderUtil() {
	}

	/**
	 * True when a registered signature knows the pattern type (at the version, when one is given)
	 * and one of the plug-ins that pattern type names accepts the runtime: a plug-in that lists no
	 * products accepts any runtime (or none), one that lists products accepts a runtime whose name
	 * or id holds one of them. An unknown pattern type gives false.
	 */
	public static boolean isAssociatedResourceRuntimeSupported(IRuntime runtime, String patternType, String version) {
		if (patternType == null) {
			return false;
		}
		for (IWDSignature signature : IWDSignatureRegistry.getInstance().getSignatures()) {
			Map<String, List<IWDPatternType>> patternTypes = signature.getPatternTypes();
			List<IWDPatternType> candidates = patternTypes == null ? null : patternTypes.get(patternType);
			if (candidates == null) {
				continue;
			}
			for (IWDPatternType type : candidates) {
				if (version != null && !version.equals(type.getVersion())) {
					continue;
				}
				if (acceptsRuntime(signature, type, runtime)) {
					return true;
				}
			}
		}
		return false;
	}

	private static boolean acceptsRuntime(IWDSignature signature, IWDPatternType type, IRuntime runtime) {
		List<String> pluginNames = type.getSupportedPlugins();
		Map<String, IWDPlugin> plugins = signature.getPlugins();
		if (pluginNames == null || pluginNames.isEmpty() || plugins == null) {
			return true;
		}
		for (IWDPlugin plugin : plugins.values()) {
			if (!pluginNames.contains(plugin.getShortName()) && !pluginNames.contains(plugin.getFullName())) {
				continue;
			}
			List<String> products = plugin.getVMs();
			if (products == null || products.isEmpty()) {
				return true;
			}
			if (runtime == null) {
				continue;
			}
			for (String product : products) {
				if (runtime.getName().contains(product) || runtime.getLocalizedName().contains(product)) {
					return true;
				}
			}
		}
		return false;
	}
}
