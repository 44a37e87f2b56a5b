/*
 * Walks a resource delta and sorts the files it touches into the added, changed and removed sets
 * supplied by the caller. Folders that OutputFolderValidator identifies as Java output directories
 * return false, which stops the walk from entering them. Every other resource returns true, so the
 * whole remaining tree is visited.
 */
package com.ibm.etools.mft.builder;

import com.ibm.etools.mft.builder.internal.Trace;

import java.util.Set;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;

/**
 * Collects the files added, changed and removed in a resource delta, skipping Java output folders.
 */
public class BuilderDeltaVisitor implements IResourceDeltaVisitor {

    public static final String copyright = 
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    
    private Set fAdded;

	private Set fChanged;

	private Set fRemoved;

	private OutputFolderValidator folderValidator;

	/**
	 * The sets are kept by reference and filled in place, so the caller reads its results from its
	 * own sets.
	 */
	public BuilderDeltaVisitor(Set added, Set changed, Set removed) {
		fAdded = added;
		fChanged = changed;
		fRemoved = removed;

		folderValidator = new OutputFolderValidator();
	}

	/**
	 * @see IResourceDeltaVisitor#visit(IResourceDelta)
	 */
	public boolean visit(IResourceDelta delta) throws CoreException {
		Trace.trace("DeltaBuildVisitor.visit()"); //$NON-NLS-1$
		IResource res = delta.getResource();
		int kind = delta.getKind();

		// Folders other than output directories, and projects, are not recorded but still have
		// their children visited.
		if (res.getType() == IResource.FOLDER) {
		    if ( folderValidator.isJavaOutputDirectory( (IFolder) res ) ) {
		        return false;
		    }
		} else if (res.getType() == IResource.FILE) {
			// A changed file is recorded only when its content changed, so changes that set only
			// other flags are ignored. The kind bits are tested in the order changed, added,
			// removed, and each file is recorded at most once.
			if ((kind & IResourceDelta.CHANGED) != 0) {
				int flags = delta.getFlags();
				if ((flags & IResourceDelta.CONTENT) != 0) {
					fChanged.add(res);
				}
			} else if ((kind & IResourceDelta.ADDED) != 0) {
				fAdded.add(res);
			} else if ((kind & IResourceDelta.REMOVED) != 0) {
				fRemoved.add(res);
			}
		}

		return true;
	}
}
