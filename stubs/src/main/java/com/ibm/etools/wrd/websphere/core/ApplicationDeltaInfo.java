// Stand-in for the rapid deployment tools' application delta entry (com.ibm.etools.wrd.websphere.core): one
// changed workspace file.
package com.ibm.etools.wrd.websphere.core;

import org.eclipse.core.resources.IFile;

public class ApplicationDeltaInfo {
	private final IFile deltaFile;

	public ApplicationDeltaInfo(IFile deltaFile) { this.deltaFile = deltaFile; }
	public IFile getDeltaFile() { return deltaFile; }
}
