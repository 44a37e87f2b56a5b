package com.ibm.etools.msg.validation;

import org.eclipse.core.resources.IFile;

/**
 * CacheDiagnostic is a diagnostic associated with a cached msd model file
 * and an optional node name.
 */
public class CacheDiagnostic extends MSGDiagnostic {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    private IFile fMSDFile;

    private String fNodeName = ""; //$NON-NLS-1$

    /**
     * Constructor for the CacheDiagnostic
     * 
     * @param msdFile - the msd file
     * @param message - diagnostic message
     * @param type - diagnostic type
     * @param severity - diagnostic severity
     */
    public CacheDiagnostic(
        IFile msdFile,
        String message,
        String type,
        int severity) {
        // The cached file is set after the superclass has set message, type and severity; it may
        // be null.
        super(message, type, severity);
        setCachedFile(msdFile);
    }

    /**
     * @return cached file.
     */
    public IFile getCachedFile() {
        return fMSDFile;
    }

    /**
     * @param file - msd file.
     */
    public void setCachedFile(IFile file) {
        fMSDFile = file;
    }

    /**
     * @return the node name, or an empty string if none is set
     */
    public String getNodeName() {
        // A null set through setNodeName is read back as an empty string, so callers never get
        // null.
        return (fNodeName != null ? fNodeName : ""); //$NON-NLS-1$
    }

    public void setNodeName(String string) {
        fNodeName = string;
    }

}
