/*
 * Fills a registry with descriptors taken from the scaInterfaceUIProviders extension point.
 * readRegistry walks every configuration element, and readElement keeps only elements with the
 * right name and both identifying attributes. For each kept element it builds a descriptor that
 * names the contributing bundle and the provider class. The class is not loaded here, so a bad
 * class name shows up only later, as a null provider.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.intf.reader;

import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Reads the scaInterfaceUIProviders extension point: scaInterfaceUIProvider elements with the
 * namespace and name of the interface element and the uiProviderClass; elements without a
 * namespace or name are dropped.
 */
public class SCAInterfaceUIExtensibilityElementFactoryRegistryReader {

	protected static final String PLUGIN_ID = "com.ibm.etools.sca.composite.editor"; //$NON-NLS-1$
	protected static final String EXTENSION_POINT_ID = "scaInterfaceUIProviders"; //$NON-NLS-1$
	protected static final String ELEMENT_NAME = "scaInterfaceUIProvider"; //$NON-NLS-1$
	protected static final String ATT_NAMESPACE = "namespace"; //$NON-NLS-1$
	protected static final String ATT_NAME = "name"; //$NON-NLS-1$
	protected static final String ATT_UI_PROVIDER_CLASS = "uiProviderClass"; //$NON-NLS-1$

	protected SCAInterfaceUIExtensibilityElementFactoryRegistry scaUIRegistry;

	/**
	 * The registry is shared with its callers; each reader run appends to it and clears nothing,
	 * so reading twice adds every descriptor twice.
	 */
	public SCAInterfaceUIExtensibilityElementFactoryRegistryReader(SCAInterfaceUIExtensibilityElementFactoryRegistry registry) {
		this.scaUIRegistry = registry;
	}

	public void readRegistry() {
		// The extension point is null when it is not declared, and then nothing is added.
		IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint(PLUGIN_ID, EXTENSION_POINT_ID);
		if (point != null) {
			// Descriptors are added in the order the registry returns the elements, and that order
			// matters because the registry's lookup answers the first provider that applies.
			for (IConfigurationElement element : point.getConfigurationElements()) {
				readElement(element);
			}
		}
	}

	protected void readElement(IConfigurationElement element) {
		// Elements of any other name under this extension point are skipped silently.
		if (!ELEMENT_NAME.equals(element.getName())) {
			return;
		}
		try {
			String namespace = element.getAttribute(ATT_NAMESPACE);
			String name = element.getAttribute(ATT_NAME);
			// The class attribute is not required; a descriptor with a null class name yields a
			// null provider and is passed over by the lookup.
			if (namespace != null && name != null) {
				// The contributor's name is used as the bundle's symbolic name, and the provider
				// class is later loaded from that bundle.
				Bundle bundle = Platform.getBundle(element.getDeclaringExtension().getContributor().getName());
				scaUIRegistry.putDescriptor(new SCAInterfaceUIExtensibilityElementDescriptor(namespace, name, bundle,
						element.getAttribute(ATT_UI_PROVIDER_CLASS)));
			}
		} catch (Exception e) {
			// A failure drops only this element; it is traced only when debugging is on, and
			// reading goes on with the next element.
			if (Trace.DEBUG) AssemblyDiagramEditorPlugin.getTrace().trace(null, e.getMessage(), e);
		}
	}
}
