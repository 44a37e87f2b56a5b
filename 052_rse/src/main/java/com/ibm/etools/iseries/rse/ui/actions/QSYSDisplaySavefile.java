package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.as400.access.AS400Message;
import com.ibm.etools.iseries.comm.interfaces.ISeriesSavefileInformation;
import com.ibm.etools.iseries.comm.interfaces.ISeriesSavefileMemberInfo;
import com.ibm.etools.iseries.comm.interfaces.ISeriesSavefileObjectInfo;
import com.ibm.etools.iseries.comm.interfaces.ISeriesSavefileSplfInfo;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.util.StringUtil;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSRemoteSaveFile;

import java.io.File;
import java.io.FileWriter;
import java.text.DateFormat;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.internal.files.ui.resources.SystemFileNameHelper;
import org.eclipse.rse.internal.files.ui.resources.SystemRemoteEditManager;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Special action for the DSPSAVF command.
 * 
 * This retrieves the content of the savefile and displays it in an editor
 * directly.
 */
public class QSYSDisplaySavefile
{
	private static final String NEW = "\n"; //$NON-NLS-1$
	private static final String SPACE2 = "  "; //$NON-NLS-1$
	private static final String NEWSP2 = "\n  "; //$NON-NLS-1$

	/**
	 * Static method to run the display savefile command against the QSYSRemoteSaveFile 
	 * object passed in.
	 * @param savf the savefile
	 */
	public static void run(final QSYSRemoteSaveFile savf)
	{
		// A null savefile is silently ignored; no job is scheduled.
		if (savf != null)
		{
			Job job = new Job(NLS.bind(IBMiUIResources.MSG_TABLEVIEW_STATUS_RETRIEVING, savf.getFullName()))
			{
				@Override
				protected IStatus run(IProgressMonitor mon)
				{
					// A fresh instance per run, so concurrent runs share no state.
					QSYSDisplaySavefile dsf = new QSYSDisplaySavefile();
					dsf.retrieveSavefileInfo(savf, mon);
					// Always reports OK; failures surface through the error dialog or the printed
					// stack trace, not the job status.
					return Status.OK_STATUS;
				}
			};
			job.schedule();
		}
	}
	
	/**
	 * Retrieves the information from the savefile and then displays it,
	 * or the error messages if the retrieval failed.
	 * @param savf the savefile object
	 * @param monitor the status monitor running job
	 */
	private void retrieveSavefileInfo(QSYSRemoteSaveFile savf, IProgressMonitor monitor)
	{
		try {
			// This remote call runs on the job thread, off the UI thread, so the workbench stays
			// responsive while the host answers.
			ISeriesSavefileInformation savInfo = savf.getRemoteObjectContext().getObjectSubsystem().getSavefileInformation(savf, monitor);
			if (savInfo != null)
			{
				// Any non-null message array is treated as failure, even an empty one, which then
				// shows the generic "DSPSAVF ERROR" text.
				if (savInfo.errMsgs != null)
				{
					showError(savInfo.errMsgs);
				}
				else
				{
					showSavefileInfo(savInfo, savf);
				}
			}

		} catch (SystemMessageException e) {
			e.printStackTrace();
		}		
	}

	private void showError(AS400Message[] msgs)
	{
		//Okay, lets report error messages to the user
		String errmsg = "DSPSAVF ERROR"; //$NON-NLS-1$
		if (msgs.length > 0)
		{
			AS400Message msg0 = msgs[0];
			if (msg0 != null)
			{
				// Only the first message decides the text; CPF381F gets a dedicated resource
				// string, any other ID is shown as "ID: text".
				if ("CPF381F".equals(msg0.getID())) //$NON-NLS-1$
				{
					errmsg = IBMiUIResources.MSG_SAVF_DSP_CPF381F;
				}
				else
				{
					errmsg = msg0.getID() + ": " + msg0.getText(); //$NON-NLS-1$
				}
			}
		}
		// Copied into a final local so the anonymous Runnable can capture it.
		final String errmsg2 = errmsg;
		// Dialogs must be opened on the UI thread; this method is called from the background job.
		Display.getDefault().asyncExec(new Runnable()
		{
			public void run()
			{
				// The active shell may be null when no window has focus; the dialog then has no
				// parent.
				Shell shell = Display.getDefault().getActiveShell();
				MessageDialog dlg = new MessageDialog(shell, 
					IBMiUIResources.RESID_ACTION_SAVF_DISPLAY_LABEL, 
					null, 
					errmsg2, 
					MessageDialog.ERROR, 
					new String[]{IBMiUIResources.RESID_PP_PROPERTY_OK_LABEL},
					MessageDialog.ERROR);
			    dlg.open();		
			}
		});
	}
	
	private void showSavefileInfo(ISeriesSavefileInformation savInfo, QSYSRemoteSaveFile savf)
	{
		//We have the data, build our report string buffer
		String localPath = getTempfilePath(savf);
		File file = new File(localPath);
		// Only the parent folders are created here; the FileWriter below creates or overwrites the
		// file itself.
		if (!file.exists())
		{
			File parentDir = file.getParentFile();
			parentDir.mkdirs();
		}
		
		StringBuilder buf = new StringBuilder();
		buf.append(NEW);
		buf.append(IBMiUIResources.RESID_SAVF_FILE).append(SPACE2).append(savInfo.fileName);
		buf.append(NEWSP2).append(IBMiUIResources.RESID_SAVF_LIBRARY).append(SPACE2).append(savInfo.fileLibrary);
		buf.append(NEWSP2).append(IBMiUIResources.RESID_SAVF_RECORDS).append(SPACE2).append(savInfo.records);
		buf.append(NEW);
		buf.append(NEW);
		buf.append(IBMiUIResources.RESID_SAVF_OPERATION);
		buf.append(NEWSP2).append(IBMiUIResources.RESID_SAVF_COMMAND).append(SPACE2).append(savInfo.saveCmd);
		buf.append(NEWSP2).append(IBMiUIResources.RESID_SAVF_DATETIME);
		if (savInfo.saveDate != null)
		{
			buf.append(SPACE2);
			// Medium date with full time style, in the default locale.
			DateFormat dfmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.FULL);
			buf.append(dfmt.format(savInfo.saveDate));
		}
		buf.append(NEWSP2).append(IBMiUIResources.RESID_SAVF_ACTIVE).append(SPACE2).append(savInfo.saveActive);
		buf.append(NEWSP2).append(IBMiUIResources.RESID_SAVF_COMPRESS).append(SPACE2).append(getYesNo(savInfo.compressed));
		buf.append(NEWSP2).append(IBMiUIResources.RESID_SAVF_RELEASE).append(SPACE2).append(savInfo.releaseLevel);
		// NEWSP2 then NEW leaves a line holding only two spaces before the next section.
		buf.append(NEWSP2);
		buf.append(NEW);
		buf.append(IBMiUIResources.RESID_SAVF_DATA);
		buf.append(NEWSP2).append(IBMiUIResources.RESID_SAVF_LIBRARY).append(SPACE2).append(savInfo.libSaved);
		buf.append(NEWSP2).append(IBMiUIResources.RESID_SAVF_ASP).append(SPACE2).append(StringUtil.padLeft(Integer.toString(savInfo.asp), 8));
		buf.append(NEWSP2).append(IBMiUIResources.RESID_SAVF_SYSSERIAL).append(SPACE2).append(savInfo.sysSerial);
		buf.append(NEWSP2).append(IBMiUIResources.RESID_SAVF_PRIVAUTH).append(SPACE2).append(getYesNo(savInfo.privAuth));
		buf.append(NEWSP2).append(IBMiUIResources.RESID_SAVF_NUM_OBJS).append(SPACE2).append(StringUtil.padLeft(Integer.toString(savInfo.objs), 8));
		buf.append(NEWSP2).append(IBMiUIResources.RESID_SAVF_NUM_MBRS).append(SPACE2).append(StringUtil.padLeft(Integer.toString(savInfo.mbrs), 8));
		buf.append(NEWSP2).append(IBMiUIResources.RESID_SAVF_NUM_PATHS).append(SPACE2).append(StringUtil.padLeft(Integer.toString(savInfo.accpaths), 8));
		buf.append(NEWSP2).append(IBMiUIResources.RESID_SAVF_NUM_SPLFS).append(SPACE2).append(StringUtil.padLeft(Integer.toString(savInfo.splfs), 8));
		buf.append(NEWSP2);
		
		//Run through each list of object types and report their values if they're
		//available in the list.
		if (savInfo.objList != null && !savInfo.objList.isEmpty())
		{
			reportSaveObjects(savInfo.objList, buf);
		}
		if (savInfo.mbrList != null && !savInfo.mbrList.isEmpty())
		{
			reportSaveMembers(savInfo.mbrList, buf);
		}
		if (savInfo.splfList != null && !savInfo.splfList.isEmpty())
		{
			reportSaveSplf(savInfo.splfList, buf);
		}
	
		//So, lets put this report buffer to a temporary file on the local file system
		try
		{
			FileWriter writer = new FileWriter(file);
			writer.write(buf.toString());
			writer.close();
	
			IPath path = new Path(localPath);
			// This resolves only if the path lies inside the workspace; the temp path is built
			// under the remote edit project for that reason.
			IFile tmpfile = SystemBasePlugin.getWorkspaceRoot().getFileForLocation(path);
			
			// The default editor is chosen by file name, so the ".TXT" suffix from getTempfilePath
			// selects a text editor.
			IEditorDescriptor desc = PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor(localPath);
			// Opening the editor must happen on the UI thread.
			Display.getDefault().asyncExec(new ShowJob(new FileEditorInput(tmpfile), desc.getId(), file));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * A "runnable" class that will eventually be called to display the editor
	 */
	class ShowJob implements Runnable
	{
		private FileEditorInput fei;
		private String id;
		private File file;
		
		public ShowJob(FileEditorInput pf, String pi, File fi)
		{
			fei = pf;
			id = pi;
			file = fi;
		}
		
		public void run()
		{
			try
			{
				// Must run on the UI thread; the active window is assumed to exist when this runs.
				IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().openEditor(fei, id);
				if (editor != null)
				{
					// Cleanup is registered only when an editor was actually opened.
					deleteOnClose(editor, file);
				}
			}
			catch (PartInitException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Add a listener to the editor so when we close the temp file it 
	 * is removed from the disk
	 * @param editor
	 * @param file
	 */
	private void deleteOnClose(IWorkbenchPart editor, File file)
	{
		IWorkbenchWindow window = SystemBasePlugin.getActiveWorkbenchWindow();
		if (window != null)
		{
			IWorkbenchPage page = window.getActivePage();
			if (page != null)
			{
				// The listener is tied to the active page; if there is no window or page the temp
				// file is never deleted.
				page.addPartListener(new DisplayCloseListener(editor, file));
			}
		}
	}
	
	/**
	 * Listener for the editor, when it closes delete the temp file.
	 * If the workbench is exiting, the temp file is left on disk.
	 */
	private class DisplayCloseListener implements IPartListener
	{
		private IWorkbenchPart editor;
		private File file;
		
		public DisplayCloseListener(IWorkbenchPart editor, File fi)
		{
			this.editor = editor;
			this.file = fi;
		}
		
		public void partOpened(IWorkbenchPart arg0)
		{
		}
		
		public void partDeactivated(IWorkbenchPart arg0)
		{
		}
		
		public void partClosed(IWorkbenchPart arg)
		{
			// Every part closing on the page reaches this listener, so only our editor is acted
			// on.
			if (arg == editor)
			{
				IWorkbenchWindow window = SystemBasePlugin.getActiveWorkbenchWindow();
				if (window != null)
				{
					IWorkbenchPage page = window.getActivePage();
					if (page != null)
					{
						// The listener removes itself so it fires at most once.
						page.removePartListener(this);
					}
				}
				
				// Drops the reference so the closed editor can be collected.
				editor = null;
				
				//We are closing the editor, if the workbench is being shutdown, leave the temp file
				//on disk, otherwise we can discard it.
				boolean isClosing = false;
				IWorkbench workbench = PlatformUI.getWorkbench();
				if (workbench != null)
				{
					isClosing = workbench.isClosing();
				}
				// At workbench shutdown the file is kept on disk; otherwise it is deleted after
				// the editor closes.
				if (!isClosing)
				{
					file.delete();
				}
			}
		}
		
		public void partBroughtToTop(IWorkbenchPart arg0)
		{
		}
		
		public void partActivated(IWorkbenchPart arg0)
		{
		}
	}
	
	//Returns the path and file name of the temp file that should be used to hold the
	//savefile report.
	private static String getTempfilePath(QSYSRemoteSaveFile savf)
	{
		//The following lines construct the name for the disk file below the remote edit
		//project, in a subfolder for the host and a QTEMP library path.
		String root = SystemRemoteEditManager.getInstance().getRemoteEditProjectLocation().makeAbsolute().toOSString();
		// The savefile must also be an IRemoteObjectContextProvider; this cast fails otherwise.
		IBMiConnection connection = IBMiConnection.getConnection(((IRemoteObjectContextProvider)savf).getRemoteObjectContext().getObjectSubsystem().getHost());
		// A fixed QTEMP library path means two savefiles with the same name on one host share one
		// temp file.
		String remotePath = "/QSYS.LIB/QTEMP.LIB/" + savf.getName() + ".SAVF.TXT"; //$NON-NLS-1$ //$NON-NLS-2$
		IPath path = new org.eclipse.core.runtime.Path(root);
		path = path.append("/" + connection.getHostName()); //$NON-NLS-1$
		IPath remote = new org.eclipse.core.runtime.Path(remotePath);
		// The host name keeps reports from different connections in separate folders, e.g.
		// <root>/<host>/ followed by the escaped QTEMP path.
		return path.makeAbsolute().toOSString() + SystemFileNameHelper.getEscapedPath(remote.toOSString());
	}
	
	/**
	 * Report on the save object list
	 * @param objs the list
	 * @param buf the string buffer to write to
	 */
	private void reportSaveObjects(List<?> objs, StringBuilder buf)
	{
		buf.append(NEW);
		buf.append(IBMiUIResources.RESID_SAVF_OBJS).append(NEW);
		buf.append(IBMiUIResources.RESID_SAVF_OBJ_HEADING).append(NEW);
		buf.append(NEW);
		for (Object obj : objs)
		{
			// Every element must be an ISeriesSavefileObjectInfo; any other type throws
			// ClassCastException.
			ISeriesSavefileObjectInfo so = (ISeriesSavefileObjectInfo)obj;
			buf.append(so.objName + SPACE2 + so.objLibrary + SPACE2 + so.objType + SPACE2 + so.objAttr);
			buf.append(SPACE2 + so.objOwner);
			// Sizes are right-aligned to a width of 10 so that the column lines up.
			buf.append(SPACE2 + StringUtil.padLeft(Integer.toString(so.objSize), 10));
			buf.append(SPACE2 +  so.desc);
			buf.append(NEW);
		}
	}
	
	/**
	 * Report on the save objects member list
	 * @param mbrs save objects member list
	 * @param buf the string buffer to write to
	 */
	private void reportSaveMembers(List<?> mbrs, StringBuilder buf)
	{
		buf.append(NEW);
		buf.append(IBMiUIResources.RESID_SAVF_MBRS).append(NEW);
		buf.append(IBMiUIResources.RESID_SAVF_MBR_HEADING).append(NEW);
		buf.append(NEW);
		for (Object mbr : mbrs)
		{
			// Every element must be an ISeriesSavefileMemberInfo.
			ISeriesSavefileMemberInfo sm = (ISeriesSavefileMemberInfo)mbr;
			buf.append(sm.fileName + SPACE2 + sm.fileLibrary + SPACE2 + sm.mbrName + SPACE2 + sm.mbrAttr);
			buf.append(NEW);
		}
	}
	
	/**
	 * Report on the spooled files list
	 * @param splfs save objects spooled file list
	 * @param buf the string buffer to write to
	 */
	private void reportSaveSplf(List<?> splfs, StringBuilder buf)
	{
		buf.append(NEW);
		buf.append(IBMiUIResources.RESID_SAVF_SPLFS).append(NEW);
		buf.append(IBMiUIResources.RESID_SAVF_SPLF_HEAD1).append(NEW);
		buf.append(IBMiUIResources.RESID_SAVF_SPLF_HEAD2).append(NEW);
		buf.append(NEW);
		for (Object obj : splfs)
		{
			// Every element must be an ISeriesSavefileSplfInfo.
			ISeriesSavefileSplfInfo so = (ISeriesSavefileSplfInfo)obj;
			buf.append(so.jobName + SPACE2 + so.userName + SPACE2 + so.jobNum);
			buf.append("    " + so.splfName); //$NON-NLS-1$
			buf.append(SPACE2 + StringUtil.padLeft(Integer.toString(so.splfNum), 8));
			buf.append(SPACE2 +  so.outqName);
			buf.append(SPACE2 + so.outqLib);
			buf.append(SPACE2);
			// crtDate must be non-empty; its first character is a century flag.
			char c = so.crtDate.charAt(0);
			// A leading '0' maps to 19xx and any other digit to 20xx, e.g. "1170305" becomes
			// "20170305".
			buf.append((c == '0') ? "19" : "20"); //$NON-NLS-1$ //$NON-NLS-2$
			buf.append(so.crtDate.substring(1));
			buf.append(SPACE2 + so.crtTime);
			buf.append(NEW);
		}
	}
	
	/**
	 * Convert the Yes/No from mapping codes to simple text
	 * @param val the mapping code
	 * @return the text value
	 */
	private static String getYesNo(String val)
	{
		// "0" and "1" become localized No and Yes; any other value, including null, is returned
		// unchanged.
		if ("0".equals(val))  //$NON-NLS-1$
		{
			return IBMiUIResources.RESID_PP_PROPERTY_VALUE_NO;
		}
		else if ("1".equals(val)) //$NON-NLS-1$
		{
			return IBMiUIResources.RESID_PP_PROPERTY_VALUE_YES;
		}
		else
		{
			return val;
		}
	}
}
