/*
 * Adapts source physical file members for the remote systems view: it builds their context menu,
 * supplies their icon and status-line text, opens them for editing on double-click, hands out
 * editable objects backed by a local cached copy, and turns dragged members into a workspace
 * resource set. addActions is the menu entry point and calls getPDMActions only when the current
 * viewer is an ObjectTableViewer. The compare action is kept in a field, so later menu builds
 * reuse it. A double-click and the menu's edit entry both go through
 * QSYSEditSrcPhysicalFileMemberAction.
 */
package com.ibm.etools.iseries.rse.internal.members.ui;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.actions.ISeriesCascadingPDMAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSBrowseSrcPhysicalFileMemberAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSEditSrcPhysicalFileMemberAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSOpenMbrWithLocalAction;
import com.ibm.etools.iseries.rse.ui.actions.tableview.ISeriesTableViewPDMActionFactory;
import com.ibm.etools.iseries.rse.ui.resources.CachedQSYSRemoteMember;
import com.ibm.etools.iseries.rse.ui.resources.QSYSCompareMembersAction;
import com.ibm.etools.iseries.rse.ui.resources.QSYSEditableRemoteSourceFileMember;
import com.ibm.etools.iseries.rse.ui.search.ISeriesSearchAction;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableViewer;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSSourceMember;
import com.ibm.etools.iseries.subsystems.qsys.api.NativeWindowsCalls;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.core.model.ISystemResourceSet;
import org.eclipse.rse.core.model.SystemRemoteResourceSet;
import org.eclipse.rse.core.model.SystemWorkspaceResourceSet;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.SystemIFileProperties;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.rse.ui.view.ISystemEditableRemoteObject;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorRegistry;

/**
 * Methods called here but not defined here, such as getType, getShell, getViewer,
 * addAdditionalPDMActions and the single-object doDrag, are inherited.
 */
public class SystemViewQSYSRemoteSourceMemberAdapter extends AbstractSystemViewMemberAdapter {

    public static String copyright = "© Copyright IBM Corp 2008."; //$NON-NLS-1$
    
    /**
     * Created on the first addActions call and reused by every later call, so it keeps the shell
     * it was first built with.
     */
    private QSYSCompareMembersAction compareMbrsAction;

    public void addActions(SystemMenuManager menu, 
			   IStructuredSelection selection, 
			   Shell parent,
			   String menuGroup) {    
    	// Inherited actions are contributed before the member-specific ones added below.
    	super.addActions(menu, selection, parent, menuGroup);

    	// ---------------------------------
    	// OPEN WITH GROUP OF ACTIONS...
    	// ---------------------------------
    	IEditorRegistry editorRegistry = RSEUIPlugin.getDefault().getWorkbench().getEditorRegistry();    
            // The icon of the editor registered under this id is shared by both the edit and the
            // browse action.
            ImageDescriptor idesc = editorRegistry.findEditor("com.ibm.etools.systems.editor").getImageDescriptor(); //$NON-NLS-1$
            QSYSEditSrcPhysicalFileMemberAction editAction =  new QSYSEditSrcPhysicalFileMemberAction (IBMiUIResources.RESID_ACTION_NFS_OPENWITH_NFSEDIT_LABEL,
                                                                                                       IBMiUIResources.RESID_ACTION_NFS_OPENWITH_NFSEDIT_TIP,
                                                                                                       idesc,
                                                                                                       getShell());
            QSYSBrowseSrcPhysicalFileMemberAction browseAction =  new QSYSBrowseSrcPhysicalFileMemberAction (IBMiUIResources.RESID_ACTION_NFS_OPENWITH_NFSBROWSE_LABEL,
                                                                                                              IBMiUIResources.RESID_ACTION_NFS_OPENWITH_NFSBROWSE_TIP,
                                                                                                              idesc,
                                                                                                              getShell());
            // populate our menu...
            menu.add(menuGroup, editAction);
            menu.add(menuGroup, browseAction);
    	
            // Add CODE editors.
            if (NativeWindowsCalls.isCODEInstalled() == true) {
            	// -------------------------------------------------
                // LAUNCH CODE EDITOR (CODEEDIT) ACTION...
                // -------------------------------------------------
            	QSYSOpenMbrWithLocalAction openMbrWithCODEEDIT = 
            		new QSYSOpenMbrWithLocalAction(IBMiUIResources.ACTION_CODEEDIT_LABEL,
            									   IBMiUIResources.ACTION_CODEEDIT_TOOLTIP,
            									   IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_SYSTEM_CODE_ID),
            									   getShell(),
            									   "CODEEDIT \"<&Z>&L/&F(&N)\""); //$NON-NLS-1$

            	// -------------------------------------------------
                // LAUNCH CODE DATA SELECTION UTILITY (CODEDSU) ACTION...
                // -------------------------------------------------
            	QSYSOpenMbrWithLocalAction openMbrWithCODEDSU =
            		new QSYSOpenMbrWithLocalAction(IBMiUIResources.ACTION_CODEDSU_LABEL,
            									   IBMiUIResources.ACTION_CODEDSU_TOOLTIP,
            									   IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_SYSTEM_CODEDSU_ID),
            									   getShell(),
            									   "CODEDSU \"<&Z>&L/&F(&N)\""); //$NON-NLS-1$

            	// -------------------------------------------------
                // LAUNCH CODE SERVER BROWSER (CODEBRWS) ACTION...
                // -------------------------------------------------
            	QSYSOpenMbrWithLocalAction openMbrWithCODEBRWS = 
            		new QSYSOpenMbrWithLocalAction(IBMiUIResources.ACTION_CODEEDIT_LABEL,
            									   IBMiUIResources.ACTION_CODEEDIT_TOOLTIP,
            									   IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_SYSTEM_CODE_ID),
            									   getShell(),
            									   "CODEBRWS \"<&Z>&L/&F(&N)\""); //$NON-NLS-1$
            	// This action reuses the CODEEDIT label, tooltip and icon; only its command string
            	// and its context group differ from the edit action.
            	openMbrWithCODEBRWS.setContextMenuGroup("group.browsewith");
            	
            	// CODEEDIT and CODEBRWS are added whenever CODE is installed, while CODEDSU
            	// depends on the selection check below.
            	menu.add(menuGroup, openMbrWithCODEEDIT);
            	menu.add(menuGroup, openMbrWithCODEBRWS);
            	
            	// The CODEDSU action is only optionally added ...
            	boolean displayDFU = true;
                
            	// Go through the current selection and check if the CODEDSU command is valid.
            	// As soon as any of the current selection fails the test,
            	// we bail out and don't display the action.
            	for (Iterator i = selection.iterator(); i.hasNext() && displayDFU;) {			
            		// Every selected element must be an IQSYSSourceMember whose getType does not
            		// return null, or the cast or the equals call throws.
            		IQSYSSourceMember member = (IQSYSSourceMember)i.next();
            		// Example: a selection of a DSPF member then an RPGLE member passes the first,
            		// fails the second and ends the loop with displayDFU false; a blank-typed
            		// member in QRPGLESRC also fails; an empty selection leaves displayDFU true.
            		String memberType = member.getType();
            		// A member with a blank type is accepted only when its source file is QDDSSRC.
            		displayDFU = memberType.equals("DSPF") ||
                                 memberType.equals("PRTF") ||
                                 memberType.equals("PF") ||
                                 memberType.equals("MNUDDS") ||
                                 (memberType.length() == 0 &&
                                  "QDDSSRC".equals(member.getFile()));
            	}

            	// CODEDSU is shown only if every member checked passed the type test.
            	if (displayDFU) {
            		menu.add(menuGroup, openMbrWithCODEDSU);
            	}
            }
            
            // ---------------------------------
            // COMPARE... GROUP OF ACTIONS
            // ---------------------------------
	        if (compareMbrsAction == null) {
	        	// Built lazily so repeated menu builds do not create a new compare action each
	        	// time.
	        	compareMbrsAction = new QSYSCompareMembersAction(getShell());
	        }
	        // Unlike the other actions, this goes into the fixed compare group and not into the
	        // caller's menuGroup.
	        menu.add("group.comparewith", compareMbrsAction); //$NON-NLS-1$
            
            
            // A new search action is made on each menu build, bound to the caller's shell.
            menu.add(menuGroup, new ISeriesSearchAction(parent));

            
            // ---------------------------------
            // PDM... MEMBER ACTIONS
            // ---------------------------------
            Viewer v = getViewer();
            // getPDMActions casts its viewer to ObjectTableViewer, so this check keeps other
            // viewers from reaching it; they get no PDM submenu.
            if (v instanceof ObjectTableViewer ) {
            	ObjectTableViewer viewer = (ObjectTableViewer) v;
                IAction[] pdmActions = getPDMActions(parent, viewer);
                ISeriesCascadingPDMAction action = new ISeriesCascadingPDMAction(parent, pdmActions);
                menu.add(menuGroup, action);
            }
    }
    
    // --------------------------------
    // METHODS FOR PDM ACTIONS
    // --------------------------------
    /**
     * Return the list of PDM actions applicable to this member object.
     */
    public IAction[] getPDMActions(Shell shell, Viewer tableViewer) {
		// The caller must pass an ObjectTableViewer; addActions ensures this before calling.
		ObjectTableViewer tv = (ObjectTableViewer)tableViewer;
		// Eight slots, filled in order by the eight factory calls below, so i is 8 when it reaches
		// addAdditionalPDMActions.
		IAction[] pdmActions = new SystemBaseAction[8];
		int i = 0;
		// Each number tells the factory which action to build; the order of these calls is the
		// order of the actions in the array.
		pdmActions[i++] = ISeriesTableViewPDMActionFactory.makePDMAction(2, shell, tv);
		pdmActions[i++] = ISeriesTableViewPDMActionFactory.makePDMAction(3, shell, tv);
		pdmActions[i++] = ISeriesTableViewPDMActionFactory.makePDMAction(4, shell, tv);
		pdmActions[i++] = ISeriesTableViewPDMActionFactory.makePDMAction(7, shell, tv);
		pdmActions[i++] = ISeriesTableViewPDMActionFactory.makePDMAction(9, shell, tv);
		pdmActions[i++] = ISeriesTableViewPDMActionFactory.makePDMAction(11, shell, tv);
		pdmActions[i++] = ISeriesTableViewPDMActionFactory.makePDMAction(25, shell, tv);
		pdmActions[i++] = ISeriesTableViewPDMActionFactory.makePDMAction(55, shell, tv);
		// Add any plugin-defined PDM actions
		i = addAdditionalPDMActions(shell, tv, pdmActions, i);
		return pdmActions;
    }
    
	public ImageDescriptor getImageDescriptor(Object element) {
		  // Every source member gets the same icon, whatever its member type.
		  return IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NFS_MBR_TYPE_SRC_ID);
	}


	/**
	 * Example: library MYLIB, file QRPGLESRC, member PGM1, type RPGLE and description "Main" give
	 * "MYLIB/QRPGLESRC(PGM1) MBRTYPE(RPGLE) - Main"; a null or empty description drops the " - "
	 * part.
	 */
	public String getStatusLineText(Object element) {
		  // Precondition: element is an IQSYSMember, or the cast throws.
		  IQSYSMember member = (IQSYSMember)element;
		  String type = member.getType();
	      String desc = member.getDescription();
	      if ((desc != null) && (desc.length() > 0))
	    	  desc = " - " + desc; //$NON-NLS-1$
	      else desc = ""; //$NON-NLS-1$
		  return member.getLibrary() + "/" + member.getFile() + "(" + member.getName() + ") MBRTYPE(" + type + ")" + desc; //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
	}

	/**
	 * Return true if user can edit/browse the given object or stream.
	 * Only members can be edited.
	 */
	public boolean canEdit(Object element) {
		// Any IQSYSMember qualifies; no type or state check is made.
		if (element instanceof IQSYSMember) {
			return true;
		}
		return false;
	}
	
    /**
     * Return the remote editable version of the passed object.
     * This is only used if canEdit() or canBrowse() returned true for the given object.
     * If a cached local copy of the member already has an editable object, that one is
     * returned; otherwise a new one is created. Returns null if the cached copy cannot be read.
     */
    public ISystemEditableRemoteObject getEditableRemoteObject(Object element)
    {	
       // Stays null when element is not a member or reading the cached copy throws, and null is
       // then returned.
       ISystemEditableRemoteObject editable = null;
       if (element instanceof IQSYSMember)
       {
           try
           {
               // Looks up a local copy of the member; getCachedCopy can throw
               // SystemMessageException, which is caught below.
               IFile localFile = (new CachedQSYSRemoteMember((IQSYSMember)element)).getCachedCopy();
               if (localFile != null)
               {
                   // The local file's properties hold the remote object last tied to that file,
                   // which lets an existing editable object be reused.
                   SystemIFileProperties props = new SystemIFileProperties(localFile);
                   Object eObj = props.getRemoteFileObject();
                   if ((eObj != null) && (eObj instanceof ISystemEditableRemoteObject))
                   {
                       if (eObj instanceof QSYSEditableRemoteSourceFileMember)                       
                       {
                           QSYSEditableRemoteSourceFileMember emem = (QSYSEditableRemoteSourceFileMember)eObj;
                           // A reused editable object without a member is linked to this element,
                           // so it refers to the member being opened.
                           if (emem.getMember() == null)
                              emem.setMember((IQSYSMember)element);
                       }
                       // Returning the stored object instead of a new one keeps a single editable
                       // object per cached file.
                       return (ISystemEditableRemoteObject)eObj;
                   }



               }
               
               // Reached when there is no cached copy or its properties hold no editable object.
               editable = new QSYSEditableRemoteSourceFileMember((IQSYSMember)element);
               
               
           }
           catch (SystemMessageException exc)
           {
           }
       }
       return editable;
       
    }
	
	
	/**
	 * Handle a double click from the GUI.
	 * Opens the member in the editor unless the subsystem is offline.
	 */
	public boolean handleDoubleClick(Object element) {
		IQSYSMember mbr = (IQSYSMember)element;
		// The member must also implement IRemoteObjectContextProvider; its subsystem's offline
		// flag decides whether to open the editor.
		boolean isOffline  = ((IRemoteObjectContextProvider) mbr).getRemoteObjectContext().getObjectSubsystem().isOffline();
		
		if (!isOffline ) {
			// No icon is given because this action is only run here and not placed in a menu.
			QSYSEditSrcPhysicalFileMemberAction editAction =  new QSYSEditSrcPhysicalFileMemberAction (IBMiUIResources.RESID_ACTION_NFS_OPENWITH_NFSEDIT_LABEL,
                    IBMiUIResources.RESID_ACTION_NFS_OPENWITH_NFSEDIT_TIP,
                    null,
                    getShell());
			// The edit action works on its own selection, so it is given one holding only the
			// clicked element.
			editAction.setSelection(new StructuredSelection(element));
			editAction.run();
			// True reports the double-click as handled; the offline case returns false without
			// doing anything.
			return true;
		}
		return false;
	}

	public String getRemoteSourceType(Object element)
	{
	    // The source type is the inherited member type of the element.
	    return getType(element);
	}

	
    /**
     * For Drag and Drop of a remote resource
     */
    public ISystemResourceSet doDrag(SystemRemoteResourceSet resourceSet, IProgressMonitor monitor)
    {
        SystemWorkspaceResourceSet resultSet = new SystemWorkspaceResourceSet();
        // The resource set's contents are treated as a List and processed in order.
        List l = (List)resourceSet.getResourceSet();
        for (int idx=0; idx< l.size(); idx++)
        {
          Object obj = l.get(idx);
          // Each element is dragged on its own through the inherited single-object doDrag.
          Object result = doDrag(obj,true,monitor);
          // A SystemMessage result means that element failed; it is passed to setMessage instead
          // of being added as a resource.
          if (result instanceof SystemMessage)
          {
              resultSet.setMessage((SystemMessage)result);
          }
          else
          {
          	resultSet.addResource(result);
          }
        }
        // Holds every successful drag result, plus any message set along the way.
        return resultSet;
    }
}
