package com.ibm.etools.iseries.rse.ui.actions.splf;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.IFSFile;
import com.ibm.as400.access.IFSFileReader;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostSpoolFileBasic;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.ui.view.splf.SplfViewerInput;
import com.ibm.etools.iseries.rse.ui.view.splftable.SplfTableViewer;
import com.ibm.etools.iseries.services.qsys.api.IQSYSSplf;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.Iterator;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.swt.widgets.Shell;

/**
 * Shows the contents of spooled files: the host copies the spooled file to a stream file
 * (CPYSPLF ... TOFILE(*TOSTMF)), which is read, deleted on the host, and opened locally in the
 * text editor.
 */
public class SplfShowAction extends QSYSSystemBaseAction
{
	public SplfShowAction(Shell shell)
	{
		super(IBMiUIResources.ACTION_SPLF_SHOW_LABEL, shell);
		allowOnMultipleSelection(true);
		setContextMenuGroup("group.open"); //$NON-NLS-1$
	}

	public boolean checkObjectType(Object selectedObject)
	{
		return selectedObject instanceof IISeriesHostSpoolFileBasic;
	}

	public void run()
	{
		for (Iterator<?> it = getSelection().iterator(); it.hasNext();)
		{
			Object element = it.next();
			if (element instanceof IISeriesHostSpoolFileBasic)
				openSplfView((IISeriesHostSpoolFileBasic)element);
		}
	}

	/**
	 * Shows a spooled file of the table this action works on (the viewer's connection).
	 */
	public void openSplfView(IISeriesHostSpoolFileBasic splf)
	{
		IBMiConnection connection = ((SplfTableViewer)getViewer()).getIBMiConnection();
		if (connection != null)
			show(new SplfViewerInput(connection, splf.getFileName(), splf.getJobName(), splf.getJobUser(), splf.getJobNumber(), splf.getSplfNumber()));
	}

	/**
	 * Shows a spooled file of the given host.
	 */
	public static void openSplfView(IHost host, IQSYSSplf splf)
	{
		IBMiConnection connection = IBMiConnection.getConnection(host);
		if (connection != null)
			show(new SplfViewerInput(connection, splf.getFileName(), splf.getJobName(), splf.getJobUser(), splf.getJobNumber(), splf.getSplfNumber()));
	}

	/** the job as CL wants it: number/user/name */
	static String getQualifiedJob(String jobName, String jobUser, String jobNumber)
	{
		return jobNumber + "/" + jobUser + "/" + jobName; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** the spooled file number as CL wants it (*ONLY when not known) */
	static String getSplfNumber(int splfNumber)
	{
		return splfNumber > 0 ? String.valueOf(splfNumber) : "*ONLY"; //$NON-NLS-1$
	}

	/** the CPYSPLF command copying the spooled file to the stream file */
	static String getCopyCommand(SplfViewerInput input, String stmf)
	{
		return "CPYSPLF FILE(" + input.splfName + ") TOFILE(*TOSTMF) JOB(" //$NON-NLS-1$ //$NON-NLS-2$
			+ getQualifiedJob(input.jobName, input.jobUser, input.jobNumber) + ") SPLNBR(" + getSplfNumber(input.splfNumber) //$NON-NLS-1$
			+ ") TOSTMF('" + stmf + "') STMFOPT(*REPLACE)"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static void show(final SplfViewerInput input)
	{
		Job job = new Job(input.splfName)
		{
			protected IStatus run(IProgressMonitor monitor)
			{
				try
				{
					AS400 as400 = input.connection.getAS400ToolboxObject();
					String stmf = "/tmp/" + input.splfName + "_" + System.currentTimeMillis() + ".txt"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					CommandCall cmd = new CommandCall(as400);
					if (!cmd.run(getCopyCommand(input, stmf)))
					{
						AS400Message[] msgs = cmd.getMessageList();
						showError(msgs != null && msgs.length > 0 ? msgs[0].getID() + ": " + msgs[0].getText() : input.splfName); //$NON-NLS-1$
						return Status.OK_STATUS;
					}
					IFSFile remote = new IFSFile(as400, stmf);
					final File local = File.createTempFile(input.splfName, ".txt"); //$NON-NLS-1$
					local.deleteOnExit();
					Reader reader = new IFSFileReader(remote);
					Writer writer = new OutputStreamWriter(new FileOutputStream(local), "UTF-8"); //$NON-NLS-1$
					try
					{
						char[] buf = new char[8192];
						for (int n; (n = reader.read(buf)) > 0;)
							writer.write(buf, 0, n);
					}
					finally
					{
						reader.close();
						writer.close();
					}
					remote.delete();
					Display.getDefault().asyncExec(new Runnable()
					{
						public void run()
						{
							try
							{
								IDE.openEditorOnFileStore(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(),
										EFS.getLocalFileSystem().getStore(local.toURI()));
							}
							catch (Exception e)
							{
								IBMiRSEPlugin.logError("Error opening spooled file " + input.splfName, e); //$NON-NLS-1$
							}
						}
					});
				}
				catch (Exception e)
				{
					IBMiRSEPlugin.logError("Error retrieving spooled file " + input.splfName, e); //$NON-NLS-1$
					showError(e.getMessage() != null ? e.getMessage() : e.toString());
				}
				return Status.OK_STATUS;
			}
		};
		job.schedule();
	}

	private static void showError(final String text)
	{
		Display.getDefault().asyncExec(new Runnable()
		{
			public void run()
			{
				MessageDialog.openError(Display.getDefault().getActiveShell(), IBMiUIResources.ACTION_SPLF_SHOW_LABEL, text);
			}
		});
	}
}
