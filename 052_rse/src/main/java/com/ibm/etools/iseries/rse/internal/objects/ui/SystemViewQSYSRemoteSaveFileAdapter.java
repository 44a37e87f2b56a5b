/*
 * Supplies the RSE tree and table behavior for remote save files: their popup menu, icon,
 * category, name validator and drag support. The popup menu's change, save and restore actions are
 * built on the first call to addActions and kept in fields, so later calls reuse them. Dragging a
 * save file downloads it to a local temporary file through a SaveFileTransfer on the host's
 * connection, and the set form of doDrag gathers each element's result into one workspace resource
 * set.
 */
package com.ibm.etools.iseries.rse.internal.objects.ui;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.actions.ISeriesCascadingPDMAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSChangeObjAction;
import com.ibm.etools.iseries.rse.ui.actions.cmds.QSYSSaveRestoreAction;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiFile;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableViewer;
import com.ibm.etools.iseries.services.qsys.api.IQSYSSaveFile;
import com.ibm.etools.iseries.subsystems.ifs.files.IFSFileServiceSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.resources.SaveFileTransfer;

import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.model.ISystemResourceSet;
import org.eclipse.rse.core.model.SystemRemoteResourceSet;
import org.eclipse.rse.core.model.SystemWorkspaceResourceSet;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.validators.ISystemValidator;
import org.eclipse.swt.widgets.Shell;

/**
 * This is the support organizing, navigating, and viewing
 *  remote save files in the RSE GUI.
 */
public class SystemViewQSYSRemoteSaveFileAdapter extends AbstractSystemViewQSYSObjectAdapter
{
  public static String copyright = "\u00a9 Copyright Sample Vendor 2008.";

  /**
   * Built together with restoreObjAction on the first addActions call and reused after that.
   */
  private QSYSSaveRestoreAction restoreLibAction;
  private QSYSSaveRestoreAction restoreObjAction;

  /**
   * Constructor
   */
  public SystemViewQSYSRemoteSaveFileAdapter()
  {
    super();
  }

  // ----------------------------
  // SYSTEMOBJECTADAPTER METHODS
  // ----------------------------

  /**
   * Add saveFile-specific actions to the popup. 
   */
  public void addActions(SystemMenuManager menu, IStructuredSelection selection, 
                         Shell parent, String menuGroup)
  {    	
	  Shell shell = getShell();
	  
	  menu.add(menuGroup, getClipboardCopyAction(shell));
	  menu.add(menuGroup, getClipboardPasteAction(shell));
	  menu.add(menuGroup, getMoveObjectAction(shell));
	  
	  // The change, save and restore actions are all assigned together, so checking only
	  // changeObjAction is enough to know whether all three exist.
	  if (changeObjAction == null) {
		  // These actions keep the shell from the first call; later calls reuse them with that
		  // shell.
		  changeObjAction = (QSYSChangeObjAction)getChangeAction(getShell());
		  saveAction = (QSYSSaveRestoreAction)getSaveAction(getShell());
		  restoreAction = (QSYSSaveRestoreAction)getRestoreAction(getShell());
	  }
	  
	  // Both restore actions are created in this one block, so a null restoreLibAction means
	  // restoreObjAction is null too.
	  if (restoreLibAction == null) {
		  // last argument: 1 restores a library, 2 restores an object
		  restoreLibAction = new QSYSSaveRestoreAction(IBMiUIResources.ACTION_NFS_PDMRESTORELIB_LABEL,
				  IBMiUIResources.ACTION_NFS_PDMRESTORELIB_TOOLTIP,
				  null, getShell(), false, 1);

		  restoreObjAction = new QSYSSaveRestoreAction(IBMiUIResources.ACTION_NFS_PDMRESTOREOBJ_LABEL,
				  IBMiUIResources.ACTION_NFS_PDMRESTOREOBJ_TOOLTIP,
				  null, getShell(), false, 2);
	  }
	  menu.add(menuGroup, changeObjAction);
	  menu.add(menuGroup, saveAction);
	  menu.add(menuGroup, restoreLibAction);
	  menu.add(menuGroup, restoreObjAction);
	  
    // The cascading PDM menu is added only when the viewer is an ObjectTableViewer, and it is
    // rebuilt on every call because its actions depend on that table.
    Viewer viewer = getViewer();
    if (viewer instanceof ObjectTableViewer) {
		ObjectTableViewer table = (ObjectTableViewer)viewer;	    
		IAction pdmActions[] = getPDMActions(shell, table);
		ISeriesCascadingPDMAction cascadingPDMaction = new ISeriesCascadingPDMAction(shell, pdmActions); 
		menu.add(menuGroup, cascadingPDMaction);
    }
  }

  /**
   * Return the image descriptor for the graphic to display in the tree to represent the given
   * nested object in a remote system.
   * @param object The save file object to return an icon for
   */
  public ImageDescriptor getImageDescriptor(Object object)
  {
    return IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NFS_OBJ_TYPE_SAVF_ID);
  }
  /**
   * Return the object category within nfsFilter.
   */
  public String getRemoteTypeCategory(Object element)
  {
    return "OBJECTFILES";
  }
  
  /**
   * Return the validator to use
   */
  public ISystemValidator getNameValidator(Object element)
  {
    return ValidatorIBMiFile.DEFAULT_SINGLETON;
  }
  
	/**
	 * Calls the single-element doDrag for each resource in the set, with sameSystemTypeAsTarget
	 * always true.
	 */
	public ISystemResourceSet doDrag(SystemRemoteResourceSet set, IProgressMonitor monitor) {
		 SystemWorkspaceResourceSet results = new SystemWorkspaceResourceSet();
		    List resources = set.getResourceSet();
		    for (int i=0; i<resources.size(); i++)
		    {
		  	  Object result = doDrag(resources.get(i), true, monitor);
		  	  // A SystemMessage result is stored as the set's message rather than added, so when
		  	  // several elements fail, the last message replaces the earlier ones; any other
		  	  // result is added as a resource.
		  	  if (result instanceof SystemMessage)
		  	    results.setMessage((SystemMessage)result);
		  	  else
		  	    results.addResource(result);
		    }
		    return results;
	}
	public Object doDrag(Object element, boolean sameSystemTypeAsTarget, IProgressMonitor monitor)
		{
		// Elements that are not save files produce null.
		if (!(element instanceof IQSYSSaveFile))
		{
			return null;
		}
		QSYSObjectSubSystem subSystem = (QSYSObjectSubSystem)getSubSystem(element);
		IResource  resource = null;
		try
		{
			resource = dragSaveFile(subSystem,
			 (IQSYSSaveFile)element,monitor);
		} 
		catch (SystemMessageException e)
		{
			// A failure that carries a system message is returned as that message, so the set form
			// can report it.
			return e.getSystemMessage();
		}
		 catch (Exception e)
		 				{
		 					IBMiRSEPlugin.logError("failed to drag save file"+((IQSYSSaveFile)element).getName(),e);
		 				}
		// When the download returns null, or fails with any exception other than
		// SystemMessageException (which is logged), the temporary file location for the save file
		// is returned instead of a downloaded resource.
		if (resource != null)
			return resource;
		else
		return getTempFileFor(subSystem,(IQSYSSaveFile)element);
	}
	/**
	 * Download the save file to a local temporary file
	 * @param memberFileSubSystem
	 * @param saveFile
	 * @param monitor
	 * @return the downloaded local resource
	 */
	protected IResource dragSaveFile(QSYSObjectSubSystem memberFileSubSystem, IQSYSSaveFile saveFile, IProgressMonitor monitor)
	throws SystemMessageException
	{
		// The IBMiConnection is looked up from the subsystem's host and is what the transfer uses
		// to reach the save file.
		IHost conn = memberFileSubSystem.getHost();
		IBMiConnection connection = IBMiConnection.getConnection(conn);
		IResource downloadedSAVF = null;			
		// The temporary file's OS path is where the downloaded save file is written; that path is
		// passed on the next lines.
		IResource tempFile = getTempFileFor(memberFileSubSystem,saveFile);
		SaveFileTransfer transfer = new SaveFileTransfer(connection);
		downloadedSAVF = transfer.downloadSavf(tempFile.getLocation().toOSString(), saveFile,true,monitor);
		return downloadedSAVF;
        
  }	
	/**
	 * Scans the host's subsystems in registry order and returns the first one that is an
	 * IFSFileServiceSubSystem, or null if the host has none.
	 */
	protected IFSFileServiceSubSystem getIFSFileServiceSubSystem(IHost host)
	 {
       ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
       ISubSystem[] sses = sr.getSubSystems(host);
       for (int i=0; i<sses.length; i++) {
           if (sses[i] instanceof IFSFileServiceSubSystem) {
               IFSFileServiceSubSystem ss = (IFSFileServiceSubSystem)sses[i];
              return ss;                 	
           }
       }
       return null;
   }     

	
}
