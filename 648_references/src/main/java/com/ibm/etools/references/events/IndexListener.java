package com.ibm.etools.references.events;

/**
 * Told when a pass of the links indexer over the workspace starts and ends.
 */
public interface IndexListener {

	void workspaceIndexingStarted();

	void workspaceIndexingEnded();
}
