/*
 * Supplies Properties-view values for a workspace file, answering the name property itself and
 * deferring every other property to the base source.
 */
package com.ibm.etools.mft.navigator.resource.properties;

import org.eclipse.core.resources.IFile;

public class FileElementPropertySource extends BaseElementPropertySource {
    
    protected IFile fFile;
    
    public FileElementPropertySource(IFile element, String type) {
        super(element, type);
        
        fFile = element;
    }
    
    public Object getPropertyValue(Object id) {
        if (id.equals("messagebroker.name")) { //$NON-NLS-1$
            // For /P/flows/Main.msgflow this gives Main.
            return fFile.getFullPath().removeFileExtension().lastSegment();
        } else {
            return super.getPropertyValue(id);
        }
    }
}
