package com.ibm.etools.iwd.core.internal.extensibility;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * The component types a cloud application can hold (web, enterprise, OSGi application...), as the
 * providers contributed under com.ibm.etools.iwd.core.applicationTypeCoreProvider tell them: each
 * provider is known by the type attribute string it writes into the application model.
 */
public class ApplicationTypeCoreProviderRegistry {

	public static final String EXTENSION_POINT_ID = "com.ibm.etools.iwd.core.applicationTypeCoreProvider"; //$NON-NLS-1$

	private Map<String, IApplicationTypeCoreProvider> providers_ = null;

	public ApplicationTypeCoreProviderRegistry() {
	}

	/** The provider of the component type, or null when no provider writes that type. */
	public IApplicationTypeCoreProvider getApplicationTypeCoreProviderForTypeAttributeString(String typeAttribute) {
		if (typeAttribute == null) {
			return null;
		}
		return getProviders().get(typeAttribute);
	}

	/** Every contributed provider. */
	public List<IApplicationTypeCoreProvider> getApplicationTypeCoreProviders() {
		return new ArrayList<IApplicationTypeCoreProvider>(getProviders().values());
	}

	private synchronized Map<String, IApplicationTypeCoreProvider> getProviders() {
		if (providers_ == null) {
			providers_ = new HashMap<String, IApplicationTypeCoreProvider>();
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			if (registry != null) {
				for (IConfigurationElement element : registry.getConfigurationElementsFor(EXTENSION_POINT_ID)) {
					try {
						Object provider = element.createExecutableExtension(IWDExtensionPointConstants.IWD_EP_CLASS);
						if (provider instanceof IApplicationTypeCoreProvider) {
							IApplicationTypeCoreProvider typeProvider = (IApplicationTypeCoreProvider) provider;
							if (typeProvider.getTypeAttributeString() != null) {
								providers_.put(typeProvider.getTypeAttributeString(), typeProvider);
							}
						}
					} catch (Exception e) {
						CoreLogger.getDefault().logException(e);
					}
				}
			}
		}
		return providers_;
	}
}
