// Stand-in for the process server's artifact loader runtime (com.ibm.ws.al, the maker's library):
// the registry of artifact loaders, each registered under an owner; the runtime's loader
// (INSTANCE) answers a query with what every registered loader answers.
package com.ibm.ws.al;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import com.ibm.wsspi.al.ArtifactLoader;

public class ArtifactLoaderImpl implements ArtifactLoader {

	public static final ArtifactLoaderImpl INSTANCE = new ArtifactLoaderImpl();

	private static final Map<Object, ArtifactLoader> LOADERS = new LinkedHashMap<Object, ArtifactLoader>();

	public static synchronized void addArtifactLoader(ArtifactLoader loader, Object owner) {
		LOADERS.put(owner, loader);
	}

	private static synchronized List<ArtifactLoader> loaders() {
		return new ArrayList<ArtifactLoader>(LOADERS.values());
	}

	public Collection queryURLs(String mime, String targetNamespace, Object context) {
		Collection result = new LinkedHashSet();
		for (ArtifactLoader loader : loaders())
			addAll(result, loader.queryURLs(mime, targetNamespace, context));
		return result;
	}

	public Collection queryURLsSingleScope(String mime, String targetNamespace, Object context) {
		Collection result = new LinkedHashSet();
		for (ArtifactLoader loader : loaders())
			addAll(result, loader.queryURLsSingleScope(mime, targetNamespace, context));
		return result;
	}

	public Collection queryTNSs(String mime, Object context) {
		Collection result = new LinkedHashSet();
		for (ArtifactLoader loader : loaders())
			addAll(result, loader.queryTNSs(mime, context));
		return result;
	}

	private static void addAll(Collection to, Collection from) {
		if (from != null)
			to.addAll(from);
	}
}
