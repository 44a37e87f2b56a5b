/*
 * Builds the set of workspace projects that symbol lookups may search, starting from flow project
 * source containers and following project references, keeping only open, existing, accessible
 * projects. setContextContainers replaces the search roots with one WorkspaceSearchRoot per
 * project found. Root order follows HashSet iteration, not the order of the containers.
 */
package com.ibm.etools.mft.debug.sourcelookup;

import com.ibm.etools.mft.uri.ISearchRoot;
import com.ibm.etools.mft.uri.search.AbstractSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Stack;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.sourcelookup.ISourceContainer;

public class SourceContainerSearchPath extends AbstractSearchPath {

    public static final String copyright = "Licensed Material - Property of Acme " + //$NON-NLS-1$
    "5724-E11, 5724-E26 " + //$NON-NLS-1$
    "(c)Copyright Acme Corp. 2002, 2012 - All Rights Reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
    "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

    public void setContextContainers(ISourceContainer[] sourceContainers) {
        Set workspaceSearchRoots = compute_workspaceSearchRoots(sourceContainers);
        // Any earlier roots are discarded; an empty array, or one with no flow containers, leaves
        // zero roots.
        fSearchRoots = new ISearchRoot[workspaceSearchRoots.size()];
        Iterator rootItr = workspaceSearchRoots.iterator();

        for (int i = 0; i < workspaceSearchRoots.size(); ++i) {
            IContainer container = (IContainer) rootItr.next();
            ((Object[]) fSearchRoots)[i] = new WorkspaceSearchRoot(container);
        }
    }

    protected Set<IProject> compute_workspaceSearchRoots(ISourceContainer[] projects) {
        // create initial stack of projects to process
        Stack queue = new Stack();
        for (int i = 0; i < projects.length; ++i) {
            if (projects[i] instanceof FlowProjectSourceContainer) {
                queue.push(projects[i]);
            }
        }

        Set workspaceRoots = new HashSet();
        while (!queue.isEmpty()) {

            IProject project = null;

            if (queue.peek() instanceof FlowProjectSourceContainer) {
                FlowProjectSourceContainer currentContainer = (FlowProjectSourceContainer) queue.pop();
                project = currentContainer.getProject();
                try {
                    currentContainer.getSourceContainers();
                } catch (CoreException ce) {};
            } else if (queue.peek() instanceof IProject) {
                project = (IProject) queue.pop();
            }

            if (project != null) {
                // A project failing these checks is left out, but its references are still
                // followed.
                if (project.isOpen() && project.exists() && project.isAccessible()) {
                    workspaceRoots.add(project);
                }

                try {
                    // If the description cannot be read, that project's references are skipped and
                    // the walk goes on.
                    IProject[] references = project.getDescription().getReferencedProjects();
                    for (int i = 0; i < references.length; ++i) {
                        // The check against workspaceRoots ends cycles: with A referencing B and B
                        // referencing A, each is visited once. A project can still be pushed twice
                        // before it is processed, and the set keeps one copy.
                        if (!workspaceRoots.contains(references[i])
                                && references[i].isOpen()
                                && references[i].exists()
                                && references[i].isAccessible()) {
                            queue.push(references[i]);
                        }
                    }
                } catch (CoreException ce) {};
            }

        }
        return workspaceRoots;
    };

}
