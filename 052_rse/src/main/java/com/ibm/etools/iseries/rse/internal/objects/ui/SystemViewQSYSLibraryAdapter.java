package com.ibm.etools.iseries.rse.internal.objects.ui;

import com.ibm.etools.iseries.comm.filters.ISeriesLibraryFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.actions.ISeriesCascadingPDMAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSAddLiblEntryAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSAddToLiblAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSChangeObjAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSCopyLibraryAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSExpandLibraryToBaseAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSMoveDownLibraryAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSMoveLiblEntryAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSMoveUpLibraryAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSNewObjectFilterFromLibAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSRemoveLiblEntryAction;
import com.ibm.etools.iseries.rse.ui.actions.cmds.QSYSNewDataAreaAction;
import com.ibm.etools.iseries.rse.ui.actions.cmds.QSYSNewDataQAction;
import com.ibm.etools.iseries.rse.ui.actions.cmds.QSYSNewMsgFileAction;
import com.ibm.etools.iseries.rse.ui.actions.cmds.QSYSNewSourceFileAction;
import com.ibm.etools.iseries.rse.ui.actions.cmds.QSYSSaveRestoreAction;
import com.ibm.etools.iseries.rse.ui.actions.tableview.ISeriesShowObjTableViewAction;
import com.ibm.etools.iseries.rse.ui.actions.tableview.ISeriesTableViewPDMActionFactory;
import com.ibm.etools.iseries.rse.ui.search.ISeriesSearchAction;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiLibrary;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiObject;
import com.ibm.etools.iseries.rse.ui.view.SelectQSYSObjectAPIProvider;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableViewer;
import com.ibm.etools.iseries.rse.util.clprompter.ClSyntax;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDatabaseFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.services.qsys.api.IQSYSPhysicalFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSSaveFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSSourceFile;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.api.ISeriesMessage;
import com.ibm.etools.iseries.subsystems.qsys.cache.IBMiCacheUtil;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSNfsCommandHandler;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.resources.SaveFileTransfer;
import com.ibm.etools.iseries.subsystems.qsys.util.QSYSSubSystemUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.filters.ISystemFilterPool;
import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.filters.ISystemFilterStringReference;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemResourceSet;
import org.eclipse.rse.core.model.ISystemViewInputProvider;
import org.eclipse.rse.core.model.SystemMessageObject;
import org.eclipse.rse.core.model.SystemRemoteResourceSet;
import org.eclipse.rse.core.model.SystemWorkspaceResourceSet;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.ISystemDragDropAdapter;
import org.eclipse.rse.internal.ui.view.SystemView;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.rse.ui.dialogs.SystemRenameSingleDialog;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.rse.ui.validators.ISystemValidator;
import org.eclipse.rse.ui.view.ISystemTree;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.progress.UIJob;

/**
 * Tree-view adapter for a library: naming and validation, drag and drop of its contents, context
 * menu actions, and child listing through an object filter string for that library.
 */
public class SystemViewQSYSLibraryAdapter extends AbstractSystemViewQSYSObjectAdapter {
	/**
	 * The copy library action
	 */
	private QSYSCopyLibraryAction copyLibAction;
	/**
	 * Library list management actions
	 */
	private QSYSAddLiblEntryAction addLibleAction;

	private QSYSRemoveLiblEntryAction removeLibAction;

	private QSYSAddToLiblAction addToLibleAction;

	private QSYSMoveUpLibraryAction moveUpLibAction;
	private QSYSMoveDownLibraryAction moveDownLibAction;
	private QSYSMoveLiblEntryAction moveLibAction;

	
	/**
	 * Constructor 
	 */
	public SystemViewQSYSLibraryAdapter() {
		super();
	}

	/**
	 * Return validator to validate name of this field type
	 */
	@Override
	public ISystemValidator getNameValidator(Object element) {
		return ValidatorIBMiLibrary.DEFAULT_SINGLETON;
	}

	/**
	 * Return proper case name of a library
	 */
	@Override
	public String getCanonicalNewName(Object element, String newName) {
		// uppercase the name and append the type
		StringBuilder sb = new StringBuilder();
		sb.append(toUpperCase(newName));
		sb.append(".");
		sb.append(((IQSYSLibrary) element).getType());
		return sb.toString();		
	}	
			
	/* 
	 * Drag the physical files and save files of the library to the local workspace.
	 */
	@Override
	public Object doDrag(Object element, boolean isRemote, IProgressMonitor monitor) {
		
		// Only libraries can be dragged. Anything else yields null, and that null is added to the
		// set by the set-based doDrag.
		if (!(element instanceof IQSYSLibrary))
			return null;
		
		QSYSObjectSubSystem objectSubSystem=(QSYSObjectSubSystem)getSubSystem(element);			
		IQSYSLibrary library = (IQSYSLibrary)element;
		// The workspace folder is returned even if listing or copying fails. Errors are logged and
		// nothing is thrown, so the drop target still gets a root, which may be partly filled.
		IResource localRoot = getTempFileFor(objectSubSystem, library);  

			try {
				// All objects are listed. Physical files are copied directly; save files go
				// through their own drag adapter. Every other type is skipped.
				IQSYSObject[] objects = library.listObjects(null);
				
				for (int m = 0; m < objects.length; m++) {					
					IQSYSObject object = objects[m];
					// A failure on one object is logged, and the loop continues with the rest.
					try {
						if (object instanceof IQSYSPhysicalFile) {
							dragObject(objectSubSystem, (IQSYSPhysicalFile) object, isRemote, monitor);
						} else if (object instanceof IQSYSSaveFile) {					
							ISystemDragDropAdapter savfAdapter = (ISystemDragDropAdapter) ((IAdaptable) object).getAdapter(ISystemDragDropAdapter.class);
							if(savfAdapter!= null) {
								savfAdapter.doDrag(object, isRemote, monitor);
							}					
						} 
					}
					catch (Exception e)
					{
						IBMiRSEPlugin.logError( "failed to drag member" + objects[m].getName(), e );
					}
				}
			} 
			catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException e)
			{
				IBMiRSEPlugin.logError( "Failed to drag library "+library.getName(), e );
			}
			catch (InterruptedException e)
			{
				IBMiRSEPlugin.logError("Drag library "+library.getName() + " cancelled", e);
			}
			
			return localRoot;
	}				
	
	/*
	 * Used by paste or drop action
	 */
    public Object doDrop(Object src, Object to, boolean isRemote, boolean sameSystem, int srcType, IProgressMonitor monitor){			
		Object from=src;
		Object result = null;
		// a source from another system of the same type is dragged to the workspace first
		if (isRemote && !sameSystem)
		{
			ISystemDragDropAdapter sourceAdapter = (ISystemDragDropAdapter) ((IAdaptable) from).getAdapter(ISystemDragDropAdapter.class);					
			from = sourceAdapter.doDrag(from, isRemote, monitor);
		}
		// A remote object copies host to host. A workspace resource is either a folder, which
		// becomes a source file, or a .savf file, which becomes a save file.
		if (isObject(from)) {
			result = dropNativeObject((IQSYSObject)from, (IQSYSLibrary) to, sameSystem, monitor);
		} else if (from instanceof IResource) {
			QSYSObjectSubSystem objectSubSystem=(QSYSObjectSubSystem)getSubSystem(to);				
			if (isRemote) {
				IResource folder = (IResource) from;
				// A folder is turned into a source file only when the original source is a source
				// file. That source supplies the record length, the text and the member matching.
				if (folder instanceof IFolder)
				{
					if (src instanceof IQSYSSourceFile)
					{
						result = dropDirectoryInLibrary(objectSubSystem, (IFolder) folder, (IQSYSLibrary) to, isRemote, (IQSYSSourceFile) src, monitor);
					}
					else
						result = null;
				}
			}
			if (from instanceof IFile){
				IFile fromFile = (IFile)from;
				// Only files with a savf extension, matched without regard to case, are uploaded.
				// getFileExtension returns null for a name without a dot, which this call does not
				// guard against.
				if (fromFile.getFileExtension().toLowerCase().equals("savf")) {
					result = dropSaveFile(objectSubSystem, (IFile)from, (IQSYSLibrary) to, monitor);
				}
			}
		}
		return result;
	}

	
	 /**
	   * @param fileSubSystem
	   *            the SubSystem that will get the member;
	   * @param folder
	   *            the workstationdirectory that contains the members
	   * @param targetLib
	   *            the library that the members go to
	   * @param isRemote
	   *            whether source and target are of the same system type
	   * @param remoteFile
	   *            the sourcefile to contain the member, can be null 
	   */
	private Object dropDirectoryInLibrary(QSYSObjectSubSystem fileSubSystem,
			IFolder folder,
			IQSYSLibrary targetLib,
			boolean isRemote,
			IQSYSSourceFile remoteFile,			
			IProgressMonitor monitor) {
		
		String libraryName = targetLib.getName();
		String fileName = folder.getName();
		IQSYSObject targetSrc = null;
		
		// cut off the extension of the folder name
		int dotIndex = fileName.lastIndexOf(".");
		// Only a dot after the first character counts as an extension. For example,
		// "QRPGLESRC.file" becomes "QRPGLESRC", while ".hidden" is kept whole.
		if (dotIndex > 0){
			fileName = fileName.substring(0, dotIndex);
		}
		
		fileName = QSYSSubSystemUtil.unEscapeFileName(fileName);
				
		// create a new source physical file
		int recordLength = 112;

		String text=""; //$NON-NLS-1$
		
		try 
		{
			// If the record length or text cannot be read, the defaults are kept silently, and the
			// create still goes ahead.
			if (remoteFile != null)
			{
				recordLength = ((IQSYSDatabaseFile)remoteFile).getRecordFormat(null).getLength();
				text = remoteFile.getDescription();
			}
		}
		catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException e) 
		{
		} catch (InterruptedException e) {
		}

		try {			
			// run the job for the name of srcfile dlg and get a valid name back
			DropJob dropJob = new DropJob(targetLib, fileName, "*FILE");
			dropJob.schedule();
			
			// Check if we're running SWT thread, if so enter loop until job is
			// done
			Display display = Display.getCurrent();
			if (display != null) {
				while (!dropJob.isDone()) {
					while (display.readAndDispatch()) {
						// do nothing
					}
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						// ignore
					}
				}
			} else { // not SWT thread, just join the job
				try {
					dropJob.join();
				} catch (InterruptedException e) {
					// nothing has been done so just return
					IBMiRSEPlugin.logInfo("Copy to "+targetLib.getName()+"/"+fileName+"canceled");
					return null;
				}
			}
			
			// The job's result status is not checked here. A null name, from a cancelled rename,
			// would be built into the command as "null".
			String targetName = dropJob.getTargetName();

			String newFile = libraryName + "/" + targetName;

			// prepare command to create the source physical file
			String cmd = "CRTSRCPF FILE(" + libraryName + "/" + targetName + ") RCDLEN(" + recordLength + ")"; //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
			try 
			{
				// The text is quoted for CL and limited to 25 by ClSyntax. If quoting fails, the
				// unquoted text is used.
				text = ClSyntax.quote(25, text); 
			}
			catch (SystemMessageException e) 
			{
			}

			if (text.length() > 0)
			{
				cmd += " TEXT(" + text + ")";
			}
			
			QSYSNfsCommandHandler cmdHandler = new QSYSNfsCommandHandler(null, getCommandSubSystem(targetLib));
			ISystemTree tree = null;
			String libAbsName = libraryName;
			if (getViewer() instanceof ISystemTree)
			{
				tree = (ISystemTree) getViewer();						
			}
			int error = cmdHandler.crtRemoteObject(targetLib, libAbsName, tree, newFile, cmd); 
			// Any positive return from the create means failure. Nothing is uploaded, and null is
			// returned.
			if (error > 0)
			{
				return null;
			}

			IBMiConnection connection = getIBMiConnection(targetLib);
			targetSrc = connection.getObject(targetLib.getName(), targetName, "*FILE", monitor);

			if (targetSrc == null)
			{
				return null;
			}
			
			// upload all files of the folder as members of the new source file
			if (folder.exists())
			{
				IResource[] files = folder.members();
				ISystemDragDropAdapter targetAdapter = (ISystemDragDropAdapter)((IAdaptable)targetSrc).getAdapter(ISystemDragDropAdapter.class);
				// When the source file is known, each local file is paired with the remote member
				// whose name matches its base name, cut to 10 characters. This lets the member
				// keep its attributes when it is uploaded.
				if (remoteFile != null)
				{
					IQSYSMember[] members = remoteFile.listMembers(monitor);
					for( int i =0; i < files.length; i++)
					{
						IResource child = files[i];
						if (child instanceof IFile) 
						{							
							String memberName = child.getName();
							int extIndex = memberName.lastIndexOf('.');
							// For example, "VERYLONGMEMBERNAME.rpgle" is matched as "VERYLONGME".
							// A file with no extension is matched under its full name.
							if (extIndex > 0)
							{
								memberName = trimMemberName(memberName.substring(0,extIndex));
							}							
														
							IQSYSMember correspondingMember = null;
							for( int m = 0; m < members.length && correspondingMember == null; m++)
							{
								IQSYSMember member = members[m];
								if (member.getName().equals( memberName)) 
								{
									correspondingMember = member;						
								}
							}
							
							if (targetAdapter instanceof SystemViewQSYSRemoteSourceFileAdapter)
							{	
								((SystemViewQSYSRemoteSourceFileAdapter)targetAdapter).dropNativeFile((IFile)child, (IQSYSSourceFile)targetSrc, isRemote, correspondingMember, monitor);
							}						
						}
					}
					return targetSrc;
				}
				else if (targetAdapter instanceof SystemViewQSYSRemoteSourceFileAdapter)
				{
					for( int i =0; i < files.length; i++)
					{						
						IResource child = files[i];
						if (child instanceof IFile) 
						{
							((SystemViewQSYSRemoteSourceFileAdapter)targetAdapter).dropNativeFile((IFile)child, (IQSYSSourceFile)targetSrc, isRemote, null, monitor);								
						}
					}
					return targetSrc;
				}
			}
		} catch (SystemMessageException e) {
			IBMiRSEPlugin.logError("Error occurs in SystemViewQSYSLibraryAdapter.dropNativeObject()", e); //$NON-NLS-1$
		} catch (Exception e) {
			IBMiRSEPlugin.logError("Error occurs in SystemViewQSYSLibraryAdapter.dropNativeObject()", e); //$NON-NLS-1$
		}
		// Reached on error, or when the folder no longer exists. It returns the new source file if
		// one was created, and null otherwise.
		return targetSrc;
    }
	 
	/**
	 * Member names are at most 10 characters; longer names are cut, not rejected.
	 */
	private String trimMemberName(String oldName)
	{
		if (oldName.length() > 10)
		{
			return oldName.substring(0,10);
		}
		return oldName;
	}
	
	
	
	/*
	 * Upload local save file
	 */
	private Object dropSaveFile(QSYSObjectSubSystem subsystem, IFile file, IQSYSLibrary library, IProgressMonitor monitor) {

		Object victim=null;
		
		IHost conn = subsystem.getHost();		
		IBMiConnection connection = IBMiConnection.getConnection(conn);

		// *** error message possibilities
		SystemMessage errMsg = null;
		// *** end of error message possibilites
		    
		// *** get file name for savf -- chop of the .savf stuff if present
		String savfName = file.getName();
		// The local extension is dropped to get the save file name. For example, "BACKUP.savf"
		// becomes "BACKUP".
		int dotIndex = savfName.lastIndexOf('.');
		if (dotIndex > 0) {
			savfName = savfName.substring(0, dotIndex);
		}
	
    
		// *** validate that a savf can be put here
		// check to see if object already exists, and if so, is it a *savf
		IQSYSObject savfObj = null;
		String savfLibName = library.getName();
		boolean ok = true;
		
		// check for save file with same name already existing in target library
	    if (ok) {
			try{
				// A lookup failure is returned as the message itself. The list-level doDrop treats
				// any returned SystemMessage as the result message.
				savfObj = connection.getObject(savfLibName, savfName, "*FILE", monitor);  // check 4 savf with same name in target too
			}
			catch (SystemMessageException exc){
				victim = exc.getSystemMessage();
				return victim;
			} catch (InterruptedException e) {
				IBMiRSEPlugin.logError("Error occurs in SystemViewQSYSLibraryAdapter.dropSaveFile()", e); //$NON-NLS-1$
			}
			
			if (ok && (savfObj != null)) {		   
				// An existing object with the same name that is not a save file blocks the drop
				// with an error message.
				if (!(savfObj instanceof IQSYSSaveFile)) {
					String msg = NLS.bind(IBMiUIResources.MSG_SAVEFILE_EXIST_NOTSAVF,savfName, savfLibName);
					String msgDetails = IBMiUIResources.MSG_SAVEFILE_EXIST_NOTSAVF_DETAILS;							
					errMsg = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF1102", IStatus.ERROR, msg, msgDetails);
					ok = false;
				} 
				else {
					// ask whether to replace savefile
					String msg = NLS.bind(IBMiUIResources.MSG_SAVEFILE_EXIST_REPLACE,savfName, savfLibName);
					String msgDetails = IBMiUIResources.MSG_SAVEFILE_EXIST_REPLACE_DETAILS;
					errMsg = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF1101", IStatus.INFO, msg, msgDetails);
		    		ShowMessageRunnable showMsgRunnable = new ShowMessageRunnable(errMsg);
					// The replace question must be shown on the UI thread, so this call blocks
					// until the user answers. Declining returns the "cancelled" message.
					Display.getDefault().syncExec(showMsgRunnable);
					boolean replaceSavf = showMsgRunnable.getChoice();
					if (!replaceSavf) {
						errMsg = RSEUIPlugin.getPluginMessage("RSEG1067"); 
						ok = false;
					}
					else 
						errMsg = null;
				}
			}
		
			// *** handle error return
			if (errMsg != null) {
				return errMsg;
			}

		} // end of if (ok)

		// *** ready to go -- setup command -- will handle new object/replace object below
		String command = null;
		String qualifiedSavfName = (savfLibName + '/' + savfName);

		if (ok) {
			// A new name is created with CRTSAVF and then looked up again, so the return value is
			// the host object. An existing save file is cleared with CLRSAVF before upload,
			// because uploading needs an empty file.
			if (savfObj == null) {	
				String msg = NLS.bind(IBMiUIResources.MSG_SAVEFILE_CREATING,qualifiedSavfName);
				String msgDetails = IBMiUIResources.MSG_SAVEFILE_CREATING_DETAILS;
				SystemMessage statusMsg = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF1104", IStatus.INFO, msg, msgDetails);
				monitor.setTaskName(statusMsg.getLevelOneText());
				command = ("CRTSAVF FILE(" + qualifiedSavfName + ")");

				try {
					connection.runCommand(command);
					savfObj = connection.getObject(savfLibName, savfName, "*FILE", monitor); // get the iSeriesSaveFile obj
				}
				catch (SystemMessageException exc){
					errMsg = exc.getSystemMessage();
					return errMsg;
					
				} catch (InterruptedException e) {
					IBMiRSEPlugin.logError("Error occurs in SystemViewQSYSLibraryAdapter.dropSaveFile()", e); //$NON-NLS-1$
				}
			}
			else {	// replacing save file - have to clear it first
				// clear savf command
				command = ("CLRSAVF FILE(" + qualifiedSavfName + ")");
				try {
					connection.runCommand(command);
				}
				catch (SystemMessageException exc){
					errMsg = exc.getSystemMessage();
					return errMsg;
				}
			}
		} // end of if for new or replace
		
		if (ok) {
			String msg = NLS.bind(IBMiUIResources.MSG_STATUS_UPLOADING, qualifiedSavfName);
			monitor.setTaskName(msg);
			SaveFileTransfer transfer = new SaveFileTransfer(connection);
			try {
				// An upload failure is only recorded in errMsg and is not returned. The save file
				// object is returned either way.
				transfer.uploadSavf(file.getLocation().toOSString(), savfLibName, savfName);
			}
			catch (SystemMessageException e) {
				errMsg = e.getSystemMessage();
				ok = false;
			}
			ok = true;
		}
		return savfObj;
	}	
		
	protected Object dropNativeObject (IQSYSObject object, IQSYSLibrary targetLib, boolean isRemote, IProgressMonitor monitor)  { 
		
		Object victim = null;
		String name = object.getName();
		String type = object.getType();
			try {
				
				// run the job for the name of tgt Obj dlg and get a valid name back
				DropJob dropJob = new DropJob(object, targetLib, name, isRemote);
				dropJob.schedule();

				// Check if we're running SWT thread, if so enter loop until job is
				// done
				Display display = Display.getCurrent();
				if (display != null) {
					while (!dropJob.isDone()) {
						while (display.readAndDispatch()) {
							// do nothing
						}
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							// ignore
						}
					}
				} else { // not SWT thread, just join the job
					try {
						dropJob.join();
					} catch (InterruptedException e) {
						// nothing has been done so just return
						IBMiRSEPlugin.logInfo("Copy to "+targetLib.getName()+"/"+name+"canceled");
						return null;
					}
				}

				// A cancelled rename or collision check aborts the copy with a null result, which
				// the set-level drop ignores.
				if (Status.CANCEL_STATUS.equals(dropJob.getResult())) {
					return null;
				}
				QSYSNfsCommandHandler cmdHandler = new QSYSNfsCommandHandler(null, getCommandSubSystem(object));
				
				String targetName = dropJob.getTargetName();
				

				// Copies within the host from the source library to the target under the name that
				// was checked. Return 0 means success, and the new object is then looked up and
				// returned.
				int error = cmdHandler.copyObj(object.getLibrary(), object.getName(), object.getType(), targetLib.getName(), targetName, false, monitor);

				if (error == 0){
					IBMiConnection connection = getIBMiConnection(targetLib);					
					IQSYSObject targetSrc = connection.getObject(targetLib.getName(), targetName, type, monitor);
					return targetSrc;
				}
				else {
					ISeriesMessage msg = cmdHandler.getReturnMsg();
					// A failed copy with no return message yields null, so nothing is reported.
					// When a message is present, a generic copy-failed message naming the object
					// is returned.
					if(msg == null){
						return null;
					}
					else {
						String copyObjectFailedMsg = NLS.bind(IBMiUIResources.MSG_COPYOBJECT_FAILED, name);
						String copyObjectFailedDetails = IBMiUIResources.MSG_COPYOBJECT_FAILED_DETAILS;
						SystemMessage sysMsg = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF1041", IStatus.ERROR, copyObjectFailedMsg, copyObjectFailedDetails);
						return sysMsg;
					}
				}
			}  
			catch (SystemMessageException e) {
				IBMiRSEPlugin.logError("Error occurs in SystemViewQSYSLibraryAdapter.dropNativeObject()", e); //$NON-NLS-1$
				victim=e.getSystemMessage();
	 		} 
			catch (Exception e) {
				IBMiRSEPlugin.logError("Error occurs in SystemViewQSYSLibraryAdapter.dropNativeObject()", e); //$NON-NLS-1$
			} 
			
		return victim;
	}

	@Override
	public ISystemResourceSet doDrop(ISystemResourceSet fromSet, Object to, boolean sameSystemType, boolean sameSystem, int srcType, IProgressMonitor monitor) {
		// Each source is dropped on its own. Non-null objects become resources; any SystemMessage
		// becomes the set message, with later ones overwriting earlier ones.
		SystemRemoteResourceSet results = new SystemRemoteResourceSet(getSubSystem(to), this);
		List resources = fromSet.getResourceSet();

		for (int i = 0; i < resources.size(); i++)
		{
			Object obj = doDrop(resources.get(i), to, sameSystemType, sameSystem, srcType, monitor);
			if (obj != null)
			{
				if (obj instanceof SystemMessage)
				{
					results.setMessage((SystemMessage)obj);
				}
				else
					results.addResource(obj);
			}
		}
		return results;
	}
	
	/**
	 * Runs the collision check on the UI thread and keeps the name to use. The name becomes null
	 * when the user cancels or a replace fails. done is set only when the job ends, and the
	 * callers poll it.
	 */
	protected class DropJob extends UIJob {

		// object to drop
		private IQSYSObject source;

		// target library
		private IQSYSLibrary target;

		// a valid name after checking
		private String name;

		private String type;
		
		private boolean sameSystem;

		private int error;

		private boolean done = false;

		/**
		 * constructor for drop of object
		 * @param source the object to drop
		 * @param target where to drop to
		 * @param name preference for name for the new location
		 * @param sameSystem whether source and target are on the same system
		 */
		public DropJob(IQSYSObject source, IQSYSLibrary target, String name, boolean sameSystem) {
			super(IBMiUIResources.RESID_RUNNABLE_JOB_COPY);
			this.source = source;
			this.target = target;
			this.name = name;
			this.sameSystem = sameSystem;
		}
		
		/**
		 * constructor for drop of a folder as a new source file
		 * @param target where to drop to
		 * @param name preference for name for the new source file location
		 * @param type type of file
		 */
		public DropJob(IQSYSLibrary target, String name, String type) {
			super(IBMiUIResources.RESID_RUNNABLE_JOB_COPY);
			this.target = target;
			this.name = name;
			this.type = type;
		}

		public IStatus runInUIThread(IProgressMonitor monitor) {
			if (source != null) {
				name = checkForCollision(target, source.getLibrary(), name,  source.getType(), monitor);
			}
			else {
				// A folder drop has no source object. The target library's own library is passed
				// as the old library, so sameSystem is false and the replace rule below always
				// applies.
				name = checkForCollision(target, target.getLibrary(), name,  type, monitor);
			}
			if (name == null) {
				done = true;
				return Status.CANCEL_STATUS;
			}

			done = true;
			return Status.OK_STATUS;
		}

		protected String checkForCollision(IQSYSLibrary targetLibrary, String oldLibraryName,
				String oldName, String oldType, IProgressMonitor monitor) {
			
			String newName = oldName; // return value

			// get shell for message dialog
			Shell shell = SystemViewQSYSLibraryAdapter.this.getShell();

			try {
				IQSYSObject targetObject = SystemViewQSYSLibraryAdapter.this.getIBMiConnection(targetLibrary).getObject(targetLibrary.getName(), oldName, oldType, monitor);

				// check if we have a collision and return result
				// check if target already exists
				if (targetObject != null) {
					ValidatorIBMiObject validator = null;
				
					// run nameValidator in name dialog
					SystemRenameSingleDialog dlg = new SystemRenameSingleDialog(shell, true, targetObject, validator);
					dlg.open();

					if (!dlg.wasCancelled()) {
						// when not cancelled get the new name
						newName = dlg.getNewName();

						// Keeping the same name replaces the existing object by deleting it first.
						// This is skipped only for a copy inside the same system into the same
						// library, where the object would otherwise delete itself.
						if (newName.equalsIgnoreCase(oldName)
								&&  (!sameSystem ||!targetLibrary.getName().equalsIgnoreCase(oldLibraryName))){
							// the name is kept, so the existing object
							// has to be replaced
							QSYSNfsCommandHandler cmdHandler = new QSYSNfsCommandHandler(shell, true, true);
							cmdHandler.setCommandSubSystem(SystemViewQSYSLibraryAdapter.this.getCommandSubSystem(targetObject));
							int returnCode = cmdHandler.delete(targetObject, false);

							// A delete return of 30 or more counts as failure. The host message is
							// shown and the drop is cancelled, but only when a message is
							// available.
							if (returnCode >= 30) {
								ISeriesMessage lastMessage = cmdHandler.getReturnMsg();
								if (lastMessage != null) {
									SimpleSystemMessage msg = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", lastMessage.getMessageID(), IStatus.ERROR, lastMessage.getMessage(), lastMessage.getMessageHelp());
									SystemMessageDialog dialog = new SystemMessageDialog(shell, msg);
									dialog.open();
									newName = null; // cancel the process
								}
							}
						}
					} else {
						newName = null; // cancel the process
					}

				}
			} catch (SystemMessageException e) {
				SystemMessageDialog dialog = new SystemMessageDialog(shell, e.getSystemMessage());
				dialog.open();
				newName = null; // cancel the process
			} catch (InterruptedException e) {
				IBMiRSEPlugin.logError("Checking collision interrupted", e);
			}


			return newName;
		}

		public boolean isDone() {
			return done;
		}

		public int getError() {
			return error;
		}

		public String getTargetName() {
			return name;
		}
	}


	protected boolean isSrcFile(Object from){		
		return from instanceof IQSYSSourceFile;
	}

	protected boolean isObject(Object from){
		return from instanceof IQSYSObject;
	}

	protected boolean isLibrary(Object from){
		return from instanceof IQSYSLibrary;
	}
	
	protected boolean isSaveFile(Object from){
		return from instanceof IQSYSSaveFile;
	}
		/*
	 * Determine if the specified source object can be dropped on the specified
	 * target object.
	 */
    public boolean validateDrop(Object src, Object target, boolean sameSystemType){
		// Do not allow the user to drop on itself
    	if (src == target) {	
			return false;
    	}
	
		if (isSrcFile(src)) {
			return true;
		} 
		else if (isObject(src) && !isLibrary(src) ) {
			if (sameSystemType) {
				return true;
			}
			else if (isSaveFile(src)) {
				return true;
			}
		} 
		else if (src instanceof IFolder) {					// dragged in local folder
			// Local folders cannot be dropped directly, even though doDrop can handle a folder
			// staged from a remote source file.
			return false;
		} 
		else if (src instanceof IFile) {					   // dragged in 
			IFile srcFile = (IFile) src;				  //  local file
			String extension = srcFile.getFileExtension();
			if ( extension != null && extension.toLowerCase().equals("savf")) {
				return true;
			}
		}
		return false;
	}
	
	public void addActions(SystemMenuManager menu, 
				IStructuredSelection selection, 
				Shell parent, String menuGroup)
	{
		ISeriesShowObjTableViewAction tableViewAction = new ISeriesShowObjTableViewAction(parent);
		
		menu.add(menuGroup, tableViewAction);
		// The plain "new" separator is appended before the library-specific creation actions that
		// are added further down.
		menu.appendToGroup("group.new", new Separator());
		menu.add(menuGroup, new ISeriesSearchAction(parent));  // search action is OK		
		
		Viewer viewer = getViewer();
		ISystemFilterPool systemFilterPool = null;
						
		// if we are if base mode, and an object view is active, then we want actions to show/hide this object
		if (viewer instanceof SystemView && ((SystemView) viewer).getSystemViewPart() != null){
			QSYSExpandLibraryToBaseAction.addExpandToActions(menu, parent);			
		}
 		
		if (viewer instanceof ISystemTree)
		{
			ISystemTree tree = (ISystemTree) viewer;
			Object parentObject = tree.getSelectedParent(); // get parent other than files
			ISystemFilterReference parentFilterReference = null;
			ISystemFilter parentFilter = null;
			
			if (parentObject instanceof ISystemFilterReference)
			{			   
			    parentFilterReference = (ISystemFilterReference) parentObject;
			    parentFilter = parentFilterReference.getReferencedFilter();
			}
			else 
			// the parent may also be a filter string reference
			if (parentObject instanceof ISystemFilterStringReference) 
			{
			   parentFilterReference = ((ISystemFilterStringReference)parentObject).getParent();
			   parentFilter =((ISystemFilterStringReference)parentObject).getReferencedFilterString().getParentSystemFilter();
	 		} 
			
			if (parentFilter != null)
			{
				systemFilterPool = parentFilter.getSystemFilterPool();
				String type = parentFilter.getType();
				if (type == null) type = ""; //$NON-NLS-1$
				
				// Libraries shown under a "LibraryList" filter get the library list edit actions.
				// Under any other filter, only "add to library list" is offered.
				if (type.equals("LibraryList")) {
					createLibraryListActions(parent, parentFilterReference);
					menu.appendToGroup(addLibleAction.getContextMenuGroup(), addLibleAction);
					menu.appendToGroup(removeLibAction.getContextMenuGroup(), removeLibAction);
					menu.appendToGroup(moveUpLibAction.getContextMenuGroup(), moveUpLibAction);
					menu.appendToGroup(moveDownLibAction.getContextMenuGroup(), moveDownLibAction);
					menu.appendToGroup(moveLibAction.getContextMenuGroup(), moveLibAction);		
				}
				else {					
					if (addToLibleAction == null)
					{
						addToLibleAction = new QSYSAddToLiblAction(null);
					}
					addToLibleAction.setShell(parent);
					// The connection is taken from the filter reference's subsystem. The action
					// objects are cached and rebound to the current shell and filter each time the
					// menu opens.
					IHost connection = ((ISubSystem)parentFilterReference.getProvider()).getHost();
					IBMiConnection conn400 = IBMiConnection.getConnection(connection);
					addToLibleAction.setAS400Connection(conn400);				
					addToLibleAction.setParentFilter(parentFilterReference);				
					menu.appendToGroup(addToLibleAction.getContextMenuGroup(), addToLibleAction);
				}

			}
		}		

		menu.appendToGroup("group.new", new QSYSNewSourceFileAction(getShell()));	 
		menu.appendToGroup("group.new", new QSYSNewMsgFileAction(getShell()));	 
		menu.appendToGroup("group.new", new QSYSNewDataQAction(getShell()));
		menu.appendToGroup("group.new", new QSYSNewDataAreaAction(getShell()));
		menu.appendToGroup("group.new", new Separator());
		menu.appendToGroup("group.new", new QSYSNewObjectFilterFromLibAction(getShell(), systemFilterPool));
		if (copyLibAction == null)
		{
			copyLibAction = new QSYSCopyLibraryAction(parent);
		}
		menu.add(menuGroup, copyLibAction);
		
		menu.add(menuGroup, getClipboardPasteAction(parent));
		
		// The change, save and restore actions are created together, once. All three are tested
		// only through changeObjAction.
		if (changeObjAction == null)
		{
			changeObjAction = (QSYSChangeObjAction)getChangeAction(getShell());
			saveAction = (QSYSSaveRestoreAction)getSaveAction(getShell());
			restoreAction = (QSYSSaveRestoreAction)getRestoreAction(getShell());
		}

		menu.add(menuGroup, changeObjAction);		
		menu.add(menuGroup, saveAction);
		menu.add(menuGroup, restoreAction);
		
		// add the cascading menu with the PDM actions
		if (viewer instanceof ObjectTableViewer) {
			ObjectTableViewer objectTableViewer = (ObjectTableViewer)viewer;
			IAction[] pdmActions = getPDMActions(parent, objectTableViewer);
			ISeriesCascadingPDMAction cascadingPdmAction = new ISeriesCascadingPDMAction(parent, pdmActions);
			menu.add(menuGroup, cascadingPdmAction);
		}
	}
		
	 
	@Override
	public IAction[] getPDMActions(Shell shell, Viewer viewer)
	{
		int actionIdx = 0;
		ObjectTableViewer objectTableViewer = (ObjectTableViewer)viewer;
		// note that commands will be unable to be added to list if initial size is too small.
		IAction[] actions = new SystemBaseAction[8];

		// 2 - Work with Object
		actions[actionIdx++] = ISeriesTableViewPDMActionFactory.makePDMAction(102, shell, objectTableViewer);
		// 3 - Copy
		actions[actionIdx++] = ISeriesTableViewPDMActionFactory.makePDMAction(3, shell, objectTableViewer);
		// 4 - Delete
		actions[actionIdx++] = ISeriesTableViewPDMActionFactory.makePDMAction(4, shell, objectTableViewer);
		// 7 - Rename
		actions[actionIdx++] = ISeriesTableViewPDMActionFactory.makePDMAction(7, shell, objectTableViewer);
		// 9 - Save
		actions[actionIdx++] = ISeriesTableViewPDMActionFactory.makePDMAction(9, shell, objectTableViewer);
		// 10 - Restore
		actions[actionIdx++] = ISeriesTableViewPDMActionFactory.makePDMAction(10, shell, objectTableViewer);
		// 12 - Change
		actions[actionIdx++] = ISeriesTableViewPDMActionFactory.makePDMAction(12, shell, objectTableViewer);
		// 25 - Find string
		actions[actionIdx++] = ISeriesTableViewPDMActionFactory.makePDMAction(25, shell, objectTableViewer);
		
		actionIdx = addAdditionalPDMActions(shell, objectTableViewer, actions,
				actionIdx);
		return actions;
	}	 
	
	/**
	 * Creates the library list actions: add entry, remove entry, move up, move down and move entry
	 */
	private void createLibraryListActions(Shell shell, ISystemFilterReference parentFilterReference) {
		
		// All five actions are created together, so a null addLibleAction means none of them exist
		// yet. After creation they are bound again on every call.
		if (addLibleAction == null)
		{
			addLibleAction = new QSYSAddLiblEntryAction(null);
			removeLibAction = new QSYSRemoveLiblEntryAction(null);
			moveUpLibAction = new QSYSMoveUpLibraryAction(null);
			moveDownLibAction = new QSYSMoveDownLibraryAction(null);
			moveLibAction = new QSYSMoveLiblEntryAction(null);
		}
		
		addLibleAction.setShell(shell);
		removeLibAction.setShell(shell);
		moveUpLibAction.setShell(shell);
		moveDownLibAction.setShell(shell);
		moveLibAction.setShell(shell);

		IHost connection = ((ISubSystem)parentFilterReference.getProvider()).getHost();
		IBMiConnection conn400 = IBMiConnection.getConnection(connection);

		addLibleAction.setAS400Connection(conn400);
		removeLibAction.setAS400Connection(conn400);
		moveUpLibAction.setAS400Connection(conn400);
		moveDownLibAction.setAS400Connection(conn400);
		moveLibAction.setAS400Connection(conn400);

		addLibleAction.setParentFilter(parentFilterReference);
		removeLibAction.setParentFilter(parentFilterReference);
		moveUpLibAction.setParentFilter(parentFilterReference);
		moveDownLibAction.setParentFilter(parentFilterReference);
		moveLibAction.setParentFilter(parentFilterReference);
	}		

	@Override
	public Object[] getChildren(IAdaptable element, IProgressMonitor monitor) 
	{
	    QSYSObjectSubSystem subsystem = ((IRemoteObjectContextProvider)element).getRemoteObjectContext().getObjectSubsystem();
	 
	    String filterString = null;
		ISystemViewInputProvider inputProvider = (ISystemViewInputProvider) getInput();
		// Outside an object select dialog, children are every object in the library, found through
		// a plain object filter string. Inside such a dialog, the dialog's name and type filter
		// limits them.
		if (!(inputProvider instanceof SelectQSYSObjectAPIProvider))
		{
			// not select from QSYSObjects,can'tresolve the filter, simply resolve a filterstring for this library and object
			// this will be retrieved using the api
    		ISeriesObjectFilterString objectFilterString = new ISeriesObjectFilterString();
			objectFilterString.setLibrary(((IQSYSLibrary)element).getName());
			// return the string for all objects
			filterString = objectFilterString.toString();
 		}   
		else
		{
		   filterString = getFilterStringForChildren(element, inputProvider);
 		} 
		
		try
		{
			return subsystem.resolveFilterString(filterString, monitor);
		} catch (InvocationTargetException e) {
			// An exception from the resolve turns into message objects in the tree instead of
			// being thrown. A cancel shows the cancelled message as a single child.
			return getChildrenResultsFromException(element, e);
		} catch (InterruptedException e) {
			SystemMessageObject[] children = new SystemMessageObject[1];
			children[0] = new SystemMessageObject(RSEUIPlugin.getPluginMessage("RSEG1067"), 1, element);
			SystemBasePlugin.logDebugMessage(this.getClass().getName(),"Filter resolving cancelled by user.");
			return children; 
		} catch (Exception e) {    		
			return getFailedMessageObject();
		} 	
	}

	/**
	 * Inside an object select dialog, children come from the provider's name and type filter for
	 * this library. Returns null for any element that is not a library.
	 */
	public String getFilterStringForChildren(Object element, ISystemViewInputProvider inputProvider) {
		if (!(element instanceof IQSYSLibrary))
			return null;
		
		SelectQSYSObjectAPIProvider iseriesProvider = (SelectQSYSObjectAPIProvider)inputProvider;
		
    	IQSYSLibrary libraryElement = (IQSYSLibrary)element;
    	
    	return iseriesProvider.getObjectFilterStringUsingNameAndTypeFilter(libraryElement.getName());
	}
	
	/**
	 * Return the icon to show for this element
	 */
	@Override
	public ImageDescriptor getImageDescriptor(Object element) 
	{
	    String sIconId = null;
		String subtype = ((IQSYSLibrary) element).getSubType();		
		// Library subtypes ending in "-CUR" take the current-library icon. A null subtype falls
		// through to the plain library icon.
		if ((subtype != null) && subtype.endsWith("-CUR"))
		{
			sIconId = IIBMiConstants.ICON_NFS_OBJ_TYPE_CURRLIB_ID;
		}
		else 
		{
			sIconId = IIBMiConstants.ICON_NFS_OBJ_TYPE_LIBRARY_ID;
		}
		return IBMiRSEPlugin.getDefault().getImageDescriptor(sIconId);
	}

	@Override
	public boolean hasChildren(IAdaptable element) {
		// Always true, so the tree offers expansion without first asking the host whether the
		// library holds objects.
		return true;
	}
	@Override
	public String getText(Object element)
	{		
		StringBuilder sb = new StringBuilder();
		sb.append(getName(element));
		// When the show-extension preference is on, the label becomes name.type.subtype in lower
		// case. getSubType must then be non-null, or toLowerCase throws.
		if (QSYSSubSystemPlugin.getDefault().getPreferenceStore().getBoolean(
				"com.ibm.etools.iseries.subsystems.qsys.filesshowextension"))
		{			
			sb.append(".");
			sb.append(((IQSYSLibrary) element).getType().toLowerCase());
			sb.append(".");
			sb.append(((IQSYSLibrary) element).getSubType().toLowerCase());
		}
		return sb.toString();
	}
	
	/**
	 * Return the absolute parent name of the given object.
	 * @param element object for which you want the fully qualified parent.
	 * @return qualified parent. QSYS for libraries
	 */
	@Override
	public String getAbsoluteParentName(Object element) 
	{
		// A library's parent is always QSYS, whatever the element.
		return "QSYS";
	}
	
	/**
	 * Return parent remote object given a child.
	 * For libraries this is the QSYS library.
	 */
	@Override
	public Object getRemoteParent(Object element, IProgressMonitor monitor) throws Exception 
	{

		// get the QSYS object
		ISeriesLibraryFilterString filterString = new ISeriesLibraryFilterString();
		// The parent is found by resolving a library filter for QSYS. The first result is used,
		// and null is returned if nothing resolves.
		filterString.setObject("QSYS");
		Object[] results = ((IRemoteObjectContextProvider)element).getRemoteObjectContext().getObjectSubsystem().resolveFilterString(filterString.toString(), monitor);
		if (results != null && results.length > 0)
			return results[0];
		else
			return null;
	}
	
	
	/**
	 * Return fully qualified names in use in the subsystem. 
	 * Called by the generic select dialog to allow user to see what types of filters 
	 *  they can build based on server-side data. Example: in iSeries, this list of library names.
	 */
	@Override
	public String[] getRemoteParentNamesInUse(Object element, IProgressMonitor monitor) throws Exception 
	{
		IRemoteObjectContextProvider objectContext = (IRemoteObjectContextProvider)element;
		QSYSObjectSubSystem objectSubSystem = objectContext.getRemoteObjectContext().getObjectSubsystem();
		IHost host = objectSubSystem.getHost();
		IBMiConnection connection = IBMiConnection.getConnection(host);
		return connection.listLibraryNames(null, monitor); // pass in null as we don'tcare to queue these messages during this operation.		
	}
	
	/**
	 * Return the String corresponding to the remote object type category, such as 
	 *  that keys into the properties file.
	 */
	@Override
	public String getRemoteTypeCategory(Object element) 
	{
		return "LIBRARIES"; //$NON-NLS-1$;
	}

	/**
	 * Overide to say NO, we don'twant a generic showInTableView action
	 */
	public boolean showGenericShowInTableAction(Object element)
	{
		return false;
	}
	
	/**
	 * Return the absolute name of the given object.
	 * @param object the library
	 * @return qualified name to object
	 */
	@Override
	public String getAbsoluteName(Object object) {		
		IQSYSLibrary library = (IQSYSLibrary) object;
		StringBuilder stringBuilder = new StringBuilder();
		
		// Format is host:NAME OBJTYPE(type:subtype). This text identifies the library across the
		// connection.
		stringBuilder.append(((IRemoteObjectContextProvider)library).getRemoteObjectContext().getObjectSubsystem().getHostName());
		stringBuilder.append(":");//$NON-NLS-1$
		stringBuilder.append(library.getName());	
		stringBuilder.append(" OBJTYPE("); //$NON-NLS-1$
		stringBuilder.append(library.getType()); 
		stringBuilder.append(":"); //$NON-NLS-1$
		stringBuilder.append(library.getSubType()); 
		stringBuilder.append(")");//$NON-NLS-1$		
		return stringBuilder.toString();	
	}

	/**
	 * Nothing can be dropped on a library while the selection is offline.
	 */
	@Override
	public boolean canDrop(Object element)
	{	  
		// An offline cached selection accepts no drops, so nothing is sent to the host.
		if (IBMiCacheUtil.isSelectionOffline(element))
			return false;
		else return true;
	}

		@Override
	public ISystemResourceSet doDrag(SystemRemoteResourceSet set, IProgressMonitor monitor) {
		SystemWorkspaceResourceSet results = new SystemWorkspaceResourceSet();
		List resources = set.getResourceSet();

		for (int i =0; i < resources.size(); i++)
		{
			// Each library is dragged with isRemote set to true. A SystemMessage result replaces
			// the set's message instead of being added as a resource, so only the last message
			// survives.
			Object result = doDrag(resources.get(i), true, monitor);
			if (result instanceof SystemMessage)
			{
				results.setMessage((SystemMessage)result);
			}
			else
				results.addResource(result);
		}
		return results;
	}

	/**
	 * Shows a question dialog and records the answer. It is run through syncExec, so getChoice is
	 * read only after the dialog has closed. The choice stays false until run completes.
	 */
	private class ShowMessageRunnable implements Runnable {
		private SystemMessage msg;
		private SystemMessageDialog dlg = null;
		private boolean choice = false;

		public ShowMessageRunnable(SystemMessage msg) {
			this.msg = msg;
		}

		@Override
		public void run() {
			dlg = new SystemMessageDialog(IBMiRSEPlugin.getActiveWorkbenchShell(), msg);
			choice = dlg.openQuestionNoException();
		}

		public boolean getChoice() {
			return choice;
		}
	}
	

	@Override
	public int getObjectTableViewType() {

		// Every library opens the object table with view type 2.
		return 2;
	}
}
