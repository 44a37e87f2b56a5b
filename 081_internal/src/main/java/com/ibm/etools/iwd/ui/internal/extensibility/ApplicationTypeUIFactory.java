package com.ibm.etools.iwd.ui.internal.extensibility;

import com.ibm.etools.iwd.core.internal.signature.IWDPatternType;
import com.ibm.etools.iwd.core.internal.signature.IWDPlugin;
import com.ibm.etools.iwd.core.internal.signature.IWDSignature;
import com.ibm.etools.iwd.core.internal.signature.IWDSignatureRegistry;
import com.ibm.etools.iwd.ui.internal.debug.UILogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * The component type UI providers contributed under com.ibm.etools.iwd.ui.applicationTypeUIProvider,
 * all of them or those a pattern type of an appliance signature can hold (the components its
 * plug-ins support), looked up by type string, short label or workspace project.
 */
public class ApplicationTypeUIFactory {

	public static final String EXTENSION_POINT_ID = "com.ibm.etools.iwd.ui.applicationTypeUIProvider"; //$NON-NLS-1$

	private static List<IApplicationTypeUIProvider> providers_;

	private ApplicationTypeUIFactory() {
	}

	/** Every contributed provider, in the order of the extension registry. */
	public static synchronized List<IApplicationTypeUIProvider> getApplicationTypeUIProviders() {
		if (providers_ == null) {
			providers_ = new ArrayList<IApplicationTypeUIProvider>();
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			if (registry != null) {
				for (IConfigurationElement element : registry.getConfigurationElementsFor(EXTENSION_POINT_ID)) {
					try {
						Object provider = element.createExecutableExtension("class"); //$NON-NLS-1$
						if (provider instanceof IApplicationTypeUIProvider) {
							providers_.add((IApplicationTypeUIProvider) provider);
						}
					} catch (Exception e) {
						UILogger.getDefault().logException(e);
					}
				}
			}
		}
		return new ArrayList<IApplicationTypeUIProvider>(providers_);
	}

	/**
	 * The providers of the component types that the pattern type (at the version, when given) of
	 * the signature supports through its plug-ins; all providers when no signature is given, or the
	 * signature or pattern type is unknown.
	 */
	public static List<IApplicationTypeUIProvider> getApplicationTypeUIProviders(String signatureId, String patternType,
			String version) {
		List<IApplicationTypeUIProvider> all = getApplicationTypeUIProviders();
		Set<String> components = getSupportedComponents(signatureId, patternType, version);
		if (components == null) {
			return all;
		}
		List<IApplicationTypeUIProvider> result = new ArrayList<IApplicationTypeUIProvider>();
		for (IApplicationTypeUIProvider provider : all) {
			if (components.contains(provider.getTypeAttributeString())) {
				result.add(provider);
			}
		}
		return result;
	}

	private static Set<String> getSupportedComponents(String signatureId, String patternType, String version) {
		if (signatureId == null || patternType == null) {
			return null;
		}
		IWDSignature signature = IWDSignatureRegistry.getInstance().getSignature(signatureId);
		if (signature == null || signature.getPatternTypes() == null || signature.getPatternTypes().get(patternType) == null) {
			return null;
		}
		Set<String> components = new HashSet<String>();
		Map<String, IWDPlugin> plugins = signature.getPlugins();
		for (IWDPatternType type : signature.getPatternTypes().get(patternType)) {
			if (version != null && !version.equals(type.getVersion())) {
				continue;
			}
			if (plugins == null || type.getSupportedPlugins() == null) {
				continue;
			}
			for (IWDPlugin plugin : plugins.values()) {
				if ((type.getSupportedPlugins().contains(plugin.getShortName()) || type.getSupportedPlugins().contains(
						plugin.getFullName())) && plugin.getComponents() != null) {
					components.addAll(plugin.getComponents());
				}
			}
		}
		return components;
	}

	public static IApplicationTypeUIProvider getApplicationTypeUIProviderForTypeAttributeString(String type) {
		return find(getApplicationTypeUIProviders(), type, true);
	}

	public static IApplicationTypeUIProvider getApplicationTypeUIProviderForTypeAttributeString(String type,
			String signatureId, String patternType, String version) {
		return find(getApplicationTypeUIProviders(signatureId, patternType, version), type, true);
	}

	public static IApplicationTypeUIProvider getApplicationTypeUIProviderForShortLabelString(String label) {
		return find(getApplicationTypeUIProviders(), label, false);
	}

	/** The first provider whose type the project is of, or null. */
	public static IApplicationTypeUIProvider getApplicationTypeUIProviderForWorkspaceProject(IProject project) {
		IApplicationTypeUIProvider[] providers = getApplicationTypeUIProvidersForWorkspaceProject(project);
		return providers.length == 0 ? null : providers[0];
	}

	/** Every provider whose type the project is of (none for a project not in the workspace). */
	public static IApplicationTypeUIProvider[] getApplicationTypeUIProvidersForWorkspaceProject(IProject project) {
		List<IApplicationTypeUIProvider> result = new ArrayList<IApplicationTypeUIProvider>();
		if (project != null && project.isAccessible()) {
			for (IApplicationTypeUIProvider provider : getApplicationTypeUIProviders()) {
				if (provider.isApplicableApplicationProject(project)) {
					result.add(provider);
				}
			}
		}
		return result.toArray(new IApplicationTypeUIProvider[result.size()]);
	}

	private static IApplicationTypeUIProvider find(List<IApplicationTypeUIProvider> providers, String key, boolean byType) {
		if (key == null) {
			return null;
		}
		for (IApplicationTypeUIProvider provider : providers) {
			if (key.equals(byType ? provider.getTypeAttributeString() : provider.getShortLabel())) {
				return provider;
			}
		}
		return null;
	}
}
