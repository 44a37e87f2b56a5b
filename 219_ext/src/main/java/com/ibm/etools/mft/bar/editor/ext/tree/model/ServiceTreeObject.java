/*
 * Top tree node for one service project. The constructor records the service file, its project,
 * the parent compiler node and the page, then builds the children. The first child is always a
 * ServiceResourcesTreeObject. A ServiceDescriptorTreeObject is added second only when a service
 * descriptor file is found among the project's top-level members. Compiler ids for the whole
 * subtree come from the parent compiler node through getParentCompilerId.
 */
package com.ibm.etools.mft.bar.editor.ext.tree.model;

import com.ibm.etools.mft.bar.editor.ext.internal.ui.BarEditorBuildPage;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class ServiceTreeObject {

    private ParentCompilerTreeObject fparent = null;
    private List<Object> children = new ArrayList<Object>();
    private IFile fservice;
    private BarEditorBuildPage fpage;
    private IProject fproject;

    public ServiceTreeObject(IFile service, ParentCompilerTreeObject parent, BarEditorBuildPage page) {
        fservice = service;
        fproject = service.getProject();
        fparent = parent;
        fpage = page;
        
        // All fields must be set before this call. The children are built from fservice, fparent
        // and fpage, and the descriptor node calls getParentCompilerId on this object.
        initializeChildren();
    }

    /**
     * Gets the id of the parent compiler.
     */
    public String getParentCompilerId() {
        // Requires a non-null parent compiler node; otherwise this call throws
        // NullPointerException.
        return fparent.getCompilerId();
    }

    /** Name of the project */
    public String getName() {
        if (fproject != null) {
            return fproject.getName();
        }
        return "";
    }

    public IFile getFile() {
        return fservice;
    }

    /** Project associated with this service */
    public IProject getServiceProject() {
        return fproject;
    }

    public ParentCompilerTreeObject getParent() {
        return fparent;
    }


    /**
     * Appends to the existing list without clearing it, so calling it again adds a second
     * resources node and descriptor node.
     */
    public void initializeChildren() {

        children.add(new ServiceResourcesTreeObject(this, fservice, fparent,
                fpage));

        IProject project = fproject;
        try {
            IResource[] resources = project.members();
            IFile descriptor = null;
            // Only direct members of the project are checked. If more than one matches, the last
            // one in array order becomes the descriptor.
            for (IResource resource : resources) {

                if (WorkspaceHelper.isServiceDescriptorFile(resource)) {
                    descriptor = (IFile) resource;
                }
            }

            if (descriptor != null) {

                ServiceDescriptorTreeObject serviceChild = new ServiceDescriptorTreeObject(
                        this, descriptor);
                children.add(serviceChild);
            }

        } catch (CoreException e) {
            /* Project members unreadable: only the resources node is shown */
        }

    }

    public List<Object> getChildren() {
        return children;
    }

    public boolean hasChildren() {

        if (children.size() > 0) {
            return true;
        }

        return false;
    }

}
