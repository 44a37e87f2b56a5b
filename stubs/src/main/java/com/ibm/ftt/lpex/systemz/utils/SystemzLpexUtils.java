/*
 * Stand-in for the maker's z/OS LPEX editor utilities (com.ibm.ftt.lpex.systemz.utils.SystemzLpexUtils), which no
 * registry serves. Only the members the project calls are present. With no z/OS host, a member is never
 * opened in a host browse or view session: only a local file that is read-only is browsed.
 */
package com.ibm.ftt.lpex.systemz.utils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourceAttributes;

public class SystemzLpexUtils {

	/** True when the file may only be browsed (here: a read-only local file). */
	public static boolean isBrowseOnly(IFile file) {
		if (file == null)
			return false;
		ResourceAttributes attributes = file.getResourceAttributes();
		return attributes != null && attributes.isReadOnly();
	}

	/** True when the file was opened in a host view session (none without a z/OS host). */
	public static boolean isViewOnly(IFile file) {
		return false;
	}
}
