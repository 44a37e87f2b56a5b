/*
 * Normalizes each URI given to createResource, getResource and getEObject through the protocol
 * resolver registered for its scheme, which may rewrite it or throw when it matches several
 * locations or none. The constructor can add an adapter factory that tracks schema import
 * locations, and getLoadOptions turns location tracking on. getEObject uses a namespace written in
 * braces in the URI to pick the right copy of a no-namespace XSD component, and getResource
 * reloads .mxsd files that are not held as the custom resource type.
 */
package com.ibm.etools.mft.uri;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.eclipse.xsd.util.XSDSchemaLocationResolver;

public class URIResourceSet extends ResourceSetImpl {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public URIResourceSet() {
		super();
		// The check looks only at adapters already attached to this set. When none adapts to
		// XSDSchemaLocationResolver, the factory is added so that schemas loaded here resolve
		// their imports through it.
		if (EcoreUtil.getAdapter(eAdapters(), XSDSchemaLocationResolver.class) == null) {
			// This adapter will track the locations of imports as they are
			// resolved.
			getAdapterFactories().add(new XSDSchemaLocationResolverFactory(this));
		}
	}

	@Override
	public Map<Object, Object> getLoadOptions() {
		if (loadOptions == null) {
			loadOptions = new HashMap<Object, Object>();
		}
		// Both tracking keys are added only when XSD_TRACK_LOCATION is absent. A caller that set
		// it, even to false, keeps its value, and no TRACK_LOCATION entry is added.
		if (!loadOptions.containsKey(XSDResourceImpl.XSD_TRACK_LOCATION)) {
			loadOptions.put(XSDResourceImpl.XSD_TRACK_LOCATION, Boolean.TRUE);
			loadOptions.put("TRACK_LOCATION", Boolean.TRUE);
		}
		return loadOptions;
	}

	@Override
	public Resource createResource(URI uri) {
		URI normalizedURI = normalizeURI(uri);
		if (normalizedURI != null) {
			normalizedURI = normalizedURI.trimFragment(); // Don't include a
															// fragment.
		}
		return super.createResource(normalizedURI);
	}

	@Override
	public EObject getEObject(URI uri, boolean loadOnDemand) {
		URI normalizedURI = normalizeURI(uri);
		if (normalizedURI != null) {
			EObject resolved = super.getEObject(normalizedURI, loadOnDemand);

			if (resolved instanceof XSDNamedComponent) {
				String elemNS = ((XSDNamedComponent) resolved).getTargetNamespace();

				// A component from a schema without a target namespace takes the namespace of each
				// schema that includes it, so the plain lookup can return the copy from the wrong
				// including schema.
				if (elemNS == null) {
					XSDNamedComponent xsdNC = ((XSDNamedComponent) resolved);

					String tnsString = null;

					{ // Extract the target namespace given in braces in the
						// uri.
						int tnsIndexStart = uri.toString().lastIndexOf("{");
						// The braces are searched in the caller's original URI, not the normalized
						// one. For '...#{urn:a}Foo', tnsString becomes 'urn:a', while '{}' leaves
						// nothing usable.
						int tnsIndexEnd = -1;

						if (tnsIndexStart > -1) {
							// strip out the TNS declaration that is given as a
							// part of the uri
							tnsIndexEnd = uri.toString().lastIndexOf("}");

							if (tnsIndexEnd > tnsIndexStart) {
								tnsString = uri.toString().substring(tnsIndexStart + 1, tnsIndexEnd);
							}
						}
					}

					if ((tnsString != null) && (tnsString.length() > 0)) {
						// The first incorporated version whose namespace equals tnsString and that
						// yields a component with the same name and namespace wins. If none does,
						// the plain result is returned.
						Iterator<XSDSchema> schemas = xsdNC.getSchema().getIncorporatedVersions().iterator();

						while (schemas.hasNext()) {
							XSDSchema schema = (XSDSchema) schemas.next();

							if (tnsString.equals(schema.getTargetNamespace())) {

								EObject eObject = null;

								if (xsdNC instanceof XSDTypeDefinition) {
									eObject = schema.resolveTypeDefinition(tnsString, xsdNC.getName());
								} else if (xsdNC instanceof XSDElementDeclaration) {
									eObject = schema.resolveElementDeclaration(tnsString, xsdNC.getName());
								} else if (xsdNC instanceof XSDAttributeDeclaration) {
									eObject = schema.resolveAttributeDeclaration(tnsString, xsdNC.getName());
								} else if (xsdNC instanceof XSDAttributeGroupDefinition) {
									eObject = schema.resolveAttributeGroupDefinition(tnsString, xsdNC.getName());
								} else if (xsdNC instanceof XSDModelGroupDefinition) {
									eObject = schema.resolveModelGroupDefinition(tnsString, xsdNC.getName());
								}

								if (xsdNC.getName().equals(((XSDNamedComponent) eObject).getName())) {
									if (tnsString.equals(((XSDNamedComponent) eObject).getTargetNamespace())) {
										return eObject;
									}
								}
							}
						}
					}
				}
			}

			return resolved;
		}

		return null;
	}

	/**
	 * If the URI has a '.mxsd' file extension, the class name of the loaded
	 * resource is checked to make sure it is an 'MXSDResourceImpl' resource.
	 * If not, the resource is removed from the set and loaded again.
	 */
	@Override
	public Resource getResource(URI uri, boolean loadOnDemand) {
		URI normalizedURI = normalizeURI(uri);
		if (normalizedURI != null) {
			uri = normalizedURI.trimFragment(); // Don't use a fragment.
			// Check for the Custom MXSDResourceImpl
			if (uri.fileExtension() != null && uri.fileExtension().equalsIgnoreCase("mxsd")) {
				Resource resource = super.getResource(uri, loadOnDemand);
				// Class names are compared by suffix. A resource already in the set under another
				// class is dropped, so the second load goes through the resource factory again.
				if (resource != null && !resource.getClass().getName().endsWith("MXSDResourceImpl")) {
					// Custom resource needs to be refreshed
					getResources().remove(resource);
					return super.getResource(uri, loadOnDemand);
				}
			}
			return super.getResource(uri, loadOnDemand);
		}
		return null;
	}

	protected URI normalizeURI(URI uri) {
		if (uri != null) {
			// Normalization applies only when a resolver exists for the scheme and the converter
			// is a PluggableURIConverter supplying the search path. Otherwise the URI is returned
			// unchanged.
			IProtocolResolver resolver = URIPlugin.getInstance().getResolverForProtocol(uri.scheme());
			if (resolver != null) {
				if (getURIConverter() instanceof PluggableURIConverter) {
					URI[] matches = resolver.normalizeURI(uri, ((PluggableURIConverter) getURIConverter())
							.getSearchPath());
					if ((matches != null) && (matches.length != 0)) {
						if (matches.length == 1) {
							return matches[0];
						}
						// The boolean selects the duplicate wording here and the unresolved
						// wording below. WrappedException lets the checked exception leave EMF
						// methods that declare none.
						String message = resolver.getLocalizedUnresolvedURIMessage(uri, true);
						throw new WrappedException(new MultiplyResolvedPublicSymbolException(uri, message));
					}
					// A null or empty result is an error only for resolvers that are not location
					// URLs; for those, the original URI is kept.
					if (!resolver.isLocationURL()) {
						String message = resolver.getLocalizedUnresolvedURIMessage(uri, false);
						throw new WrappedException(new UnresolvedPublicSymbolException(uri, message));
					}
				}
			}
		}
		return uri;
	}
}
