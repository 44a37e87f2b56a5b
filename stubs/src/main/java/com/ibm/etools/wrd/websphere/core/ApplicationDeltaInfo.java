// Stand-in for the rapid deployment tools' application delta entry (com.ibm.etools.wrd.websphere.core): one
// changed resource; the server tools implement it.
package com.ibm.etools.wrd.websphere.core;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;

public interface ApplicationDeltaInfo {
	IFile getDeltaFile();
	IPath getUnderlyingResourcePath();
	String getEarRelativeResourceLocation();
	boolean isFile();
}
