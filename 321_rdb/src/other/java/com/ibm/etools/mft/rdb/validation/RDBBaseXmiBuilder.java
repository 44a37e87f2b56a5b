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
 * This is the base class for all RDB builders that build .xmi files. During validation it registers
 * its files and associated symbols in the workspace symbol table.
 */

public abstract class RDBBaseXmiBuilder extends AbstractBuilder {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Resource set shared for the duration of a build; kept as a field so loaded resources stay
	 * reachable until the build ends.
	 */
	protected static ResourceSet fResourceSet = null;

	/**
	 * Subclasses must implement rdbFileChanged; this base supplies resource loading, URI
	 * composition and symbol registration.
	 */
	protected RDBBaseXmiBuilder() {
		super();
	}

	/**
	 * Overriding method added since we need to setup a fresh resourceSet.
	 */
	public void buildStart(IProgressMonitor monitor) throws CoreException {
		super.buildStart(monitor);
		// A new set per build, so resources loaded in an earlier build are never reused; every
		// load below assumes buildStart ran first, since the field is null otherwise.
		fResourceSet = new ResourceSetImpl();
	}

	/**
	 * Overriding method to perform finishing processing.
	 *
	 * @see com.ibm.etools.mft.builder.AbstractBuilder#buildEnd(IProgressMonitor)
	 */
	protected void buildEnd(IProgressMonitor monitor) throws CoreException {
		// Resources loaded during the build stay reachable until here; any load after this point
		// fails on the null set.
		super.buildEnd(monitor);
		// Let our resourceSet go so it can be gc'd
		fResourceSet = null;
	}

	/**
	 * Subclass implements this to handle its particular type of Xmi file.
	 * @param resource
	 * @param file
	 */
	protected abstract void rdbFileChanged(Resource resource, IFile file) throws Exception;

	/**
	 * Helper that adds all registrations for a single file to the symbol table.
	 *
	 * @param fileUri
	 * @param dependsOnUris
	 * @param file
	 */
	protected void addSymbolsForFileDependency(URI fileUri, Collection dependsOnUris, IFile file) {
		// Register the file itself as a symbol
		SYMBOL_TABLE.addSymbol(file, fileUri.toString(), ""); //$NON-NLS-1$
		// Register all dependencies.
		Iterator itr = dependsOnUris.iterator();
		// Each dependency is recorded by its toString form with an empty fragment, so any object
		// type is accepted, and a null element throws.
		while (itr.hasNext()) {
			Object obj = itr.next();
			REFERENCED_TABLE.addReference(file, obj.toString(), ""); //$NON-NLS-1$
		}
	}

	/**
	 * Helper converts an object uri into a file-based uri by calling getUri() and making it
	 * non-fragment. The resulting file name is placed in the same folder as the given file uri.
	 *
	 * @param fileUri
	 * @param obj
	 * @return URI, or null if obj is null
	 */
	protected URI composeFileURIForReferencedObject(URI fileUri, EObject obj) {
		// Null comes back when the object is null, which lets callers skip the dependency.
		if (obj == null)
			return null;
		// Drop the file name to keep its folder; for example "/proj/db/a.schxmi" becomes
		// "/proj/db".
		URI uri = fileUri.trimSegments(1);
		// Must do opposite trim so as to handle cross file references
		URI oppositeUri = EcoreUtil.getURI(obj).trimFragment();
		// Pick up relative paths. If the current resource is relative, then make sure that what
		// is pointed to is also relative.
		if (uri.segmentCount() > 0) {
			// Same folder, referenced file name: "/proj/db" plus "MYDB.dbxmi" gives
			// "/proj/db/MYDB.dbxmi".
			uri = uri.appendSegment(oppositeUri.lastSegment());
		}
		else {
			// The file has no folder, so the result is the bare referenced file name, or the
			// referenced URI unchanged when it has no segments.
			if (oppositeUri.segmentCount() > 0)
				uri = URI.createURI(oppositeUri.lastSegment());
			else
				uri = oppositeUri;
		}
		return uri;
	}

	/**
	 * @param fileUri
	 * @param objects
	 * @return Collection
	 */
	protected Collection composeFileURIForReferencedObjects(URI fileUri, Collection objects) {
		// Same rule as composeFileURIForReferencedObject, applied to a whole collection; elements
		// that are not EObjects are skipped silently, so the result may be shorter than the input.
		URI uri = fileUri.trimSegments(1);
		// The result is a modifiable list, so callers may append further dependencies to it.
		List oppositeUris = new ArrayList(objects.size());

		Iterator objIter = objects.iterator();
		if (uri.segmentCount() > 0) {
			while(objIter.hasNext()) {
				Object next = objIter.next();
				if (next instanceof EObject) {
					URI oppUri = EcoreUtil.getURI((EObject) next).trimFragment();
					oppositeUris.add(uri.appendSegment(oppUri.lastSegment()));
				}
			}
		}
		else {
			while(objIter.hasNext()) {
				Object next = objIter.next();
				if (next instanceof EObject) {
					URI oppUri = EcoreUtil.getURI((EObject) next).trimFragment();
					if (oppUri.segmentCount() > 0) {
						oppUri = URI.createURI(oppUri.lastSegment());
					}
					oppositeUris.add(oppUri);
				}
			}
		}
		return oppositeUris;
	}

	/**
	 * Load a resource that is referenced by the file that is being loaded.
	 * @param objURI the uri of the resource to load as a referenced one.
	 * @param eClass eclass of the object we are trying to load
	 * @return Object the first object of the given eclass, or null if none could be loaded
	 */
	protected Object loadReferencedResource(URI objURI, EClass eClass) {
		Resource fileResource = null;
		Object obj = null;

		try {
			// This fails with a NullPointerException if called outside buildStart and buildEnd.
			fileResource = fResourceSet.getResource(objURI, true);
		} catch (WrappedException e) {
			// A missing referenced file is tolerated and yields null; any other load failure is
			// rethrown.
			if (!(e.exception() instanceof FileNotFoundException)) {
				// Throw this exception which is unexpected.
				throw e;
			}
		}
		if (fileResource != null) {
			obj = EcoreUtil.getObjectByType(fileResource.getContents(), eClass);
		}
		return obj;
	}

	/**
	 * @see com.ibm.etools.mft.builder.AbstractBuilder#processAddedFile(org.eclipse.core.resources.IFile,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void processAddedFile(IFile file, IProgressMonitor monitor) throws CoreException {
		// Added and changed files are handled the same way.
		processChangedFile(file, monitor);
	}

	/**
	 * @see com.ibm.etools.mft.builder.AbstractBuilder#processChangedFile(org.eclipse.core.resources.IFile,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void processChangedFile(IFile file, IProgressMonitor monitor) throws CoreException {
		// One unit of work per file
		monitor.beginTask("", 1);
		// we need the resourceURI relative to the workspace, thus /projectName/folderName/fileName
		URI fileUri = URI.createURI(file.getFullPath().toString());
		// Force a load of the resource into the ResourceSet
		Resource resource = fResourceSet.getResource(fileUri, true);

		if (resource != null) {
			// Call the subclass to handle the resource.
			try {
				rdbFileChanged(resource, file);
			}
			catch (Exception e) {
				// Any failure in the subclass is wrapped as an error status, with the original
				// exception kept as its cause.
				throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.mft.rdb", 0, "", e));
			}
		}
		monitor.worked(1);
		monitor.done();
	}

	/**
	 * @see com.ibm.etools.mft.builder.AbstractBuilder#processRemovedFile(org.eclipse.core.resources.IFile,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void processRemovedFile(IFile file, IProgressMonitor monitor) throws CoreException {
		// Removal only reports progress; this class registers nothing and removes nothing.
		monitor.beginTask("", 1);
		monitor.worked(1);
		monitor.done();
	}

}
