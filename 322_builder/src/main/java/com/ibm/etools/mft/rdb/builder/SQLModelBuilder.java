/*
 * Base builder that loads each added or changed SQL model file into an EMF resource, hands it to
 * the subclass's rdbFileChanged to fill a set of index entries, and writes that set to the index
 * for the file. A single static resource set is created in buildStart and dropped in buildEnd, so
 * files processed in one build share it, and processing outside a build would find it null.
 * Removed files only report progress.
 */
package com.ibm.etools.mft.rdb.builder;

import com.ibm.bpm.index.search.ElementInfo;
import com.ibm.etools.mft.builder.AbstractBuilder;
import com.ibm.etools.mft.index.writer.MBIndexWriterDelegate;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public abstract class SQLModelBuilder extends AbstractBuilder {
     
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    protected SQLModelBuilder() {}

    /**
     * @see com.ibm.etools.mft.builder.AbstractBuilder#buildStart(IProgressMonitor)
     */
    public void buildStart(IProgressMonitor monitor) throws CoreException {
        // The resource set is created after the superclass start, fresh for every build.
        super.buildStart(monitor);
        fResourceSet = new ResourceSetImpl();
    }

    /**
     * @see com.ibm.etools.mft.builder.AbstractBuilder#buildEnd(IProgressMonitor)
     */
    protected void buildEnd(IProgressMonitor monitor) throws CoreException {
        super.buildEnd(monitor);
        // Dropping the set releases every resource loaded during this build.
        fResourceSet = null;
    }

    /**
     * processes the rdb resource's local data content
     * @param rdbFileResource
     * @param rdbFile
     * @param collect 
     * @throws Exception 
     */
    protected abstract void rdbFileChanged(Resource rdbFileResource, IFile rdbFile, Set<ElementInfo> collect) throws Exception;
                    
    /**
     * Called when a workspace resource is added.
     * @see com.ibm.etools.mft.builder.AbstractBuilder#processAddedFile(org.eclipse.core.resources.IFile, org.eclipse.core.runtime.IProgressMonitor)
     */
    protected void processAddedFile(IFile file, IProgressMonitor monitor) throws CoreException {
        // Added files are handled exactly like changed ones.
        processChangedFile(file, monitor);
    }
    
    /**
     * Called when a workspace resource is changed.
     * @see com.ibm.etools.mft.builder.AbstractBuilder#processChangedFile(org.eclipse.core.resources.IFile, org.eclipse.core.runtime.IProgressMonitor)
     */
    protected void processChangedFile(IFile file, IProgressMonitor monitor) throws CoreException {
        monitor.beginTask("", 1); //$NON-NLS-1$

        URI rdbUri = URI.createURI(file.getFullPath().toString());
        // The second argument loads the resource on demand; a resource already in the set from
        // earlier in this build is returned as it is.
        Resource rdbResource = fResourceSet.getResource(rdbUri, true);
        
        if(rdbResource != null) {
        	try{         
        		HashSet<ElementInfo> collect = new HashSet<ElementInfo>();
        		// The subclass fills the set before it is written for this file, so indexFile is
        		// still called with an empty set when the subclass adds nothing.
        		this.rdbFileChanged(rdbResource, file, collect);
        		new MBIndexWriterDelegate().indexFile(file, "", collect);
        	}
        	catch (Exception e) {
        		// Any failure from the subclass or the index writer becomes a CoreException with
        		// ERROR status that carries the original as its cause; the monitor is then not
        		// marked done.
        		throw new CoreException(new Status(Status.ERROR, "com.ibm.etools.mft.rdb", 0, "", e)); //$NON-NLS-2$ 
        	} 
        	
        }
        
        monitor.worked(1);
        monitor.done();
    }
    
    
    /**
     * Called when a workspace resource is removed.
     * @see com.ibm.etools.mft.builder.AbstractBuilder#processRemovedFile(org.eclipse.core.resources.IFile, org.eclipse.core.runtime.IProgressMonitor)
     */
    protected void processRemovedFile(IFile file, IProgressMonitor monitor) throws CoreException {
        monitor.beginTask("", 1); //$NON-NLS-1$
        monitor.worked(1);
        monitor.done();
    }


    /**
     * Shared by all instances and usable only between buildStart and buildEnd.
     */
    protected static ResourceSet fResourceSet = null;

    
}
