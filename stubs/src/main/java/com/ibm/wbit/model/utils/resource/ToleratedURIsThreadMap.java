// Stand-in for the integration developer's model utilities (com.ibm.wbit.model, the maker's library):
// per thread, the URIs that were resolved only by tolerating them (a relative location that needed
// the base project inserted), keyed by the resource that holds them; recorded while verification
// is on. A tolerated URI is reported as a diagnostic.
package com.ibm.wbit.model.utils.resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;

import com.ibm.wbit.model.utils.problems.URIDiagnostic;

public class ToleratedURIsThreadMap {

	private static final ThreadLocal<Map<String, List<String>>> MAP = new ThreadLocal<Map<String, List<String>>>();
	private static final ThreadLocal<Map<String, String>> RESOLVED = ThreadLocal.withInitial(HashMap::new);

	/** Starts recording tolerated URIs on this thread. */
	public static void enableURIVerification() {
		if (MAP.get() == null)
			MAP.set(new HashMap<String, List<String>>());
	}

	/** Records that uri, in the resource at baseLocation, was tolerated as resolvedLocation. */
	public static void addToleratedURI(String baseLocation, String uri, String resolvedLocation) {
		Map<String, List<String>> map = MAP.get();
		if (map == null)
			return;
		String key = platformURI(baseLocation);
		List<String> list = map.get(key);
		if (list == null)
			map.put(key, list = new ArrayList<String>());
		list.add(uri);
		RESOLVED.get().put(key + "|" + uri, resolvedLocation); //$NON-NLS-1$
	}

	/** The tolerated URIs recorded for the resource, or null. */
	public static List getURIList(String platformURI) {
		Map<String, List<String>> map = MAP.get();
		return map == null ? null : map.get(platformURI);
	}

	public static void removeURIList(String platformURI) {
		Map<String, List<String>> map = MAP.get();
		if (map != null)
			map.remove(platformURI);
	}

	/** The diagnostic of a tolerated URI of the resource, or null when it needs none. */
	public static URIDiagnostic shouldBeFlagged(String platformURI, String uri) {
		String resolved = RESOLVED.get().get(platformURI + "|" + uri); //$NON-NLS-1$
		if (resolved == null)
			return null;
		return new URIDiagnostic(platformURI, uri, "The location \"" + uri + "\" is resolved as \"" + resolved //$NON-NLS-1$ //$NON-NLS-2$
				+ "\" only by assuming the project of the referring file"); //$NON-NLS-1$
	}

	private static String platformURI(String location) {
		URI uri = URI.createURI(location);
		return uri.isPlatformResource() || uri.isRelative() ? uri.toString() : ResourceUtils.createPlatformURI(uri).toString();
	}
}
