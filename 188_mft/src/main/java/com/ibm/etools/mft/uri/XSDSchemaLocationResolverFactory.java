package com.ibm.etools.mft.uri;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDSchemaLocationResolver;

/**
 * This factory is used to create an adapter to track the location of
 * imported schemas, as they are resolved.
 */
public class XSDSchemaLocationResolverFactory extends AdapterFactoryImpl {
	/**
	 * The resource set into which resolved schemas are loaded.
	 */
	protected ResourceSet fRSet;

	public XSDSchemaLocationResolverFactory(ResourceSet rSet) {
		this.fRSet = rSet;
	}

	/**
	 * This adapter implements a schemaLocationResolver as an adapter and
	 * delegates to the shared schema location resolver.
	 */
	class Resolver extends AdapterImpl implements XSDSchemaLocationResolver {
		public Resolver() {
			super();
		}

		/**
		 * Resolves the actual schema location, and also attempts to load the
		 * resolved URI into the resource set.
		 */
		public String resolveSchemaLocation(XSDSchema schema, String namespaceURI, String schemaLocation) {

			XSDSchemaLocationResolver schemaLocationResolver = SchemaLocationResolver.getInstance();

			if (schemaLocationResolver != null) {

				// The shared resolver works out the real location. A null result is returned
				// unchanged, and nothing is loaded.
				String actualSchemaLocation = schemaLocationResolver.resolveSchemaLocation(schema, namespaceURI,
						schemaLocation);

				if (actualSchemaLocation == null) {
					return null;
				}

				// The load below goes through fRSet.getResource, so the resolved location is
				// normalized and loaded in the same way as any other lookup.
				URI uri = URI.createURI(actualSchemaLocation);
				try {
					// Load the top level schema into the resource set; any
					// failure is ignored.
					XSDSchemaLocationResolverFactory.this.fRSet.getResource(uri, true);
				} catch (Exception e) {
				}

				return actualSchemaLocation;
			}
			// Without a shared resolver, an empty string is returned rather than null.
			return "";
		}
	}

	/**
	 * A single adapter instance is shared by every target. It holds no per-target state.
	 */
	protected Resolver resolver = new Resolver();

	public boolean isFactoryForType(Object type) {
		// Only the schema location resolver type is handled. adaptNew never checks type, so it
		// relies on this filter.
		if (type == XSDSchemaLocationResolver.class) {
			return true;
		}
		return false;
	}

	public Adapter adaptNew(Notifier target, Object type) {
		return this.resolver;
	}
}
