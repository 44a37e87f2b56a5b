/*
 * Loads a schema file into a given resource set as a workspace operation, reports its progress,
 * and keeps the loaded schema for the caller. A caller builds it with the file, the resource set
 * and an optional task name, runs it, then reads getXSDSchema. A null file or a failed load leaves
 * that result null.
 */
package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.xsd.XSDSchema;

public class LoadXSDFileOperation extends WorkspaceModifyOperation
{

  public static final String copyright =  "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  

  protected IFile fMXSDFile;
	private XSDSchema fSchema;

  private ResourceSet fResourceSet;

  private String fMessage;
  
  public LoadXSDFileOperation(IFile mxsdFile, ResourceSet resourceSet, String message) {
    fMXSDFile = mxsdFile;
    fResourceSet = resourceSet;
    fMessage = message;
}


  /**
   * @see org.eclipse.ui.actions.WorkspaceModifyOperation#execute(org.eclipse.core.runtime.IProgressMonitor)
   */
  protected void execute(IProgressMonitor monitor) throws CoreException
  {
    try {
      if (fMXSDFile != null) {
          // Ten units in all: five once the file path is shown and five after the load returns, so
          // the bar is at half while the load runs.
          monitor.beginTask("", 10); //$NON-NLS-1$
          if (fMessage != null) {
              monitor.setTaskName(fMessage);
          }
          monitor.subTask(fMXSDFile.getFullPath().toString());
          monitor.worked(5);
          
          fSchema  = MSGResourceHelper.loadMRMsgCollection(fResourceSet, fMXSDFile).getXSDSchema();
          monitor.worked(5);    
      }      
    }
    catch (Exception e) {
      // a file that cannot be loaded leaves the schema unset
  }
 
    finally {
      // Runs in finally, so the monitor is closed even when loading throws.
      monitor.done();
    }

  }
  
  public XSDSchema getXSDSchema()
  {
    return fSchema;
  }

}
