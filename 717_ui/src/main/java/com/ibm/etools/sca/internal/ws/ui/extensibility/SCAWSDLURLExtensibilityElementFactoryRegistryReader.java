package com.ibm.etools.sca.internal.ws.ui.extensibility;

import com.ibm.etools.sca.internal.ws.ui.Activator;
import com.ibm.etools.sca.internal.ws.ui.Trace;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * This class supports reading the WSDL URL extension point and extracting the information
 * contributed via that extension point.  To use this class, specify a valid
 * registry as input to the constructor.
 * 
 */
public class SCAWSDLURLExtensibilityElementFactoryRegistryReader {

	private SCAWSDLURLExtensibilityElementFactoryRegistry scaWSDLURLRegistry;

	/**
	 * The extension point's full id is this plugin id plus EXTENSION_POINT_ID, so renaming either
	 * one stops contributions from being found.
	 */
	private static final String PLUGIN_ID = "com.ibm.etools.sca.ws.ui"; //$NON-NLS-1$
	private static final String EXTENSION_POINT_ID = "wsdlURLProviders"; //$NON-NLS-1$
	private static final String ELEMENT_NAME = "wsdlURLProvider"; //$NON-NLS-1$
	private static final String ATT_WSDLURL_PROVIDER_CLASS = "class"; //$NON-NLS-1$

	/**
	 * @param registry
	 *            SCAWSDLURLExtensibilityElementFactoryRegistry
	 */
	public SCAWSDLURLExtensibilityElementFactoryRegistryReader(SCAWSDLURLExtensibilityElementFactoryRegistry registry) {

		scaWSDLURLRegistry = registry;

	}

	/**
	 * readRegistry method comment.
	 */
	public void readRegistry() {
		
		IExtensionRegistry pluginRegistry = Platform.getExtensionRegistry();
		IExtensionPoint point = pluginRegistry.getExtensionPoint(PLUGIN_ID,
				EXTENSION_POINT_ID);
		
		// Null when no bundle declares the extension point, and then nothing is registered.
		if (point != null) {
			IConfigurationElement elements[] = point
					.getConfigurationElements();
			for (int i = 0; i < elements.length; i++) {
				readElement(elements[i]);
			}
		}
	}

	/**
	 * @param iConfigurationElement IConfigurationElement
	 */
	private void readElement(IConfigurationElement iConfigurationElement) {
		// Elements with any other name under the point are skipped silently.
		if (iConfigurationElement.getName().equals(ELEMENT_NAME)) {
			Object ext;
			try {
				// Creating the executable extension loads and builds the contributed class named
				// by the "class" attribute.
				ext = iConfigurationElement.createExecutableExtension(ATT_WSDLURL_PROVIDER_CLASS);
				// A class that does not implement IWSDLURLProvider throws ClassCastException here,
				// and this method does not catch it.
				IWSDLURLProvider uiProvider = (IWSDLURLProvider) ext;
				scaWSDLURLRegistry
						.putDescriptor(new SCAWSDLURLExtensibilityDescriptor(uiProvider));
			} catch (CoreException e) {
				// ok if we cant find this service
				if (Trace.DEBUG) {
					// A provider that fails to load is only traced in debug mode, so the other
					// providers still get registered.
					Activator.getTrace().trace(null, e.getMessage(), e);
				}
				
			}
		
		}
	}
}
