/*
 * Holds a JSP file and its portlet mode string, both set at construction. The getters return them
 * unchanged to satisfy the credential-vault JSP entry interface.
 */
package com.ibm.etools.portlet.wizard.ibm.internal;

import com.ibm.etools.portlet.credentialvault.model.IPortletJSPFileEntry;

import org.eclipse.core.resources.IFile;

public class CredentialVaultJSPFileEntry implements IPortletJSPFileEntry {
	
	private IFile jspFile;
	private String modeType;

    public CredentialVaultJSPFileEntry(IFile file, String modeType) {
    	this.jspFile = file;
    	this.modeType = modeType;
    }
    
	@Override
	public IFile getJSPFile() {
		return this.jspFile;
	}

	public String getPortletModeType() {
		return this.modeType;
	}

}
