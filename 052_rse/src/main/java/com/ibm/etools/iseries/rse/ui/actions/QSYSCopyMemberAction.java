/*
 * Copies, or in move mode moves, the selected members into a physical file the user picks in a
 * selection dialog, and then tells the rest of the workbench what changed. createDialog caches the
 * first member's library, file and connection, and opens a dialog that offers only files whose
 * subtype matches that member. checkForCollision asks for a new name when the target file already
 * has a member with the same name. doCopy records the target file and the absolute name of each
 * copy in copiedObjs, and copyComplete reads both to select the target in the view and fire a
 * change event. The selected members are cached in selectedMembers and rebuilt only when the
 * selection object changes.
 */
package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.dialogs.SelectQSYSDialog;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiMember;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableViewer;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiAbsoluteName;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.cache.IBMiCacheUtil;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.internal.ui.SystemResources;
import org.eclipse.rse.internal.ui.view.SystemView;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.dialogs.SystemRenameSingleDialog;
import org.eclipse.rse.ui.dialogs.SystemSimpleContentElement;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.rse.ui.validators.IValidatorRemoteSelection;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.swt.widgets.Shell;

public class QSYSCopyMemberAction extends QSYSSystemBaseCopyAction implements IValidatorRemoteSelection {

	public final static String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$

	protected IQSYSMember[] selectedMembers;
	protected IQSYSMember firstSelection;
	/**
	 * Set on every doCopy call and read by copyComplete, so it holds the target of the most recent
	 * copy.
	 */
	protected IQSYSObject targetFile;
	/**
	 * Compared by reference in getSelectedMembers to decide whether the cached member array is
	 * stale.
	 */
	protected ISelection previousSelection;
	/**
	 * Holds the "library/file" form of the source, written by createDialog and compared in
	 * copyComplete against the target's full name.
	 */
	protected String sourceLibraryFile;
	protected IHost sourceConnection;
	/**
	 * Accumulates the absolute target name of each member that doDopy copies; copyComplete returns
	 * early while it is empty.
	 */
	protected Vector copiedObjs = new Vector();


	/**
	 * Mode 0 is copy; the two-argument constructor also handles move.
	 */
	public QSYSCopyMemberAction(Shell parent) {
		this(parent, 0);
	}
	
	/**
	 * Constructor2 
	 * @param parent
	 * @param mode
	 */
	QSYSCopyMemberAction(Shell parent, int mode) {
		super(parent, mode);

		// Mode 0 picks the copy help IDs; any other mode value picks the move help IDs.
		if (mode==0) {
			setHelp("com.ibm.etools.iseries.rse.ui.acob0000"); //$NON-NLS-1$
			setDialogHelp("com.ibm.etools.iseries.rse.ui.dcob0000"); //$NON-NLS-1$
		}else{
			setHelp("com.ibm.etools.iseries.rse.ui.amob0000"); //$NON-NLS-1$
			setDialogHelp("com.ibm.etools.iseries.rse.ui.dmob0000"); //$NON-NLS-1$
		}
	}
	
	/**
	* Matches the logic of the base class, but rejects off-line selections.
	*/
	@Override
	public boolean updateSelection(IStructuredSelection selection) {	  	  
	    // Offline (cached) selections are refused before the inherited enablement checks run.
	    if (IBMiCacheUtil.isAnySelectionOffline(selection.iterator())) 	    	
	    	return false;
	    	
	    return super.updateSelection(selection);
	}


	/**
	 * Returns the name to copy under: the original name when the target file has no member by that
	 * name, the name typed into a rename dialog when it does, and null when the user cancels or
	 * the lookup fails.
	 */
	protected String checkForCollision(Shell shell, IProgressMonitor monitor, Object targetContainer, Object oldObject, String oldName) {
		IQSYSFile  targetFile  = (IQSYSFile) targetContainer;
		IQSYSMember member = (IQSYSMember) oldObject;
		IBMiConnection connection = IBMiConnection.getConnection(((IRemoteObjectContextProvider)(targetFile)).getRemoteObjectContext().getObjectSubsystem().getHost());
		String newName = oldName;
		try {
			// Looks for a member with the source's name in the target library and file; a non-null
			// result means the copy would collide.
			IQSYSMember targetMember = connection.getMember(targetFile.getLibrary(), targetFile.getName(), oldName, null);
			if (targetMember != null) {
				ValidatorIBMiMember  validator = null;
				SystemRenameSingleDialog dlg = new SystemRenameSingleDialog(shell, true, targetMember, validator);
				dlg.open();
				if (!dlg.wasCancelled()) {
					newName = dlg.getNewName();
				}
				else {
					newName = null;
				}
			}
		}
		catch (SystemMessageException e) {
			// The lookup error is shown to the user and the member gets a null name.
			SystemMessageDialog dialog = new SystemMessageDialog(shell, e.getSystemMessage());
			dialog.open();
			newName = null;
		} catch (InterruptedException e) {
			newName = null;
		}
		return newName;
	}
	
	/**
	 * Copies through the object subsystem that owns the target file, passing whether the action
	 * came from the object table viewer. A false result becomes a thrown SystemMessageException
	 * built from message EVFF1042 and the member name.
	 */
	protected boolean doCopy(Object targetContainer, Object oldObject, String newName, IProgressMonitor monitor) throws Exception {
		targetFile  = (IQSYSObject) targetContainer;
		IQSYSMember srcObject = (IQSYSMember) oldObject;
		QSYSObjectSubSystem ss = ((IRemoteObjectContextProvider)(targetFile)).getRemoteObjectContext().getObjectSubsystem();
		
		boolean ok = false;
		
		boolean fromtableview = getViewer() instanceof ObjectTableViewer;
		
		ok = ss.copyMember(getShell(), srcObject, targetFile, newName, fromtableview);
		if (!ok) {
			SystemMessage msg = new SimpleSystemMessage("EVFF1042", 4, //$NON-NLS-1$
						               NLS.bind(IBMiUIResources.RESID_MSG_COPYMEMBER_FAILED, srcObject.getName()),
						               IBMiUIResources.RESID_MSG_COPYMEMBER_FAILED_DETAILS);
			throw new SystemMessageException(msg);
		}
		
		
		// The absolute name uses newName, so a member renamed after a collision is reported under
		// its new name in the target file.
		String absName = IBMiAbsoluteName.getAbsoluteMemberName(targetFile.getLibrary(), targetFile.getName(), newName, ((IRemoteObjectContextProvider)(targetFile)).getRemoteObjectContext().getObjectSubsystem().getHostName());
		copiedObjs.addElement(absName);
		
		return ok;
	}
	
	/**
	 * No tree model is supplied because the target is chosen through SelectQSYSDialog.
	 */
	protected SystemSimpleContentElement getTreeModel() {
		return null;
	}       
   
	protected SystemSimpleContentElement getTreeInitialSelection() {
		return null;
	}
	
	protected Object[] getOldObjects()
	{
		return getSelectedMembers();
	}
	
    /**
     * The names come from the same cached array as getOldObjects, so index i in both refers to the
     * same member.
     */
    protected String[] getOldNames() 
    { 
       IQSYSMember[] members = getSelectedMembers();
	   String[] names = new String[members.length];
	   for (int idx=0;idx<members.length;idx++)
		 names[idx]= members[idx].getName();
	   return names;
    }
    
	protected Dialog createDialog(Shell shell) 
	{
		String dlgTitle  = mode==0 ? SystemResources.RESID_COPY_TITLE : SystemResources.RESID_MOVE_TITLE;
		firstSelection = getFirstSelectedMember();
		// Only the subtype PF-SRC marks the member as coming from a source file, and that flag is
		// passed to the dialog.
		boolean srcFile = firstSelection.getSubType().equals("PF-SRC");     //$NON-NLS-1$
		SelectQSYSDialog dlg = new SelectQSYSDialog(shell, dlgTitle, 8, srcFile);
		dlg.setNeedsProgressMonitor(true);
		dlg.setMessage(getPromptString());
		dlg.setShowNewConnectionPrompt(false);
		dlg.setShowPropertySheet(true, false);
		// constraint target selection to files with matching source type
		String fileType =  "*FILE:PF*-" + firstSelection.getSubType();     //$NON-NLS-1$
		dlg.setObjectTypes(new String[]{fileType});

		IBMiConnection defaultConnection = IBMiConnection.getConnection(((IRemoteObjectContextProvider)(firstSelection)).getRemoteObjectContext().getObjectSubsystem().getHost());
		
		dlg.setSystemConnection(defaultConnection.getHost());
		String sourceLibrary = firstSelection.getLibrary(); 
		String sourceFile = firstSelection.getFile(); 
		// For example, library MYLIB and file QRPGSRC give "MYLIB/QRPGSRC", which matches
		// getFullName of a target that is the same file.
		sourceLibraryFile = sourceLibrary + "/" + sourceFile ; //$NON-NLS-1$
        sourceConnection = defaultConnection.getHost();
		// Opens the dialog at the source connection, library and file.
		dlg.setPreSelection(sourceConnection, sourceLibrary, sourceFile);
		// Only move mode installs this object as the dialog's selection validator.
		if(mode==1){
			dlg.setSelectionValidator(this);			
		}

		return dlg;	
	}		
	/**
	 * Returns null when the dialog was cancelled, otherwise the picked object; checkForCollision
	 * later casts that object to IQSYSFile.
	 */
	protected Object getTargetContainer(Dialog dlg)
	{
	
	    SelectQSYSDialog cpyDlg = (SelectQSYSDialog) dlg;
	    Object targetContainer = null;
	    if (!cpyDlg.wasCancelled())
		  targetContainer = cpyDlg.getSelectedObject();
		return targetContainer;
	
	}
	/**
	 * Does nothing when no copy succeeded. Otherwise it selects the target file in a SystemView
	 * when the target differs from the source file, and then fires one change event that lists
	 * every copied name under the target file's absolute name.
	 */
	public  void copyComplete()
	{
		if (copiedObjs.size() == 0) return;
		
		// targetFile is the last target set by doCopy, so this needs at least one successful
		// doCopy, which the empty check guarantees.
		QSYSObjectSubSystem fileSS = ((IRemoteObjectContextProvider)(targetFile)).getRemoteObjectContext().getObjectSubsystem();
		Viewer originatingViewer = null;
				
		if ( getViewer() instanceof Viewer){
			originatingViewer = (Viewer)getViewer();
			if( !targetFile.getFullName().equals(sourceLibraryFile)){
				if (originatingViewer instanceof SystemView)   // select 'targetfile' if we are not copying 'in-place'
					((SystemView)originatingViewer).selectRemoteObjects(targetFile.getAbsoluteName(), fileSS, null);
			}
		}
		 
		RSECorePlugin.getTheSystemRegistry().fireRemoteResourceChangeEvent(1, copiedObjs, targetFile.getAbsoluteName(), fileSS, null, originatingViewer);
	}
	
	/**
	 * The cache is rebuilt when it is empty or when getSelection returns a different object; a
	 * non-member element throws ClassCastException during the cast.
	 */
	protected IQSYSMember[] getSelectedMembers() {
		if (selectedMembers == null || getSelection() != previousSelection) {
			IStructuredSelection selection = getSelection();
			previousSelection = selection;
			selectedMembers = new IQSYSMember[selection.size()];
			Iterator i = selection.iterator();
			int idx = 0;
			while (i.hasNext()) {
				selectedMembers[idx++]= (IQSYSMember) i.next();
			}
		}
		return selectedMembers;
	}

	/**
	 * An empty selection makes this throw ArrayIndexOutOfBoundsException, so createDialog needs at
	 * least one selected member.
	 */
	protected IQSYSMember getFirstSelectedMember()	{
		return getSelectedMembers()[0];
	}

	@Override
	public SystemMessage isValid(IHost selectedConnection, Object[] selectedObjects, ISystemRemoteElementAdapter[] remoteAdaptersForSelectedObjects){
		
		return null;
		
		
	}


  }
