/*
 * Gathers the files touched by a resource delta into three caller-owned sets: added, changed and
 * removed. The caller passes the sets in, and the workspace calls visit once for each node of the
 * delta tree. Files changed in place are recorded only when their content changed. Folders
 * recognised as Java output directories are pruned, so nothing beneath them is collected.
 */
package com.ibm.etools.mft.builder;

import com.ibm.etools.mft.builder.internal.Trace;

import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;

/**
 *
 * Collects files that have been added, changed or removed in a resource delta.
 * Java output folders are skipped.
 *
 * See References: IResourceDeltaVisitor, IResourceDelta, IResource
 */


public class BuilderDeltaVisitor implements IResourceDeltaVisitor {

    public static final String copyright =
    "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private Set<IFile> fAdded;
    private Set<IFile> fChanged;
    private Set<IFile> fRemoved;
    private OutputFolderValidator folderValidator;

    /**
     * The sets are stored, not copied, so every add lands directly in the caller's collections.
     */
    public BuilderDeltaVisitor(Set<IFile> added, Set<IFile> changed, Set<IFile> removed) {
    	fAdded = added;
	fChanged = changed;
	fRemoved = removed;
        folderValidator = new OutputFolderValidator();
    }


    public boolean visit(IResourceDelta resDelta) throws CoreException {
        Trace.trace("DeltaBuildVisitor.visit()");
	IResource resource = resDelta.getResource();
	int kind = resDelta.getKind();

	// Returning false stops the walk from descending into the folder, which skips every file under
	// a Java output directory.
	if ((resource.getType() == IResource.FOLDER) &&
	    (folderValidator.isJavaOutputDirectory((IFolder) resource))){
          return false; 
        }

	if (resource.getType() == IResource.FILE) {
	    // The kind checks are exclusive else-if branches, so each file lands in at most one set. A
	    // CHANGED delta whose flags lack CONTENT, such as a marker-only change, is ignored.
	    if ((kind & IResourceDelta.CHANGED) != 0) {
		if ((resDelta.getFlags() & IResourceDelta.CONTENT) != 0) {
		    fChanged.add((IFile) resource);
		}
	    } else if ((kind & IResourceDelta.ADDED) != 0) {
		fAdded.add((IFile) resource);
	    } else if ((kind & IResourceDelta.REMOVED) != 0) {
		fRemoved.add((IFile) resource);
	    }
	}
        // Returning true lets the visitor descend into the children of every other resource.
        return true;
    }
}
