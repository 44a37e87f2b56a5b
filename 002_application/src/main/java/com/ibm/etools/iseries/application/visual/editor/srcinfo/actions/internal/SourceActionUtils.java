/*
 * Opens the source behind application-model artifacts in a text editor, either as a workspace file
 * or as a remote member or file reached through a Remote System Explorer connection. The
 * artifact-specific openInEditor overloads each resolve to a SourceContainer and pass it to the
 * SourceContainer overload. That overload branches on the container's type string to
 * openForProjectMember or openForRSEResource, then moves the caret to the requested line.
 * openForRSEResource parses a colon-separated location, finds or asks for a connection, looks the
 * object up in a subsystem, and offers a browse dialog when the object is absent. Failures are
 * logged or shown in message dialogs, and the methods return null rather than throw.
 */
package com.ibm.etools.iseries.application.visual.editor.srcinfo.actions.internal;

import com.ibm.etools.iseries.app.model.bin.ILEBoundModule;
import com.ibm.etools.iseries.app.model.bin.OPMProgram;
import com.ibm.etools.iseries.application.visual.editor.ext.ISeriesNavActivator;
import com.ibm.etools.iseries.application.visual.editor.ext.ISeriesNavMessages;
import com.ibm.etools.iseries.edit.IBMiEditResources;
import com.ibm.etools.iseries.rse.ui.actions.select.QSYSSelectIFSFileAction;
import com.ibm.etools.iseries.rse.ui.actions.select.QSYSSelectMemberAction;
import com.ibm.etools.iseries.rse.ui.resources.QSYSEditableRemoteSourceFileMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.editor.SystemTextEditor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.files.ui.actions.SystemSelectRemoteFileAction;
import org.eclipse.rse.files.ui.resources.SystemEditableRemoteFile;
import org.eclipse.rse.internal.core.model.SystemRegistry;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.ui.actions.SystemBaseDialogAction;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Holds only constants and static methods, so it keeps no state between calls.
 */
public class SourceActionUtils {
	public static final String copyright = "(c) Copyright Sample Vendor 2006, 2008."; 
	
	/**
	 * Legacy subsystem factory ids that convertSubSystemID rewrites to the current ids below. The
	 * IFS id is also searched for as a substring of the raw location to tell IFS files apart from
	 * local files.
	 */
	public static final String OLD_FILE_400_SS_FACTORY_ID = "ibm.files400"; //$NON-NLS-1$
	public static final String OLD_FILE_IFS_SS_FACTORY_ID = "ibm.filesIFS"; //$NON-NLS-1$
	public static final String IBMi_QSYS_OBJ_SS_ID = "com.ibm.etools.iseries.subsystems.qsys.objects"; //$NON-NLS-1$
	public static final String IBMi_IFS_OBJ_SS_ID = "com.ibm.etools.iseries.subsystems.ifs.files.ifs"; //$NON-NLS-1$
	
	public static IEditorPart openInEditor(Shell shell, Artifact source, boolean readonly){
		if(source instanceof SourceContainer)
		  return openInEditor(shell, (SourceContainer)source, 1, readonly);
		
		else if(source instanceof CallableBlock)
		  return openInEditor(shell, (CallableBlock)source, readonly);
		
		else if(source instanceof ILEBoundModule)
		  return openInEditor(shell, (ILEBoundModule)source, readonly);
		else if(source instanceof OPMProgram)
			return openInEditor(shell, (OPMProgram)source, readonly);
		return null;
	}
	
	public static IEditorPart openInEditor(Shell shell, SourceContainer source, boolean readonly){		
		return openInEditor(shell, source, 1, readonly);
	}
	
	/**
	 * "MEMBER" and "FILE" go to the remote path and "PROJECT-MEMBER" to the workspace path. Any
	 * other type, including null (equals is called on the literal), is logged and yields null.
	 * lineNumber is applied only when the opened editor is a SystemTextEditor.
	 */
	public static IEditorPart openInEditor(Shell shell, SourceContainer source, int lineNumber, boolean readonly){
		
		IEditorPart editor = null;
		
		String location = source.getLocation();
		String type = source.getType();
		if ("MEMBER".equals(type) || "FILE".equals(type)) //$NON-NLS-1$ //$NON-NLS-2$
			editor = openForRSEResource(shell, location, type, readonly);
		else if ("PROJECT-MEMBER".equals(type)) //$NON-NLS-1$
			editor = openForProjectMember(shell, location, readonly);	
		else {
			ISeriesNavActivator.logError("SourceActionUtils.openInEditor unknown SourceContainer type:  " + type); //$NON-NLS-1$
			return null;
		}
		
		if (editor != null && editor instanceof SystemTextEditor)
		  ((SystemTextEditor)editor).gotoLine(lineNumber);
		
		return editor;
	}
	
	// location is expected as project/folder/file
	private static IEditorPart openForProjectMember(Shell shell, String location, boolean readonly) {
		
		IEditorPart editor = null;
		IFile file = null;
		// The location must have exactly three segments: project, folder and file, for example
		// "P/SRC/A.RPGLE". Any other count leaves file null and falls through to the not-found
		// dialog.
		Path path = new Path(location);
		String[] segs = path.segments();
		if (segs.length == 3){
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(segs[0]);
			if (project != null) { 
				IFolder folder = project.getFolder(segs[1]); 
				if (folder != null)
					file = folder.getFile(segs[2]);
			}
		}
		
		// getFile only builds a handle, so exists() is what actually confirms the workspace file
		// is there before opening.
		if (file == null || !file.exists()){
			String msgText = ISeriesNavMessages.MBR_NOT_FOUND_PROJECTS;
			String msgDetails = NLS.bind(ISeriesNavMessages.MBR_NOT_FOUND_PROJECTS_DETAILS, location);
			SystemMessage msg = new SimpleSystemMessage(
					"com.ibm.etools.iseries.application.visual.editor.ext.", //$NON-NLS-1$
					"INAVE2004",  //$NON-NLS-1$
					IStatus.ERROR, 
					msgText,
					msgDetails);
			SystemMessageDialog dialog = new SystemMessageDialog(shell, msg);
			dialog.openWithDetails();
			return null;
		}

		try {
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			if (page != null){
				// Runs before openEditor so it inspects any editor already open on this file,
				// while the warning still refers to the old state.
				checkForReadOnlyMismatch(shell, file, readonly);
				editor = (SystemTextEditor) page.openEditor(new FileEditorInput(file), "com.ibm.etools.systems.editor"); //$NON-NLS-1$
				// The requested mode is forced onto whatever editor openEditor returns, so a
				// reused editor ends up in the requested mode after the mismatch warning.
				if (editor != null) 
					((SystemTextEditor)editor).setReadOnly(readonly);
			}
		} catch (PartInitException e) {
			ISeriesNavActivator.logError("SourceActionUtils.openInEditor", e);   //$NON-NLS-1$
			return null;
		}
		
		return editor;
	}

	private static IEditorPart openForRSEResource(Shell shell, String location, String type, boolean readonly){
		
		IEditorPart editor = null;
		// Expects "connection:subsystem:absoluteName". StringTokenizer drops empty tokens, so a
		// location with fewer than three non-empty pieces is logged and rejected.
		StringTokenizer st = new StringTokenizer(location, ":"); //$NON-NLS-1$
		if (st.countTokens() < 3){
			ISeriesNavActivator.logError("SourceActionUtils.openInEditor location is invalid: "+location);  //$NON-NLS-1$
			return null;
		}
		
		// get connection name
		Boolean isCNCompat = false;
		String connectionName = st.nextToken();
		// A dot marks the profile-qualified form, compared case-insensitively against
		// "profile.alias". Without a dot only the alias is compared.
		if(connectionName.indexOf(".")!=-1)
		{
			isCNCompat=true;
		}
		
		// get subsystem id
		String subsystemID = st.nextToken();
		subsystemID = convertSubSystemID(subsystemID);
		
		// remainder is the absolute name, which may include ':'s
		String absoluteName = st.nextToken();
		// Rejoins the remaining tokens with ':': tokens "c","s","x","y" give absoluteName "x:y".
		// Consecutive colons collapse to one because empty tokens are skipped.
		while (st.hasMoreTokens()){
			absoluteName += ":"; //$NON-NLS-1$
			absoluteName += st.nextToken(); 
		}
		
		// see if we can find the connection for this location
		ISystemRegistry registry = RSECorePlugin.getTheSystemRegistry();
		IHost[] connections = registry.getHosts();
		IHost connection = null;
		
		// The loop stops at the first matching connection, so duplicates after it are never
		// considered.
		for (int i = 0; i < connections.length && connection == null; i++)
		{			
			if (!isCNCompat) 
			{
				if  ((connections[i].getAliasName()).equalsIgnoreCase(connectionName))
					connection = connections[i];
			}
			else
			{
				if ((connections[i].getSystemProfileName() + "." + connections[i].getAliasName()).equalsIgnoreCase(connectionName)) 
					connection = connections[i];				
			}
		}
				
		// not found.
		if (connection == null){
			SelectConnectionDialog dlg = null;

			// try matching the old-style hostname.connection name style
			if (connectionName.startsWith("hostname.")){ //$NON-NLS-1$
				String hostname = connectionName.substring(connectionName.indexOf(".")+1); //$NON-NLS-1$

				List<IHost> matchingConnections = new ArrayList<IHost>();
				for (int i = 0; i < connections.length; i++){
					if (connections[i].getHostName().equalsIgnoreCase(hostname))
						matchingConnections.add(connections[i]);
				}

				switch (matchingConnections.size()){
				case 0:  
					// no matches
					// prompt the user for what system type to create on the dialog
					// if it can't find a connection with that hostname
					dlg = new SelectConnectionDialog(shell, hostname);
					break;
				case 1:
					// if a match is found use it
					connection = matchingConnections.get(0);
					break;
				default:  
					// more than one connection with this hostname
					// ask the user to select between the matches
					dlg = new SelectConnectionDialog(shell, hostname, matchingConnections.toArray(new IHost[matchingConnections.size()]));
					break;
				}
			}

			if (connection == null){
				// When no dialog was prepared, the system type offered depends on the location. A
				// FILE location that does not mention the IFS subsystem id gets the local system
				// type; everything else gets the iseries type.
				if (dlg == null){
					if ("FILE".equals(type) //$NON-NLS-1$
							&& location.indexOf(IBMi_IFS_OBJ_SS_ID) == -1)
						dlg = new SelectConnectionDialog(shell, "org.eclipse.rse.systemtype.local", connectionName); //$NON-NLS-1$
					else
						dlg = new SelectConnectionDialog(shell, "org.eclipse.rse.systemtype.iseries", connectionName); //$NON-NLS-1$
				}
				// Cancelling the connection dialog abandons the open and returns null.
				if (dlg.open() != Window.OK)
					return null;
				else 
					connection = dlg.getSystemConnection();
			}
		}
		
		// now get the member
		try {
			// Casts the registry to its implementation class to look the subsystem up by profile,
			// alias and subsystem id together.
			ISubSystem ss = ((SystemRegistry)registry).getSubSystem(connection.getSystemProfile(), connection.getAliasName(), subsystemID);
			Object object = ss.getObjectWithAbsoluteName(absoluteName, new NullProgressMonitor());

			// do not proceed if the member is not found
			// prompt the user to browse for another member if we could not find the one specified in the SourceContainer AND
			// if the object is an IRemoteFile, verify that it really exists on the system
			if (object == null || 
					(object instanceof IRemoteFile && !((IRemoteFile)object).exists())){
				// could not locate the file/member specified in location=
				// prompt for a browse to find a member
				SystemMessage msg = null;
				SystemBaseDialogAction action = null;
				// The message id and browse action depend on the source kind. A FILE without the
				// IFS id uses a local file picker, a FILE with the IFS id uses an IFS picker, and
				// everything else uses a member picker.
				if ("FILE".equals(type)) { //$NON-NLS-1$
					if (location.indexOf(IBMi_IFS_OBJ_SS_ID) == -1){
						String msgText = ISeriesNavMessages.MBR_NOT_FOUND_LOCAL;
						String msgDetails = NLS.bind(ISeriesNavMessages.MBR_NOT_FOUND_LOCAL_DETAILS, absoluteName);
						msg = new SimpleSystemMessage(
								"com.ibm.etools.iseries.application.visual.editor.ext.", //$NON-NLS-1$
								"INAVE2003",  //$NON-NLS-1$
								IStatus.ERROR, 
								msgText,
								msgDetails);
						action = new SystemSelectRemoteFileAction(shell);
						IRSESystemType sysType = 
							RSECorePlugin.getTheCoreRegistry().getSystemTypeById("org.eclipse.rse.systemtype.local");
						((SystemSelectRemoteFileAction)action).setSystemType(sysType);
					} else {
						String msgText = ISeriesNavMessages.MBR_NOT_FOUND_IFS;
						String msgDetails = NLS.bind(ISeriesNavMessages.MBR_NOT_FOUND_IFS_DETAILS, 
								absoluteName, 
								connection.getHostName());
						msg = new SimpleSystemMessage(
								"com.ibm.etools.iseries.application.visual.editor.ext.", //$NON-NLS-1$
								"INAVE2002",  //$NON-NLS-1$
								IStatus.ERROR, 
								msgText,
								msgDetails);
						action = new QSYSSelectIFSFileAction(shell);
					}
				} else {
					String msgText = ISeriesNavMessages.MBR_NOT_FOUND;
					String msgDetails = NLS.bind(ISeriesNavMessages.MBR_NOT_FOUND_DETAILS, 
							absoluteName, 
							connection.getHostName());
					msg = new SimpleSystemMessage(
							"com.ibm.etools.iseries.application.visual.editor.ext.", //$NON-NLS-1$
							"INAVE2001",  //$NON-NLS-1$
							IStatus.ERROR, 
							msgText,
							msgDetails);
					action = new QSYSSelectMemberAction(shell);
				}
				
				SystemMessageDialog dialog = new SystemMessageDialog(shell, msg);
				dialog.setButtons(new String[]{IDialogConstants.CANCEL_LABEL, ISeriesNavMessages.Browse});
				dialog.openWithDetails();
				// Any result other than button id 1001 ends the open with null, and no browse
				// happens.
				if (dialog.getButtonPressedId() != 1001)
					return null;
				
				action.run();
				// The browsed selection replaces the missing object; cancelling the picker leaves
				// null and the method returns null.
				object = action.getValue();
				
				if (object == null) 
					return null;
			}
			
			if (object instanceof IQSYSMember) {
				final QSYSEditableRemoteSourceFileMember editable =
					new QSYSEditableRemoteSourceFileMember((IQSYSMember)object);
				checkForReadOnlyMismatch(shell, editable.getLocalResource(), readonly);
				
				// open in a background job while keeping the UI responsive
				Display display = Display.getCurrent();
				Job job = new Job(NLS.bind(IBMiEditResources.MSG_OPEN_EDITOR,					
						((IQSYSMember) object).getAbsoluteName())) {
					protected IStatus run(IProgressMonitor monitor) {
						monitor.beginTask("", -1);
						editable.open(readonly, monitor);
						return Status.OK_STATUS;
					}
				};
				// The nested readAndDispatch loop keeps processing UI events until the job reports
				// a result. This makes the call synchronous while the UI stays responsive, and it
				// means getEditor below is read only after the open has finished.
				job.schedule();
				while (job.getResult() == null) {
					while (display.readAndDispatch()) {
					}
				}
				
				editor = editable.getEditor();
			} else if (object instanceof IRemoteFile){
				SystemEditableRemoteFile editable = new SystemEditableRemoteFile((IRemoteFile)object);
				checkForReadOnlyMismatch(shell, editable.getLocalResource(), readonly);
				// Remote files that are not QSYS members are opened directly on the calling
				// thread, with no background job.
				editable.open(shell, readonly);
				editor = editable.getEditor();
			} else {
				// An unsupported object type is only logged; editor stays null and null is
				// returned.
				ISeriesNavActivator.logError("SourceActionUtils.openInEditor: object type " + object.getClass() + " not supported");   //$NON-NLS-1$ //$NON-NLS-2$
			}
		
		} catch (SystemMessageException e){
			SystemMessageDialog dialog = new SystemMessageDialog(shell, e.getSystemMessage());
			dialog.open();
			return null;
		} catch (Exception e) {
			ISeriesNavActivator.logError("SourceActionUtils.openInEditor", e);   //$NON-NLS-1$
			SystemMessageDialog.displayExceptionMessage(shell, e);
			return null;
		}
		
		return editor;
	}
	
	/**
	 * Maps the two legacy factory ids to their current subsystem ids, for example "ibm.filesIFS"
	 * becomes the IFS subsystem id. Any other id is returned unchanged.
	 */
	private static String convertSubSystemID(String subsystemID) {
		if(subsystemID.equals(OLD_FILE_400_SS_FACTORY_ID)){
			return IBMi_QSYS_OBJ_SS_ID;
		}
		else if(subsystemID.equals(OLD_FILE_IFS_SS_FACTORY_ID)){
			return IBMi_IFS_OBJ_SS_ID;
		}
		return subsystemID;
	}

	
	/**
	 * Only warns: it never closes, changes or blocks an editor. It compares only against a
	 * SystemTextEditor found for the same file input. When the open editor's editability already
	 * matches the request, or no editor is found, it does nothing.
	 */
	private static void checkForReadOnlyMismatch(Shell shell, IFile file, boolean readonly) {
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		if (page != null){
			IEditorPart editor = page.findEditor(new FileEditorInput(file));
			if (editor != null && editor instanceof SystemTextEditor){
				if (readonly && ((SystemTextEditor)editor).isEditable()){
					// opened in a read/write editor, BUT we want readonly
					String msgText = ISeriesNavMessages.SRC_READONLY_WRITEABLE_MISMATCH;
					String msgDetails = ISeriesNavMessages.SRC_READONLY_WRITEABLE_MISMATCH_DETAILS;
					SystemMessage msg = new SimpleSystemMessage(
							"com.ibm.etools.iseries.application.visual.editor.ext.", //$NON-NLS-1$
							"INAVA2002",  //$NON-NLS-1$
							IStatus.WARNING, 
							msgText,
							msgDetails);
					SystemMessageDialog dialog = new SystemMessageDialog(shell, msg);
					dialog.open();
				} else if (!readonly && !((SystemTextEditor)editor).isEditable()){
					// opened in a read-only editor, BUT we want read/write
					String msgText = ISeriesNavMessages.SRC_WRITEABLE_READONLY_MISMATCH;
					String msgDetails = ISeriesNavMessages.SRC_WRITEABLE_READONLY_MISMATCH_DETAILS;
					SystemMessage msg = new SimpleSystemMessage(
							"com.ibm.etools.iseries.application.visual.editor.ext.", //$NON-NLS-1$
							"INAVA2003",  //$NON-NLS-1$
							IStatus.WARNING, 
							msgText,
							msgDetails);
					SystemMessageDialog dialog = new SystemMessageDialog(shell, msg);
					dialog.open();
				}
			}
		}
	}

	/**
	 * Shows an informational message with a Browse choice. On Browse, the IFS file the user picks
	 * is opened, without the read-only mismatch check the other paths perform. Cancel, or an empty
	 * pick, returns null.
	 */
	private static IEditorPart promptForIFSBrowse(Shell shell, boolean readonly){
		
		String msgText = ISeriesNavMessages.SRC_LOCATION_NOT_FOUND;
		String msgDetails = ISeriesNavMessages.SRC_LOCATION_NOT_FOUND_DETAILS;
		SystemMessage msg = new SimpleSystemMessage(
				"com.ibm.etools.iseries.application.visual.editor.ext.", //$NON-NLS-1$
				"INAVA2001",  //$NON-NLS-1$
				IStatus.INFO, 
				msgText,
				msgDetails);
		SystemMessageDialog dialog = new SystemMessageDialog(shell, msg);
		dialog.setButtons(new String[]{IDialogConstants.CANCEL_LABEL, ISeriesNavMessages.Browse});
		dialog.open();
		if (dialog.getButtonPressedId() == 1001){
			QSYSSelectIFSFileAction action = new QSYSSelectIFSFileAction(shell);
			action.run();
			IRemoteFile rFile = action.getSelectedFile();
			if (rFile != null){
				SystemEditableRemoteFile editable = new SystemEditableRemoteFile(rFile);
				editable.open(shell, readonly);
				return editable.getEditor();
			}
		}
		return null;
	}
	
	/**
	 * Opens each selected CallableBlock or OPMProgram separately and discards the returned
	 * editors. Other element types are skipped, and a null or non-structured selection does
	 * nothing.
	 */
	public static void openInEditor(Shell shell, ISelection selection, boolean readonly){
		
		if (selection == null || !(selection instanceof IStructuredSelection))
		  return;
		
		Iterator i = ((IStructuredSelection)selection).iterator();
		while (i.hasNext()){
		  Object selected = i.next();
		  if(selected instanceof CallableBlock)
		    openInEditor(shell, (CallableBlock) selected, readonly);
		  else if(selected instanceof OPMProgram)
		  	openInEditor(shell, (OPMProgram) selected, readonly);
		}
	}
	
	/**
	 * The block's start position becomes the line the caret is moved to.
	 */
	public static IEditorPart openInEditor(Shell shell, CallableBlock cb, boolean readonly){
		return openInEditor(shell, cb.getSourceContainer(), cb.getStartPosition(), readonly);
	}
	
	/**
	 * A module with no recorded source container falls back to letting the user browse IFS for the
	 * file.
	 */
	public static IEditorPart openInEditor(Shell shell, ILEBoundModule module, boolean readonly){
		
		SourceContainer source = module.getSourceContainer();
		if (source != null)
		  return openInEditor(shell, source, 1, readonly);
		else
		  return promptForIFSBrowse(shell, readonly);
	}
	
	/**
	 * Unlike bound modules, a program with no source container gets only an informational message
	 * and a logged warning, with no browse option, and returns null.
	 */
	public static IEditorPart openInEditor(Shell shell, OPMProgram program, boolean readonly){
		SourceContainer source = program.getSourceContainer();
		if (source != null)
		  return openInEditor(shell, source, 1, readonly);
		else{
			 
			String msgText = ISeriesNavMessages.SRC_LOCATION_NOT_FOUND;
			String msgDetails = ISeriesNavMessages.SRC_LOCATION_NOT_FOUND_DETAILS;
			SystemMessage msg = new SimpleSystemMessage(
					"com.ibm.etools.iseries.application.visual.editor.ext.", //$NON-NLS-1$
					"INAVA2001",  //$NON-NLS-1$
					IStatus.INFO, 
					msgText,
					msgDetails);
			new SystemMessageDialog(shell, msg).open();
			ISeriesNavActivator.logWarning("Error opening source for OPM Program "+program.getLocation()+ " SourceContainer is null"); //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}
	}
}
