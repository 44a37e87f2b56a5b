package com.ibm.etools.iwd.core.internal.extensibility;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Which server modules stand for a component of a cloud application: the providers contributed
 * under com.ibm.etools.iwd.core.applicationModuleTypeProvider, each for one component type (its
 * "type" attribute, as in the application model).
 */
public class ApplicationModuleTypeRegistry {

	public static final String EXTENSION_POINT_ID = "com.ibm.etools.iwd.core.applicationModuleTypeProvider"; //$NON-NLS-1$
	public static final String TYPE_ATTRIBUTE = "type"; //$NON-NLS-1$

	private static final ApplicationModuleTypeRegistry instance_ = new ApplicationModuleTypeRegistry();

	/** Component type to its provider, or to its configuration element until first used. */
	private Map<String, Object> providers_ = null;

	private ApplicationModuleTypeRegistry() {
	}

	public static ApplicationModuleTypeRegistry getInstance() {
		return instance_;
	}

	/** The provider for the component type, or null when none is contributed. */
	public synchronized IApplicationModuleTypeProvider getApplicationModuleTypeProvider(String type) {
		if (providers_ == null) {
			providers_ = new HashMap<String, Object>();
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			if (registry != null) {
				for (IConfigurationElement element : registry.getConfigurationElementsFor(EXTENSION_POINT_ID)) {
					String elementType = element.getAttribute(TYPE_ATTRIBUTE);
					if (elementType != null) {
						providers_.put(elementType, element);
					}
				}
			}
		}
		Object provider = type == null ? null : providers_.get(type);
		if (provider instanceof IConfigurationElement) {
			try {
				provider = ((IConfigurationElement) provider).createExecutableExtension(IWDExtensionPointConstants.IWD_EP_CLASS);
				providers_.put(type, provider);
			} catch (Exception e) {
				CoreLogger.getDefault().logException(e);
				return null;
			}
		}
		return provider instanceof IApplicationModuleTypeProvider ? (IApplicationModuleTypeProvider) provider : null;
	}
}
