package com.ibm.etools.mft.rdb.validation;

import com.ibm.etools.mft.builder.AbstractBuilder;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Listens for changes to the files for database table definitions,
 * then records the file references in the builder's symbol and reference tables.
 */
public abstract class RDBBaseXmiBuilder extends AbstractBuilder {
	
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The resource set for loading the RDB files.
	 * It is created at the start of the build and reset to null at the end of the build.
	 */
	protected static ResourceSet fResourceSet = null;

	protected IFile dotProjectFile = null;
	protected boolean needMigration = false;
	protected RDBBaseXmiBuilder() {
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.AbstractBuilder#buildStart(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void buildStart(IProgressMonitor monitor) throws CoreException {
		super.buildStart(monitor);
		// A fresh resource set per build means files are re-read from disk rather than served from
		// an earlier build's cache.
		fResourceSet = new ResourceSetImpl();
		// The remembered .project file applies only to the project being built; if none was seen
		// or it belongs to another project, the migration flag is cleared.
		if (dotProjectFile == null || !dotProjectFile.getProject().equals(getProject())){
			needMigration = false;
		}
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.AbstractBuilder#buildEnd(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void buildEnd(IProgressMonitor monitor) throws CoreException {
		super.buildEnd(monitor);
		// Dropping the resource set releases every resource loaded during the build;
		// loadReferencedResource and processChangedFile fail with a NullPointerException if called
		// after this.
		fResourceSet = null;
	}
	
	/**
	 * Called for a changed RDB file with its loaded resource.
	 */
	abstract protected void rdbFileChanged(Resource rdbResource, IFile changedFile, IProgressMonitor monitor) throws Exception;

	/**
	 * For a given URI of a file, add the symbol to the SYMBOL_TABLE,
	 * and for the collection of URIs of files that are used by that file, add them to the REFERENCE_TABLE.
	 */
	protected void addSymbolsForFileDependency(URI fileURI, Collection filesUsed, IFile theIFile) {
		//	save the URI and corresponding IFile to be used when the build is later invoked due to dependencies.
		SYMBOL_TABLE.addSymbol(theIFile, fileURI.toString(), "");
		//	save each file reference
		Iterator iter = filesUsed.iterator();
		// Each referenced URI is stored in string form under the same IFile, so a later change to
		// any of them can trigger a rebuild of this file. An empty collection records only the
		// symbol.
		while(iter.hasNext()){
			Object referenceURI = iter.next();
			REFERENCED_TABLE.addReference(theIFile, referenceURI.toString(), "");		
		}
	}

	
	
	/**
	 * Compose a URI for the file that contains a referenced database object
	 * for the given URI of the referencing file and a given EObject of the referenced database object.
	 * This is based on the assumption that the referencing file and
	 * referenced file are in the same directory.
	 * If the referencing file has a directory, return that directory with the referenced file name appended,
	 * otherwise return a URI that is just the referenced file name.
	 * Note, may be null if the eObject is null.
	 */
	protected URI composeFileURIForReferencedObject(URI fileURI, EObject eObjectInFile){
		// A null object yields null, so callers must check the result before using it as a URI.
		if(null == eObjectInFile)
			return null;

		//	Get just the path to file that contains the referencing file
		URI dirOfReferencingFileURI = fileURI.trimSegments(1);

		//	Get a full path URI for the referenced file.
		 URI uriOfReferencedDatabaseObject = EcoreUtil.getURI(eObjectInFile); 
		 // Dropping the fragment leaves the URI of the file itself, e.g. "/P/a/t2.tblxmi#id"
		 // becomes "/P/a/t2.tblxmi", and only its last segment is kept.
		 URI uriOfReferencedFile = uriOfReferencedDatabaseObject.trimFragment();
		
		URI returnURI;
		// Check to see if the referencing file has a directory
		if(dirOfReferencingFileURI.segmentCount() > 0){
			// strip off the path to get target file name,
			//	then append it to the directory of the referencing file. 
			returnURI = dirOfReferencingFileURI.appendSegment(uriOfReferencedFile.lastSegment());
		} else if(uriOfReferencedFile.segmentCount() > 0){
			//	don't want a leading / or ./ in the path
			returnURI = URI.createURI(uriOfReferencedFile.lastSegment());
		} else {
			// A referenced URI with no segments is returned unchanged, since there is no file name
			// to extract.
			returnURI = uriOfReferencedFile;
		}	

		return returnURI;

	}
	/**
	 * Compose a collection of URIs for the files that contain the referenced database objects
	 * for the given URI of the referencing file and a Collection of EObject of the referenced database objects.
	 * This is based on the assumption that the referencing file and
	 * referenced file are in the same directory.
	 * If the referencing file has a directory, each URI is that directory with the referenced file name appended,
	 * otherwise each URI is just the referenced file name.
	 * Elements that are not EObjects are skipped.
	 */
	protected Collection composeFileURIForReferencedObjects(URI fileURI, Collection eObjectsInFile){
	
		//	Get just the path to file that contains the referencing file
		URI dirOfReferencingFileURI = fileURI.trimSegments(1);
		// Sized to the input, but the list can end up shorter because elements that are not
		// EObjects add nothing.
		List referencedDatabaseObjectFileURIs = new ArrayList(eObjectsInFile.size());
		Iterator referencedObjects = eObjectsInFile.iterator();
		Object eObjectInFile;
		// Check to see if the referencing file has a directory
		if(dirOfReferencingFileURI.segmentCount() > 0){
			// With a directory, e.g. "/P/a/t1.tblxmi" referencing "x/t2.tblxmi", the result is
			// "/P/a/t2.tblxmi".
			while(referencedObjects.hasNext()){
				eObjectInFile = referencedObjects.next();
				if(eObjectInFile instanceof EObject){
					//	Get a full path URI for the referenced file.
					URI uriOfReferencedDatabaseObject = EcoreUtil.getURI((EObject) eObjectInFile); 
					URI uriOfReferencedFile = uriOfReferencedDatabaseObject.trimFragment();
					referencedDatabaseObjectFileURIs.add(
							dirOfReferencingFileURI.appendSegment(uriOfReferencedFile.lastSegment()));
				}
			}
			return referencedDatabaseObjectFileURIs;
		} else {
			// Without a directory, e.g. "t1.tblxmi", only the file name "t2.tblxmi" of each
			// reference is kept.
			while(referencedObjects.hasNext()){
				eObjectInFile = referencedObjects.next();
				if(eObjectInFile instanceof EObject){
					//	Get a full path URI for the referenced file.
					URI uriOfReferencedDatabaseObject = EcoreUtil.getURI((EObject) eObjectInFile); 
					URI uriOfReferencedFile = uriOfReferencedDatabaseObject.trimFragment();
					if(uriOfReferencedFile.segmentCount() > 0){
						//	don't want a leading / or ./ in the path
						uriOfReferencedFile = URI.createURI(uriOfReferencedFile.lastSegment());
					} 
					referencedDatabaseObjectFileURIs.add(uriOfReferencedFile);
				}
			}
			return referencedDatabaseObjectFileURIs;
		}	

	}
	
	
	/**
	 * Load a referenced resource file, and return the parsed EObject
	 * @return may return null if the referenced file does not exist
	 */
	protected Object loadReferencedResource(URI refURI, EClass refType){
		Resource theResource = null;
		try {
			// Loading on demand puts the referenced file into the shared resource set, so a second
			// request for it within the same build reuses what is already loaded.
			theResource = fResourceSet.getResource(refURI, true);
		} catch(WrappedException e){
			// Only a missing file is tolerated and yields null; any other load failure is rethrown
			// to the caller.
			if(e.exception() instanceof FileNotFoundException){
				// the referenced file does not exist, so null is returned
			} else
				throw e;
		}
		
		Object returnValue= null;
		// Returns the first top-level object of the requested type, or null if the resource holds
		// none.
		if(null != theResource)
			returnValue = EcoreUtil.getObjectByType(theResource.getContents(), refType);
		
		return returnValue;
	}

	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.AbstractBuilder#processChangedFile(org.eclipse.core.resources.IFile, org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void processChangedFile(IFile changedFile, IProgressMonitor monitor) throws CoreException {
		String changedFileName = changedFile.getName();
		// if the change is to the project itself, only remember the .project file
		if (changedFileName.equals(".project")){
			// The .project file is not loaded as an RDB resource; it is only remembered for the
			// migration check in buildStart.
			dotProjectFile = changedFile;
			return;
		}
		
		// One unit of work per file, so that progress stays consistent whether or not the resource
		// loads.
		monitor.beginTask("", 1);

		//		create a URI for the resource
		URI refURI = URI.createURI(changedFile.getFullPath().toString());		

		//	Load the RDB resource for the file.
		Resource theResource = fResourceSet.getResource(refURI, true);
		
		if(null != theResource){
			try {
				// Any failure from the subclass is wrapped in a CoreException, so the builder sees
				// a single exception type with the cause attached.
				this.rdbFileChanged (theResource, changedFile, monitor);
			}
			catch (Exception ex) {
				throw new CoreException (new Status (IStatus.ERROR, "com.ibm.etools.mft.rdb", 0, "", ex));
			}
			
		}
		
		monitor.worked(1);
		monitor.done();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.AbstractBuilder#processAddedFile(org.eclipse.core.resources.IFile, org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void processAddedFile(IFile addedFile, IProgressMonitor monitor) throws CoreException {
		// new and changed file are treated the same
		processChangedFile(addedFile, monitor);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.AbstractBuilder#processRemovedFile(org.eclipse.core.resources.IFile, org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void processRemovedFile(IFile removedFile, IProgressMonitor monitor) throws CoreException {

		/* no processing is required when the file is removed */

		monitor.beginTask("", 1);
		
		// Progress is still reported so that the monitor's task begins and ends the same way as
		// for changed files.
		monitor.worked(1);
		monitor.done();
		
	}

}
