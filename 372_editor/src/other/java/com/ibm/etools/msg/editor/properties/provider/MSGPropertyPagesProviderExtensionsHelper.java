/*
 * Looks up the editor's propertyPagesProvider extension point and creates one initialized provider
 * for each "propertypages" contribution, for a given domain model, through a lazily created shared
 * instance. Each provider is built from its class attribute, given the domain model and its id,
 * and appended to the result, except a provider with the default id, which is inserted at the
 * front. A contribution that fails to load is logged and skipped, so the rest still load.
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

	public static final String copyright = "Licensed Material - Property of Example Vendor - All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Trace component registered for this class, used to log failed provider loads.
	 */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory
			.register(MSGPropertyPagesProviderExtensionsHelper.class,
					"WBIMessageModel"); //$NON-NLS-1$

	public static MSGPropertyPagesProviderExtensionsHelper fInstance;
	public static String _PROPERTY_PAGES_PROVIDER_DEFAULT_ID_ = "com.ibm.etools.sfm.msg.editor.propertyPagesProvider.default"; //$NON-NLS-1$
	
	private MSGPropertyPagesProviderExtensionsHelper() {
	}

	/**
	 * Creates the shared instance on the first call and returns that same object afterwards.
	 */
	public static MSGPropertyPagesProviderExtensionsHelper getInstance() {
		if (fInstance == null) {
			fInstance = new MSGPropertyPagesProviderExtensionsHelper();
		}
		return fInstance;
	}

	/**
	 * Instantiate all the property pages providers registered via the
	 * propertyPagesProvider extension point; the default provider comes first.
	 */
	public List getPropertyPagesProviders(DomainModel domainModel) {

		// A new list and new provider objects are built on every call, so providers are never
		// shared between domain models.
		List propertyPagesProvider = new ArrayList();	    
		IExtensionRegistry registry = Platform.getExtensionRegistry();

		IExtensionPoint point = registry.getExtensionPoint("com.ibm.etools.sfm.msg.editor", "propertyPagesProvider"); //$NON-NLS-1$ //$NON-NLS-2$
		
		IExtension[] extensions = point.getExtensions();
		for (int i = 0; i < extensions.length; i++) {

			IConfigurationElement[] first_members = extensions[i]
					.getConfigurationElements();

			for (int j = 0; j < first_members.length; j++) {

				// Process the "propertypages" element(s)
				String extensionPointName = first_members[j].getName();
				// Configuration elements with any other name are ignored.
				if ("propertypages".equals(extensionPointName)) { //$NON-NLS-1$
					try {
						String id = first_members[j].getAttribute("id"); //$NON-NLS-1$
						IMSGPropertyPagesProvider provider = (IMSGPropertyPagesProvider) first_members[j].createExecutableExtension("class");//$NON-NLS-1$	
						provider.initialize(domainModel, id);
						// Ensure the default provider is at the beginning of the list
						if(_PROPERTY_PAGES_PROVIDER_DEFAULT_ID_.equals(id)){
							// If more than one contribution uses the default id, each is inserted
							// at index 0, so the last one processed ends up first.
							propertyPagesProvider.add(0, provider); 
						}else{
							propertyPagesProvider.add(provider);
						}
						
					} catch (Exception e) {
						// Any exception from class loading, the cast or initialize lands here; the
						// element is logged and left out of the list, and the loop carries on with
						// the next element.
						tc.error(
								"getPropertyPagesProviders(), Can't instanciate extension point.", //$NON-NLS-1$
								new Object[] { first_members[j] });
					}
				}
					
			}
		}

		return propertyPagesProvider;
	}


	protected void logMissingAttribute(IConfigurationElement element,
			String attribute) {
		tc.info("The required attribute '" + attribute + "' not defined"); //$NON-NLS-1$ //$NON-NLS-2$
	}

}
