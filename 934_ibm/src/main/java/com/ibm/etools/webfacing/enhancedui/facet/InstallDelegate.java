/*
 * Facet install action that copies the enhanced UI project template from the runtime install
 * location into the project through WebFacingProcessControl. The monitor gets two units: one
 * reported before the import starts and one after it completes. done is called in the finally
 * block even when the import throws.
 */
package com.ibm.etools.webfacing.enhancedui.facet;

import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.WebFacingProcessControl;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class InstallDelegate implements IDelegate
{
   public static final String COPYRIGHT = new String("© Copyright IBM Corporation 2007, 2008 all rights reserved"); //$NON-NLS-1$


   public void execute(IProject prj, IProjectFacetVersion fv, Object config, IProgressMonitor monitor)
         throws CoreException
   {
      monitor.beginTask("", 2); //$NON-NLS-1$
      try
      {
         // Same template directory whose existence EUIInfo.isEUI() checks.
         String projectTemplatePath = WebFacingPlugin.getPlugin().getRuntimeInstallLocation()
               + "ProjectTemplateEnhancedUI"; //$NON-NLS-1$
         WebFacingProcessControl wpc = new WebFacingProcessControl();
         monitor.worked(1);
         wpc.importTemplateWebContent(monitor, prj, projectTemplatePath);
         monitor.worked(1);
      }
      finally
      {
         monitor.done();
      }
   }

}
