/*
 * Pairs a workspace JSP file with a portlet mode type string.
 */
package com.ibm.etools.portlet.credentialvault.model;

import org.eclipse.core.resources.IFile;

public interface IPortletJSPFileEntry {

    public IFile getJSPFile();
    public String getPortletModeType();
}
