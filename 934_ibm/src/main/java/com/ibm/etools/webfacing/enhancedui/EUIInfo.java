/*
 * Two static checks for the enhanced UI. One looks for the script library inside a project's web
 * content folder, the other for the enhanced UI project template under the runtime install
 * location. InstallDelegate imports that same template, and UninstallDelegate deletes that same
 * script library.
 */
package com.ibm.etools.webfacing.enhancedui;

import com.ibm.etools.iseries.webfacing.enhancedui.EUIProvider;
import com.ibm.etools.webfacing.WebFacingPlugin;

import java.io.File;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public class EUIInfo
{

   public final static String COPYRIGHT =
      new String("© Copyright IBM Corporation 2007, 2008,  all rights reserved"); //$NON-NLS-1$



   /**
    * Returns true if the Project contains an EUI Project
    */
   public static boolean isEUI(IProject prj)
   {
      boolean rv = false;
      // Any Throwable while resolving the folder or the library, including a member that is not
      // found, leaves the result false.
      try
      {
         IFolder webContentFolder = WebFacingPlugin.getPlugin().getWebContentFolder(prj);
         IFolder EUIscriptFolder = webContentFolder.getFolder("/webfacing/ClientScript/enhancedui/"); //$NON-NLS-1$
         IResource jslib = EUIscriptFolder.findMember(EUIProvider.getJsLibName());
         if (jslib.exists())
         {
            rv = true;
         }
      }
      catch(Throwable e)
      {

      }
      return rv;
   }



   /**
    * Returns true if the enhanced UI project template is installed
    */
   public static boolean isEUI()
   {
      // The path is built by plain concatenation, so the install location must end with a
      // separator for the template directory to resolve inside it.
      String projectTemplatePath = WebFacingPlugin.getPlugin().getRuntimeInstallLocation()
            + "ProjectTemplateEnhancedUI"; //$NON-NLS-1$
      File euiDir = new File(projectTemplatePath);
      return euiDir.exists();
   }

}
