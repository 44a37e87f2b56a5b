/*
 * Decides which nodes a resource tree shows, based on one given project and on the file that
 * currently has focus in the perspective. select keeps only that project among projects and hides
 * the focused file's own entry. It also hides shortcut nodes and non-project children of the
 * workspace root, and keeps a fixed set of virtual folder kinds. When the focused file is type 2
 * and sits in the same project as a type-2 folder, that folder is hidden if the file is the only
 * one of its type there. focusedFileProjectAndCategoryProjectAreDifferent finds a folder's owning
 * project by walking up its parents.
 */
package com.ibm.etools.mft.integration.perspective.internal.dialogs;

import com.ibm.etools.mft.integration.perspective.internal.perspective.PerspectiveContextHelper;
import com.ibm.etools.mft.navigator.AbstractTreeElement;
import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.resource.element.MSGAbstractFile;
import com.ibm.etools.mft.navigator.resource.element.lib.LibraryReference;
import com.ibm.etools.mft.navigator.resource.element.lib.NewShortcut;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderLibraryInclusion;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderLibraryReferences;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;

import org.eclipse.core.internal.resources.WorkspaceRoot;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class ResourcesViewViewerFilter extends ViewerFilter {

    /**
     * The only project node that passes the filter.
     */
    IProject prj = null;

    public ResourcesViewViewerFilter(IProject prj) {
        this.prj = prj;
    }

    @Override
    public boolean select(Viewer viewer, Object parentElement, Object element) {
        
        // get the currently focused file, if any
        Object focus = PerspectiveContextHelper.getInstance().getCurrentFocus();
        // Focus is read on every call, so filtering follows whichever file has focus at the moment
        // the viewer filters.
        boolean shiftDrafSrcSelectionExists = focus != null && focus instanceof IFile;
        int shiftDrafSrcVFType = -1;
        if (shiftDrafSrcSelectionExists) {
            shiftDrafSrcVFType = VirtualFolderUtils.getVFType((IFile) focus);
        }
        
        // Projects are tested before the workspace-root check; otherwise the project node itself
        // would be hidden as a child of the root.
        if (element instanceof IProject) {
            return ((IProject) element).equals(prj);
        }
        // Message files are always shown except the one wrapping the focused file; for example,
        // when A.msgflow has focus, its own entry is hidden.
        if (element instanceof MSGAbstractFile) {
            if (shiftDrafSrcSelectionExists) {
                if (((IFile)focus).equals(((MSGAbstractFile) element).getFile())) {
                    return false;
                }
            }
            return true;
        }
        if (parentElement instanceof WorkspaceRoot) {
            return false;
        }
        if (element instanceof NewShortcut) {
            return false;
        }
        if (element instanceof AbstractVirtualFolder) {
            AbstractVirtualFolder vf = (AbstractVirtualFolder) element;
            // The condition reduces to this: a file has focus and it lies in the same project as
            // this folder.
            if (shiftDrafSrcSelectionExists && !(shiftDrafSrcSelectionExists && focusedFileProjectAndCategoryProjectAreDifferent((IFile) focus, vf))) {
                if (vf instanceof VirtualFolderLibraryReferences || vf instanceof VirtualFolderLibraryInclusion) {
                    return true;
                }
                if (3 == vf.getVFType()) {
                    return true;
                }
                if (4 == vf.getVFType()) {
                    return true;
                }
                if (5 == vf.getVFType()) {
                    return true;
                }
                if (1 == vf.getVFType()) {
                    return true;
                }
                if (0 == vf.getVFType()) {
                    return true;
                }
                // For example, if the focused file is type 2 and RecursiveFileFinder reports no
                // other type-2 file in its project, this folder is hidden.
                if (2 == vf.getVFType()) {
                    // hide the folder if the focused file is the only one of its type in the project
                    if (shiftDrafSrcVFType == 2) {
                        if (new RecursiveFileFinder().isThisTheOnlyFileOfThisTypeInSameProject((IFile)focus)) {
                            return false;
                        }
                    }
                    return true;
                }
                return false;
            } else {
                if (3 == vf.getVFType()) {
                    return true;
                }
                if (4 == vf.getVFType()) {
                    return true;
                }
                if (5 == vf.getVFType()) {
                    return true;
                }
                if (1 == vf.getVFType()) {
                    return true;
                }
                if (2 == vf.getVFType()) {
                    return true;
                }
                if (0 == vf.getVFType()) {
                    return true;
                }
                if (vf instanceof VirtualFolderLibraryReferences) {
                    return true;
                }
                if (vf instanceof VirtualFolderLibraryInclusion) {
                    return true;
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Compares the project of the focused file with the project that owns
     * the category.
     * 
     * @param focus
     * @param category
     * @return true if the projects differ or cannot be determined
     */
    private boolean focusedFileProjectAndCategoryProjectAreDifferent(IFile focus, AbstractVirtualFolder category) {

        // Stays true when the walk reaches a parent that is neither a project, a library reference
        // nor a tree element, or when it runs out of parents.
        boolean rc = true; // assume different project set
        if (category == null || focus == null) {
            return rc;
        }
        IProject projectFocus = focus.getProject();
        IProject projectCategory = null;
        Object p = category.getParent();
        while (p != null) {
            if (p instanceof IProject) {
                projectCategory = (IProject) p;
                rc = !projectCategory.equals(projectFocus);
                break;
            } else if (p instanceof LibraryReference) {
                // potential parent folder for virtual categories
                LibraryReference lr = ((LibraryReference) p);
                // For a folder under a library reference, the referenced project is the one
                // compared. For example, a folder under a reference to project B, with the focused
                // file in project A, gives true.
                IProject prj = lr.getProjectReference();
                rc = !prj.equals(projectFocus);
                break;
            } else if (p instanceof AbstractTreeElement) {
                // get parent and try again...
                p = ((AbstractTreeElement) p).getParent();
            } else {
                p = null;
            }
        }
        return rc;
    }

}
