package com.ibm.etools.mft.map.msgmap.convert;

import com.ibm.etools.mft.map.msgmap.MsgmapConverterPluginMessages;
import com.ibm.etools.mft.map.msgmap.ui.LoggingUtils;
import com.ibm.msl.mapping.util.ModelUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.osgi.util.NLS;

/**
 * Runnable object used for creating the .mfmap and updating, if needed, the existing .msgmap and other model
 * artifacts in one workspace resource run-able transaction.
 */
public class MapCreationOperation implements IWorkspaceRunnable {

    // files to create, mapped to their contents
    private Map<IFile, String> toBeCreated;
    
    // existing msgmap files, mapped to the files they are moved to
    private Map<IFile, IFile> toBeBackedUp;
   
    // collects any errors encountered
    private StringBuffer exceptionBuffer;
    
    
    /**
     * constructor
     * @param toBeCreated
     * @param toBeBackedUp
     */
    public MapCreationOperation(Map<IFile, String> toBeCreated, Map<IFile, IFile> toBeBackedUp) {
        this.toBeCreated = toBeCreated;
        this.toBeBackedUp = toBeBackedUp;
    }
    
    /*
     * (non-Javadoc)
     * @see org.eclipse.core.resources.IWorkspaceRunnable#run(org.eclipse.core.runtime.IProgressMonitor)
     */
    public void run(IProgressMonitor monitor) throws CoreException {
        // Reset on every run, so getExceptions reports only the failures of the latest run; before
        // the first run it returns null.
        exceptionBuffer = new StringBuffer();
        // All creations happen before any backup, and one failing file does not stop the rest; its
        // message is appended and the loop goes on.
        for(IFile targetFile : toBeCreated.keySet()) {
            String msg = saveConvertedMap(targetFile, toBeCreated.get(targetFile));
            if(msg != null)
                exceptionBuffer.append(msg);
        }
        // Backups run even when a creation failed, so a msgmap can be moved aside although its
        // converted map could not be saved.
        for(IFile msgmapFile : toBeBackedUp.keySet()) {
            String msg = backupMsgmap(msgmapFile, toBeBackedUp.get(msgmapFile));
            if(msg != null)
                exceptionBuffer.append(msg);
        }
    }
    
    /**
     * Creates the mfmap file with given name and saves the resource
     * @param targetFile
     * @param mapModelContents
     * @return null, or an error string
     */
    private String saveConvertedMap(IFile targetFile, String mapModelContents) {
        String errMsg = null;
        try {
            InputStream byteInputStream = null;
            ByteArrayOutputStream outputStream = null;
            try {
                // write the contents to the new file, then load and re-save it as a mapping resource
                outputStream = new ByteArrayOutputStream();
                // Contents are encoded as UTF-8 bytes; a null contents string throws here and is
                // not caught by the handlers below.
                outputStream.write(mapModelContents.getBytes("UTF-8"));
                byteInputStream = new ByteArrayInputStream(outputStream.toByteArray());
                // The force flag is true, so the file is created even if the workspace is out of
                // sync with the file system; create fails with a CoreException if the file already
                // exists.
                targetFile.create(byteInputStream, true, new NullProgressMonitor());                
                URI resURI = URI.createPlatformResourceURI(targetFile.getFullPath().toString(), false);
                ResourceSet rset = ModelUtils.getMappingResourceManager(resURI).createResourceSet();
                // Loading the just-written file through the mapping resource set and saving it
                // again rewrites the raw text in the mapping model's own serialized form.
                Resource resource = rset.getResource(resURI, true);
                // Without marking the resource modified, the save below may write nothing, since
                // the freshly loaded resource is unchanged.
                resource.setModified(true);
                resource.save(Collections.EMPTY_MAP);
            } catch (CoreException ce) {
                errMsg = NLS.bind(MsgmapConverterPluginMessages.Log_Exception_FailToSave, targetFile.getName()) 
                + "\n" //$NON-NLS-1$
                + LoggingUtils.getExceptionText(ce);
            } catch (IOException ce) {
                errMsg = NLS.bind(MsgmapConverterPluginMessages.Log_Exception_FailToSave, targetFile.getName())
                + "\n" //$NON-NLS-1$
                + LoggingUtils.getExceptionText(ce);
            } 
            finally {
                // Closing byte-array streams cannot really fail; the outer catch only exists
                // because close declares IOException.
                if(outputStream != null)
                    outputStream.close();
                if(byteInputStream != null)
                    byteInputStream.close();
            }
        } catch (IOException e) {
            // ignore
        }
        return errMsg;
    }
    
    /**
     * Moves the existing .msgmap to the backup file
     * @param msgmapIFile  -- existing msgmap file
     * @param oldIFile     -- backup file, to overwrite any previous content
     * @return null or error string
     */
    private String backupMsgmap(IFile msgmapIFile, IFile oldIFile) {
        String errMsg = null;
        try {
            // The force flag lets the move go ahead even when the workspace is out of sync; if the
            // backup file already exists the move fails with a CoreException rather than
            // overwriting it.
            msgmapIFile.move(oldIFile.getFullPath(), true, new NullProgressMonitor());
            // clear markers on preserved (formerly msgmap) file
            oldIFile.deleteMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO);
        }
        catch(CoreException ce) {
            errMsg = NLS.bind(MsgmapConverterPluginMessages.Log_Exception_FailToRename, msgmapIFile.getFullPath().toOSString())
                    + "\n" //$NON-NLS-1$
                    + LoggingUtils.getExceptionText(ce);
        }
        return errMsg;
    }
    
    /**
     * @return the collected error text, or null if there were no errors
     */
    public String getExceptions() {
        // An empty buffer is reported as null, so callers can test for null alone.
        return (exceptionBuffer != null && exceptionBuffer.length() > 0 ? exceptionBuffer.toString() : null) ; 
    }
}
