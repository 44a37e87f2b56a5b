/*
 * Lazily built singleton that collects the JSF taglib URIs declared by taglibUriProvider
 * contributions. The constructor instantiates each contributed class that implements
 * ITaglibUriProvider and merges its URIs into one list without duplicates. It keeps the last such
 * provider for per-project queries. FacesLibraryModelProvider uses the URI list to ignore library
 * definitions for these taglibs.
 */
package com.ibm.etools.jsf.library.internal.registry;

import com.ibm.etools.jsf.library.extension.ITaglibUriProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class ProductTaglibRegistry {

	private static ProductTaglibRegistry registry = null;
	private List<String> productTaglibUris = new ArrayList<String>();
	/**
	 * Holds only the last valid provider met in the loop. Earlier providers still add their URIs
	 * but are never asked about installed taglibs.
	 */
	private ITaglibUriProvider provider = null; 

	private ProductTaglibRegistry() {
		super();

		IExtensionRegistry pluginRegistry = Platform.getExtensionRegistry();
		IExtensionPoint taglibExtPoint = pluginRegistry.getExtensionPoint("com.ibm.etools.jsf.library.taglibUriProvider");
		if (taglibExtPoint == null)
			return;

		IConfigurationElement[] ipElements = taglibExtPoint.getConfigurationElements();
		for (int i = 0; i < ipElements.length; i++) {
			String className = ipElements[i].getAttribute("class");
			Class tlProviderClass = null;
			try {
				String pluginID = ipElements[i].getDeclaringExtension().getNamespaceIdentifier();
				Bundle plugin = Platform.getBundle(pluginID);
				tlProviderClass = plugin.loadClass(className);
				if (tlProviderClass != null) {
					// Classes that do not implement ITaglibUriProvider are skipped without error.
					if (ITaglibUriProvider.class.isAssignableFrom(tlProviderClass)) {
						ITaglibUriProvider tlProvider = (ITaglibUriProvider)tlProviderClass.newInstance();
						this.provider = tlProvider;
						List<String> list = tlProvider.getJsfTaglibUris();
						for (int j = 0; j < list.size(); j++) {
							String uri = list.get(j);
							// Keeps first-seen order. For example, providers returning [a, b] and
							// then [b, c] give [a, b, c].
							if (!this.productTaglibUris.contains(uri))
								this.productTaglibUris.add(uri);
						}
					}
				}
			}
			catch (ClassNotFoundException e) {
				// ignore invalid registrations
			}
			catch (InstantiationException e) {
				// ignore invalid registrations
			}
			catch (IllegalAccessException e) {
				// ignore invalid registrations
			}
			catch (NoClassDefFoundError e) {
				// ignore invalid registrations
			}
		}
	}

	public static synchronized ProductTaglibRegistry getInstance() {
		if (registry == null)
			registry = new ProductTaglibRegistry();
		return registry;
	}

	public List<String> getProductTaglibUris() {
		// Callers get a read-only view, so they cannot change the registry's list.
		return Collections.unmodifiableList(this.productTaglibUris);
	}

	/**
	 * Returns null when no provider was kept or the project is null; otherwise the kept provider
	 * answers for the project.
	 */
	public String[] getInstalledTaglibUris(IProject project) {
		if (this.provider != null && project != null)
			return this.provider.getInstalledJsfTaglibUris(project);
		return null;
	}
}
