package com.ibm.etools.portal.runtime.core.internal.indexing;

import com.ibm.etools.performance.indexer.core.IndexRepository;
import com.ibm.etools.performance.indexer.core.internal.index.IndexRepositoryManager;
import com.ibm.etools.performance.runtime.index.core.RuntimeIndexRepository;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathAttribute;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.launching.LibraryLocation;
import org.eclipse.wst.server.core.IRuntime;

/**
 * Finds the prebuilt Java index of a portal runtime's JAR (or of its JRE's libraries) in the
 * runtime's index repository, which the early runtime index builds for the runtime types that
 * contribute a JAR provider. Only index files already built are handed out.
 */
@SuppressWarnings("restriction")
public class WPSClasspathIndexHelper implements IWPSClasspathIndexHelper {

	/**
	 * The index location attribute for the JAR, or null when the runtime has no valid index
	 * repository or the JAR's index has not been built.
	 */
	public IClasspathAttribute getIndexAttribute(IRuntime runtime, IPath containerPath) {
		URL url = getIndexURL(runtime, containerPath);
		return url == null ? null : JavaCore.newClasspathAttribute(IClasspathAttribute.INDEX_LOCATION_ATTRIBUTE_NAME, url.toExternalForm());
	}

	/** Sets the index location of each library whose index has been built. */
	public void setIndexLocation(IRuntime runtime, LibraryLocation[] locations) {
		if (locations == null)
			return;
		for (LibraryLocation location : locations) {
			URL url = location == null ? null : getIndexURL(runtime, location.getSystemLibraryPath());
			if (url != null)
				location.setIndexLocation(url);
		}
	}

	private URL getIndexURL(IRuntime runtime, IPath jarPath) {
		if (runtime == null || runtime.getLocation() == null || jarPath == null)
			return null;
		IndexRepository repository = IndexRepositoryManager.getInstance().getIndexRepository(
				RuntimeIndexRepository.RUNTIME_INDEX_REPOSITORY_TYPE, runtime, runtime.getLocation().toFile(), false);
		if (repository == null || !repository.supports(runtime) || !repository.isValid())
			return null;
		File indexFile = repository.getIndexFile(repository.getIndexResource(jarPath.toFile()));
		if (indexFile == null || !indexFile.isFile())
			return null;
		try {
			return indexFile.toURI().toURL();
		} catch (MalformedURLException e) {
			return null;
		}
	}
}
