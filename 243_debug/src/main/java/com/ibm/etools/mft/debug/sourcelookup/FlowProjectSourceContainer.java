/*
 * Provides a source-lookup container for one workspace project that searches the projects it
 * references. CompositeSourceContainer builds the child containers through createSourceContainers
 * on first use. findSourceElements then limits searches to open projects and four file extensions.
 * Identity is the project, so equals and hashCode make two containers for the same project compare
 * equal.
 */
package com.ibm.etools.mft.debug.sourcelookup;

import com.ibm.etools.mft.debug.plugin.MBDebugPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.sourcelookup.ISourceContainer;
import org.eclipse.debug.core.sourcelookup.ISourceContainerType;
import org.eclipse.debug.core.sourcelookup.containers.CompositeSourceContainer;
import org.eclipse.debug.core.sourcelookup.containers.ProjectSourceContainer;

public class FlowProjectSourceContainer extends CompositeSourceContainer {

  public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  private IProject fProject;

  /**
   * Computed at class load from the plug-in id; getType looks up the registered container type
   * under this id.
   */
  public static final String TYPE_ID = MBDebugPlugin.getDefault().getPluginId()
      + ".containerType.flowProject"; //$NON-NLS-1$

  public FlowProjectSourceContainer(IProject project, boolean includeReferences) {
    fProject = project;
  }

  public String getName() {
    return fProject.getName();
  }

  public ISourceContainerType getType() {
    return getSourceContainerType(TYPE_ID);
  }

  public IProject getProject() {
    return fProject;
  }

  /**
   * Returns one ProjectSourceContainer per referenced project, each of which also searches that
   * project's own references and is initialised with this container's director. A closed project
   * yields an empty array, and the project itself gets no child here.
   */
  protected ISourceContainer[] createSourceContainers() throws CoreException {

    List list = new ArrayList();
    if (fProject.isOpen()) {
      IProject[] refs = fProject.getReferencedProjects();
      for (int i = 0; i < refs.length; i++) {
        IProject project = refs[i];
        ProjectSourceContainer finalProject = new ProjectSourceContainer(
            project, true);
        finalProject.init(getDirector());
        list.add(finalProject);
      }
    }
    return (ISourceContainer[]) list.toArray(new ISourceContainer[list
        .size()]);
  }

  /**
   * Another FlowProjectSourceContainer is equal when it wraps an equal project; any other type
   * falls back to the inherited equals.
   */
  public boolean equals(Object object) {
    if (object instanceof FlowProjectSourceContainer) {
      return getProject().equals(
          ((FlowProjectSourceContainer) object).getProject());
    }
    return super.equals(object);
  }

  public int hashCode() {
    return getProject().hashCode();
  }

  /**
   * Example: "Main.esql" in an open project is searched across the children, while "notes.txt" or
   * "Main.ESQL" return EMPTY, because endsWith is case-sensitive.
   */
  public Object[] findSourceElements(String name) throws CoreException {
    ISourceContainer[] containers = getSourceContainers();
    if (fProject.isOpen() && containers != null
        && (name.endsWith(".msgflow") || name.endsWith(".esql") //$NON-NLS-1$ //$NON-NLS-2$
            || name.endsWith(".msgmap") || name.endsWith(".java")))//$NON-NLS-1$ //$NON-NLS-2$
     {
      return findSourceElements(name, containers);
    }
    return EMPTY;
  }

  public void dispose() {
    super.dispose();
  }
}
