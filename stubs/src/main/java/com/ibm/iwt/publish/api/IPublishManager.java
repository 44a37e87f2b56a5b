// Stand-in for the maker's old web tooling publishing API (com.ibm.iwt.publish.api), which no registry
// serves: the manager that knows the publish engines (set up from the product's home folder) and publishes
// a set of workspace resources with the engine of one publish method.
package com.ibm.iwt.publish.api;

import java.util.Vector;

import org.eclipse.ui.dialogs.IOverwriteQuery;

public interface IPublishManager {

	/** Loads the publish engines known below the home folder. */
	void initialize(String homeFolder);

	/**
	 * Publishes the resources (projects, folders, files) to the server with the engine of the method
	 * (publish type name); the operation reports progress and cancelling.
	 */
	void publish(Vector resources, PublishServerInfo serverInfo, String publishMethod, IOverwriteQuery overwriteQuery,
			PublishBaseOperation operation) throws PublishException;
}
