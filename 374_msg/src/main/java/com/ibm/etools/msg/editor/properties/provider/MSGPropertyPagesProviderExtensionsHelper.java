/*
 * Builds the list of property-page providers contributed through the Eclipse extension registry
 * under the "propertyPagesProvider" point of "com.ibm.etools.msg.editor". Each "propertypages"
 * element has its "class" attribute instantiated, is initialized with the caller's domain model
 * and its own id, and is added to the result, with a provider carrying the default id put first.
 * Callers reach it through the lazily created shared instance from getInstance. A provider that
 * fails to load is logged and skipped, so the rest still load.
 */
package com.ibm.etools.msg.editor.properties.provider;

import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class MSGPropertyPagesProviderExtensionsHelper {

	/**
	 * Trace component registered for this class under the "WBIMessageModel" group; the error and
	 * info logging below goes through it.
	 */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory
			.register(MSGPropertyPagesProviderExtensionsHelper.class,
					"WBIMessageModel");
	public final static String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	/**
	 * Shared instance, null until the first getInstance call creates it; later calls return the
	 * same object.
	 */
	public static MSGPropertyPagesProviderExtensionsHelper fInstance;
	/**
	 * Extension id that marks the default provider; getPropertyPagesProviders moves a provider
	 * with this id to the front of its result.
	 */
	public static String _PROPERTY_PAGES_PROVIDER_DEFAULT_ID_ = "com.ibm.etools.msg.editor.propertyPagesProvider.default";

	private MSGPropertyPagesProviderExtensionsHelper() {
	}

	public static MSGPropertyPagesProviderExtensionsHelper getInstance() {
		if (fInstance == null) {
			fInstance = new MSGPropertyPagesProviderExtensionsHelper();
		}
		return fInstance;
	}

	/**
	 * Creates new provider instances on every call, with nothing cached. Non-default providers
	 * keep registry order. If several carry the default id, each is inserted at index 0, so the
	 * last one found ends up first. With no contributions the list is empty.
	 */
	public List getPropertyPagesProviders(DomainModel domainModel) {
		List result = new ArrayList();
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint extensionPoint = registry.getExtensionPoint(
				"com.ibm.etools.msg.editor", "propertyPagesProvider");
		IExtension[] extensions = extensionPoint.getExtensions();

		for (int i = 0; i < extensions.length; i++) {
			IExtension extension = extensions[i];
			IConfigurationElement[] configurationElements = extension
					.getConfigurationElements();
			for (int j = 0; j < configurationElements.length; j++) {
				// Only elements named "propertypages" are read; any other element in the extension
				// is ignored.
				if ("propertypages".equals(configurationElements[j].getName())) {
					try {
						String id = null;
						id = configurationElements[j]
								.getAttribute("id");
						// Instantiates the class named in the "class" attribute; if it does not
						// implement IMSGPropertyPagesProvider, the cast below throws and the catch
						// block handles it.
						Object rawObj = configurationElements[j]
								.createExecutableExtension("class");
						IMSGPropertyPagesProvider provider = (IMSGPropertyPagesProvider) rawObj;
						// Initialized before being added, so every returned provider already holds
						// the domain model and its id.
						provider.initialize(domainModel, id);

						// The id is null when the attribute is absent; calling equals on the
						// constant handles null, and such a provider goes to the end of the list.
						if (_PROPERTY_PAGES_PROVIDER_DEFAULT_ID_.equals(id)) {
							// id of the default provider
							result.add(0, provider);
						} else {
							result.add(provider);
						}

					} catch (Exception e) {
						// Any exception from reading, creating, casting or initializing one
						// element is logged with that element, and the loop goes on to the next.
						tc.error(
								"getPropertyPagesProviders(), Can't instanciate extension point.",
								new Object[] { configurationElements[j] });
					}
				}
			}
		}

		return result;
	}

	protected void logMissingAttribute(IConfigurationElement element,
			String attr) {
		// The message names only the attribute.
		tc.info("The required attribute '" + attr + "' not defined");
	}
}
