/*
 * Supplies a tree of web-module projects, pruned down to the folders and files that lead to web
 * diagram files with the extension gph. For a workspace-root input, getElements returns the
 * projects found by getValidProjects. For a container, getChildren scans the cached diagram list
 * and returns each direct child that lies on a path to a diagram. Both lists are computed once and
 * cached, and inputChanged clears only the diagram list, so the project list is never read again
 * while this provider lives.
 */
package com.ibm.etools.struts.cheatsheet.dialog;

import com.ibm.etools.struts.StrutsPlugin;

import java.util.ArrayList;
import java.util.HashSet;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.wst.common.componentcore.UnresolveableURIException;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class SelectWebDiagramContentProvider implements ITreeContentProvider {
    /**
     * Cache of every diagram file in the valid projects; null means it has not been computed yet.
     */
    private IFile[] webDiagrams;
    private IProject[] validProjects;
    /**
     * @see IContentProvider#dispose
     */
    public void dispose() {
    }
    /**
     * Recursive depth-first walk that adds each accessible gph file to list, with the extension
     * matched without regard to case, so X.GPH counts. An inaccessible resource is skipped
     * together with its whole subtree.
     */
    private void findWebDiagram(IResource resource, ArrayList list) {
        if (resource.isAccessible()) {
            switch (resource.getType()) {
                case IResource.FILE :
                    String ext = ((IFile) resource).getFileExtension();
                    if (ext != null && ext.equalsIgnoreCase("gph"))
                        list.add(resource);
                    break;
                case IResource.FOLDER :
                case IResource.PROJECT :
                    IContainer container = (IContainer) resource;
                    try {
                        IResource[] members = container.members();
                        for (int i = 0; i < members.length; i++)
                            findWebDiagram(members[i], list);
                    } catch (CoreException e) {
                        // A container whose members cannot be read is logged and skipped, and the
                        // walk goes on with its siblings.
                        StrutsPlugin.getLogger().log(e);
                    }
                    break;
            }
        }
    }
    private IFile[] getAllWebDiagrams() {
        if (this.webDiagrams != null)
            return this.webDiagrams;
        IProject[] projects = getValidProjects();
        ArrayList list = new ArrayList();
        for (int i = 0; i < projects.length; i++) {
            findWebDiagram(projects[i], list);
        }
        this.webDiagrams = (IFile[]) list.toArray(new IFile[list.size()]);
        return this.webDiagrams;

    }

    /**
     * Walks up from the diagram until a parent equals parentElement, then returns the node one
     * level below it, or null when the diagram is not under it. Example: for /P/a/b/x.gph and
     * parent P, the parent of x.gph is b, the parent of b is a, and the parent of a is P, so a is
     * returned.
     */
    private IResource getChildForParent(IContainer parentElement, IFile diagram) {
        IResource resource = diagram;
        IResource parent = resource.getParent();
        while (parent != null) {
            if (parent.equals(parentElement))
                return resource;
            resource = parent;
            parent = resource.getParent();
        }
        return null;
    }
    /**
     * @see ITreeContentProvider#getChildren
     */
    public Object[] getChildren(Object parentElement) {
        if (parentElement instanceof IContainer) {
            IFile[] diagrams = getAllWebDiagrams();
            if (diagrams != null) {
                // A set is used because several diagrams in one folder all map to that same child,
                // which must appear once. The result follows hash order, not workspace order.
                HashSet set = new HashSet();
                for (int i = 0; i < diagrams.length; i++) {
                    IResource child =
                        getChildForParent(
                            (IContainer) parentElement,
                            diagrams[i]);
                    if (child != null)
                        set.add(child);
                }
                return set.toArray();
            }
        }
        // Elements that are not containers, such as diagram files, have no children and show as
        // leaves.
        return new Object[0];
    }
    /**
     * @see IStructuredContentProvider#getElements
     */
    public Object[] getElements(Object inputElement) {
        if (inputElement instanceof IWorkspaceRoot) {
            IProject projects[] = getValidProjects();
            if (projects != null) {
                return projects;
            }
        }
        return new Object[0];
    }
    /**
     * @see ITreeContentProvider#getParent
     */
    public Object getParent(Object element) {
        // Returns null for every element, so the tree cannot work out an element's ancestors from
        // this provider.
        return null;
    }
    /**
     * Collects the project of each workbench component that WebArtifactEdit accepts as a web
     * module, and leaves out any component whose check throws a RuntimeException. With no
     * components the result is an empty array, which is cached like any other result.
     */
    private IProject[] getValidProjects() {
        if (this.validProjects != null)
            return this.validProjects;
        IVirtualComponent[] components =
            ComponentUtilities.getAllWorkbenchComponents();
        ArrayList list = null;
        if (components != null && components.length != 0) {
            list = new ArrayList();
            for (int i = 0; i < components.length; i++) {
                IVirtualComponent component = components[i];
                try {
                    if (WebArtifactEdit.isValidWebModule(component)) {
                        IProject project = component.getProject();
                        list.add(project);
                    }
                } catch (RuntimeException e) {
                }
            }
        }
        this.validProjects = list == null
            ? new IProject[0]
            : (IProject[]) list.toArray(new IProject[list.size()]);
        return this.validProjects;
    }
    /**
     * @see ITreeContentProvider#hasChildren
     */
    public boolean hasChildren(Object element) {
        // Builds the full child array just to test its length, which costs a pass over all cached
        // diagrams on each call.
        if (getChildren(element).length > 0)
            return true;
        return false;
    }
    /**
     * @see IContentProvider#inputChanged
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        // Only the diagram cache is cleared, so a new input scans again for diagrams but keeps the
        // earlier project list.
        this.webDiagrams = null;
    }
}
