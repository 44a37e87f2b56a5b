// Stand-in for the maker's old web tooling publishing API (com.ibm.iwt.publish.api), which no registry
// serves: an engine that publishes workspace files to a server (set up with the server data, then one
// publish call per file, then shut down).
package com.ibm.iwt.publish.api;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.dialogs.IOverwriteQuery;

public interface IPublishEngine {
	String getName();

	PublishServerInfo getServerInfo();

	void initialize(IPublishEnginePlugin enginePlugin) throws PublishException;

	void publish(PublishInfo publishInfo) throws PublishException;

	void setOverwriteQuery(IOverwriteQuery overwriteQuery);

	void setProgressMonitor(IProgressMonitor monitor);

	void setup(PublishServerInfo serverInfo) throws PublishException;

	void shutdown() throws PublishException;
}
