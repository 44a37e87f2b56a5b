// Stand-in for the process server's artifact loader runtime (com.ibm.ws.al, the maker's library):
// the registry of artifact loaders, each registered under an owner; a query asks every loader.
package com.ibm.ws.al;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import com.ibm.wsspi.al.ArtifactLoader;

public class ArtifactLoaderImpl {

	private static final Map<Object, ArtifactLoader> LOADERS = new LinkedHashMap<Object, ArtifactLoader>();

	public static synchronized void addArtifactLoader(ArtifactLoader loader, Object owner) {
		LOADERS.put(owner, loader);
	}

	public static synchronized void removeArtifactLoader(Object owner) {
		LOADERS.remove(owner);
	}

	/** The URLs all registered loaders know for the mime type and namespace in the context. */
	public static synchronized Collection queryURLs(String mime, String targetNamespace, Object context) {
		Collection result = new LinkedHashSet();
		for (ArtifactLoader loader : new ArrayList<ArtifactLoader>(LOADERS.values())) {
			Collection urls = loader.queryURLs(mime, targetNamespace, context);
			if (urls != null)
				result.addAll(urls);
		}
		return result;
	}
}
