/*
 * Models a project's shared library references as a tree node. It holds the referencing project
 * and, on first request, builds one child node for each directly referenced project that
 * WorkspaceHelper reports as a shared library.
 */
package com.ibm.etools.mft.bar.editor.ext.tree.model;

import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * An internal representation of an app/lib/service project's shared library references
 */
public class SharedLibReferencesTreeObject extends ChildTreeObject {

    /**
     * This is the project whose references are listed, not the tree parent that is handed to the
     * superclass constructor.
     */
    private IProject parent;

    /**
     * Stays null until getChildren or initializeChildren runs. initializeChildren replaces the
     * list on every call, so calling it again rebuilds the children from the project's current
     * references.
     */
    private List<Object> children = null;

    public SharedLibReferencesTreeObject(AppLibServiceProjTreeObject parent, IProject projRefFolder) {
        super(parent);
        this.parent = projRefFolder;
    }

    public IProject getParent() {
        return parent;
    }

    public List<Object> getChildren() {
        // Children are initialized lazily on first access
        if (children == null) {
            initializeChildren();
        }
        return children;
    }

    public void initializeChildren() {
        children = new ArrayList<Object>();
        Collection<IProject> refProjects = WorkspaceHelper.getDirectlyReferencedProjects(parent);
        for (IProject refProj : refProjects) {
            if (WorkspaceHelper.isSharedLibraryProject(refProj)) {
                SharedLibReferenceTreeObject libRef = new SharedLibReferenceTreeObject(refProj, this);
                children.add(libRef);
            }
        }

    }
}
