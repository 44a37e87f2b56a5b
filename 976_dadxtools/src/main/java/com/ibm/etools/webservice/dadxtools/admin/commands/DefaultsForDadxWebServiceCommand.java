/*
 * Builds the starting data model for the DADX web service wizard from values set on this command
 * beforehand. Execute creates a new "axisDadxWebService" model and copies the service project, EAR
 * project, server type, runtime id and existing server into its WebServiceElement. It picks the
 * first DADX resource from a single-element selection or else from the DADX name, and then creates
 * the DADX config element on the model. setObjectSelection can fill in both the selection and the
 * name, so it should be called before execute.
 */
package com.ibm.etools.webservice.dadxtools.admin.commands;

import com.ibm.etools.webservice.dadxtools.admin.model.DadxConfigElement;
import com.ibm.etools.webservice.dadxtools.common.DADXResourceFilter;
import com.ibm.etools.webservice.dadxtools.util.WebServiceElement;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jst.ws.internal.common.ResourceUtils;
import org.eclipse.jst.ws.internal.data.TypeRuntimeServer;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.ws.internal.datamodel.BasicModel;
import org.eclipse.wst.ws.internal.datamodel.Model;

public class DefaultsForDadxWebServiceCommand extends DadxAbstractDataModelOperation {

	private Model model;

	private IProject serverProject;
	private IProject serverEARProject;

	// server type selected for the service
	private String serviceServerTypeID;
	private String serviceRuntimeID;

	// server instance to run the service
	private IServer serverExistingServer;

	// workbench selection
	private IStructuredSelection initialSelection;

	// what to start (if anything)
	private boolean startService;

	private TypeRuntimeServer typeRuntimeServer;

	private java.lang.String dadxName_;
	public final static String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

	public DefaultsForDadxWebServiceCommand() {
		super();
	}
	
	public Model getModel() {
		return model;
	}

	/**
	 * @param serverProject
	 */
	public void setServerProject(IProject serverProject) {
		this.serverProject = serverProject;

	}
	/**
	 * @return IProject
	 */
	public IProject getServiceProject() {
		return serverProject;
	}
	/**
	 * @return IProject
	 */
	public IProject getServerEARProject() {
		return serverEARProject;
	}
	/**
	 * @param serverEARProject
	 */
	public void setServerEARProject(IProject serverEARProject) {
		this.serverEARProject = serverEARProject;
	}
	
	/**
	 * @return String
	 */
	public String getServerProjectName() {
		// The service project must be set first, or this call throws a NullPointerException.
		return serverProject.getName();
	}
	
	public void setServiceServerTypeID(String serviceServerTypeID) {
		this.serviceServerTypeID = serviceServerTypeID;
	}

	public String getServiceServerTypeID() {
		return serviceServerTypeID;
	}
	
	public void setServerExistingServer(IServer serverExistingServer) {
		this.serverExistingServer = serverExistingServer;
	}
	
	public IServer getServerExistingServer() {
		return serverExistingServer;
	}

	public void setInitialSelection(IStructuredSelection initialSelection) {
		this.initialSelection = initialSelection;
	}

	/**
	 * The Boolean is unboxed, so passing null throws a NullPointerException.
	 */
	public void setStartService(Boolean startService) {
		this.startService = startService.booleanValue();
	}

	/**
	 * Perform this command and return the status.
	 * 
	 * @return IStatus
	 */
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
		// create a new data model for this wizard/operation
		model = new BasicModel("axisDadxWebService");

		// The model is new, so this WebServiceElement starts empty before the values below are
		// copied into it.
		WebServiceElement wse = WebServiceElement.getWebServiceElement(model);
		// save the server, serverTypeID
		wse.setServiceProject(serverProject);
		wse.setServiceProjectEAR(serverEARProject);
		wse.setServiceServerTypeID(serviceServerTypeID);
		// Execute reads the field directly, so the Axis runtime default applies only if
		// setServiceRuntimeID or getServiceRuntimeID ran before; otherwise null is stored.
		wse.setServiceRuntimeID(serviceRuntimeID);
		wse.setServiceExistingServer(serverExistingServer);

		DADXResourceFilter filter = new DADXResourceFilter();
		// A selection of exactly one element wins, and that element is cast to String, so any
		// other element type throws a ClassCastException.
		if (initialSelection != null && initialSelection.size() == 1) {
			String javaClassName = (String) initialSelection.getFirstElement();
			// The same resource is stored as both the initial resource and the DADX resource.
			IResource initialResource = ResourceUtils.findResource(javaClassName);
			wse.setInitialResource(initialResource);
			wse.setDADXResource(initialResource);
		}
		else if(getDadxName() != null)
		{
			String dadxName = getDadxName();
			IResource dadxResource = ResourceUtils.findResource(dadxName);
			wse.setInitialResource(dadxResource);
			wse.setDADXResource(dadxResource);
		}
		
		// The config element is created after the resources are stored, on the same model.
		DadxConfigElement.create(model);

		return Status.OK_STATUS;
	}

	/**
	 * This returns the same value as getTypeRuntimeServer.
	 */
	public TypeRuntimeServer getServiceTypeRuntimeServer() {
		return typeRuntimeServer;
	}

	public TypeRuntimeServer getTypeRuntimeServer() {
		return typeRuntimeServer;
	}
	public void setTypeRuntimeServer(TypeRuntimeServer typeRuntimeServer) {
		this.typeRuntimeServer = typeRuntimeServer;
	}

	public String getServiceRuntimeID() {
		// When no id has been set, the Axis runtime id is filled in and kept, so later calls and
		// execute see it.
		if (serviceRuntimeID == null)
				serviceRuntimeID = "com.ibm.etools.webservice.type.dadx.axisWebServiceRT";

		return serviceRuntimeID;
	}

	public void setServiceRuntimeID(String serviceRuntimeID) {
		this.serviceRuntimeID = serviceRuntimeID;
		// A null id is replaced with the same Axis runtime default the getter uses.
		if (this.serviceRuntimeID == null)
			this.serviceRuntimeID = "com.ibm.etools.webservice.type.dadx.axisWebServiceRT";
	}

	public  java.lang.String getDadxName() {
		return dadxName_;
	}

	public  void setDadxName(java.lang.String dadxName) {
		dadxName_ = dadxName;
	}

	public void setObjectSelection(IStructuredSelection objectSelection)
	{
		// A null or empty selection changes nothing and keeps any earlier selection and name.
		if (objectSelection != null && !objectSelection.isEmpty())
		{
			setInitialSelection(objectSelection);
			Object firstElement = objectSelection.getFirstElement();
			// Only a String first element becomes the DADX name, which is also the value execute
			// casts from a one-element selection.
			if(firstElement instanceof String)
			{
				setDadxName((String)firstElement);
			}
		}
	}
	
	public void setModel(Model model)
	{
		this.model = model;
	}
}
