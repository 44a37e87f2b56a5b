package com.ibm.etools.mft.bar.model;

import com.ibm.etools.mft.bar.internal.model.BrokerArchiveIOFile;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;
import com.ibm.etools.mft.bar.util.ProgressUtil;
import com.ibm.etools.mft.bar.util.WorkbenchUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Broker Archive file implementation backed by a file in the workspace.
 */

public class BrokerArchiveFile extends BrokerArchiveIOFile implements BARConstants {

	private IFile fFileHandle;
	
	/**
	 * Constructor for BrokerArchiveFile.
	 */
	public BrokerArchiveFile() {
		// With no handle, load does nothing and no bar file name is set.
		this(null);
	}

	public BrokerArchiveFile( IFile fileHandle ) {
		super();
		if(fileHandle != null) setBarFileName(fileHandle.getName());
		
		this.fFileHandle = fileHandle;
  
        
	}

	/**
	 * Reload the contents BAR file from the InputStream.
	 *
	 */
	public void reload() {
	    // Listeners are copied out and cleared before reloading, so that load() does not notify
	    // them. They are restored afterwards and notified once.
	    List listeners = new ArrayList();
	    Iterator it = getBrokerArchiveChangeListener().iterator();
	    while( it.hasNext() ) {
	        BARChangeListener listener = ( BARChangeListener ) it.next();
	        listeners.add( listener );
	    }
	    getBrokerArchiveChangeListener().clear();
	    fModel.clear();
	    load();
        it = listeners.iterator();
        while( it.hasNext() ) {
            BARChangeListener listener = ( BARChangeListener ) it.next();
            addBrokerArchiveChangeListener( listener );
        }	    
	    fireBrokerArchiveChangeEvent();
	}

	public void load() {
        // Does nothing when there is no handle or the file is missing. Load errors are swallowed,
        // which leaves the model empty or partly loaded.
        if( ( fFileHandle != null ) && fFileHandle.exists() ){
            // The archive model reads a zip file: the file's local copy.
            java.util.zip.ZipFile zip = null;
            try {
                zip = new java.util.zip.ZipFile( fFileHandle.getLocation().toFile() );
                super.load( zip );
            } catch( Exception e ) {
            } finally {
                try {
                    if( zip != null ) {
                        zip.close();
                    }
                } catch( IOException e ) {
                }
            }
        }
	}
	
	/**
	 * Return the handle to the file.
	 * @return IFile file
	 */
	/** Loads the archive for the BAR builder (as load()). */
	public void loadForBuilder() {
		load();
	}

	public IFile getFileHandle() {
		return fFileHandle;
	}

	/**
     * Save the bar file to an IFile.
     * @param  monitor progress monitor
     * @throws Exception 
     */
    public void save( IProgressMonitor monitor ) throws Exception {
        IProgressMonitor mon = ProgressUtil.getMonitorFor( monitor );

        //
        // Create the file first if it does not exist yet.
        //
        IFile downloadedFile = getFileHandle();
        if( downloadedFile != null ){
            if( !downloadedFile.exists() ) {
                try {
                    WorkbenchUtil.createEmptyNewFile( mon, downloadedFile );
                } catch( Exception e ) {
                    throw e;
                }
            }
        }
        
        if( downloadedFile != null ){
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            InputStream inputStream = null;
            try {
            	// Stamp the archive with a fresh sync key.
                this.getBrokerArchiveDeployModel().getDeployRoot().createOption( "uteSyncKey" ) //$NON-NLS-1$
                        .setValue( BrokerArchiveUtil.generateRandomString() );

                
                
            	super.save( baos );
                inputStream = new ByteArrayInputStream( baos.toByteArray() );
                // false for force, true to keep local history.
                downloadedFile.setContents( inputStream, false, true, mon );
            } catch( Exception ignored ) {
            } finally {
                try {
                    baos.close();
                    // If setContents was never reached, inputStream is null. The
                    // NullPointerException is caught here and printed.
                    inputStream.close();
                } catch( Exception e ) {
                    e.printStackTrace();
                }
            }
        }
    }
}
