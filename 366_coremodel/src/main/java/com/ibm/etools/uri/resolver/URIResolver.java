package com.ibm.etools.uri.resolver;

/**
 * Resolves a system id against a base location (written for the build for URIResolverPlugin):
 * an absolute system id is returned as is, a relative one is resolved against the base URI.
 */
public class URIResolver {

	public String resolve(String baseLocation, String publicId, String systemId) {
		if (systemId == null)
			return baseLocation;
		try {
			java.net.URI system = new java.net.URI(systemId);
			if (system.isAbsolute() || baseLocation == null)
				return systemId;
			return new java.net.URI(baseLocation).resolve(system).toString();
		} catch (java.net.URISyntaxException e) {
			return systemId;
		}
	}
}
