/*
 * Prepares a DADX web service for deployment by running a fixed chain of steps against one shared
 * data model. It first reads the service project and existing server from the model's
 * WebServiceElement, works out the project's encoded web URL and writes it back. It then runs an
 * action task, a runtime consistency check, a forced project build, a runtime file copy and a
 * model update, an Axis 1.1 jar copy for that runtime only, and a web.xml SOAP engine update. The
 * model and WebServiceInfo must be set before execute, because both are used without null checks.
 */
package com.ibm.etools.webservice.dadxtools.admin.commands;

import com.ibm.etools.webservice.dadxtools.admin.tasks.CopyDadxRuntimeFilesTask;
import com.ibm.etools.webservice.dadxtools.admin.tasks.DadxActionTask;
import com.ibm.etools.webservice.dadxtools.admin.tasks.UpdateModelWithDadxInfoTask;
import com.ibm.etools.webservice.dadxtools.admin.tasks.UpdateSoapEngineInWebXmlFileTask;
import com.ibm.etools.webservice.dadxtools.admin.tasks.axis.CopyAxis11JarFilesTask;
import com.ibm.etools.webservice.dadxtools.nls.DadxtoolsMessages;
import com.ibm.etools.webservice.dadxtools.util.WebServiceElement;

import java.io.OutputStream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.ws.internal.common.ServerUtils;
import org.eclipse.jst.ws.internal.consumption.command.common.BuildProjectCommand;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.ws.internal.datamodel.Model;
import org.eclipse.wst.ws.internal.wsrt.WebServiceInfo;

public class DadxPrepareServiceCommand extends DadxAbstractDataModelOperation {
	public final static String copyright =
		"(c) Copyright IBM Corporation 2000, 2002.";

	// where we track everything that's gone on so far..
	private Model model_;

	private IProject serverProject;

	private WebServiceInfo webServiceInfo;
	private IServer serverExistingServer;

	private java.lang.String serviceProjectURL_;

	private String earProject;
	
	/**
	 * The label and description come from the message bundle, and the EAR project name given here
	 * is only stored.
	 */
	public DadxPrepareServiceCommand(String earprj) {
		super();
		setName(DadxtoolsMessages.TASK_LABEL_DADX_DEPLOY);
		setDescription(DadxtoolsMessages.TASK_DESC_DADX_DEPLOY);
		this.setEarProject(earprj);
	}

	public Model getModel() {
		return model_;
	}
	
	public void setModel(Model model) {
		model_ = model;
	}

	public void setServiceProjectURL(String serviceProjectURL) {
		this.serviceProjectURL_ = serviceProjectURL;
	}
	
	public void setWebServiceInfo(WebServiceInfo webServiceInfo) {
		this.webServiceInfo = webServiceInfo;
	}

	public WebServiceInfo getWebServiceInfo() {
		return webServiceInfo;
	}

	public void setServerProject(IProject serverProject) {
		this.serverProject = serverProject;
		
	}
	
	public void setServerExistingServer(IServer serverExistingServer) {
		this.serverExistingServer = serverExistingServer;	
	}
	
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
		this.getEnvironment();
		// ------------------------------------------------------------------
		// Gather and transfer the attributes which are needed on the command
		// to generate and install the deployment descriptor & supporting files
		// into the service project's WEB-INF and WEB-INF\classes folders.
		// ------------------------------------------------------------------
		IStatus status =
			new Status(
				Status.OK,
				"com.ibm.etools.webservice.dadx",
				0,
				DadxtoolsMessages.PROGRESS_INFO_DADX_GROUP_PROPERTIES_BEGIN,
				null);

		// The project and server read from the model replace any values passed in through the
		// setters.
		WebServiceElement wse = WebServiceElement.getWebServiceElement(model_);
		serverProject = wse.getServiceProject();
		serverExistingServer = wse.getServiceExistingServer();
		// get the URL of the service project
		serviceProjectURL_ =
			ServerUtils.getEncodedWebComponentURL(
				serverProject,
				webServiceInfo.getServerFactoryId(),
				serverExistingServer);
		// Storing the URL in the model records it where the following tasks, which all receive the
		// same model, can read it.
		wse.setServiceProjectURL(serviceProjectURL_);

		DadxActionTask dadxActionTask = new DadxActionTask();
		dadxActionTask.setModel(model_);
		status = dadxActionTask.execute(monitor, info);
		// Only ERROR ends the chain; a WARNING or INFO status goes on and is replaced by the next
		// step's status.
		if (status.getSeverity() == IStatus.ERROR) {
			return status;
		}

		// Check Dadx runtime type to see if the consistency with model setting is preserved
		CheckRuntimeConsistencyCommand checkRuntimeConsintetcyCommand =
			new CheckRuntimeConsistencyCommand();
		// The runtime check runs before the build and file copies, so an inconsistent runtime
		// setting stops the chain before any files change.
		checkRuntimeConsintetcyCommand.setServiceProject(serverProject);
		checkRuntimeConsintetcyCommand.setWebServiceInfo(webServiceInfo);
		checkRuntimeConsintetcyCommand.setModel(model_);
		status = checkRuntimeConsintetcyCommand.execute(monitor,info);
		if(status.getSeverity() == IStatus.ERROR)
		{
			return status;
		}
		
		// Build service project
		BuildProjectCommand cmd = new BuildProjectCommand();
		// Forcing the build makes the service project compile even when the builder finds no
		// changes.
		cmd.setForceBuild(true);
		cmd.setProject(serverProject);
		cmd.setForceBuild(true);
		// The build uses the validation manager held in the model.
		cmd.setValidationManager(wse.getValidationManager());
		status = cmd.execute(monitor,info);
		if(status.getSeverity() == IStatus.ERROR)
		{
			return status;
		}
		//copy rumtime xml and jar file
		CopyDadxRuntimeFilesTask copyRuntimeTask = new CopyDadxRuntimeFilesTask();
		copyRuntimeTask.setModel(model_);
		status = copyRuntimeTask.execute(monitor,info);
		if(status.getSeverity() == IStatus.ERROR)
		{
			return status;
		}
		 //update dadx service file model
		UpdateModelWithDadxInfoTask updateModelTask = new UpdateModelWithDadxInfoTask();
		updateModelTask.setModel(model_);
		status = updateModelTask.execute(monitor,info);
		if(status.getSeverity() == IStatus.ERROR)
		{
			return status;
		}
		
		//copy axis jar file only for the axis 1.1 runtime
		if(webServiceInfo.getWebServiceRuntimeId().equals("com.ibm.etools.webservice.type.dadx.axis11WebServiceRT"))
		{
			CopyAxis11JarFilesTask copyAxis11Task = new CopyAxis11JarFilesTask();
			copyAxis11Task.setModel(model_);
			status = copyAxis11Task.execute(monitor,info);
			if(status.getSeverity() == IStatus.ERROR)
			{
				return status;
			}
		}
		
		//Update axis servlet in web.xml file
		UpdateSoapEngineInWebXmlFileTask updateSoapEngineTask = new UpdateSoapEngineInWebXmlFileTask();
		updateSoapEngineTask.setModel(model_);
		updateSoapEngineTask.setWebServiceInfo(webServiceInfo);
		status = updateSoapEngineTask.execute(monitor,info);
		if(status.getSeverity() == IStatus.ERROR)
		{
			return status;
		}

		// When no step fails, the status returned is the one from the web.xml update.
		return status;
	}

	public boolean canUndo() {
		return true;
	}

	/**
	 * Redo runs the whole chain again on the same model, repeating every build and copy step.
	 */
	public IStatus redo(
		org.eclipse.core.runtime.IProgressMonitor monitor,
		org.eclipse.core.runtime.IAdaptable info) {
		return execute(monitor, info);
	}

	public boolean hasCommandLine() {
		return false;
	}

	/**
	 * Nothing is written, which matches hasCommandLine returning false.
	 */
	public void writeCommandLine(OutputStream stream) {
	}

	/**
	 * @param earProject The earProject to set.
	 */
	public void setEarProject(String earProject) {
		this.earProject = earProject;
	}

}
