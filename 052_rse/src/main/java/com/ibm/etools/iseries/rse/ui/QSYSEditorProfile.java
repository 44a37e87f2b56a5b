/*
 * Supplies the LPEX editor behaviour for remote IBM i source members opened through RSE. It covers
 * saving, save-as to another member, view setup, editor titles and debugger hooks. Save-as starts
 * in performSaveAs, which finds the edited member from the local file's remote resource properties
 * and asks the user for a target in a member dialog. It then runs the inner PerformSaveAsRunnable
 * in a progress dialog. That runnable creates or updates the target member with a CL command and
 * then calls saveAs on the editable member. Two fields are shared: initializeLpexView fills
 * _iseries, and getDebuggerMarkerAnnotationModel replaces the annotation model on each call.
 */
package com.ibm.etools.iseries.rse.ui;

import com.ibm.as400.access.AS400;
import com.ibm.debug.pdt.internal.ui.PICLDebugTarget;
import com.ibm.debug.pdt.ui.DebugEditorActionContributor;
import com.ibm.debug.pdt.ui.DebuggerMarkerAnnotationModel;
import com.ibm.etools.iseries.rse.ui.actions.QSYSRemoteGetFileAction;
import com.ibm.etools.iseries.rse.ui.dialogs.IQSYSSaveAsDialog;
import com.ibm.etools.iseries.rse.ui.dialogs.QSYSSaveAsDialog;
import com.ibm.etools.iseries.rse.ui.resources.QSYSEditableRemoteSourceFileMember;
import com.ibm.etools.iseries.rse.ui.resources.QSYSRemoteCompareAction;
import com.ibm.etools.iseries.rse.ui.resources.QSYSRemoteCompareCommand;
import com.ibm.etools.iseries.rse.util.clprompter.ClSyntax;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiAbsoluteName;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;
import com.ibm.etools.iseries.subsystems.qsys.resources.IQSYSRemoteEditConstants;
import com.ibm.etools.iseries.subsystems.qsys.util.QSYSSubSystemUtil;
import com.ibm.etools.systems.editor.IRemoteResourceProperties;
import com.ibm.etools.systems.editor.RemoteResourcePropertiesFactoryManager;
import com.ibm.etools.systems.editor.SystemTextEditorProfileDefault;
import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexResources;
import com.ibm.lpex.core.LpexView;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.jface.text.source.IVerticalRuler;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.ISystemRemoteChangeEvent;
import org.eclipse.rse.core.events.ISystemRemoteChangeListener;
import org.eclipse.rse.core.events.SystemResourceChangeEvent;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.internal.files.ui.resources.SystemFileNameHelper;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.actions.DisplaySystemMessageAction;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.IDocumentProvider;

/**
 * A Profile for the Remote RSE Editor
 */
public class QSYSEditorProfile extends SystemTextEditorProfileDefault implements IQSYSRemoteEditConstants, ISystemRemoteChangeListener
{
	public static final String Copyright = "(C) Copyright Example Corp. 2003  All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Set only in initializeLpexView, and only when the file's "as400_object_key" session property
	 * holds an AS400 object; otherwise it stays null.
	 */
	protected AS400 _iseries = null;
	/**
	 * One contributor per profile instance; createDebugRulerActions and createDebugMenuActions
	 * both delegate to it.
	 */
	protected DebugEditorActionContributor _dbgEdContributor = new DebugEditorActionContributor();
	/**
	 * Holds the model from the most recent getDebuggerMarkerAnnotationModel call; each call
	 * overwrites it.
	 */
	private IBMiDebuggerMarkerAnnotationModel iSeriesDebuggerMarkerAnnotationModel = null;
	
	public QSYSEditorProfile()
	{
		super();
	}

	/**
	 * Either overwrite or customize the contents of an editor view, prior to saving.
	 * If the editor is dirty but the document provider reports nothing to save,
	 * the first element is rewritten so that the change is registered.
	 */
	public void doSave(LpexTextEditor editor, IProgressMonitor progressMonitor)
	{
		IDocumentProvider idocProvider = editor.getDocumentProvider();
		if (idocProvider != null)
		{
			// A false result while the editor reports dirty means the provider sees no change; the
			// loop below then rewrites one element so the save still goes through.
			boolean isSaveNeeded = idocProvider.canSaveDocument(editor.getEditorInput());
			if (!isSaveNeeded && editor.isDirty())
			{
            	LpexView view = editor.getLpexView();
				int elements = view.elements();
				String elText = null;
				// LPEX elements are numbered from 1, so the loop runs 1..elements. With zero
				// elements nothing is rewritten, and the break stops after the first element whose
				// text is non-null.
				for (int i = 1; i <= elements; i++)
				{
					elText = view.elementText(i);
					if (elText != null)
					{
						if (!elText.equals("")){
							/* ok, just clear and push the same text back in */
							view.setElementText(i, elText);
							break;
						}
						else if (elText.equals("")){
							/* need to add a bogus character before restoring the empty text */
							view.setElementText(i, " "); //$NON-NLS-1$
							view.setElementText(i, elText);
							break;
						}
					}
				}
			}
		}
		// The superclass save runs in every case, whether or not an element was rewritten above.
		super.doSave(editor, progressMonitor);
	}

	/**
	 * Save-as ignores the given file name and asks the user for the target member.
	 */
	public boolean performSaveAs(LpexTextEditor editor, IProgressMonitor progressMonitor, String strFileName)
	{
		// The supplied file name is not used; the target always comes from the member dialog in
		// the two-argument overload.
		return performSaveAs(editor, progressMonitor);
	}

	public boolean performSaveAs(LpexTextEditor editor, IProgressMonitor progressMonitor)
	{
		// The superclass save-as runs first and its outcome is not checked; the member dialog
		// below is shown afterwards regardless.
		super.performSaveAs(editor, progressMonitor);
		editor.getDocumentProvider();
		IEditorInput input = editor.getEditorInput();
		IFile file = null;
		// Only file-backed inputs can be mapped to remote resource properties; any other input
		// returns false at once.
		if (input instanceof IFileEditorInput)
		{
			file = ((IFileEditorInput)input).getFile();
		}
		else
			return false;
		QSYSEditableRemoteSourceFileMember editableMember = null;
		IRemoteResourceProperties properties = RemoteResourcePropertiesFactoryManager.getInstance().getRemoteResourceProperties(file);
		// The properties' remote object must be a QSYSEditableRemoteSourceFileMember or null; when
		// it is null, the block below tries to rebuild it from the stored subsystem name and
		// remote path.
		editableMember = (QSYSEditableRemoteSourceFileMember)properties.getRemoteFileObject();
		// fall back logic if editableMember == null;
		IQSYSMember mbr = null;
		if (editableMember == null)
		{
			// Check for member information
			String subsystemStr = properties.getRemoteFileSubSystem();
			String pathStr = properties.getRemoteFilePath();
			if ( subsystemStr != null && pathStr != null)
			{
				// The subsystem is looked up by its stored name, then the absolute path is
				// resolved to a remote object on that subsystem.
				ISubSystem subsystem = RSECorePlugin.getTheSystemRegistry().getSubSystem(subsystemStr);
				if (subsystem != null)
				{
					Object rmtObject = null; 
					try
					{
						rmtObject = subsystem.getObjectWithAbsoluteName(pathStr);
					}
					catch (SystemMessageException exc)
					{
						// A SystemMessageException shows its own message, while any other failure
						// shows the generic RSEF8002 message. Both paths log the error and return
						// false; syncExec runs the display on the UI thread and waits for it.
						QSYSSubSystemPlugin.logError("Error in performSaveAs", exc); //$NON-NLS-1$
						DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(exc.getSystemMessage());
						Display.getDefault().syncExec(msgAction);
						return false;
					}
					catch (Exception e)
					{
						QSYSSubSystemPlugin.logError("Error in performSaveAs", e); //$NON-NLS-1$
						SystemMessage message = RSEUIPlugin.getPluginMessage("RSEF8002"); //$NON-NLS-1$
						DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(message);
						Display.getDefault().syncExec(msgAction);
						return false;
					}
					// wrap the remote object if it is a member
					if (rmtObject != null && rmtObject instanceof IQSYSMember)
					{
						try
						{
							// If wrapping fails, the empty catch leaves editableMember null.
							editableMember = new QSYSEditableRemoteSourceFileMember((IQSYSMember)rmtObject);
						}
						catch (SystemMessageException e){}
					}
				}
			}
			// Without a member there is nothing to save as
			if (mbr == null)
				return true;
			if (editableMember == null)
				return true;	//Can't do this on anything that isn't a member
		}
		else
			mbr = (IQSYSMember)editableMember.getMember();

		// The editor's shell parents both the save-as dialog and, later, the progress dialog.
		Shell shell = editor.getSite().getShell();
		IQSYSSaveAsDialog saveAsDialog = QSYSSaveAsDialog.getSaveAsDialog(shell, LpexResources.message("fileDialog.saveAs")); //$NON-NLS-1$
		// Single selection guarantees the dialog yields one target object.
		saveAsDialog.setMultipleSelectionMode(false);
		// Preselects the current member's host, library, file and member name, so the dialog opens
		// on the source location.
		if (mbr != null)
		{
			// The host is reached through the member's remote object context, so mbr must also
			// implement IRemoteObjectContextProvider.
			IHost host = ((IRemoteObjectContextProvider)mbr).getRemoteObjectContext().getObjectSubsystem().getHost();
			saveAsDialog.setPreSelection(host, mbr.getLibrary(), mbr.getFile(), mbr.getName());
		}
		int dialogResult = saveAsDialog.open();
		if (dialogResult == 1) {
			// Operation canceled.  This is ok.
			return false;
		} else {
			Object obj = null;
			String memberName = null;
			// The output object can be a source file, with the member name typed separately and
			// read by getSrcName, or an existing member. The runnable handles both cases.
			obj = saveAsDialog.getOutputObject();
			memberName = saveAsDialog.getSrcName();
			PerformSaveAsRunnable saveasRunnable = new PerformSaveAsRunnable(obj, editableMember,memberName, editor);
			ProgressMonitorDialog progressDialog = new ProgressMonitorDialog(editor.getSite().getShell());
			// run(false, false, ...) executes the runnable on the calling UI thread without a
			// cancel button, so its result can be read as soon as run returns.
			try
			{
				// Run save operation within a progress dialog box
				progressDialog.run(false, false, saveasRunnable);
			}
			catch (InvocationTargetException e)
			{
				// Failures thrown out of the runnable are logged and reported with the generic
				// message. Execution then continues and reads whatever result the runnable last
				// held.
				IBMiRSEPlugin.logError("Error in performSaveAs", e); //$NON-NLS-1$
				SystemMessage message = RSEUIPlugin.getPluginMessage("RSEF8002"); //$NON-NLS-1$
				DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(message);
				Display.getDefault().syncExec(msgAction);
			}
			catch (InterruptedException e) 
			{
				IBMiRSEPlugin.logError("Error in performSaveAs", e); //$NON-NLS-1$
				SystemMessage message = RSEUIPlugin.getPluginMessage("RSEF8002"); //$NON-NLS-1$
				DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(message);
				Display.getDefault().syncExec(msgAction);
			}
			// The returned value is the inverse of the runnable's result: a successful save-as
			// yields false, otherwise true.
			boolean success = saveasRunnable.getSaveAsResult();
			if (!success)
				return true;
			else
				return false;
		}
	}

	/**
	 * Initialize a newly loaded/created LpexView.
	 */
	public void initializeLpexView(LpexTextEditor editor, LpexView lpexView)
	{
		super.initializeLpexView(editor, lpexView);
		// Registers the named parser class under the cobolSqlCics key as a default-level command.
		// It runs before the source name is set.
		lpexView.doDefaultCommand("set updateProfile.parserClass.cobolSqlCics com.ibm.etools.iseries.editor.ISeriesEditorCobol400SqlCicsParser");
		//Set the source name as a reminder of the connection to the member
		IEditorInput input = editor.getEditorInput();
		if (input instanceof FileEditorInput)
		{
			IFile file = ((FileEditorInput)input).getFile();
			if (file != null)
			{
				// A CoreException from reading the session property is swallowed, which also skips
				// setting the source name.
				try
				{
					// The property is keyed by an empty qualifier and the name "as400_object_key";
					// a missing or non-AS400 value leaves _iseries as it was.
					QualifiedName name = new QualifiedName("", "as400_object_key"); //$NON-NLS-1$ //$NON-NLS-2$
					Object objProperty = file.getSessionProperty(name);
					if (objProperty instanceof AS400)
						_iseries = (AS400)objProperty;
					IRemoteResourceProperties properties = RemoteResourcePropertiesFactoryManager.getInstance().getRemoteResourceProperties(file);
					// The remote path becomes the LPEX sourceName; a null path leaves the view's
					// source name unchanged.
					String sourceName = properties.getRemoteFilePath();
					if (sourceName != null) {
						// change the sourcename
						lpexView.doCommand("set sourceName " + sourceName); //$NON-NLS-1$
					}
				}
				catch (CoreException exc) {}
			}
		}
		// Runs for every editor input, including inputs that are not file-backed.
		lpexView.doDefaultCommand("set useSourceColumns on "); //$NON-NLS-1$ 
	}
				
	/**
	 * Defines the compare and get commands and actions on the view.
	 */
	public void updateProfile(LpexTextEditor editor, LpexView lpexView)
	{
		// The superclass runs before the null check, so it also receives a null view.
		super.updateProfile(editor, lpexView);
		if (lpexView == null) 
			return;
		// "compare" is defined both as a command and as an action, so it is available to the view
		// in both forms.
		QSYSRemoteCompareCommand compareCommand = new QSYSRemoteCompareCommand();
		lpexView.defineCommand("compare", compareCommand); //$NON-NLS-1$
		QSYSRemoteCompareAction compareAction = new QSYSRemoteCompareAction();
		lpexView.defineAction("compare", compareAction); //$NON-NLS-1$
		// Adds a "get" action backed by QSYSRemoteGetFileAction.
		QSYSRemoteGetFileAction getAction = new QSYSRemoteGetFileAction();
		lpexView.defineAction("get", getAction); //$NON-NLS-1$
	}
	
	/**
	 * Leaves the editor context menu unchanged.
	 */
	public void editorContextMenuAboutToShow(LpexTextEditor editor, IMenuManager menu)
	{
	}

	/**
	 * returns the title for the editor.
	 */
	public String getTitle(LpexTextEditor editor)
	{
		String extension;
		IEditorInput input = editor.getEditorInput();
		IFile file = null;
		if (input instanceof IFileEditorInput)
			file = ((IFileEditorInput)input).getFile();
		else
			return null;
		if (file == null) return null;
		IRemoteResourceProperties properties = RemoteResourcePropertiesFactoryManager.getInstance().getRemoteResourceProperties(file);
		String strFilePath = properties.getRemoteFilePath();
		if (strFilePath == null) return null;
		// The title is the member name parsed from the remote path, plus the local file's
		// unescaped extension. For example, a member PGM1 whose local file has extension rpgle
		// gives "PGM1.rpgle". A missing input, file or path returns null.
		IBMiAbsoluteName absoluteName = new IBMiAbsoluteName(strFilePath);
		extension = file.getFileExtension();
		extension = SystemFileNameHelper.getUnescapedPath(extension);
		return absoluteName.getMemberName() + "." + extension; //$NON-NLS-1$
	}

	/**
	 * returns a tool tip title for the editor.
	 */
	public String getTitleToolTip(LpexTextEditor editor)
	{
	 	IEditorInput input = editor.getEditorInput();
		IFile file = null;
		if (input instanceof IFileEditorInput)
			file = ((IFileEditorInput)input).getFile();
		else
			return null;
		if (file == null) return null;
		IPath path = file.getFullPath();
		if (path == null) return null;
		// The full workspace path is unescaped and its leading slash removed. For example,
		// "/proj/a/b.ext" becomes "proj/a/b.ext".
		String unescapedPath = QSYSSubSystemUtil.unEscapeFileName(path.toString());
		if (unescapedPath != null && unescapedPath.startsWith(String.valueOf('/'))) {
			unescapedPath = unescapedPath.substring(1);
		}
		return unescapedPath;
	}

	/**
	 * Remote members are never local.
	 */
	public boolean isLocal()
	{
		return false;
	}
	/**
	 * Clear all the debugger marks in the RulerColumn
	 */
	public void resetMarkers(LpexTextEditor editor)
	{
		try
		{
			// The cast requires the provider's annotation model to be a
			// DebuggerMarkerAnnotationModel.
			DebuggerMarkerAnnotationModel annotationModel = (DebuggerMarkerAnnotationModel)editor.getDocumentProvider().getAnnotationModel(editor.getEditorInput());
			annotationModel.resetMarkers();
		}
		catch (NullPointerException npe) 
		{
			// No document provider or annotation model, so there is nothing to reset.
		}
	}

	/**
	 * Return a breakpoint ruler action for toggling breakpoints (optional)
	 * @param editor The LpexTextEditor
	 */
	public IAction getBreakpointRulerAction(LpexTextEditor editor)
	{
		// Returns the action the editor registered under this id, or null if no action is
		// registered under it.
		return	editor.getAction("BreakpointRulerAction"); //$NON-NLS-1$
	}
	/**
	 * Create the debug ruler actions (optional)
	 * @param editor The LpexTextEditor
	 * @param vertRuler IVerticalRuler The debug vertical ruler of the LpexTextEditor
	 */
	public void createDebugRulerActions(LpexTextEditor editor, IVerticalRuler vertRuler)
	{
		_dbgEdContributor.createDebugRulerActions(editor, vertRuler);
	}
	/**
	 * Create the debug menu actions on the toolbar (optional)
	 * @param editor The LpexTextEditor
	 */
	public void createDebugMenuActions(LpexTextEditor editor)
	{
		_dbgEdContributor.createDebugMenuActions(editor);
	}

	/**
	 * Add the debug menu actions (optional); adds nothing here.
	 * @param menu IMenuManager The menu for LpexTextEditor
	 */
	public void addDebugEditorMenuActions(IMenuManager menu, boolean isDebuggable, int currentElement)
	{
	}

	/**
	 * Add the debug vertical ruler actions; adds nothing here.
	 * @param menu IMenuManager The menu for LpexTextEditor
	 */
	public void addDebugEditorRulerActions(IMenuManager menu, boolean isDebuggable, int currentElement)
	{
	}
	/**
	* Returns true if the specified debug target is debuggable by the current profile
	 */
	public boolean isTargetDebuggable(IDebugTarget target)
	{
		// Only PICL debug targets count, and only while they have not terminated.
		if(!(target instanceof PICLDebugTarget))
			return false;
		if(target.isTerminated())
			return false; 
		else
			return true; 
	}

	public IAnnotationModel getDebuggerMarkerAnnotationModel(IResource resource, IEditorInput input)
	{
		// A new model is built for each resource and input pair, replacing the one held in the
		// field.
		iSeriesDebuggerMarkerAnnotationModel = new IBMiDebuggerMarkerAnnotationModel(resource, input);
		return iSeriesDebuggerMarkerAnnotationModel;
	}

	public void systemRemoteResourceChanged(ISystemRemoteChangeEvent event)
	{
		int eventType = event.getEventType();
		switch (eventType)
		{
			case 8: // resource renamed
				// Index 0 is read directly, so a rename event must carry at least one old name.
				String[] oldNames = event.getOldNames();
				String oldName = oldNames[0]; 
				Object resource = event.getResource();
				if (resource instanceof IQSYSResource) {
					((IQSYSResource)resource).getName();
				}
				break;
			default:
				// not interested		
		}
	}

	////////////////////////////////////////////////////////////////////////////////////////////////
	// INNER CLASS
	////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * This class is a Runnable Object implemented to perform a Save As
	 * operation within a progress dialog.
	 */
	private class PerformSaveAsRunnable implements IRunnableWithProgress
	{
		/**
		 * Starts true, and every early exit in run sets it to true again; only the saveAs outcome
		 * at the end can make it false.
		 */
		private boolean result = true;
		private Object obj = null;
		/**
		 * Target member: taken directly when an existing member was chosen, or looked up or
		 * created when a source file was chosen.
		 */
		private IQSYSMember remoteMember = null;
		private String memberName = null;
		private QSYSEditableRemoteSourceFileMember editableMember = null;
		private LpexTextEditor editor = null;
		public PerformSaveAsRunnable(Object obj, 
									 QSYSEditableRemoteSourceFileMember editableMember, 
									 String memberName, 
									 LpexTextEditor editor)
		{
			this.obj = obj;
			this.memberName = memberName;
			this.editableMember = editableMember;
			this.editor = editor;
		}
		public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
		{
			// A chosen source file plus the typed member name means the member is looked up first.
			// If it exists, CHGPFM updates its attributes; otherwise ADDPFM creates it.
			if (obj instanceof IQSYSFile) 
			{
				IQSYSFile remoteFile = (IQSYSFile)obj;
				if (remoteFile == null)
				{
					result = true;
					return;
				}
				try
				{
					if (monitor != null)
						monitor.beginTask(IBMiUIResources.RESID_NFSEDIT_SAVE, IProgressMonitor.UNKNOWN);
					IHost host = ((IRemoteObjectContextProvider)remoteFile).getRemoteObjectContext().getObjectSubsystem().getHost();
					IBMiConnection connection = IBMiConnection.getConnection(host);
					// A null result means no member with that name exists in the chosen library
					// and file.
					remoteMember = connection.getMember(remoteFile.getLibrary(), remoteFile.getName(), memberName, null);
					if (remoteMember != null)
					{
						// the member exists, so first let's update the meta information...
						String type = ((IQSYSMember)(editableMember.getMember())).getType();
						// For example, library MYLIB, file QRPGSRC, member NEW and type RPGLE give
						// "CHGPFM FILE(MYLIB/QRPGSRC) MBR(NEW) SRCTYPE(RPGLE) TEXT(...)".
						StringBuffer buf = new StringBuffer("CHGPFM FILE(" + 
						                      remoteFile.getLibrary() + "/" + remoteFile.getName() + ")" + 
											  " MBR(" + memberName + ")");
						if ((type != null) && !type.equals(""))
							buf = buf.append(" SRCTYPE(" + type +")");
						String description = ((IQSYSMember)(editableMember.getMember())).getDescription();
                        // On update, TEXT is always appended, so an empty description is still
                        // sent as a quoted value. The create path adds TEXT only when the
                        // description is non-empty.
                        if (description == null) description = "";
						// The description is passed through ClSyntax.quote before it is placed
						// inside TEXT().
						description = ClSyntax.quote(25,description);
						buf = buf.append(" TEXT(" + description + ")");
						IHost rmtHost = ((IRemoteObjectContextProvider)remoteFile).getRemoteObjectContext().getObjectSubsystem().getHost();
						// The command runs on the command subsystem of the connection for the
						// file's host.
						IBMiConnection.getConnection(rmtHost).getCommandSubSystem().runCommand(buf.toString());
						// Generate refresh since attributes may have changed
						RSECorePlugin.getTheSystemRegistry().fireEvent(new SystemResourceChangeEvent(remoteMember, 86, null));
					}
					else
					{
						String type = ((IQSYSMember)(editableMember.getMember())).getType();
						StringBuffer buf = new StringBuffer("ADDPFM FILE(" + 
						                      remoteFile.getLibrary() + "/" + remoteFile.getName() + ")" + 
											  " MBR(" + memberName + ")");
						if ((type != null) && !type.equals(""))
							buf = buf.append(" SRCTYPE(" + type +")");
						String description = ((IQSYSMember)(editableMember.getMember())).getDescription();
						if ( (description != null) && !description.equals(""))
						{
							description = ClSyntax.quote(25,description);
							buf = buf.append(" TEXT(" + description + ")");
						}
						// After ADDPFM, the member is fetched again. A null result ends the run
						// with result true, and no creation event is fired.
						connection.getCommandSubSystem().runCommand(buf.toString());
						
						remoteMember = connection.getMember(remoteFile.getLibrary(), remoteFile.getName(), memberName, null);
						if (remoteMember == null)
						{
							result = true;
							return;
						}
						// notify that the member was created
						RSECorePlugin.getTheSystemRegistry().fireRemoteResourceChangeEvent(1, 
							remoteMember, remoteFile, 
							((IRemoteObjectContextProvider)remoteFile).getRemoteObjectContext().getObjectSubsystem(), null, null);
					}
				}
				catch (SystemMessageException exc)
				{
					// Either kind of failure is logged, shown on the UI thread and ends the run
					// with result true, so saveAs is not reached.
					IBMiRSEPlugin.logError("Error in performSaveAs", exc); //$NON-NLS-1$
					DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(exc.getSystemMessage());
					Display.getDefault().syncExec(msgAction);
					result = true;
					return;
				}
				catch (Exception e)
				{
					IBMiRSEPlugin.logError("Error in performSaveAs", e); //$NON-NLS-1$
					SystemMessage message = RSEUIPlugin.getPluginMessage("RSEF8002"); //$NON-NLS-1$
					DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(message);
					Display.getDefault().syncExec(msgAction);
					result = true;
					return;
				}
			}
			else if (obj instanceof IQSYSMember) 
			{
				// An existing member was picked, so no CL command is issued and saveAs writes
				// straight into it.
				remoteMember = (IQSYSMember)obj;
			}
			// Both selection branches reach this point. The editable member registers as a
			// listener before saveAs writes the contents to remoteMember.
			editableMember.addAsListener();
			boolean saveAsResult = editableMember.saveAs(remoteMember, monitor);
			if (saveAsResult) 
			{
				// After a successful save-as, the LPEX sourceName is set to the new member's full
				// name.
				String sourceName = editableMember.getFullName();
				if (sourceName != null) {
					// change the sourcename
					editor.getLpexView().doCommand("set sourceName " + sourceName); //$NON-NLS-1$
				}
			}
			result = saveAsResult;
		}
		public boolean getSaveAsResult()
		{
			// Read by performSaveAs once the progress dialog's run call has returned.
			return result;
		}
	}
}
