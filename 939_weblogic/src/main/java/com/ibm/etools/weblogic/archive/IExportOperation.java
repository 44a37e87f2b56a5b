package com.ibm.etools.weblogic.archive;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * @see ExportOperationFactory
 */
public interface IExportOperation {
    
    /**
     * Property key under which callers can record the target WebLogic version for an export.
     */
    public static final String PROP_WLS_VERSION = "weblogic-version"; //$NON-NLS-1$

    /**
     * Returns the property for the specified key
     * @param key key
     * @return property value
     */
    public String getProperty(String key);
    
    /**
     * Sets the specified property
     * @param key key
     * @param value value
     */
    public void setProperty(String key, String value);
    
    /**
     * Returns the progress monitor for the export operation.
     * @return progress monitor
     */
    public IProgressMonitor getProgressMonitor();
    
    /**
     * Sets the progress monitor for the export operation.
     * @param monitor progress monitor
     */
    public void setProgressMonitor(IProgressMonitor monitor);
    
    /**
     * Export the specified project to the specified location.
     * @param sourceProject the project to be exported
     * @param destinationPath the destination path
     * @return the status of the export
     */
    public IStatus export(IProject sourceProject, IPath destinationPath);

}
