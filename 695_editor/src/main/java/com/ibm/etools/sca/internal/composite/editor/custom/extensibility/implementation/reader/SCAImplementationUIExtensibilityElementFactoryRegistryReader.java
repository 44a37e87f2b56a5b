/*
 * Fills the implementation UI registry from the platform extension registry. readRegistry finds
 * the scaImplementationUIProviders extension point of the editor plug-in and passes each
 * configuration element to readElement. readElement keeps only scaImplementationUIProvider
 * elements that have both a namespace and a name. For each of these it finds the contributing
 * bundle, reads the provider class name and an optional enablement expression, and registers a
 * descriptor, without loading the provider class. Exceptions are caught and traced only when
 * debugging is on.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.reader;

import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import java.net.URL;

import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class SCAImplementationUIExtensibilityElementFactoryRegistryReader {

	protected static final String PLUGIN_ID = "com.ibm.etools.sca.composite.editor";

	protected static final String EXTENSION_POINT_ID = "scaImplementationUIProviders";

	protected static final String ELEMENT_NAME = "scaImplementationUIProvider";

	protected static final String ATT_NAMESPACE = "namespace";

	protected static final String ATT_NAME = "name";

	protected static final String ATT_UI_PROVIDER_CLASS = "uiProviderClass";

	protected SCAImplementationUIExtensibilityElementFactoryRegistry scaUIRegistry;

	public SCAImplementationUIExtensibilityElementFactoryRegistryReader(
			SCAImplementationUIExtensibilityElementFactoryRegistry registry) {
		scaUIRegistry = registry;
	}

	public void readRegistry() {
		IExtensionRegistry pluginRegistry = Platform.getExtensionRegistry();
		IExtensionPoint extensionPoint = pluginRegistry.getExtensionPoint(
				PLUGIN_ID, EXTENSION_POINT_ID);
		// If the extension point is absent, nothing is registered and no error is raised.
		if (extensionPoint != null) {
			IConfigurationElement[] elements = extensionPoint
					.getConfigurationElements();
			for (int i = 0; i < elements.length; i++) {
				readElement(elements[i]);
			}
		}
	}

	/**
	 * Resolve a platform URL and append the given file name to the result.
	 * 
	 * @param url
	 *            the platform URL to resolve
	 * @param fileName
	 *            the relative path to append
	 * @return the resolved URL string followed by the file name
	 * @throws Exception
	 *             if the URL cannot be resolved
	 */
	public String resolve(URL url, String fileName) throws Exception {
		URL resolvedURL = FileLocator.resolve(url);
		// Joins the two strings with no separator. For example, a resolved base of file:/x/plugin/
		// plus icons/a.gif gives file:/x/plugin/icons/a.gif, while a base with no trailing slash
		// runs straight into the file name.
		return resolvedURL.toString() + fileName;
	}

	protected void readElement(IConfigurationElement element) {
		if (element.getName().equals(ELEMENT_NAME)) {
			try {
				IConfigurationElement xmlProviderFactory = element;
				String namespace = xmlProviderFactory
						.getAttribute(ATT_NAMESPACE);
				String name = xmlProviderFactory
						.getAttribute(ATT_NAME);

				if (namespace != null && name != null) {
					// Looks up the bundle by the contributor's name, and the descriptor later uses
					// that bundle to load the provider class.
					Bundle bundle = Platform.getBundle(element
							.getDeclaringExtension().getContributor().getName());
					String objectFactoryClassName = xmlProviderFactory
							.getAttribute(ATT_UI_PROVIDER_CLASS);

					// check for enablement expression
					Expression expression = null;
					IConfigurationElement[] enablementChildren = xmlProviderFactory
							.getChildren("enablement");
					// With zero or several enablement children, or when conversion fails, the
					// expression stays null, and the descriptor then treats itself as always
					// enabled.
					if (enablementChildren.length == 1) {
						try {
							expression = ExpressionConverter.getDefault()
									.perform(enablementChildren[0]);
						} catch (CoreException exc) {
							if (Trace.DEBUG) {
								AssemblyDiagramEditorPlugin.getTrace().trace(
										null, exc.getMessage(), exc);
							}
						}
					}
					SCAImplementationUIExtensibilityElementDescriptor descriptor = new SCAImplementationUIExtensibilityElementDescriptor(
							namespace, name, bundle, objectFactoryClassName,
							expression);
					scaUIRegistry.putDescriptor(descriptor);
				}

			} catch (Exception ex) {
				if (Trace.DEBUG) {
					AssemblyDiagramEditorPlugin.getTrace().trace(
							null, ex.getMessage(), ex);					
				}
			}
		}
	}
}
