package com.ibm.etools.iseries.rse.ui.resources;

import java.io.File;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.subsystems.qsys.resources.QSYSRemoteMemberTransfer;

/**
 * Written for this module: the members of the remote source member editor support that the
 * WebFacing actions use. The full class of part 053 stays out of 052_rse's build (it needs that
 * module's activator closure); drop this one when that class builds. A member is downloaded to a
 * local file named MEMBER.TYPE in a temporary folder and opened there.
 */
public class QSYSEditableRemoteSourceFileMember
{
	private final IQSYSMember member;

	public QSYSEditableRemoteSourceFileMember(IQSYSMember member)
	{
		this.member = member;
	}

	/** The local copy of the member. */
	public File getLocalFile()
	{
		File dir = new File(System.getProperty("java.io.tmpdir"), "qsysmembers/" + member.getLibrary() + "/" + member.getFile()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		String type = member.getSubType();
		return new File(dir, member.getName() + "." + (type == null || type.trim().length() == 0 ? "MBR" : type.trim())); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/** Downloads the member and opens it in the default editor of its type. */
	public void open(IProgressMonitor monitor) throws Exception
	{
		open(null, false, monitor);
	}

	/** Downloads the member and opens it in the given editor (the default one when null). */
	public void open(final String editorId, boolean readOnly, IProgressMonitor monitor) throws Exception
	{
		final File local = getLocalFile();
		local.getParentFile().mkdirs();
		if (local.exists())
			local.setWritable(true);
		new QSYSRemoteMemberTransfer(member, local.getAbsolutePath()).download(monitor);
		if (readOnly)
			local.setReadOnly();
		final Exception[] failure = new Exception[1];
		Display.getDefault().syncExec(new Runnable()
		{
			public void run()
			{
				try
				{
					IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
					if (editorId == null)
						IDE.openEditorOnFileStore(page, EFS.getLocalFileSystem().fromLocalFile(local));
					else
						IDE.openEditor(page, local.toURI(), editorId, true);
				}
				catch (PartInitException e)
				{
					failure[0] = e;
				}
			}
		});
		if (failure[0] != null)
			throw failure[0];
	}
}
