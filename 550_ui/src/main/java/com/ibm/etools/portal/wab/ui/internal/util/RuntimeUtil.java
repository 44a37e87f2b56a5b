/*
 * Resolves, from a wizard data model, the workspace project named by its project-name property and
 * the facet runtime that project targets. getTargetRuntime relies on getTargetProject, which
 * relies on getStringProperty to find the name on this model or on a nesting model.
 */
package com.ibm.etools.portal.wab.ui.internal.util;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class RuntimeUtil {

  /**
   * Returns null when no project name is set or the faceted project cannot be created; otherwise
   * it returns whatever runtime the faceted project reports.
   */
  public static IRuntime getTargetRuntime(IDataModel model) {
    IProject project = RuntimeUtil.getTargetProject(model);
    if (project != null) {
      try {
        IFacetedProject fproj = ProjectFacetsManager.create(project);
        return fproj.getRuntime();
      } catch (CoreException e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  public static IProject getTargetProject(IDataModel model) {
    String projectName = getStringProperty(model, "IArtifactEditOperationDataModelProperties.PROJECT_NAME");
    // A null or empty name returns null instead of asking the workspace for a project without a
    // name.
    if (projectName == null || projectName.length() == 0) {
      return null;
    }

    IWorkspace workspace = ResourcesPlugin.getWorkspace();
    IWorkspaceRoot workspaceRoot = workspace.getRoot();
    // Returns a workspace handle; nothing here checks that the project exists.
    return workspaceRoot.getProject(projectName);
  }

  // Falls back to the first nesting model when the property is not defined on this model
  public static String getStringProperty(IDataModel model, String key) {
    if (model.isProperty(key))
      return model.getStringProperty(key);

    Collection nestingModels = model.getNestingModels();
    // With no nesting model left, the property is read from this model anyway, which ends the
    // recursion.
    if (nestingModels.isEmpty())
      return model.getStringProperty(key);
    else
      return getStringProperty((IDataModel) nestingModels.toArray()[0], key);
  }
}
