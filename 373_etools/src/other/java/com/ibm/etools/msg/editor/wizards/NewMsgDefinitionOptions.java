package com.ibm.etools.msg.editor.wizards;

import org.eclipse.core.resources.IFolder;

public class NewMsgDefinitionOptions {
	
	public static final String copyright =         "Licensed Material - Property of Example 5724-E11, 5724-E26 " +               //$NON-NLS-1$  
	      "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. " +        //$NON-NLS-1$  
	      "US Government Users Restricted Rights - " +               //$NON-NLS-1$  
	      "Use,duplication or disclosure restricted by " +             //$NON-NLS-1$  
	      "GSA ADP Schedule Contract with Example Corp.";                         //$NON-NLS-1$
	
	// The selected message set folder
	private IFolder fMsetFolder = null;
	// The name of the new message definition file
	private String fNewMSDFile = null;
	// The target namespace URI, or null if none is used
	private String fNamespaceURI = null;


	public IFolder getSelectedMessageSet() {
		return fMsetFolder;
	}

	public void setSelectedMessageSet(IFolder selMsgSetFolder) {
		this.fMsetFolder = selMsgSetFolder;
	}

	public String getNewMessageDefinitionFileName() {
		return fNewMSDFile;
	}

	/**
	 * The suffix test is only for "mxsd" at the end, so "a.mxsd" and "amxsd" are both kept as
	 * given, while "a" becomes "a.mxsd"; a null name throws.
	 */
	public void setNewMessageDefinitionFileName(String msdFileName) {
		if ( !msdFileName.endsWith("mxsd") ) { //$NON-NLS-1$
			msdFileName = msdFileName + "." + "mxsd"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		this.fNewMSDFile = msdFileName;
	}

	public String getNamespaceURI() {
		return fNamespaceURI;
	}

	public void setNamespaceURI(String namespaceURI) {
		// An empty URI is stored as null so callers test for "no namespace" with null only.
		fNamespaceURI = "".equals(namespaceURI) ? null : namespaceURI;
	}
}
