/*
 * Writes a component name into the component-scoped references of a project's web service client
 * descriptors, then deploys the project. execute acts only at J2EE level 1.3, with a component
 * name set and a server side value of 4. It finds webservicesclient.xml and the two IBM XMI files
 * with the inner visitor and checks the name against the project's enterprise beans. It then sets
 * the name on the first component-scoped reference in each of the three models through one edit
 * model, saves, and runs a J2EE deploy unless the client server string contains "v6". A name that
 * matches no bean produces a warning that is reported but does not stop the update.
 */
package com.ibm.etools.webservice.was.consumption.ui.command;

import com.ibm.env.command.SimpleCommand;
import com.ibm.env.common.Environment;
import com.ibm.env.common.MessageUtils;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.env.common.StatusException;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.webservice.WebServiceInit;
import com.ibm.etools.webservice.atk.ui.model.EditModelFactory;
import com.ibm.etools.webservice.atk.ui.model.WebServicesClientEditModel;
import com.ibm.etools.webservice.common.EnvironmentUtils;
import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;
import com.ibm.etools.webservice.wscbnd.ClientBinding;
import com.ibm.etools.webservice.wscext.WsClientExtension;
import com.ibm.etools.webservice.wsclient.ComponentScopedRefs;
import com.ibm.etools.webservice.wsclient.WebServicesClient;
import com.ibm.wtp.j2ee.deploy.J2EEDeployOperation;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

public class UpdateComponentNameCommand extends SimpleCommand {

	private final String WEBSERVICESCLIENT_XML = "webservicesclient.xml";
	private final String IBM_WEBSERVICESCLIENT_EXT_XMI = "ibm-webservicesclient-ext.xmi";
	private final String IBM_WEBSERVICESCLIENT_BND_XMI = "ibm-webservicesclient-bnd.xmi";
	
	private JavaWSDLParameterBase javaWSDLParam = null;
	/**
	 * Filled by WSCVisitor during execute; each must be non-null after the scan, or execute
	 * returns an error naming the missing file.
	 */
	IPath webServicesClientXMLPath = null;
	IPath ibmWebServicesClientExtXMIPath = null;
	IPath ibmWebServicesClientBndXMIPath = null;
	private MessageUtils msgUtils_ = new MessageUtils("com.ibm.etools.webservice.was.consumption.ui.plugin", this);
	
	private IProject proxyProject;
	private String componentScopedReference;
	private String clientServer;
	
	public UpdateComponentNameCommand() {
		super();
	}

	/**
	 * Gets the EJB nature by its ID and falls back to the runtime lookup. With no nature it
	 * returns OK, so the name is not checked. The match is exact and case-sensitive: beans
	 * "Account" and "Order" with name "account" produce a WARNING. A null name never matches. A
	 * failure while reading the model also yields a WARNING, carrying the exception.
	 */
	private Status validateComponentScopedReference(IProject ejbProject, String componentName){
		EJBNatureRuntime nature = null;
		try {
			nature = (EJBNatureRuntime)ejbProject.getNature("com.ibm.wtp.ejb.EJBNature");
		} catch (CoreException e) {
			
		}
		if (nature == null) {
			nature = EJBNatureRuntime.getRuntime(ejbProject);
		}
		if (nature != null) {
			EJBEditModel resource = null;
			// A private key ties this read access to the releaseAccess call in finally, so the
			// edit model is released on every return path.
			Object accessKey = new Object();
			try{
				resource = nature.getEJBEditModelForRead(accessKey);
				EJBJar ejbJar = resource.getEJBJar();
				List enterpriseBeans = ejbJar.getEnterpriseBeans();
				
				Iterator iterator = enterpriseBeans.iterator();
				while (iterator.hasNext()) {
					EnterpriseBean nextEJB = (EnterpriseBean) iterator.next();
					String ejbName = nextEJB.getName();
					if (ejbName != null && componentName != null && ejbName.equals(componentName)){
						return new SimpleStatus("");
					}
				}
			}catch (Exception e){
				return new SimpleStatus("",
						msgUtils_.getMessage("MSG_WARNING_INVALID_COMPONENT_NAME", new String[]{componentName}),
						Status.WARNING,
						e);					
			}finally{
				if (resource != null) {
					resource.releaseAccess(accessKey);
				}
			}
		}else{
			return new SimpleStatus("");
		}
		
		return new SimpleStatus("",
				msgUtils_.getMessage("MSG_WARNING_INVALID_COMPONENT_NAME", new String[]{componentName}),
				Status.WARNING,
				new Exception(msgUtils_.getMessage("MSG_WARNING_INVALID_COMPONENT_NAME_DETAILS", new String[]{componentName}))
		);
	}
	/**
	 * Returns an OK status without changes when the level is not 1.3, when no component name is
	 * set, or when the server side is not 4.
	 */
	public Status execute(Environment arg0) {
		Status status = null;
		if (javaWSDLParam == null){
			status = new SimpleStatus("",msgUtils_.getMessage("MSG_ERROR_JAVA_WSDL_PARAM_NOT_SET"), Status.ERROR);
			return status;
		}
	
		if (proxyProject == null){
			status = new SimpleStatus("",msgUtils_.getMessage("MSG_ERROR_SERVICE_PROJECT_NOT_FOUND"), Status.ERROR);
			return status;
		}
		
		if (!(javaWSDLParam.getJ2eeLevel().equals("1.3"))){
			status = new SimpleStatus("");
			return status;
		}
		if(componentScopedReference == null) {
			status = new SimpleStatus("");
			return status;
		}

		// Default result, so the paths that skip the update still report success.
		status = new SimpleStatus("");
		if (javaWSDLParam.getServerSide() == 4){
			//Find all the files first
			try{
				WSCVisitor visitor = new WSCVisitor();
				// Exceptions from the scan are dropped here; the null checks below then report any
				// descriptor that was not recorded.
				proxyProject.accept(visitor);
			}catch(Exception e){
			}
			
			if (webServicesClientXMLPath == null){
				status = new SimpleStatus("",msgUtils_.getMessage("MSG_ERROR_WEBSERVICESCLIENT_XML_NOT_FOUND"), Status.ERROR); 
				return status;
			}
			if (ibmWebServicesClientExtXMIPath == null){
				status = new SimpleStatus("",msgUtils_.getMessage("MSG_ERROR_IBM_WEBSERVICESCLIENT_EXT_XMI_NOT_FOUND"), Status.ERROR); 
				return status;
			}
			if (ibmWebServicesClientBndXMIPath == null){
				status = new SimpleStatus("",msgUtils_.getMessage("MSG_ERROR_IBM_WEBSERVICESCLIENT_BND_XMI_NOT_FOUND"), Status.ERROR); 
				return status;
			}
			
			IWorkspaceRoot workspace =
				ResourcesPlugin.getWorkspace().getRoot();
	
			//Open the files and update them
			WebServicesClientEditModel wsed = null;
			String componentName = componentScopedReference;
			// status is replaced by the validation result. A WARNING is passed to the
			// environment's handler; if the handler throws StatusException, the warning is
			// returned as an ERROR. Otherwise the warning stays in status and is what execute
			// returns, unless a later failure replaces it.
			status = validateComponentScopedReference(proxyProject, componentName);
			if (status.getSeverity() == Status.WARNING){
				try {
					arg0.getStatusHandler().report(status);
				} catch (StatusException e1) {
					return new SimpleStatus("",status.getMessage(),Status.ERROR,status.getThrowable()); 
				}
			}
			try{
				// Initialization runs before the factory is obtained, and access is paired with
				// release in the finally block.
				WebServiceInit.init();
				EditModelFactory editModelFactory = EditModelFactory.getEditModelFactory();
		    	// The edit model is opened from webservicesclient.xml, and all three root objects
		    	// are then fetched from it by file name.
		    	wsed = editModelFactory.getWebServicesClientEditModel(workspace.getFile(webServicesClientXMLPath));
				wsed.access();
				WebServicesClient webservicesclient = (WebServicesClient) wsed.getRootModelObject(WEBSERVICESCLIENT_XML); 
				// Only the first component-scoped reference is changed. An empty list makes get(0)
				// throw, which the catch below turns into a parsing error.
				ComponentScopedRefs componentScopedRefers = (ComponentScopedRefs) webservicesclient.getComponentScopedRefs().get(0);
				componentScopedRefers.setComponentName(componentName);
				// Marking each resource modified makes save write it back.
				wsed.getModelResource(WEBSERVICESCLIENT_XML).setModified(true);			
				WsClientExtension wscext = (WsClientExtension) wsed.getRootModelObject(IBM_WEBSERVICESCLIENT_EXT_XMI);
				com.ibm.etools.webservice.wscext.ComponentScopedRefs wscExtComponentScopedRefers = (com.ibm.etools.webservice.wscext.ComponentScopedRefs) wscext.getComponentScopedRefs().get(0);
				wscExtComponentScopedRefers.setComponentNameLink(componentName);
				wsed.getModelResource(IBM_WEBSERVICESCLIENT_EXT_XMI).setModified(true);
				ClientBinding wscbnd = (ClientBinding) wsed.getRootModelObject(IBM_WEBSERVICESCLIENT_BND_XMI);
				com.ibm.etools.webservice.wscbnd.ComponentScopedRefs wscBndComponentScopedRefers = (com.ibm.etools.webservice.wscbnd.ComponentScopedRefs) wscbnd.getComponentScopedRefs().get(0);
				wscBndComponentScopedRefers.setComponentNameLink(componentName);
				wsed.getModelResource(IBM_WEBSERVICESCLIENT_BND_XMI).setModified(true);
				wsed.save(null);
			} catch (Exception e) {
				String msg2 = new StringBuffer(String.valueOf(msgUtils_.getMessage("MSG_ERROR_PARSING_WEBSERVICESCLIENT_XML"))).append(": ").append(e).toString();
				status = new SimpleStatus("",
						msg2,
						Status.ERROR,
						e);
				return status;
			}finally{
				if (wsed != null) {
					wsed.release();
				}
			}
			
			// Deploys only when clientServer is set and lacks "v6". A deploy that ends with ERROR
			// severity is reported through the handler without changing status. A thrown exception
			// sets status to ERROR, reports it, and is returned.
			if (clientServer != null && clientServer.indexOf("v6") == -1){ //publish!
				try{
					IProject[] listOfProjs = new IProject[]{proxyProject};
					J2EEDeployOperation j2eeDeployOperation = 
						new J2EEDeployOperation(listOfProjs);
					j2eeDeployOperation.run(
							EnvironmentUtils.getIProgressMonitor(arg0));
					Status deployStatus = EnvironmentUtils.convertIStatusToStatus(j2eeDeployOperation.getStatus());
					if (deployStatus.getSeverity() == Status.ERROR){
						arg0.getStatusHandler().reportError(deployStatus);
					}
				}catch (Exception e2){
					status = new SimpleStatus("",e2.getMessage(),Status.ERROR,e2);
					arg0.getStatusHandler().reportError(status);
				}
			}
		}					

		return status;
	}

	/**
	 * Records paths into the outer command's fields. The else-if chain matches each file at most
	 * once, and the last file visited with a given name wins.
	 */
	class WSCVisitor implements IResourceVisitor{
		/**
		 * @see IResourceVisitor#visit(IResource)
		 */
		public boolean visit(IResource res) {
			if (res.getType() == IResource.FILE){
				String fileName = res.getFullPath().lastSegment();
				if (fileName != null){
					if (fileName.equalsIgnoreCase(WEBSERVICESCLIENT_XML)){
						webServicesClientXMLPath = res.getFullPath();
					} else if (fileName.equalsIgnoreCase(IBM_WEBSERVICESCLIENT_EXT_XMI)){
						ibmWebServicesClientExtXMIPath = res.getFullPath();
					}else if (fileName.equalsIgnoreCase(IBM_WEBSERVICESCLIENT_BND_XMI)){
						ibmWebServicesClientBndXMIPath = res.getFullPath();
					}
				}
			}
			return true;
		}

	}

	public JavaWSDLParameterBase getJavaWSDLParam() {
		return javaWSDLParam;
	}

	public void setJavaWSDLParam(JavaWSDLParameterBase javaWSDLParam) {
		this.javaWSDLParam = javaWSDLParam;
	}

	
	/**
	 * The name stored here is validated against bean names and written into all three descriptors
	 * by execute; null makes execute return OK without changes.
	 */
	public void setComponentScopedReference(String componentName) {
		componentScopedReference = componentName;
	}

	public void setProxyProject(IProject proxyProject) {
		this.proxyProject = proxyProject;
	}

	public void setClientServer(String clientServer) {
		this.clientServer = clientServer;
	}
	
}
