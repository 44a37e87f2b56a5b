// Stand-in for the process server's artifact loader SPI (com.ibm.wsspi.al, the maker's library):
// a source of artifacts (schemas, WSDLs ...) by mime type and target namespace.
package com.ibm.wsspi.al;

import java.util.Collection;

public interface ArtifactLoader {

	/** The runtime's loader, which asks every registered loader. */
	ArtifactLoader INSTANCE = com.ibm.ws.al.ArtifactLoaderImpl.INSTANCE;

	/** The URLs of the artifacts of the mime type and namespace visible from the context. */
	Collection queryURLs(String mime, String targetNamespace, Object context);

	/** As queryURLs, limited to the context's own scope. */
	Collection queryURLsSingleScope(String mime, String targetNamespace, Object context);

	/** The target namespaces of the artifacts of the mime type visible from the context. */
	Collection queryTNSs(String mime, Object context);
}
