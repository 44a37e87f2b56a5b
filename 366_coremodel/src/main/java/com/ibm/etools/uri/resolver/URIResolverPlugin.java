package com.ibm.etools.uri.resolver;

/**
 * The tools' URI resolver entry point (written for the build: SchemaLocationResolver asks it to
 * resolve a schema location against the referencing document's location; no part holds it).
 */
public class URIResolverPlugin {

	public static URIResolver createResolver() {
		return new URIResolver();
	}
}
