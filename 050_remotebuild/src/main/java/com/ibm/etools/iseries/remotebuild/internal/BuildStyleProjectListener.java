/*
 * Gives every project that carries the iSeries nature an active build style if it has none,
 * whenever the workspace reports a resource change. The visitor walks the change delta from the
 * root down to project level only. For each such project it wraps the model as an RBProject and,
 * when no active style is set, saves the default style's default configuration and makes that
 * style active.
 */
package com.ibm.etools.iseries.remotebuild.internal;

import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;
import com.ibm.etools.iseries.perspective.model.util.ISeriesProjectBasicUtil;
import com.ibm.etools.iseries.remotebuild.BuildStyle;
import com.ibm.etools.iseries.remotebuild.IBuildStyle;
import com.ibm.etools.iseries.remotebuild.IBuildStyleConfiguration;
import com.ibm.etools.iseries.remotebuild.RBPlugin;
import com.ibm.etools.iseries.remotebuild.RBProject;
import com.ibm.etools.iseries.remotebuild.RBResource;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;

/**
 * Examine new Projects.
 * <p>
 * Provide default values for any absent properties.
 */
public class BuildStyleProjectListener
    implements IResourceChangeListener {
  public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved.";

  // Identifier for the nature used to identify project.
  private static final String NatureID = "com.ibm.etools.iseries.perspective.nature";

  public void resourceChanged(IResourceChangeEvent e) {
    IResourceDelta delta = e.getDelta();
    IResourceDeltaVisitor visitor = new IResourceDeltaVisitor() {
      /*
       * (non-Javadoc)
       * Method declared on IResourceDeltaVisitor.
       */
      public boolean visit(IResourceDelta delta) throws CoreException {
        IResource resource = delta.getResource();
        int type = resource.getType();
        switch (type) {
          // Returning true at the root lets the walk reach the project deltas beneath it.
          case IResource.ROOT:
            return true;
          case IResource.PROJECT:
            IProject project = (IProject) resource;
            // A CoreException thrown here propagates out of accept and ends the walk for the whole
            // delta.
            if (project.hasNature(NatureID)) {
              AbstractISeriesProject model =
                  ISeriesProjectBasicUtil.findISeriesProject(project);
              RBProject p = (RBProject) RBResource.makeFrom(model, null);
              // Add default configuration only
              // if there is no active style.
              if (p.getActiveStyle() == null) {
                // The factory caches style instances by id, so every project that gets the default
                // receives the same IBuildStyle object.
                BuildStyleFactory factory = RBPlugin.getDefault().getBuildStyleFactory();

                // This is the same default id that BaseWizardPage falls back to when the user
                // picked no style.
                String styleId = BuildStyle.getDefaultStyleId();
                IBuildStyle style = factory.getStyle(styleId);
                IBuildStyleConfiguration configuration = style.getDefaultConfiguration();
                p.saveConfiguration(configuration);
                p.setActiveStyle(style);
              }
            }
            // no need to explore children
            return false;
        }
        // other resource types are not explored
        return false;
      }
    };
    try {
      // Exceptions from visiting are discarded, so any projects after a failing one in this delta
      // are left unexamined.
      delta.accept(visitor);
    }
    catch (CoreException ex) {}
  }
}
