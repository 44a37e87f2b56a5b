package com.ibm.etools.iseries.remotebuild.actions;

import com.ibm.etools.iseries.comm.interfaces.ISeriesJobName;
import com.ibm.etools.iseries.core.ISeriesSubSystemHelpers;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.core.jobs.JobTicket;
import com.ibm.etools.iseries.core.jobs.JobTicketManager;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;
import com.ibm.etools.iseries.remotebuild.RBJobTicketSource;
import com.ibm.etools.iseries.remotebuild.RBMember;
import com.ibm.etools.iseries.remotebuild.RBPlugin;
import com.ibm.etools.iseries.remotebuild.RBProject;
import com.ibm.etools.iseries.remotebuild.RBResource;
import com.ibm.etools.iseries.remotebuild.RBResourceContext;
import com.ibm.etools.iseries.remotebuild.RBStatus;
import com.ibm.etools.iseries.remotebuild.RBSystem;
import com.ibm.etools.iseries.remotebuild.internal.RBMessage;
import com.ibm.etools.iseries.remotebuild.util.CompileCommandUtil;
import com.ibm.etools.systems.as400cmdsubsys.impl.CmdSubSystemImpl;
import com.ibm.etools.systems.core.ui.compile.ISystemCompileCommandSubstitutor;
import com.ibm.etools.systems.model.SystemConnection;

import java.io.Reader;
import java.io.StringReader;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

/**
 * An action for submitting compiles in a batch.  
 * @see com.ibm.etools.iseries.remotebuild.actions.CompileAction
 * @see org.eclipse.jface.action.IAction
 */
public class CompileInBatchAction extends CompileAction
{
public static final String copyright = "(c) Copyright IBM Corporation 2003, 2004."; 

	/**
	 * Constructor for CompileInBatchAction.
	 */
	public CompileInBatchAction()
	{
		super();
	}
	
	/**
	 * @param modelProject  - the project for which the given 
	 *   model resources are to be compiled
	 * @param modelResources  - the list of model resources
	 *   targeted for compilation
	 * @param monitor  - the progress monitor for displaying
	 *   operation progress
	 * @see CompileAction#runForProject(AbstractISeriesProject, List, IProgressMonitor)
	 * @see com.ibm.etools.iseries.remotebuild.RBStatus
	 */
	protected RBStatus runForProject(
		AbstractISeriesProject modelProject,
		List modelResources,
		IProgressMonitor monitor)
	{
		RBStatus status = RBStatus.OK;
		
		// Synchronize from model members to resource members.
		RBResourceContext context = new RBResourceContext();
		RBProject project = (RBProject)
			RBResource.makeFrom(modelProject, context);
		RBSystem system = project.getSystem();
		List members = getMembers(project, modelResources);
		int numberOfMembers = members.size();
		List compileStrings = new Vector(numberOfMembers);
		
		// Obtain the sub-system.
		ISeriesConnection connection = project.getConnection();
		SystemConnection systemConnection = connection.getSystemConnection();
		CmdSubSystemImpl subsystem = (CmdSubSystemImpl)
			ISeriesSubSystemHelpers.getISeriesCommandsSubSystem(systemConnection);
		
		// Formulate the compile strings.
		Iterator memberIterator = members.iterator();
		// Unlike the immediate action, all command strings are built first and submitted once, so
		// cancellation is not checked here.
		while (memberIterator.hasNext())
		{
			// Get the compile string.
			RBMember member = (RBMember) memberIterator.next();
			ISystemCompileCommandSubstitutor substitutor = 
				CompileCommandUtil.getSubstitutor( systemConnection );
			String compileString = getCommand(member).doVariableSubstitution(member, substitutor);
			
			// Prompt if necessary and not too many members.
			if (isPrompting() && (numberOfMembers == 1))
			{
				compileString = subsystem.promptCommand(compileString);
			}
			
			// Add string to list.
			compileStrings.add(compileString);
		}
		// An empty member list submits nothing and returns OK.
		if (compileStrings.size() > 0)
		{
			monitor.beginTask(
				RBMessage.bind(
					"Action.submittingTitle", 
					project.getName()),
				-1);
			status = submitCompile(project, compileStrings);
			monitor.done();
		}
		
		return status;
	}

	/**
	 * Show the job status view.
	 */
	private void showJobStatusView()
	{
		try {
			IWorkbenchPage activePage =  
				RBPlugin.getDefault().getWorkbench().
					getActiveWorkbenchWindow().getActivePage();
			activePage.showView(
					 "com.ibm.etools.iseries.core.ui.view.job.JobStatusView");			
		} catch (PartInitException e) {}
	}

	/**
	 * Submit a compile for a project.
	 * @param project  - the containing project.
	 * @param compileStrings  - the list of compile strings
	 *   to be submitted for the project.
	 * @return RBStatus  - the status for the compiles.
	 */
	private RBStatus submitCompile(
		RBProject project, List compileStrings)
	{
		// Generate the data tag.
		RBSystem system = project.getSystem();
		// Every later step is skipped unless the server reports OK, and the first failing status
		// is returned.
		RBStatus status = system.getServerStatus();
		if (status.isOK())
		{
			String hostName = system.getSystemName();
			// The tag ties together the arguments, the script file and the submitted job for this
			// batch.
			String tag = system.getNextTag();
			
			// Save the command submission arguments.
			Map arguments = new HashMap();
			String associatedLibrary = 
				project.
					getModelProperty(
						"com.ibm.etools.iseries.perspective.associated-library-name");
			arguments.put("AssociatedLibrary",
				associatedLibrary);
			status = system.writeArguments(tag, arguments);
		
			// Save the strings to a temporary file.
			if (status.isOK())
			{
				String ifsName = system.getMetadataFileName(tag, ".cl-script");
				
				// Write the streamfile.
				StringBuffer buffer = new StringBuffer(100*compileStrings.size());
				Iterator compileIterator = compileStrings.iterator();
				while (compileIterator.hasNext())
				{
					String compileString = (String) compileIterator.next();
					buffer.append(compileString);
					// One command per line; the script is written as newline-separated CL
					// commands.
					buffer.append('\n');
				}
				Reader source = new StringReader(buffer.toString());
				status = system.writeStreamFile(source, ifsName);
			}
			
			// Submit the batch command.
			if (status.isOK())
			{
				String[] substitutions= new String[1];
				substitutions[0] = tag;
				// The tag is passed as the only parameter so the remote program can find the
				// script and arguments written under it.
				String command = MessageFormat.format(
					"CALL QDEVTOOLS/QRBRUNCL PARM({0})",
					substitutions);
				status = system.submitCommand(command);
				// Code 2 is treated as submission that returned a job name in the first status
				// object; only then is the job tracked.
				if (status.getCode() == 2)
				{
					Object[] statusData = status.getObjects();
					ISeriesConnection connection = system.getConnection();
					ISeriesJobName info = (ISeriesJobName) statusData[0];
					JobTicket ticket = 
						new JobTicket(
							connection.getISeriesJobSubSystem(),
							info.getNumber(), 
							info.getUser(), 
							info.getName(),
							JobTicket.TASK_COMPILE,
							new RBJobTicketSource(project, tag));
					JobTicketManager.getDefault().add(ticket);
					showJobStatusView();
				}
			}
		}
		
		return status;
	}
}
