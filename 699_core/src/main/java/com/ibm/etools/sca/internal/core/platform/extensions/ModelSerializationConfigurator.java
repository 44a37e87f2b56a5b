/*
 * Answers serialization lookups from tables built once, in the constructor, from every extension
 * that PlatformExtensionsRegistry returns. The four maps are never refreshed, so they reflect the
 * registry at construction time. Element names map to model prefixes and to extensions, prefixes
 * map to model URIs, and a set holds the model URIs counted as core.
 */
package com.ibm.etools.sca.internal.core.platform.extensions;

import com.ibm.etools.sca.internal.core.platform.extensions.registry.PlatformExtensionsRegistry;
import com.ibm.etools.sca.util.ScaSerializationConfigurator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;

public class ModelSerializationConfigurator implements ScaSerializationConfigurator {
	
	private Map<String, List<String>> modelPrefixByElementName;
	private Map<String, IPlatformExtension> extensionByElementName;
	
	private Set<String> coreNamespaceURIs;
	private Map<String, String> modelURIByPrefix;
	
	public ModelSerializationConfigurator() {
		modelPrefixByElementName = new HashMap<String, List<String>>();
		coreNamespaceURIs = new HashSet<String>();
		modelURIByPrefix = new HashMap<String, String>();
		extensionByElementName = new HashMap<String, IPlatformExtension>();
		
		final List<IPlatformExtension> registeredExtensions = PlatformExtensionsRegistry.getInstance().getAllRegisteredExtensions();
		for (IPlatformExtension platformExtension : registeredExtensions) {
			final String elementName = platformExtension.getElementName();
			final String modelPrefix = platformExtension.getModelPrefix();
			final String modelURI = platformExtension.getModelURI();
			final String elementNS  = platformExtension.getNamespaceURI();
			// The test is on the element namespace, but the model URI is what gets stored, so
			// isCoreNamespace must be given model URIs, not element namespaces.
			if ("http://docs.oasis-open.org/ns/opencsa/sca/200912".equals(elementNS)) {
				coreNamespaceURIs.add(modelURI);
			}
			addModelPrefixByElementName(elementName, modelPrefix);
			// Unlike the prefix lists, this map keeps only the last extension per element name. If
			// two extensions share element "x" with prefixes "a" then "b", getPackagePrefix("x")
			// gives [a, b], but createExtensibilityElement uses the second extension.
			extensionByElementName.put(elementName, platformExtension);
			// A repeated prefix also overwrites: the last extension's model URI wins.
			modelURIByPrefix.put(modelPrefix, modelURI);
		}
	}

	private void addModelPrefixByElementName(String elementName,
			String modelPrefix) {
		List<String> prefixList = modelPrefixByElementName.get(elementName);
		if (prefixList == null) {
			prefixList = new ArrayList<String>(1);
		}
		prefixList.add(modelPrefix);
		modelPrefixByElementName.put(elementName, prefixList);
	}
	
	/**
	 * Returns null for an unregistered element name. Otherwise it returns every prefix for that
	 * name, in registry order.
	 */
	public List<String> getPackagePrefix(String elementName) {
		return modelPrefixByElementName.get(elementName);
	}

	public EObject createExtensibilityElement(String namespaceURI,
			String elementName) {
		// The namespaceURI argument is not consulted; the lookup uses the element name alone.
		// Precondition: the name belongs to a registered extension whose factory can be created.
		IPlatformExtension platformExtension = extensionByElementName.get(elementName);
		IModelExtensionFactory factory = platformExtension.getFactory();
		return factory.createExtension();
	}

	public boolean isCoreNamespace(String nsURI) {
		return coreNamespaceURIs.contains(nsURI);
	}

	public String getPackageURI(String packagePrefix) {
		return modelURIByPrefix.get(packagePrefix);
	}
}
