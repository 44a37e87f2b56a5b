package com.ibm.etools.msg.editor.wizards;

import org.eclipse.core.resources.IFolder;

/**
 * Values shared between the wizard pages: the chosen message set folder, the new file name and the
 * target namespace URI.
 */
public class NewMsgDefinitionOptions {

    public static final String copyright =
        "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 "                  + //$NON-NLS-1$
        "(c)Copyright Example Corp. 2002, 2006" +                                                  //$NON-NLS-1$ //$NON-NLS-2$
        " - All Rights Reserved. " +
        "US Government Users Restricted Rights" +                                           //$NON-NLS-1$
        " - Use,duplication or disclosure restricted by GSA ADP Schedule" +                 //$NON-NLS-1$
        " Contract with Example Corp.";                                                     //$NON-NLS-1$

    private IFolder fMsetFolder = null;
    private String fNewMSDFile = null;
    private String fNamespaceURI = null;

    /**
     * Get the selected message set
     * 
     * @return the selected message set folder
     */
    public IFolder getSelectedMessageSet() {
        return this.fMsetFolder;
    }

    /**
     * Set the selected message set
     * 
     * @param mset The fMsetFolder to set.
     */
    public void setSelectedMessageSet(IFolder mset) {
        this.fMsetFolder = mset;
    }

    /**
     * Get the new message definition file name
     * 
     * @return the new message definition file name
     */
    public String getNewMessageDefinitionFileName() {
        return this.fNewMSDFile;
    }

    /**
     * Set the new message definition file name, appending the mxsd extension if missing.
     * 
     * @param msgDef The fNewMSDFile to set.
     */
    public void setNewMessageDefinitionFileName(String msgDef) {

        // The test only looks at the final characters, so a name such as "xmxsd" gets no
        // extension added. A null name throws a NullPointerException. Example: "orders" becomes
        // "orders.mxsd".
        if (! msgDef.endsWith("mxsd")) { //$NON-NLS-1$
            msgDef += "." + "mxsd" ; //$NON-NLS-1$ //$NON-NLS-2$
        }
        
        this.fNewMSDFile = msgDef;
    }

    /**
     * @return Returns the fNamespaceURI.
     */
    public String getNamespaceURI() {
        return this.fNamespaceURI;
    }

    /**
     * @param namespaceURI The fNamespaceURI to set.
     */
    public void setNamespaceURI(String namespaceURI) {
        // An empty URI is stored as null, so null always means that no target namespace is used.
        this.fNamespaceURI = "".equals(namespaceURI) ? null : namespaceURI; //$NON-NLS-1$
    }

}
