package com.ibm.etools.mft.al;

/**
 * The one artifact loader the toolkit registers with the runtime's artifact loader: it answers
 * for the workspace projects (and their archives) through the project-scoped loaders, and takes
 * the loaders other plug-ins add at run time.
 */
public class WIDArchiveArtifactLoaderAdapter extends WIDArtifactLoaderAdapter {

	public static final WIDArchiveArtifactLoaderAdapter INSTANCE = new WIDArchiveArtifactLoaderAdapter();

	private WIDArchiveArtifactLoaderAdapter() {
		super();
	}
}
