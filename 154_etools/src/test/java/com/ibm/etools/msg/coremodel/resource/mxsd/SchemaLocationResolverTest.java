/*
 * Resolves an include/import location against the referencing schema in two ways: the singleton
 * SchemaLocationResolver works from an XSDSchema's schema location, and MSGSchemaLocationResolver
 * works from an EMF Resource's URI. A relative path is joined to the referencing file's directory,
 * with each ".." climbing one level. An absolute URI comes back unchanged.
 */
package com.ibm.etools.msg.coremodel.resource.mxsd;

import static org.junit.Assert.assertEquals;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;
import org.junit.Test;

/**
 * How a message definition's include/import location is resolved against the referencing schema
 * (SchemaLocationResolver of the core model, MSGSchemaLocationResolver of MXSDResourceImpl).
 */
public class SchemaLocationResolverTest {

	/**
	 * Builds a schema with only its location set, which is enough for these resolutions.
	 */
	private XSDSchema schemaAt(String location) {
		XSDSchema schema = XSDFactory.eINSTANCE.createXSDSchema();
		schema.setSchemaLocation(location);
		return schema;
	}

	@Test
	public void relativeLocationClimbsTheReferencingDirectory() {
		// The directory of a/M1/Main.mxsd is a/M1; ".." climbs to a and M2/Types.mxsd is appended,
		// giving a/M2/Types.mxsd.
		XSDSchema schema = schemaAt("a/M1/Main.mxsd");
		String resolved = SchemaLocationResolver.getInstance().resolveSchemaLocation(schema, "../M2/Types.mxsd", null);
		assertEquals("a/M2/Types.mxsd", resolved);
	}

	@Test
	public void sameDirectoryAndTooManyParents() {
		// With no "..", the name is simply appended to a/M1.
		assertEquals("a/M1/Types.mxsd",
				SchemaLocationResolver.getInstance().resolveSchemaLocation(schemaAt("a/M1/Main.mxsd"), "Types.mxsd", null));
		// a harmless mistake: more ".." than directories; once none is left to climb, the ".." stay
		assertEquals("a/../../Types.mxsd",
				SchemaLocationResolver.getInstance().resolveSchemaLocation(schemaAt("a/Main.mxsd"), "../../Types.mxsd", null));
	}

	@Test
	public void adapterResolvesAgainstTheResource() {
		// The resource needs only a URI, with no resource set or file behind it.
		Resource resource = new ResourceImpl(URI.createURI("platform:/resource/P/M1/Main.mxsd"));
		MSGSchemaLocationResolver resolver = new MSGSchemaLocationResolver();
		// The arguments come in a different order here: resource, then null, then location. Under
		// P the relative path turns M1 into M2; the http location is already absolute, so it is
		// returned as given.
		assertEquals("platform:/resource/P/M2/Types.mxsd", resolver.resolveSchemaLocation(resource, null, "../M2/Types.mxsd"));
		assertEquals("http://x/y.xsd", resolver.resolveSchemaLocation(resource, null, "http://x/y.xsd"));
	}
}
