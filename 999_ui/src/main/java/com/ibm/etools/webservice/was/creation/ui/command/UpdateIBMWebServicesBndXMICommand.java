/*
 * Rewrites the web services binding file of the target project from a temp copy, while keeping one
 * binding element from the file being replaced. execute walks the project with an inner visitor
 * that records the paths of webservices.xml and ibm-webservices-bnd.xmi into fields of this
 * command. It opens the binding model through an edit model built on webservices.xml and remembers
 * its first wsdescbindings element. It then finds ibm-webservices-bnd-temp.xmi, moves it onto the
 * binding path, reopens the model and adds the remembered element back, plus a router module for
 * EJB deployments. The setters must be called before execute.
 */
package com.ibm.etools.webservice.was.creation.ui.command;

import com.ibm.env.command.SimpleCommand;
import com.ibm.env.common.Environment;
import com.ibm.env.common.MessageUtils;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.etools.webservice.WebServiceInit;
import com.ibm.etools.webservice.atk.ui.model.EditModelFactory;
import com.ibm.etools.webservice.atk.ui.model.WebServicesEditModel;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;
import com.ibm.etools.webservice.wsbnd.RouterModule;
import com.ibm.etools.webservice.wsbnd.WSBinding;
import com.ibm.etools.webservice.wsbnd.WSDescBinding;
import com.ibm.etools.webservice.wsbnd.impl.WsbndFactoryImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * This command updates the ibm-webservices-bnd.xmi file of the service project
 * (or of the EJB project for an EJB deployment).
 * For an EJB deployment, a router module is added under <routers> element in ibm-webservices-bnd.xmi file.
 * The first wsdescbindings element is carried over into the ibm-webservices-bnd.xmi file
 * after it has been replaced by ibm-webservices-bnd-temp.xmi.
 */
public class UpdateIBMWebServicesBndXMICommand extends SimpleCommand {


    /**
     * File names matched case-insensitively by the inner visitors against the last segment of each
     * file path.
     */
    private final String WEBSERVICES_XML = "webservices.xml";
    private final String IBM_WEBSERVICES_BND_XMI = "ibm-webservices-bnd.xmi";
    private final String IBM_WEBSERVICES_BND_TEMP_XMI = "ibm-webservices-bnd-temp.xmi";
	
	/**
	 * Must be set before execute; its server side value selects the EJB path and its transport
	 * selects the router name.
	 */
	private JavaWSDLParameterBase javaWSDLParam = null;
	/**
	 * Filled in by the inner visitors during execute and read afterwards; when a project holds
	 * several files with the same name, the last one visited is kept.
	 */
	IPath webservicesXmlPath = null;
	IPath ibmWebServicesBndXmlPath = null;
	IPath ibmWebServicesBndTempXmlPath = null;
    /**
     * Binding element copied out of the original binding file in step 1 and put back into the
     * replacement file in step 4.
     */
    WSDescBinding wsDescBinding = null;
    
    private MessageUtils msgUtils_;
    private String eJBProjectName;
    private IProject serviceProject;    

  
    public UpdateIBMWebServicesBndXMICommand(){
        String pluginId = "com.ibm.etools.webservice.was.creation.ui";
        msgUtils_ = new MessageUtils(pluginId+".plugin", this);
       
    }



	/**
	 * A failed precondition returns an error status with a message. Once the binding model is
	 * opened, failures return a status with only an empty string, and failures in step 4 are
	 * printed but still end in that empty status.
	 */
	public Status execute(Environment env){
			
			//JavaWSDLParameterBase
			if(javaWSDLParam == null){
				return new SimpleStatus("",msgUtils_.getMessage("MSG_ERROR_JAVA_WSDL_PARAM_NOT_SET"),4);
			}
			
			//----------------------------------------
			//Check if it is an EJB deployment   
			//----------------------------------------
			IProject ibmWsBndXmiProject = null;
			// A server side value of 2 marks an EJB deployment, in which the binding files are
			// looked up in the project named by eJBProjectName instead of the service project.
			boolean isEJB = (javaWSDLParam.getServerSide() == 2);
			if (isEJB) {
				IWorkspaceRoot workspaceRoot = ResourceUtils.getWorkspaceRoot();
				ibmWsBndXmiProject = workspaceRoot.getProject(eJBProjectName);
			} else {
				ibmWsBndXmiProject = serviceProject;
			}
			
			if(ibmWsBndXmiProject == null){
				return new SimpleStatus("",msgUtils_.getMessage("MSG_ERROR_SERVICE_PROJECT_NOT_FOUND"),4);
			}			
			
		
			//Get the webservices.xml and ibm-webservices-bnd.xmi file from the project
			IBMWSBNDXMIResourceVisitor ibmWSBNDXMIResVisitor = null;
			try{	
				 ibmWSBNDXMIResVisitor = new IBMWSBNDXMIResourceVisitor();
				 // Cleared before the walk so that the null check below reflects only what this
				 // traversal finds.
				 ibmWebServicesBndXmlPath = null;
				 ibmWsBndXmiProject.accept(ibmWSBNDXMIResVisitor);
			}catch(Exception e){
				return new SimpleStatus("", msgUtils_.getMessage("MSG_ERROR_IBM_WEBSERVICES_BND_XMI_NOT_FOUND") , 4,e);		
			}
		
			if(webservicesXmlPath == null ){
				return new SimpleStatus("",msgUtils_.getMessage("MSG_ERROR_WEBSERVICES_XML_NOT_FOUND"),4);
			}
		
			if(ibmWebServicesBndXmlPath == null){
				return new SimpleStatus("",msgUtils_.getMessage("MSG_ERROR_IBM_WEBSERVICES_BND_XMI_NOT_FOUND"),4);
			}
		
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			IWorkspaceRoot root = workspace.getRoot();
			IFile webservicesXml = root.getFile(webservicesXmlPath);
			
			
		
			
			String transportName = ((JavaWSDLParameterBase)javaWSDLParam).getTransport();
			String routerName = "";
			
			// The router name is the service project name plus a suffix chosen by transport: for
			// project MySvc, http gives MySvc.war and jms gives MySvc.jar, and any other transport
			// leaves it empty. The service project is used even for an EJB deployment.
			if(transportName.equals("http")){
				routerName = serviceProject.getName() + ".war";
			}
			
			if(transportName.equals("jms")){
				routerName = serviceProject.getName() + ".jar" ;
			}
			
			
			EditModelFactory factory = null;		
			WebServicesEditModel wsed = null;	
						
			//===========================================================
			// STEP - 1. 
			// Add a router to ibm-webservices-bnd.xmi and remember its binding element
			//===========================================================
					
			try{	
					WebServiceInit.init();
					factory = EditModelFactory.getEditModelFactory();		
					// The edit model is built on webservices.xml and exposes the binding file as a
					// named model resource; access here is paired with release in the finally
					// block.
					wsed = factory.getWebServicesEditModel(webservicesXml);
					wsed.access();
					WSBinding wsbnd = (WSBinding)wsed.getRootModelObject(IBM_WEBSERVICES_BND_XMI);	
					Resource res = wsed.getModelResource(IBM_WEBSERVICES_BND_XMI);
					res.setModified(true);
				
					//add a routerModules in case of EJB deployment 
					if(isEJB){
						EList routers = wsbnd.getRouterModules();
						WsbndFactoryImpl wsbndfactory = new WsbndFactoryImpl();
						RouterModule newRouter=wsbndfactory.createRouterModule();
						newRouter.setName(routerName);
						newRouter.setTransport(transportName);
						routers.add(newRouter);	
					}
					
					//remember the first wsdescbindings
					wsDescBinding=(WSDescBinding)wsbnd.getWsdescBindings().get(0);				
			
				
					//save
					wsed.save(null);			
		
			}catch(Exception e){
					return new SimpleStatus("");
			}finally{		
					if(wsed != null){
						wsed.release();
					}						 		
			}
				
		
			//===========================================================
			// STEP - 2.
			// Locate ibm-webservices-bnd-temp.xmi in the project
			//===========================================================
			try{	
				IBMWSBNDTEMPXMIResourceVisitor tempIbmWSBNDXMIResVisitor = new IBMWSBNDTEMPXMIResourceVisitor();
				ibmWsBndXmiProject.accept(tempIbmWSBNDXMIResVisitor);
			}catch(Exception e){
				return new SimpleStatus("");
			}
		
			// Without a temp file the command stops here, leaving the binding file as it was saved
			// in step 1.
			if(ibmWebServicesBndTempXmlPath == null){
		 		return new SimpleStatus("");	
		 	}
		
			//===========================================================
			// STEP - 3.
			// Move ibm-webservices-bnd-temp.xmi to ibm-webservices-bnd.xmi
			//===========================================================		
			try{
					// The edit model is opened again after this call, so step 4 reads whatever
					// file now sits at the binding path.
					CreateTempDeploymentFilesCommand.moveIFile(root,ibmWebServicesBndTempXmlPath,ibmWebServicesBndXmlPath);		 
					wsed = null;
			}catch(CoreException ce){
					return new SimpleStatus("", msgUtils_.getMessage("MSG_ERROR_PARSING_WEBSERVICES_XML"), 4,ce);
			}
		
			//===========================================================
			// STEP - 4.
			// Add a router and binding element to ibm-webservices-bnd.xmi 
			//===========================================================
		
			try{	
						
						WebServiceInit.init();
						factory = EditModelFactory.getEditModelFactory();		
						
						webservicesXml = root.getFile(webservicesXmlPath);
			
						// A fresh edit model is fetched because the one from step 1 was released
						// in its finally block.
						wsed = factory.getWebServicesEditModel(webservicesXml);
						wsed.access();
						WSBinding wsbnd = (WSBinding)wsed.getRootModelObject(IBM_WEBSERVICES_BND_XMI);	
						Resource res = wsed.getModelResource(IBM_WEBSERVICES_BND_XMI);
						res.setModified(true);
						
						
						//add the router module only if it does not exist yet
						if(isEJB){
							EList routers = wsbnd.getRouterModules();
							boolean routerExists = false;
				
							// A router counts as existing only when both name and transport match,
							// so the same name under another transport still gets a new router.
							for(int i=0;i<routers.size();i++){
								RouterModule router = (RouterModule)routers.get(i);
								if(routerName.equals(router.getName())
										&& transportName.equals(router.getTransport())){
									routerExists = true;
								}
							}
				
							if(!routerExists){
								WsbndFactoryImpl wsbndfactory = new WsbndFactoryImpl();
								RouterModule newRouter=wsbndfactory.createRouterModule();
								newRouter.setName(routerName);
								newRouter.setTransport(transportName);
								routers.add(newRouter);	
							}	
						}
						
						EList eList = wsbnd.getWsdescBindings();
						// Bindings whose wsDescNameLink matches the remembered one, ignoring case,
						// are removed before the remembered element is appended at the end of the
						// list.
						for(int i=0;i<eList.size();i++){
							WSDescBinding wsDescBindingTemp = (WSDescBinding)eList.get(i);
				
							if(wsDescBindingTemp!=null && (wsDescBindingTemp.getWsDescNameLink().equalsIgnoreCase(wsDescBinding.getWsDescNameLink()))){
								eList.remove(wsDescBindingTemp);
							}
						}
				
				
						//Add wsdescbindings.
						eList.add(wsDescBinding);
					
						//save
						wsed.save(null);			
		
			}catch(Exception e){
			
					// Errors here are only printed; the command still returns the empty status
					// below.
					e.printStackTrace();
					
			}finally{	
					
					if(wsed != null){
						wsed.release();
					}
		
			}
			return new SimpleStatus("");
	}
	
	
	/**
	 * Locate ibm-webservices-bnd.xmi and webservices.xml files in project
	 *
	 */
	class IBMWSBNDXMIResourceVisitor implements IResourceVisitor{
		/**
		 * Records each matching file path into the outer command's fields, testing the binding
		 * file name first; returning true lets the walk continue into child resources.
		 */
		public boolean visit(IResource res){
			//only look in files
			if (res.getType() == IResource.FILE){
				//check the file name
				String fileName = res.getFullPath().lastSegment();
				
				if(fileName != null && fileName.equalsIgnoreCase(IBM_WEBSERVICES_BND_XMI)){
					 ibmWebServicesBndXmlPath = res.getFullPath();
				}else if(fileName != null && fileName.equalsIgnoreCase(WEBSERVICES_XML)){
					 webservicesXmlPath = res.getFullPath();
				}
			}
			return true;
		}
	}
		
	/**
	 * Locate ibm-webservices-bnd-temp.xmi file in project
	 *
	 */
	class IBMWSBNDTEMPXMIResourceVisitor implements IResourceVisitor{
		/**
		 * Same walk as the visitor above, but only the temp file name is recorded.
		 */
		public boolean visit(IResource res){
			//only look in files
			if (res.getType() == IResource.FILE){
				//check the file name
				String fileName = res.getFullPath().lastSegment();
				
				if(fileName != null && fileName.equalsIgnoreCase(IBM_WEBSERVICES_BND_TEMP_XMI)){
					 ibmWebServicesBndTempXmlPath = res.getFullPath();
				}
			}
			return true;
		}
	}
	
	
	public JavaWSDLParameterBase getJavaWSDLParam() {
		return javaWSDLParam;
	}

	/**
	 * Required before execute; a null value makes execute return an error status.
	 */
	public void setJavaWSDLParam(JavaWSDLParameterBase javaWSDLParam) {
		this.javaWSDLParam = javaWSDLParam;
	}

	/**
	 * Used only for an EJB deployment, to look up that project by name in the workspace root.
	 */
	public void setEJBProjectName(String projectName) {
		eJBProjectName = projectName;
	}
	/**
	 * Used as the binding project for non-EJB deployments and as the base of the router name in
	 * every case.
	 */
	public void setServiceProject(IProject serviceProject) {
		this.serviceProject = serviceProject;
	}
}
