/*
 * Declares one operation returning a string from two paths, a path string and a flag.
 */
package com.ibm.etools.webtools.webedit.common.internal.pdLinkFixupDelegates;

import org.eclipse.core.runtime.IPath;

public interface ILinkUtilBaseDelegate {
	
	String getAbsURL (IPath resolvedNewPath, IPath docRootFolderPath, String resolvedPath, boolean isFrameOrCss);
	
}
