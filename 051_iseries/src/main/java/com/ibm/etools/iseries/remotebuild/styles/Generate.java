package com.ibm.etools.iseries.remotebuild.styles;

import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.perspective.ISeriesPerspectivePlugin;
import com.ibm.etools.iseries.perspective.internal.model.util.AbstractDownloadUtil;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;
import com.ibm.etools.iseries.perspective.model.util.ISeriesNativeObjectBasicUtil;
import com.ibm.etools.iseries.perspective.model.util.ISeriesProjectRSEUtil;
import com.ibm.etools.iseries.remotebuild.CLWriter;
import com.ibm.etools.iseries.remotebuild.RBLibrary;
import com.ibm.etools.iseries.remotebuild.RBMember;
import com.ibm.etools.iseries.remotebuild.RBProject;
import com.ibm.etools.iseries.remotebuild.RBResource;
import com.ibm.etools.iseries.remotebuild.RBResourceVisitor;
import com.ibm.etools.iseries.remotebuild.RBSourceFile;
import com.ibm.etools.iseries.remotebuild.RBStatus;
import com.ibm.etools.iseries.remotebuild.util.CompileCommandUtil;
import com.ibm.etools.systems.core.messages.SystemMessageException;
import com.ibm.etools.systems.core.ui.compile.ISystemCompileCommandSubstitutor;
import com.ibm.etools.systems.core.ui.compile.SystemCompileCommand;
import com.ibm.etools.systems.model.SystemConnection;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Generate the COMPILE.CLLE build program for an RBProject.
 */
public class Generate extends RemoteAction
{
	// Copyright
	public final static String Copyright = "(C) Copyright Sample Vendor 2002, 2003.  All Rights Reserved.";	

	/**
	 * @see RemoteAction#checkSelection()
	 */
	public void checkSelection()
	{
		// Enabled only for a single local project that has a model project.
		boolean enabled =
			selectionIsLocal() &&
			selectionIsProject() &&
			getModelProject() != null;
		this.setEnabled(enabled);
	}

	/**
	 * @see RemoteAction#performAction(IProgressMonitor)
	 */
	protected final RBStatus performAction(IProgressMonitor monitor)
	{
        // With no valid connection the action counts as canceled, not failed.
        if (!isConnectionValid()){
        	setCanceled(true);
        	return RBStatus.OK;
        }
		final RBProject project = getProject();
		AbstractISeriesProject modelProject = project.getModelProject();
		com.ibm.etools.iseries.core.api.ISeriesConnection iConnection = ISeriesProjectRSEUtil.getAssociatedConnection(modelProject);
		if (iConnection == null){
			return RBStatus.OK;
		}
		RBStatus status = RBStatus.OK;

		// It is acceptable to be unable to run the action (called
		// early in the life of a project).
		if (project == null) return status;

		// The build source file name is the folder that holds COMPILE.CLLE.
		final String buildSourceFile =
			project.getModelProperty(Constants.PID_BuildSourceFile);

		// Oops!  No build source file means the RBProject was not configured
		// for this style.
		if (buildSourceFile == null) return status;

		// Oops, same.
		if (buildSourceFile.length() == 0) return status;

		// We need to determine if the model has changed.

		// Is the resource there?
		IProject baseProject = (IProject)project.getBaseResource();
		String folderName = buildSourceFile;
		IPath baseFilePath = new Path(folderName + "/" + "COMPILE.CLLE"); //$NON-NLS-1$ //$NON-NLS-2$
		IFile baseFile = baseProject.getFile(baseFilePath);
		try
		{
			// A refresh picks up edits made outside the workspace, so exists and the stamp are
			// current.
			baseFile.refreshLocal(IResource.DEPTH_ZERO, null);
		}
		catch (CoreException e1)
		{
			// A failed refresh stops generation with status code 9998.
			return new RBStatus(9998, e1);
		}
		if (baseFile.exists())
		{
			// Get the current modification stamp of the file
			long currentStamp = baseFile.getModificationStamp();

			// Get the last stamp we used.
			String t =
				project.getPersistentProperty(Constants.PID_ProgramGenerateStamp);
			// A missing stamp counts as 0, but the check below warns whenever t is null.
			long lastStamp = (((t != null) && (t != null)) ? Long.parseLong(t) : 0);

			// Warn if there is no stamp or the member changed since it was generated.
			if ((t == null) || (lastStamp != currentStamp))
			{
				MessageDialog dialog =
					new MessageDialog(getShell(),
									  Message.bind("GenerateWarning.title"), //$NON-NLS-1$
									  null,
									  Message.bind("GenerateWarning.message"), //$NON-NLS-1$
									  MessageDialog.WARNING,
									  new String[] {
										IDialogConstants.YES_LABEL,
										IDialogConstants.NO_LABEL },
									  1);
				int result = dialog.open();
				// Index 1 is "No", which is also the default button.
				if (result == 1)
				{
					// The user chose not to overwrite the member.
					this.setCanceled(true);
					return RBStatus.OK;
				}
			}
		}
		
		// We need to resolve substitutions, so obtain an open connection.
		ISeriesConnection connection = project.getConnection();
		if (connection == null) return status;

		// Progress totals 100: 10 for collecting, 70 for members, and 10 each for creating the
		// folder and the member.
		monitor.beginTask(Message.bind("Generate.main"), 100); //$NON-NLS-1$

		// The generated CL program runs each member's compile command,
		// counts the failures and stores the count in QRB_NUMBER_FAILED.

		// Here we build up the list of members to compile.
		final List members = new Vector(30);
		RBResourceVisitor visitor = new RBResourceVisitor()
		{
			public boolean visit(RBResource resource)
			{
				if (resource instanceof RBProject)
				{
					// The project, libraries and source files only lead the walk down to the
					// members.
					return true;
				}
				else if (resource instanceof RBLibrary)
				{
					return true;
				}
				else if (resource instanceof RBSourceFile)
				{
					return true;
				}
				else if (resource instanceof RBMember)
				{
					RBMember member = (RBMember)resource;

					// Don't do non-source members.
					if (member.getSourceType() == null) return false;
	
					// Skip the two build-support members: COMPILE & BIND.
					String folderName = member.getObjectName();
					String memberName = member.getName();
					// Only the members in the build source file are skipped; a COMPILE member
					// elsewhere is still compiled.
					if (folderName.equalsIgnoreCase(buildSourceFile))
					{
						if (memberName.equalsIgnoreCase("COMPILE.CLLE")) //$NON-NLS-1$
						{
							return false;
						}
						if (memberName.equalsIgnoreCase("BIND.CLLE")) //$NON-NLS-1$
						{
							return false;
						}
					}
					members.add(member);
	
					// Don't recurse
					return false;
				}
				else
				{
					// Some other kind of resource. Don't recurse.
					return false;
				}
			}
		};
		project.accept(visitor);
		monitor.worked(10);

		// Sort into original order (model order)
		List sortedMembers = CompileCommandUtil.sortMembers(members);

		// Here's the member loop...
		IProgressMonitor subMonitor =
			new SubProgressMonitor(monitor, 70);
		subMonitor.beginTask("", sortedMembers.size()); //$NON-NLS-1$

		// Generate the script.
		final ByteArrayOutputStream temp = new ByteArrayOutputStream();

		// Sequence numbers are written unless the preference removes them.
		IPreferenceStore store =
			ISeriesPerspectivePlugin.getDefault().getPreferenceStore();
		// The preference stores a flag to remove sequence numbers, so it is negated here.
		boolean hasPrefix =
			!store.getBoolean("com.ibm.etools.iseries.projects.preference.removeSequenceNumbers"); //$NON-NLS-1$
		CLWriter out =
			new CLWriter(
						 new OutputStreamWriter(temp),
						 80,
						 hasPrefix);
		out.write("PGM"); //$NON-NLS-1$
		// FAILED counts compile commands that signalled an error; it starts at 0.
		out.write("DCL &FAILED TYPE(*DEC) LEN(10 0) VALUE(0)"); //$NON-NLS-1$
		out.write("DCL &FAILEDSTR TYPE(*CHAR) LEN(10)"); //$NON-NLS-1$
		out.write(""); //$NON-NLS-1$
		for (Iterator iterator = sortedMembers.iterator(); iterator.hasNext();)
		{
			RBMember member = (RBMember)iterator.next();
			String line = getCompileCommand(member);
			// A member with no usable compile command is left out of the program, but it still
			// advances progress.
			if (line != null)
			{
				out.write(line);
				// MONMSG on CPF0000 catches any CPF escape from the command just written, so one
				// failure adds 1 and the run goes on.
				out.write("MONMSG MSGID(CPF0000) EXEC(DO)"); //$NON-NLS-1$
				out.write("  CHGVAR VAR(&FAILED) VALUE(&FAILED + 1)"); //$NON-NLS-1$
				out.write("ENDDO"); //$NON-NLS-1$
				out.write(""); //$NON-NLS-1$
			}
			subMonitor.worked(1);
		}
		// ADDENVVAR needs a character value, so the decimal count is converted first.
		out.write("CHGVAR VAR(&FAILEDSTR) VALUE(&FAILED)"); //$NON-NLS-1$
		out.write("ADDENVVAR ENVVAR(QRB_NUMBER_FAILED) VALUE(&FAILEDSTR) REPLACE(*YES)"); //$NON-NLS-1$
		out.write("ENDPGM"); //$NON-NLS-1$
		out.close();
		subMonitor.done();

		Runnable op = new Runnable()
		{
			public void run()
			{
				// Materialize it (doesn't copy it yet)
				InputStream contents =
					new ByteArrayInputStream(temp.toByteArray());

				// Go ahead and do it.
				IProject baseProject = (IProject)project.getBaseResource();
				IFolder sourceFile =
					createSourceFile(baseProject, buildSourceFile, new NullProgressMonitor());
				monitor.worked(10);
				IFile member =
					createMember(sourceFile, "COMPILE.CLLE", new NullProgressMonitor()); //$NON-NLS-1$
				monitor.worked(10);
				try
				{
					// KEEP_HISTORY saves the previous content in local history before it is
					// replaced.
					member.setContents(contents, IResource.KEEP_HISTORY, new NullProgressMonitor());

					// Remember the stamp so we don't stomp your changes.
					long stamp = member.getModificationStamp();

					// Persist the stamp
					project.setPersistentProperty(Constants.PID_ProgramGenerateStamp,
												  Long.toString(stamp));
				}
				catch (CoreException e)
				{
					// Ignored.
				}

				// Propagate the resource changes to the model.
				project.synchronize();
			};
		};
		// Creating the folder and member and writing the file run as one workspace operation.
		runWorkspaceOperation(op);

		monitor.done();

		return status;
	}

	// Get the compile command
	private String getCompileCommand(final RBMember member)
	{
		// Grab the connection
		final ISeriesConnection connection =
			member.getProject().getConnection();
		// A null here drops only this member from the program, not the whole run.
		if (connection == null) return null;

		final SystemConnection systemConnection =
			connection.getSystemConnection();
		if (systemConnection == null) return null;

		// Check the SourceType
		String sourceType = member.getSourceType();
		if (sourceType == null) return null;

		// Get the last-used command for this source
		SystemCompileCommand command =
			CompileCommandUtil.getLastUsedCompileCommand(sourceType);
		if (command == null) return null;

		// It's going to need a lot of substitution
		ISystemCompileCommandSubstitutor substitutor =
			CompileCommandUtil.getSubstitutor(systemConnection);

		// After all that work, it's simple to do the substitution...
		String result = command.doVariableSubstitution(member, substitutor);
		// A failed substitution is logged, and the member is still left out.
		if (result == null)
		{
			Log.logInternalError(null, "substitution error"); //$NON-NLS-1$
		}
		return result;
	}

	// Create a source file
	private IFolder createSourceFile(IProject parent, String name, IProgressMonitor m)
	{
		IFolder folder = parent.getFolder(name);
		if (!folder.exists())
		{
			try
			{
				Properties p = ISeriesNativeObjectBasicUtil.getPreferredSourceFileProperties();
				// The folder is made with the preferred source file properties; on failure the
				// uncreated handle is returned.
				folder = AbstractDownloadUtil.makeSourceFileFolder(name, parent, p);
			}
			catch (SystemMessageException e)
			{
				// Ignored.
			}			
		}
		return folder;
	}

	// Create a member
	private IFile createMember(IFolder parent, String name, IProgressMonitor m)
	{
		// A new member starts empty; its content is written later by setContents.
		InputStream contents = new ByteArrayInputStream(new byte[0]);
		IFile file = parent.getFile(name);
		if (!file.exists())
		{
			try
			{
				// false means do not force, so creation fails if the file is out of sync with the
				// file system.
				file.create(contents, false, m);				
			}
			catch (CoreException e)
			{
				// Ignored.
			}			
		}
		return file;
	}
}
