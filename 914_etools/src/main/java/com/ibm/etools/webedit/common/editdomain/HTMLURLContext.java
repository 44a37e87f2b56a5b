/*
 * Supplies three base paths: one for links, one for the page and one for the file.
 */
package com.ibm.etools.webedit.common.editdomain;

import org.eclipse.core.runtime.IPath;

public interface HTMLURLContext {
	public IPath getLinkBase();
	public IPath getPageBase();
	public IPath getFileBase();
}
