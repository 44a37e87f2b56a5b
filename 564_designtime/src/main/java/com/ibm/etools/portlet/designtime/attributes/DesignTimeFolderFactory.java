/*
 * Builds the HTMLFolder described by a folder descriptor; a spec supplies one through
 * getFolderFactory.
 */
package com.ibm.etools.portlet.designtime.attributes;

import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;

public interface DesignTimeFolderFactory {
	public HTMLFolder createFolder(HTMLFolderDescriptor desc);
}
