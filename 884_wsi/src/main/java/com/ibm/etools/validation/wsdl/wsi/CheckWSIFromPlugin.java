/*
 * Resolves a WS-I compliance level of 0, 1 or 2 for a file URI. The URI is stripped to a plain
 * path and matched against workspace files. When exactly one file matches, its owning project's
 * stop or warn setting decides the level; otherwise the global preference is used.
 */
package com.ibm.etools.validation.wsdl.wsi;

import com.ibm.etools.webservice.ui.plugin.WebServiceUIPlugin;
import com.ibm.etools.webservice.ui.wsi.preferences.PersistentWSIContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.wsdl.validate.wsi.CheckWSI;

public class CheckWSIFromPlugin extends CheckWSI {

  public int checkWSI(String fileuri)
  {
    if (fileuri.startsWith("file:"))
    {
      fileuri = fileuri.substring(5);
    }
    
    while  (   fileuri.startsWith("/")
            || fileuri.startsWith("\\")
           )
    {
      fileuri = fileuri.substring(1);
    }
    
    WebServiceUIPlugin wsui = WebServiceUIPlugin.getInstance();
    PersistentWSIContext wsicontext = wsui.getWSISSBPContext();
 
    IFile []files
      = ResourcesPlugin.getWorkspace().getRoot().findFilesForLocation(new Path(fileuri));
    
    // Not exactly one workspace file: fall back to the global preference
    if ((files == null) || files.length != 1)
    {
      String wsiLevel = wsicontext.getPersistentWSICompliance();
      
      // Any stored value other than "2" or "1" maps to 0.
      if (wsiLevel.equals("2"))
      {
        return 2;
      }
      else if (wsiLevel.equals("1"))
      {
        return 1;
      }
      else
      {
        return 0;
      }
    }
    
    IProject project = files[0].getProject();
    
    // Stop is tested before warn, so a project with both yields 0; neither yields 2.
    if (wsicontext.projectStopNonWSICompliances(project))
    {
      return 0;
    }
    else if (wsicontext.projectWarnNonWSICompliances(project))
    {
      return 1;
    }

    return 2;
  }

}//CheckWSIFromPlugin
