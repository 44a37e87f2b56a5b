/*
 * Makes sure the project's grid JS file declares dojo.provide("<namespace>.Grid") and, if it does
 * not, appends a grid class to it. The namespace is the project's JS namespace, or else its grid
 * namespace, prefixed with "grid.". The template used for the appended class is chosen by
 * CodeGenUtil.isIBMproject for the project.
 */
package com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.command;

import com.ibm.etools.portlet.dojo.core.PortletDojoSettings;
import com.ibm.etools.portlet.dojo.ui.Logger;
import com.ibm.etools.portlet.dojo.ui.internal.templates.GridJsIBMTemplate;
import com.ibm.etools.portlet.dojo.ui.internal.templates.GridJsTemplate;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class CreateGridJsCommand extends SimpleEditRangeCommand
{   
  /**
   * Constructor
   */
  public CreateGridJsCommand(boolean isIBMProject, String tagLibPrefix)
  {
    // Neither argument is stored; doExecute reads the project kind itself.
    super(""); //$NON-NLS-1$    
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.webedit.commands.SimpleEditRangeCommand#doExecute()
   */
  protected void doExecute()
  {
    IProject project = DocumentUtil.getTargetProject(getCommandTarget());
    String namespace = PortletDojoSettings.getJSNamespace(project);
    if (namespace == null){
      namespace = PortletDojoSettings.getGridJSNamespace(project);  
    }
    // Example: namespace "myPortlet" becomes "grid.myPortlet". The class check then looks for
    // dojo.provide("grid.myPortlet.Grid").
    if(namespace != null){
    	namespace = new StringBuilder("grid.").append(namespace).toString();//$NON-NLS-1$
    }
    //ensure the grid.js file exists before we insert import statements
    //perform a check to ensure that the grid.js file exists - create otherwise
    String path = CodeGenUtil.getGridJsFilePath(project,namespace);
    IFile file = DocumentUtil.getIFile(path);
    String portletJsNamespace = new StringBuilder("dojo.provide(\"").append(namespace).append(".Grid\")").toString(); //$NON-NLS-1$ //$NON-NLS-2$
    boolean classAlreadyExists = false;
    try {
      InputStream is = file.getContents(true);
      BufferedReader reader = new BufferedReader(
              new InputStreamReader(is));
      try {
        String line;
        while ((line = reader.readLine()) != null) {
          if (line.contains(portletJsNamespace)) 
          {
            reader.close();
            classAlreadyExists = true;
            break;
          }
        }
        reader.close();
      } catch (IOException e1) {
        Logger.logException(e1);
      }
    } catch (CoreException e) {
      Logger.logException(e);
    }
    // An existing class means nothing is written, so repeated runs do not append a second copy.
    if (classAlreadyExists == true)
    {
      return;
    }
    // Writes through the file system location, outside the workspace API. The refresh at the end
    // makes the change visible to the workspace.
    File javaFile = file.getLocation().toFile();
    FileOutputStream file_output;
    try {
      // Append mode keeps any content already in the file.
      file_output = new FileOutputStream(javaFile, true);
      OutputStreamWriter out = new OutputStreamWriter(
              file_output, file.getCharset());
      // The project kind is taken from the project here, not from the constructor flag.
      boolean isIBMPortlet = CodeGenUtil.isIBMproject(project);
      if (isIBMPortlet)
      {
        //add the JS grid portlet specific code for IBM projects
        GridJsIBMTemplate gridJsIBMTemplate = new GridJsIBMTemplate();
        out.write(gridJsIBMTemplate.generate(namespace));
        
      }
      else
      {
        GridJsTemplate gridJsTemplate = new GridJsTemplate();
        out.write(gridJsTemplate.generate(namespace));
      }
      out.close();
    } catch (Exception e) {
      Logger.logException(e);
    } 
    // refresh the contents
    try {
      // DEPTH_ZERO refreshes only the grid file.
      file.refreshLocal(IResource.DEPTH_ZERO, null);
    } catch (CoreException e) {
      Logger.logException(e);
    }
  }
}
