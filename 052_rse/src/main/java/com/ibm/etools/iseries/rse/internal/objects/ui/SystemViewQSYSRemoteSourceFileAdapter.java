package com.ibm.etools.iseries.rse.internal.objects.ui;

import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.ResourceTypeUtil;
import com.ibm.etools.iseries.rse.ui.actions.QSYSNewMemberFilterFromFileAction;
import com.ibm.etools.iseries.rse.ui.actions.cmds.QSYSNewMemberAction;
import com.ibm.etools.iseries.rse.ui.actions.tableview.ISeriesShowMbrTableViewAction;
import com.ibm.etools.iseries.rse.ui.actions.tableview.ISeriesTableViewPDMActionFactory;
import com.ibm.etools.iseries.rse.ui.search.ISeriesSearchAction;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiFile;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiMember;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableViewer;
import com.ibm.etools.iseries.rse.util.clprompter.ClSyntax;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.services.qsys.api.IQSYSSourceFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSSourceMember;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.cache.IBMiCacheUtil;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSNfsCommandHandler;
import com.ibm.etools.iseries.subsystems.qsys.objects.IQSYSObjectSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSRemoteSourceFile;
import com.ibm.etools.iseries.subsystems.qsys.resources.QSYSRemoteMemberTransfer;
import com.ibm.etools.iseries.subsystems.qsys.util.QSYSSubSystemUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.filters.ISystemFilterPool;
import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.filters.ISystemFilterStringReference;
import org.eclipse.rse.core.model.ISystemResourceSet;
import org.eclipse.rse.core.model.SystemMessageObject;
import org.eclipse.rse.core.model.SystemRemoteResourceSet;
import org.eclipse.rse.core.model.SystemWorkspaceResourceSet;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.dialogs.SystemRenameSingleDialog;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.rse.ui.validators.ISystemValidator;
import org.eclipse.rse.ui.view.ISystemTree;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.progress.UIJob;

/**
 * Host file system OBJECT viewer adapter for remote source physical files
 */
public class SystemViewQSYSRemoteSourceFileAdapter extends AbstractSystemViewQSYSObjectAdapter
{
	public static String copyright = "\u00A9 Copyright IBM Corp 2008.";

	// flags to be used accross a multiple file drop.
	private boolean yesToAll=false;
	/**
	 * Drop-wide flags, reset by the set-level doDrop and carried from one member upload to the
	 * next, so an overwrite answer of yes-to-all or no-to-all given for one file applies to the
	 * rest of the same drop.
	 */
	private boolean noToAll=false;
	private boolean moreThanOneFile=false;

	// Job to run in UI thread to do SRC file MEMBER replace collision checking
    protected class NativeFileDropJob extends UIJob {

		
		private boolean sameSubSystemType;
		private String libraryName;
		private String fileName;
		private IFile file;
		private IQSYSMember remoteMember;
		private String memberName; 
		private IQSYSSourceFile target;
		private IQSYSMember returnMember = null;
		/**
		 * Starts positive so that a job ending before the create command runs reads as failed;
		 * dropNativeFile returns null for any value above zero.
		 */
		private int error = 1;
		/**
		 * Polled by the caller's wait loop. Every path out of runInUIThread must set it, or
		 * dropNativeFile keeps pumping events forever.
		 */
		private boolean done = false;
		
		public NativeFileDropJob(String libraryName, String fileName, IQSYSSourceFile target,
				IFile file, IQSYSMember remoteMember, String memberName, boolean sameSubSystemType) {
			super(IBMiUIResources.RESID_RUNNABLE_JOB_COPY);
			this.libraryName = libraryName;
			this.fileName = fileName;
			this.target = target;
			this.file = file;
			this.remoteMember = remoteMember;
			this.memberName = memberName;
			this.sameSubSystemType = sameSubSystemType;
		}
		
		/**
		 * Check for collisions (and, if validateName is true, for an invalid name), and if found
		 * prompt with a rename dialog.
		 * @return the new name, or null if the user canceled the dialog or an error occurred.
		 */
		protected String checkForCollision(IQSYSFile targetFile, String oldName, boolean validateName, IProgressMonitor monitor)
		{
			String newName = oldName;
			try
			{ 
				IQSYSMember targetMember = 
					getIBMiConnection(targetFile).getMember(targetFile.getLibrary(), targetFile.getName(), oldName, monitor);
				ValidatorIBMiMember validator = null;
				SystemMessage initialMsg = null;
				if (validateName)
				{
					validator = new ValidatorIBMiMember(false, false);
					initialMsg = validator.validate(oldName);
				}
				// A member that already exists is a true collision. A bad name on a new member is
				// shown in the same rename dialog, but as a plain rename that is checked against
				// the member names already in the file.
				if (targetMember != null || initialMsg != null) // collision!
				{
					boolean collision = true;
					Object element = null;
					if (targetMember != null)
					{
						element = targetMember;
					}
					else
					{
						// Only reached when validateName is true, so the validator is never null
						// here.
						String[] existingMembers = getIBMiConnection(targetFile).listMemberNames(targetFile.getLibrary(), targetFile.getName(), "*", null, monitor);
						validator.setExistingNamesList(existingMembers);
						collision = false;
						element = oldName;
					}
					SystemRenameSingleDialog dlg = new SystemRenameSingleDialog(getShell(), collision, element, validator);
					if (initialMsg != null)
						dlg.setDescription(initialMsg.getLevelOneText());
					dlg.open();
					if (dlg.wasCancelled())
						newName = null;
					else
						newName = dlg.getNewName();
				}
			}
			catch (SystemMessageException e)
			{
				SystemMessageDialog dialog = new SystemMessageDialog(getShell(), e.getSystemMessage());
				dialog.open();
				newName = null;
			} catch (InterruptedException e) {
				newName = null;
			}
			return newName;
		}
		protected String checkForCollision(IQSYSFile targetFile, String oldName, IProgressMonitor monitor)
		{
			return checkForCollision(targetFile, oldName, false, monitor);
		}
		
		public IQSYSMember getMember() { return returnMember; }
		public int getError() { return error; }
		public boolean isDone() { return done; }
		public IStatus runInUIThread(IProgressMonitor monitor) {
			// Strips only the last extension, and only when the dot is not the first character.
			// For example "PROG.RPGLE" becomes "PROG", while ".profile" is left whole.
			int dotIndex = memberName.lastIndexOf('.');
			if (dotIndex > 0)
				memberName = memberName.substring(0, dotIndex);
			String memberType = null;
			if (file.getFileExtension() != null)
				memberType = file.getFileExtension().toUpperCase();
			// A missing extension or the extension "MBR" gives an empty source type, which adds
			// SRCTYPE() with no value to the ADDPFM command.
			if ((memberType == null) || (memberType.equals("MBR")))
				memberType = "";
			// Ensure Member name is unique or prompt to rename
			memberName = checkForCollision(target, memberName, true, monitor);
			if (memberName == null){
				done=true;
				return Status.CANCEL_STATUS;	
			}
			
			if (memberType.length() > 0) {
				ValidatorIBMiMember validator = new ValidatorIBMiMember(false, false);
				SystemMessage invalidMSG = validator.validate(memberType);
				if (invalidMSG != null) {
					SystemRenameSingleDialog dlg = 
						new SystemRenameSingleDialog(getShell(), false, memberType, validator);
					dlg.setDescription(invalidMSG.getLevelOneText());
					dlg.open();
					if (dlg.wasCancelled()) {
						done=true;
						return Status.CANCEL_STATUS;
					}
					memberType = dlg.getNewName();
					// Double checking user response to see if it's a valid name 
					// this time, if not just remove the member type so that when 
					// uploading:  it will upload as *FILE type.
					if (validator.isValid(memberType) != null)
						memberType = "";
				}
			}
			StringBuilder cmd = new StringBuilder();
			cmd.append("ADDPFM FILE(").append(libraryName).append("/")
				.append(fileName).append(") MBR(").append(memberName).append(")")	
				.append(" SRCTYPE(").append(memberType).append(")");
			String text = "";
			if (remoteMember != null)
				text = remoteMember.getDescription();
			try {
				// The description is quoted for CL. If quoting fails, the raw text is kept, and an
				// empty description adds no TEXT keyword.
				text = ClSyntax.quote(25, text);
			}
			catch (SystemMessageException e) {}
			if (text.length() > 0)
				cmd.append(" TEXT(").append(text).append(")");
			String newMbr = new StringBuilder().append(libraryName).append("/").append(fileName).append("(").append(memberName).append(")").toString();
			try {
				IBMiConnection connection = getIBMiConnection(target);
				// The member is only created when it is missing. An existing member is uploaded
				// over, subject to the yes/no-to-all answers.
				IQSYSMember member = connection.getMember(libraryName, fileName, memberName, monitor);
				if (member == null) {
					QSYSNfsCommandHandler cmdHandler = new QSYSNfsCommandHandler(getShell(), true, true);
					cmdHandler.setCommandSubSystem(getCommandSubSystem(target));
					String fileAbsName = new StringBuilder().append(libraryName).append("/").append(fileName).append(" OBJTYPE(*FILE:PF-SRC)").toString();
					ISystemTree tree = null;
					if (getViewer() instanceof ISystemTree)
						tree =   (ISystemTree)getViewer();
					error = cmdHandler.crtRemoteObject(target, fileAbsName, tree, newMbr, cmd.toString());
					if (error > 0) {
						done = true;
						return Status.CANCEL_STATUS;
					}
					// Fetched again after creation so the upload gets the new member's object
					// rather than null.
					member = connection.getMember(libraryName, fileName, memberName, monitor);
				}
				if (member != null) {
					String localPath = file.getLocation().toString();
					QSYSRemoteMemberTransfer transfer = new QSYSRemoteMemberTransfer(member, localPath);
					transfer.setYesNoToAll(yesToAll,  noToAll, moreThanOneFile);
					IPreferenceStore prefStore = IBMiRSEPlugin.getDefault().getPreferenceStore();
					int startSeqNum = prefStore.getInt("com.ibm.etools.systems.editor.reseq.start");
					int incrSeqNum = prefStore.getInt("com.ibm.etools.systems.editor.reseq.incr");
					// The first argument is true when the source came from a different subsystem
					// type. The resequence start and increment are read from editor preferences
					// and used when the member lines are numbered.
					transfer.upload(!sameSubSystemType, startSeqNum, incrSeqNum);
					// Saved back into the adapter so the next file in the same drop sees the
					// user's answer.
					yesToAll = transfer.getYesToAll();
					noToAll = transfer.getNoToAll();
				}
				returnMember = member;
			}
			catch (Exception e) {
				IBMiRSEPlugin.logError("Error running job in SourceFileAdapter in NativeFileDropJob");
			}
			done = true;
			return Status.OK_STATUS;
		}		
    }
    // Job to do SourceMember Drop collision checking
    protected class NativeSourceMemberDropJob extends UIJob 
    {
		private IQSYSSourceMember sourceMember;
		private IQSYSSourceFile targetSourceFile;
		private String name = null;
		private boolean done = false;
		/**
		 * Starts true. It is cleared only when a target name survives the collision check, so a
		 * cancel or an exception makes the caller skip the copy.
		 */
		private boolean hasError=true;
		private Shell shell=null;
		
		public NativeSourceMemberDropJob(IQSYSSourceMember sourceMember, IQSYSSourceFile targetSourceFile, String name) {
			super(IBMiUIResources.RESID_RUNNABLE_JOB_COPY);
			this.sourceMember = sourceMember;
			this.targetSourceFile = targetSourceFile;
			this.name = name;
		}
		public boolean isDone() {
			return done;
		}
		public String getNewName() {
			return name;
		}
		public boolean errorOccured(){
			return hasError;
		}
		public Shell getShell(){
			return shell;
		}
		public IStatus runInUIThread(IProgressMonitor monitor)  {
			try {
				IQSYSMember targetMember = 
					getIBMiConnection(targetSourceFile).getMember(targetSourceFile.getLibrary(), targetSourceFile.getName(), name, monitor);
				// member exists collision
                if (targetMember != null)  
                {
                    ValidatorIBMiMember validator = null;
                    // A null validator gives the rename dialog no name rules beyond its own.
                    SystemRenameSingleDialog dlg = new SystemRenameSingleDialog(getShell(), true, targetMember, validator);
                    dlg.open();
                    if (dlg.wasCancelled())
                    	name = null;
                    else
                    	name = dlg.getNewName(); 
				}
				if (name != null) {
				// Records the shell so the copy command handler in dropNativeSourceMember can use
				// it after the job has finished.
				shell=getShell();
				hasError=false;
				}
		    
				} catch (Exception e) {
				}
			// Set on every path, exceptions included, because the caller's wait loop depends on
			// it.
			done=true;
			return Status.OK_STATUS;
		}	
	}
    /**
     * Add menu actions that are specific to source physical files
     * @see org.eclipse.rse.ui.view.ISystemViewElementAdapter#addActions(SystemMenuManager, IStructuredSelection, Shell, String)
     */
	public void addActions(SystemMenuManager menu, IStructuredSelection selection, Shell parent, String menuGroup)
	{	
		// add new member action
		menu.appendToGroup("group.new", new QSYSNewMemberAction(getShell()));
	    // show in table
		menu.add(menuGroup, new ISeriesShowMbrTableViewAction(parent, IBMiUIResources.ACTION_NFS_SHOWTABLEVIEW_LABEL, IBMiUIResources.ACTION_NFS_SHOWTABLEVIEW_TIP));
	    
		// create filter based on this action
		// get the system filter pool that is the parent of this
		ISystemFilterPool systemFilterPool = null;
		Viewer viewer = getViewer();
		if (viewer instanceof ISystemTree)
		{
			ISystemTree tree = (ISystemTree)viewer; 
			Object parentObject = tree.getSelectedParent();
			ISystemFilterReference parentFilterReference = null;
			ISystemFilter parentFilter = null;
			if (parentObject instanceof ISystemFilterReference) {
				parentFilterReference = (ISystemFilterReference)parentObject;
				parentFilter = parentFilterReference.getReferencedFilter();
			}
			else if (parentObject instanceof ISystemFilterStringReference){
				parentFilterReference = ((ISystemFilterStringReference)parentObject).getParent();
				parentFilter = ((ISystemFilterStringReference)parentObject).getReferencedFilterString().getParentSystemFilter();
			}
			else {
				// It is possible that the grand parent's filter needs to be used instead. Look up in the tree
				// to see if this is the case
				TreeItem treeItem = (TreeItem)tree.getViewerItem();
				if (treeItem != null) {
					TreeItem parentTreeItem = treeItem.getParentItem();
					if (parentTreeItem != null) {
						TreeItem grandParentTreeItem = parentTreeItem.getParentItem();
						if (grandParentTreeItem != null) {
							Object grandParent = grandParentTreeItem.getData();
							if (grandParent != null) {
								if (grandParent instanceof ISystemFilterReference) {
									 parentFilterReference =  (ISystemFilterReference)grandParent;
									 parentFilter = parentFilterReference.getReferencedFilter();
								}
								else
								if (grandParent instanceof ISystemFilterStringReference){
									parentFilterReference = ((ISystemFilterStringReference)grandParent).getParent();
									parentFilter = ((ISystemFilterStringReference)grandParent).getReferencedFilterString().getParentSystemFilter();
								}
							}
						}
					}
				}
			}
			if (parentFilter != null)
				systemFilterPool = parentFilter.getSystemFilterPool();
		}
		// The new member filter action needs a filter pool, so it is only offered when the
		// selection is reached through a filter.
		if (systemFilterPool != null)
		{
			menu.appendToGroup("group.new", new Separator());
			menu.appendToGroup("group.new", new QSYSNewMemberFilterFromFileAction(getShell(), systemFilterPool));
		}
		// add search action
		menu.add(menuGroup, new ISeriesSearchAction(parent));
		appendCommonObjectActions(menu, selection, menuGroup);
	}
	
	
	protected int getNumberOfPDMActions()
	{
		// Must be at least the base count plus the three actions added below, or
		// addAdditionalPDMActions writes past the end of the array.
		return 10;
	}
	protected int addAdditionalPDMActions(Shell shell, ObjectTableViewer viewer, IAction[] actions, int actionIdx)
	{
		actions[actionIdx++] = ISeriesTableViewPDMActionFactory.makePDMAction(12, shell, viewer);
		actions[actionIdx++] = ISeriesTableViewPDMActionFactory.makePDMAction(15, shell, viewer);
		actions[actionIdx++] = ISeriesTableViewPDMActionFactory.makePDMAction(25, shell, viewer);	
		return actionIdx;
	}
	
	
	// -----------------------------------------------------------------
	// DRAG AND DROP VALIDATION...
	// -----------------------------------------------------------------
	/**
	 * Indicates if the given RSE host object supports being dragged (ie copied).
	 * Offline selections cannot be dragged.
	 */
	public boolean canDrag(Object element)
	{
	    if (IBMiCacheUtil.isSelectionOffline(element)){
	    	return false;
	    }
	   	return true;
	}
	/**
	 * Indicates if the given RSE host object supports having a source object 
	 * dropped on it. If false is returned, the mouse cursor will be
	 * a NO_DROP cursor. Offline selections do not accept drops.
	 */
	public boolean canDrop(Object element)
	{
		if (IBMiCacheUtil.isSelectionOffline(element)) {
			return false;
		}
		return true;
	}
	/**
	 * Do the actual drag (copy)operation for multiple resources
	 * @return copy elements
	 */ 
	public ISystemResourceSet doDrag(SystemRemoteResourceSet set, IProgressMonitor monitor) 
	{
		SystemWorkspaceResourceSet results = new SystemWorkspaceResourceSet();
		// looping method of handling multiple elements is good enough for now...
		// it is actually required for multiple selection involving both files and members...
		List resources = set.getResourceSet();
		for (int i=0; i<resources.size();i++) 
		{
			// Passing true treats every element as same system type, so source files are
			// downloaded along with members. A message result replaces the set's message, so only
			// the last error is kept.
			Object result = doDrag(resources.get(i), true, monitor);
			if (result instanceof SystemMessage)
				results.setMessage((SystemMessage)result);
			else
				results.addResource(result);
		}	
		return results;
	}
	/***
	 * Perform the dragging of a member or source file.
	 * Force a physical file member to be downloaded, so it's available locally so 
	 * we can copy it elsewhere
	 * @return Object representing local (temp) copy of the member or a message if an error occurs.
	 */
	public Object doDrag(Object element, boolean sameSystemType, IProgressMonitor monitor) 
	{
		IResource tempFile = null;
		IQSYSObjectSubSystem fileSubSystem = (IQSYSObjectSubSystem)getSubSystem(element);

		// read the object's remote contents
		if (ResourceTypeUtil.isMember(element)){
			IQSYSMember member = (IQSYSMember)element;
			
			try {
				if (!member.exists()) {
					String msgTxt = NLS.bind(IBMiUIResources.MSG_UPLOAD_NO_MEMBER, member.getAbsoluteName());
					String msgDetails = IBMiUIResources.MSG_UPLOAD_NO_MEMBER_DETAILS;
					SystemMessage errorMessage = new SimpleSystemMessage("EVFF5016", 4, msgTxt, msgDetails);
		    		return errorMessage;
				}
			}
			// catch 'error resolving host'
			catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException e) {
				return com.ibm.etools.iseries.subsystems.qsys.util.QSYSSubSystemUtil.toRSEException(e).getSystemMessage();
			} catch (Exception e) {}
			
			try {
				tempFile =  dragMember((QSYSObjectSubSystem) fileSubSystem, member, sameSystemType, monitor);
			}
			catch (SystemMessageException e) {
				return e.getSystemMessage();
			} catch (Exception e) {
				SystemMessage msg =  RSEUIPlugin.getPluginMessage("RSEG1066");
				msg.makeSubstitution(e.getMessage());
				return msg;
			}
		}
		else if (sameSystemType) {
			IQSYSSourceFile sourceFile = (IQSYSSourceFile) element;
			try {
				if (sourceFile.exists()) {
					tempFile = dragObject((QSYSObjectSubSystem)fileSubSystem, sourceFile, sameSystemType, monitor);
					return tempFile;
				}
				else {
					String msgTxt = NLS.bind(IBMiUIResources.RESID_MSG_CPO_IMPORT_FILE_NOT_FOUND, sourceFile.getAbsoluteName());
					String msgDetails = IBMiUIResources.RESID_MSG_CPO_IMPORT_FILE_NOT_FOUND_DETAILS;
					SystemMessage errorMessage = new SimpleSystemMessage("EVFF1144", 4, msgTxt, msgDetails);
					return errorMessage;	
				}	
			}
			catch (SystemMessageException e) {
				return e.getSystemMessage();
			} catch (Exception e) {
				SystemMessage msg =  RSEUIPlugin.getPluginMessage("RSEG1066");
				msg.makeSubstitution(e.getMessage());
				return msg; 
			}
		}
		// Null when the element is a source file and the type is not the same system type.
		return tempFile;  
	}
	/**
	 *Do the drop multiple behavior (inter-graph or intra-graph - we don't care)
	 */
	public ISystemResourceSet doDrop(ISystemResourceSet fromSet, 
			                         Object to, 
			                         boolean sameSystemType, boolean sameSystem, int srcType, 
			                         IProgressMonitor monitor)
	{
		// initialize options for drag and drop         
		yesToAll=false;
		noToAll=false;
        // Resets the drop-wide prompt answers before each drop. With more than one file, the
        // transfer can offer yes-to-all and no-to-all.
        moreThanOneFile=(fromSet.size()>1);		

		IBMiRSEPlugin.logInfo("ISeriesDataElementAdapter.doDrop1:"+fromSet.size());
		for (int i=0;i<fromSet.size();i++) {
			IBMiRSEPlugin.logInfo("ISeriesDataElementAdapter.doDrop1."+i+" = "+fromSet.get(i));
		}
		return super.doDrop(fromSet, to, sameSystemType, sameSystem, srcType, monitor);
	}
	/**
	 * Allow dropping of local files and of native QSYS source members from elsewhere in the tree into this source file
	 */
	public Object doDrop(Object from, 
                         Object to, 
                         boolean sameSystemType, boolean sameSystem, int srcType, 
                         IProgressMonitor monitor)
    {
		Object result = null;
		Object oldFrom = from;
		// For a drop from another system of the same type, the source is first downloaded to a
		// local copy. The original remote object is kept in oldFrom so its description can be
		// carried onto the new member.
		if (sameSystemType && !sameSystem)
		{
			from = doDrag(from, sameSystemType, monitor);
		}
		if (ResourceTypeUtil.isSrcMember(from)) 
		{
			result = dropNativeSourceMember((IQSYSSourceMember)from, (IQSYSSourceFile)to, monitor);
		}
		else if (from instanceof IResource && from instanceof IFile)
		{
			IFile file = (IFile) from;
			IQSYSMember remoteSrc = null;
			if (oldFrom instanceof IQSYSResource)
			{
				// The cast assumes any IQSYSResource reaching this point is a member, which holds
				// because doDrag only yields a file for members.
				remoteSrc = (IQSYSMember)oldFrom;
			}
			result = dropNativeFile(file, (IQSYSSourceFile) to,  sameSystemType, remoteSrc, monitor);
		}
		return result;
	}

	/**
	 * Drop a local file into the target source file as a member, creating the member if needed
	 */
	public Object dropNativeFile(IFile file, IQSYSSourceFile targetSourceFile, boolean sameSubSystemType, IQSYSMember remoteMember, IProgressMonitor monitor) {
		String libraryName = targetSourceFile.getLibrary();
		String fileName = targetSourceFile.getName();
		String memberName = file.getName();
		// Local file names may carry escaped characters; they are decoded to get the member name.
		memberName = QSYSSubSystemUtil.unescapeSegment(memberName);
		try {
			// Note: while this UIJob is being run the thread blocks, which is OK 
			NativeFileDropJob dropJob = new NativeFileDropJob(libraryName, fileName, targetSourceFile, 
					file, remoteMember, memberName, sameSubSystemType);
			dropJob.schedule();
			// Called on the UI thread, this pumps the event loop while waiting, because join would
			// deadlock the UIJob that needs this thread. Off the UI thread, join is enough.
			Display display = Display.getCurrent();
			if (display != null) 
			{
				while (!dropJob.isDone()) {
					while (display.readAndDispatch());
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {}
				}				
			} 
			else 
			{
				try {
					dropJob.join();
				} catch (InterruptedException e) {
					IBMiRSEPlugin.logInfo("Copy to "
							+ targetSourceFile.getName() + "/" + file.getName()
							+ "canceled");
				}
			}
			if (dropJob.getError() > 0)
				return null;
			IQSYSMember newSrcmbr = dropJob.getMember();
			if (newSrcmbr == null)
				return null;
			return newSrcmbr;
		}
		catch (Exception exc) { IBMiRSEPlugin.logError("Error running ''", exc);}
		return null;
	}

	public Object dropNativeSourceMember(IQSYSSourceMember sourceMember, IQSYSSourceFile targetSourceFile, IProgressMonitor monitor) 
	{
		String name = sourceMember.getName();
		try 
		{
			// Note: while this UIJob is being run the thread blocks, which is OK 
			NativeSourceMemberDropJob dropJob = new NativeSourceMemberDropJob(sourceMember, targetSourceFile, name); 
			dropJob.schedule();
			Display display = Display.getCurrent();
			if (display != null) 
			{
				while (!dropJob.isDone())
				{
					while (display.readAndDispatch());
					try { Thread.sleep(100);}
					catch (InterruptedException e) {}
				}
			}
			else
			{
				try { dropJob.join();}
				catch (InterruptedException e) { IBMiRSEPlugin.logInfo("Copy to "+ targetSourceFile.getName() + "canceled"); }
			}		
			// A cancelled rename or a failed lookup stops the drop before any copy command runs.
			if(dropJob.errorOccured())
				return null;
			QSYSNfsCommandHandler cmdHandler = new QSYSNfsCommandHandler(dropJob.getShell(), getCommandSubSystem(sourceMember));
			name = dropJob.getNewName();
			int error = cmdHandler.copyMbr(sourceMember.getLibrary(), sourceMember.getFile(), sourceMember.getName(), ((IRemoteObjectContextProvider)sourceMember).getRemoteObjectContext().getObjectSubsystem().getHostName(), 
					targetSourceFile.getLibrary(), targetSourceFile.getName(), name, ((IRemoteObjectContextProvider)targetSourceFile).getRemoteObjectContext().getObjectSubsystem().getHostName(), true, false, true);
			// A result of -99 makes the drop return null with no message.
			if (error == -99)
				return null;
			IQSYSMember targetMember = getIBMiConnection(targetSourceFile).getMember(targetSourceFile.getLibrary(), targetSourceFile.getName(), name, monitor);
			// If the member exists after the copy, it is returned even when the copy reported an
			// error. A non-zero error with no member becomes an EVFF1042 message, and zero with no
			// member returns null.
			if ((targetMember != null) && targetMember.exists())
				return targetMember;
			if (error == 0) //do nothing. no error occured
				return null;
			else 
			{
				String msgTxt = NLS.bind(IBMiUIResources.RESID_MSG_COPYMEMBER_FAILED, sourceMember.getAbsoluteName());
				String msgDetails = IBMiUIResources.RESID_MSG_COPYMEMBER_FAILED_DETAILS;
				SystemMessage errorMessage = new SimpleSystemMessage("EVFF1042", 4, msgTxt, msgDetails);
	    		return errorMessage;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Return the new name uppercased, with the object type appended.
	 */
	public String getCanonicalNewName(Object element, String newName) {
		// For example a new name of "qrpglesrc" on an object of type "*FILE" gives
		// "QRPGLESRC.*FILE".
		return new StringBuilder().append(toUpperCase(newName)).append(".").append(((IQSYSObject)element).getType()).toString();
	}
	// -----------------------------------------
	// DOMAIN-SPECIFIC METHODS TO ADDRESS NEEDS:
	// -----------------------------------------
	/**
	 * Return the children of the given element
	 */
	public Object[] getChildren(IAdaptable element, IProgressMonitor monitor) 
	{
		QSYSRemoteSourceFile object = (QSYSRemoteSourceFile)element;
		ISeriesMemberFilterString filterString = new ISeriesMemberFilterString();
		filterString.setLibrary(object.getLibrary());
		filterString.setFile(object.getName());
		IQSYSObjectSubSystem subsystem = object.getRemoteObjectContext().getObjectSubsystem();
		try	{
			return subsystem.resolveFilterString(filterString.toString(), monitor);
		}
		// general exception getting list of children...
		catch (InvocationTargetException e){
			return getChildrenResultsFromException(element, e);
		}
		// user cancelled!
		catch (InterruptedException e){
			SystemMessageObject[] children = new SystemMessageObject[1];
			children[0] = new SystemMessageObject(RSEUIPlugin.getPluginMessage("RSEG1067"), 1, element);
			SystemBasePlugin.logDebugMessage(this.getClass().getName(),"Filter resolving cancelled by user.");
			return children;
		}
		// Any other exception:
		catch (Exception e)	{
			return getFailedMessageObject();
		}
	}
	/**
	 * Return the icon used to display a certain kind of object in the tree
	 */
	public ImageDescriptor getImageDescriptor(Object element) {
		return IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NFS_OBJ_TYPE_PFSRC_ID);
	} 
	public ISystemValidator getNameValidator(Object element) {
		return ValidatorIBMiFile.DEFAULT_SINGLETON;
	}
	/**
	 * Get the remote type for this remote object type
	 */
	public String getRemoteTypeCategory(Object element) 
	{
		return "OBJECTFILES";
	}	
	public boolean hasChildren(IAdaptable element) 
	{
		// Always true, so the tree shows an expander without first asking the host for the member
		// list.
		return true;
	}
	/**
	 * Generic show in table not supported. Uses ISeriesShowMbrTableViewAction action instead.
	 */
	public boolean showGenericShowInTableAction(Object element)
	{
		return false;
	}

	// ------------------
	// RESTRICTING DROPS
	// ------------------
	/**
	 * Determines if source to be dragged is valid.
	 */
	public boolean validateDrop(Object src, Object target, boolean sameSystem)
	{

		//If fromObject == toObject then dont allow.
		if (src == target)
			return false;
		//Allow the source to be a member and the family to be different for dnd
		if (src instanceof IQSYSSourceMember)
		{
			if (sameSystem)
				return true;

			//From another system, block the drop if the member's file is a DDM file.
			Object possibleFile = getParent(getParent(src));
			return !(ResourceTypeUtil.isDDMFile(possibleFile));
		}
		else if (src instanceof IFile) {
			return true;
		}
		return false;

	}
	public int getObjectTableViewType() {
		return 3;
	}

}
