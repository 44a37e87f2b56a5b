// Stand-in for the maker's old web tooling publishing API (com.ibm.iwt.publish.api), which no registry
// serves: one workspace file to publish and the path (relative to the server folder) it goes to.
package com.ibm.iwt.publish.api;

import org.eclipse.core.resources.IFile;

public class PublishInfo {
	private IFile localFile;
	private String publishPath;
	private String publishMethod;

	public PublishInfo() {
	}

	public PublishInfo(IFile localFile, String publishPath) {
		this.localFile = localFile;
		this.publishPath = publishPath;
	}

	public IFile getLocalFile() { return localFile; }
	public void setLocalFile(IFile localFile) { this.localFile = localFile; }
	public String getPublishPath() { return publishPath; }
	public void setPublishPath(String publishPath) { this.publishPath = publishPath; }
	/** The name of the engine (publish method) the file goes with. */
	public String getPublishMethod() { return publishMethod; }
	public void setPublishMethod(String publishMethod) { this.publishMethod = publishMethod; }
}
