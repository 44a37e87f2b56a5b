/*
 * Facet uninstall action that deletes the enhanced UI script library from the project's web
 * content, the same file EUIInfo.isEUI(IProject) looks for. Progress runs in two units, and done
 * is always called.
 */
package com.ibm.etools.webfacing.enhancedui.facet;

import com.ibm.etools.iseries.webfacing.enhancedui.EUIProvider;
import com.ibm.etools.webfacing.WebFacingPlugin;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class UninstallDelegate implements IDelegate
{
   public static final String COPYRIGHT = new String("© Copyright IBM Corporation 2007, all rights reserved"); //$NON-NLS-1$


   public void execute(IProject prj, IProjectFacetVersion fv, Object config, IProgressMonitor monitor)
         throws CoreException
   {
      monitor.beginTask("", 2); //$NON-NLS-1$
      try
      {
         IFolder webContentFolder = WebFacingPlugin.getPlugin().getWebContentFolder(prj);
         IFolder EUIscriptFolder = webContentFolder.getFolder("/webfacing/ClientScript/enhancedui/"); //$NON-NLS-1$
         IResource jslib = EUIscriptFolder.findMember(EUIProvider.getJsLibName());
         monitor.worked(1);
         // A missing library is skipped, so uninstalling twice does nothing more; delete is
         // forced, so the file is removed even when the workspace is out of sync with disk.
         if (jslib != null && jslib.exists())
         {
            jslib.delete(true, monitor);
         }
         monitor.worked(1);
      }
      finally
      {
         monitor.done();
      }
   }

}
