package com.ibm.etools.webfacing.ui.actions;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.DeleteResourceAction;

/**
 * Deletes the selected resources, remembering the names of the
 * WebFacing projects among them.
 */
public class DeleteProjectAction extends DeleteResourceAction
{
  private static final String copyRight = new String("(C) Copyright Example Software Ltd 1999-2003 all rights reserved");

  /*
   * Storage vector for the target projects.
  */
  private Vector prjs = new Vector();

  /**
  * Create the delete action for the given shell.
  */
  public DeleteProjectAction(Shell shell)
  {
    super(shell);
  }
  
  /**
   * Refreshes each selected WebFacing project and records its name before the standard resource
   * delete runs; a refresh failure is only logged, so the name is still recorded.
   */
  public void run()
  {
  	IProject prj;
  	for (Iterator iter = getStructuredSelection().iterator(); iter.hasNext();) {
  		Object o = iter.next();

		if (o instanceof IWebFacingProject) {
			prj = ((IWebFacingProject)o).getProject();
			try{
		    		prj.refreshLocal(IResource.DEPTH_INFINITE, null);
			} catch(Exception e) {
		    		WFTrace.logError("DeleteProjectAction.run()", e);	
			}  
			// Names accumulate across runs because prjs is never cleared here.
			prjs.addElement(prj.getName());
		}
	}
	
    super.run();
  }

  /**
  * Method to update the application.xml file
  * for the DefaultEAR.
  */
  private void updateDefaultEAR()
  {
  	try{
		IResource res = WebFacingPlugin.getPluginWorkspace().getRoot().findMember("DefaultEAR");
	
		if(res == null)
			return;
	
		if(res.getType() != IResource.PROJECT)
			return;
	
		IProject project = (IProject)res;
		
		IFolder folder = project.getFolder("META-INF");
		if(folder == null)
			return;
		
		IFile file = folder.getFile("application.xml");
		if(file == null)
			return;

		
		// If reading fails, buffer is null and getBytes throws; the catch below logs it and the
		// file is left unchanged.
		String buffer = readAndUpdateContents(file);
		// Written back as UTF8 to match how readAndUpdateContents decodes it; force is true and no
		// local history is kept.
		file.setContents(new ByteArrayInputStream(buffer.getBytes("UTF8")), true, false, null);
		
  	} catch ( Throwable e) {
  		WFTrace.logError("DeleteProjectAction.updateDefaultEAR()", e);
  	}
	
  }
  
  
  /**
  * Method to read the application.xml file 
  * and exclude all the entries for the project being
  * deleted.
  */
  private String readAndUpdateContents(IFile file) {

  	String buffer = null;
	
  	try{
		
		Vector vBuffer = new Vector();
		//Refresh the file.
		file.refreshLocal(IResource.DEPTH_INFINITE, null);

		// get input stream
		InputStream in = file.getContents();
	
		// Decodes as UTF8 and reads line by line, so original line endings are replaced by the
		// plugin's newline when rebuilt.
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF8"));
	
		// read data
		String line = reader.readLine();
	
		//Read all the lines in the file.
   		while (line != null){
				
			vBuffer.addElement(line);		
	   		line = reader.readLine();
		}

		reader.close();
	
		//We have the buffer.
		//Need to find the project being deleted.	
		removeProjectsFromContents(vBuffer);
			
		buffer = buildBuffer(vBuffer);
	
		return buffer;
	
	} catch (Exception e) {
		WFTrace.logError("DeleteProjectAction.readAndUpdateContents()", e);
	}
	
	// Reached only on failure, returning null.
	return buffer;
  }
  
  
  /**
  * Method to remove the entries for the projects being
  * deleted.
  */
  private void removeProjectsFromContents(Vector vBuffer) 
  {
  	for(int i=0; i<prjs.size(); i++)
  	{
  		String projectName = (String)prjs.elementAt(i);
		// Each project maps to a module entry naming "<project>.war", e.g. "Shop" matches
		// "Shop.war".
		removeModule(vBuffer, projectName.concat(".war"));
  	}
  	
  }
 
 /**
  * Method to remove an entry from the data
  * in the application.xml file.
  */
  private void removeModule(Vector vBuffer, String warName) {
		
		// Zero means "not found"; a module tag on the first line can never be removed because
		// index 0 is treated as unset.
		int moduleBeginTag = 0;
		int moduleEndTag = 0;
		boolean deleteFound = false;
		
		//Look for a <module> tag, then the name of the project.war,
		//then the </module> end tag of that module.
		for(int i=0; i<vBuffer.size(); i++)
		{
			String line = (String)vBuffer.elementAt(i);
			
			//Begin tag found.
			if(line.indexOf("<module ") > -1)
				moduleBeginTag = i;
			else if(line.indexOf("</module") > -1)
			{
				// The first closing tag after a line containing the war name ends the block to
				// remove; only one module per call is removed.
				if(deleteFound)
				{
					moduleEndTag = i;
					break;
				}
				//Did not find the project we want to delete.
				//Get ready to start over.
				else
				{
					moduleBeginTag = 0;
					moduleEndTag = 0;
				}
			}
			else if(line.indexOf(warName) > -1)
				deleteFound = true;
		}
		
		//Remove the lines from the begin tag through the end tag.
		if(moduleEndTag > 0 && moduleBeginTag > 0)
		{
			//Index the begin tag.
			for(int i=0; i<=moduleEndTag-moduleBeginTag; i++)
			{
					vBuffer.removeElementAt(moduleBeginTag);
			}
			
		}
  }
  
  /**
  * Build one "buffer" from the information in the supplied Vector.
  */
  private String buildBuffer(Vector vBuffer)
  {
  	//Build the buffer.
  	String buffer = "";
  	
  	for(int i=0; i<vBuffer.size(); i++)
  	{
  		// Every line, including the last, gets a trailing newline.
  		buffer = buffer.concat((String)vBuffer.elementAt(i));
  		buffer = buffer.concat(WebFacingPlugin.newLineChar());
  	}
  	
  	return buffer;
  }
}
