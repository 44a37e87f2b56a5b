/*
 * Reads the plug-in extension registry for contributions to the scaAnyAttributeUIProviders
 * extension point and turns each matching element into a descriptor. The descriptors are stored in
 * the registry passed to the constructor. readRegistry walks the elements and hands each one to
 * readElement, which builds the descriptor from the contributing bundle and the element's
 * attributes.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.reader;

import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class SCAAnyAttributeUIExtensibilityElementFactoryRegistryReader {

	protected static final String PLUGIN_ID = "com.ibm.etools.sca.composite.editor";
	protected static final String EXTENSION_POINT_ID = "scaAnyAttributeUIProviders";

	protected static final String ELEMENT_NAME = "scaAnyAttributeUIProvider";
	protected static final String ATT_PROJECT_FACETS = "projectFacets";
	protected static final String ATT_UI_PROVIDER_CLASS = "uiProviderClass";

	protected SCAAnyAttributeUIExtensibilityElementFactoryRegistry scaUIRegistry;

	public SCAAnyAttributeUIExtensibilityElementFactoryRegistryReader(
			SCAAnyAttributeUIExtensibilityElementFactoryRegistry scaUIRegistry) {
		super();
		this.scaUIRegistry = scaUIRegistry;
	}

	public void readRegistry() {
		IExtensionRegistry pluginRegistry = Platform.getExtensionRegistry();
		IExtensionPoint point = pluginRegistry.getExtensionPoint(PLUGIN_ID,
				EXTENSION_POINT_ID);
		// If no plug-in defines the extension point, the registry is left unchanged.
		if (point == null)
			return;
		IConfigurationElement[] elements = point.getConfigurationElements();
		for (int i = 0; i < elements.length; i++)
			readElement(elements[i]);
	}

	/**
	 * The relative path is joined as plain text, so it must carry its own separator; for example,
	 * a resolved "file:/p/" plus "icons/x.gif" gives "file:/p/icons/x.gif".
	 */
	public String resolve(URL platformURL, String relativePath) throws Exception {
		URL resolvedURL = FileLocator.resolve(platformURL);
		return resolvedURL.toString() + relativePath;
	}

	protected void readElement(IConfigurationElement element) {

		if (element.getName().equals(ELEMENT_NAME)) {
			try {
				IConfigurationElement childElement = element;

				String projectFacets = childElement.getAttribute(ATT_PROJECT_FACETS);
				// Elements without a projectFacets attribute are skipped, since the registry
				// indexes descriptors by facet.
				if (projectFacets != null) {

					// bundle of the contributing plug-in
					String definedInPlugin = element.getDeclaringExtension()
							.getContributor().getName();
					// The provider class is loaded later from this bundle, so the bundle is that
					// of the plug-in that declared the extension.
					Bundle pluginBundle = Platform
							.getBundle(definedInPlugin);
					String objectFactoryClassName = childElement
							.getAttribute(ATT_UI_PROVIDER_CLASS);

					// put descriptor for this factory type
					SCAAnyAttributeUIExtensibilityElementDescriptor descriptor = new SCAAnyAttributeUIExtensibilityElementDescriptor(
							projectFacets, pluginBundle,
							objectFactoryClassName);
					scaUIRegistry.putDescriptor(projectFacets, descriptor);
				}
			} catch (Exception e) {
				// A failure on one element is caught here, so readRegistry's loop still reads the
				// remaining elements.
				if (Trace.DEBUG) {
					AssemblyDiagramEditorPlugin.getTrace().trace(null,
							e.getMessage(), e);
				}
			}
		}
	}
}
