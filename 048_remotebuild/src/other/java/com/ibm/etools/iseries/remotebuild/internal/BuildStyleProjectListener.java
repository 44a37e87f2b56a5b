/*
 * Listens for workspace resource changes and gives an active build style to any changed project
 * that has the perspective nature but no style yet. The delta visitor descends from the root only
 * as far as the project level. For a qualifying project it looks up the default style id, obtains
 * that style from the plugin's factory, saves the style's default configuration, then makes it the
 * active style. CoreExceptions raised while visiting are dropped.
 */
package com.ibm.etools.iseries.remotebuild.internal;

import com.ibm.etools.iseries.perspective.model.util.ISeriesProjectBasicUtil;
import com.ibm.etools.iseries.remotebuild.BuildStyle;
import com.ibm.etools.iseries.remotebuild.IBuildStyle;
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
 * This class is used to ensure the build style of an IBM i project
 * is not null.
 */
public class BuildStyleProjectListener
  implements IResourceChangeListener
{
  /** Copyright    Copyright statement */
  public static final String Copyright =
    "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

  private static final String NatureID = 
    "com.ibm.etools.iseries.perspective.nature";

  public void resourceChanged(IResourceChangeEvent event)
  {
    IResourceDelta delta = event.getDelta();
    IResourceDeltaVisitor visitor = new IResourceDeltaVisitor()
    {
      public boolean visit(IResourceDelta delta) throws CoreException
      {
        IResource res = delta.getResource();
        int type = res.getType();
        // Returning true at the root lets the visitor reach the project deltas beneath it.
        if (type == IResource.ROOT) return true;
        if (type == IResource.PROJECT)
        {
          IProject proj = (IProject) res;
          if (proj.hasNature(NatureID))
          {
            RBProject rbproject = (RBProject) RBResource.makeFrom(
              ISeriesProjectBasicUtil.findISeriesProject(proj));
            IBuildStyle style = rbproject.getActiveStyle();
            if (style == null)
            {
              RBPlugin plugin = RBPlugin.getDefault();
              BuildStyleFactory factory = plugin.getBuildStyleFactory();
              // The id comes from BuildStyle's default rather than the factory's highest-priority
              // entry, and getStyle caches the created instance per id.
              String firstID = BuildStyle.getDefaultStyleId();
              style = factory.getStyle(firstID);
              rbproject.saveConfiguration(style.getDefaultConfiguration());
              rbproject.setActiveStyle(style);
            }
          }
        }
        // Returning false stops descent below projects, so folders and files inside them are never
        // visited.
        return false;
      }
    };
		
    try
    {
      delta.accept(visitor);
	}
    catch (CoreException ce)
    {
      // failures while visiting the delta are ignored
    }
	
  }
}
