/*
 * Workspace operation that loads a message definition file into a given resource set and keeps its
 * XML schema for the caller. Callers build it, run it through a wizard container, then read
 * getXSDSchema. The result stays null when the file is null, the load throws, or execute has not
 * run. Progress is reported as ten units: five before the load and five after it.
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
  public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  protected IFile fMXSDFile;
  /**
   * Written only by execute; null until a load succeeds.
   */
  private XSDSchema fSchema;
  private ResourceSet fResourceSet;
  private String fMessage;
  
  public LoadXSDFileOperation(IFile aMXSDFile,ResourceSet aResourceSet,String aMessage) {
    fMXSDFile = aMXSDFile;
    fResourceSet = aResourceSet;
    fMessage = aMessage;
  }

  protected void execute(IProgressMonitor monitor) throws CoreException 
  {
    try
    {
       // A null file skips all work, though the monitor is still marked done in finally.
       if ( fMXSDFile != null )
       {
        // Ten units in total: five are marked before the load and five after it.
        monitor.beginTask("", 10); //$NON-NLS-1$
        if ( fMessage != null )
        {
          monitor.setTaskName(fMessage);
        }
        String fileRef = fMXSDFile.getFullPath().toString();
        monitor.subTask(fileRef);
        monitor.worked(5);
        // If loadMRMsgCollection returns null, the NullPointerException from getXSDSchema is
        // caught below and fSchema stays null.
        fSchema = MSGResourceHelper.loadMRMsgCollection(fResourceSet, fMXSDFile).getXSDSchema();
        monitor.worked(5);
        
       }
    }
    catch ( Exception ex )
    {
      // a file that cannot be loaded leaves the schema unset
    }
    finally
    {
      // Runs on success, on failure and for a null file.
      monitor.done();
    }  
  }
  
  /**
   * Meant to be read after the operation has run; null means no schema was loaded.
   */
  public XSDSchema getXSDSchema ()
  {
    return fSchema;
  }
}
