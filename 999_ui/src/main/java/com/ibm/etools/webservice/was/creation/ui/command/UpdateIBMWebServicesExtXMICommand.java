/*
 * Replaces the web services extension file of the target project with a temp copy, while carrying
 * over one extension element from the file being replaced. execute uses an inner visitor to record
 * the paths of webservices.xml and ibm-webservices-ext.xmi into fields of this command. It opens
 * the extension model through an edit model built on webservices.xml and remembers its first
 * wsDescExt. A second visitor finds ibm-webservices-ext-temp.xmi, which is moved onto the
 * extension path. The model is then reopened, and the remembered element is put back in place of
 * any entry with the same name link.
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
import com.ibm.etools.webservice.wsext.WsDescExt;
import com.ibm.etools.webservice.wsext.WsExtension;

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
 * This command updates the ibm-webservices-ext.xmi file of the service project
 * (or of the EJB project for an EJB deployment).
 * The first wsDescExt element of ibm-webservices-ext.xmi is remembered, the file is then
 * replaced by ibm-webservices-ext-temp.xmi and the wsDescExt element is added to it again.
 */
public class UpdateIBMWebServicesExtXMICommand extends SimpleCommand {


    /**
     * Names compared case-insensitively with the last path segment of each visited file.
     */
    private final String WEBSERVICES_XML = "webservices.xml";
    private final String IBM_WEBSERVICES_EXT_XMI = "ibm-webservices-ext.xmi";
    private final String IBM_WEBSERVICES_EXT_TEMP_XMI = "ibm-webservices-ext-temp.xmi";
	
	private JavaWSDLParameterBase javaWSDLParam = null;
	/**
	 * Written by the inner visitors during execute; when several files match, the last one visited
	 * wins.
	 */
	IPath webservicesXmlPath = null;
	IPath ibmWebServicesExtXmlPath = null;
	IPath ibmWebServicesExtTempXmlPath = null;
    /**
     * First wsDescExt of the original extension file, held between step 1 and the final step that
     * adds it back.
     */
    WsDescExt wsDescExtension = null;
    
    private MessageUtils msgUtils_;
    private String eJBProjectName;
    private IProject serviceProject;    
   
   public UpdateIBMWebServicesExtXMICommand(){
        String pluginId = "com.ibm.etools.webservice.was.creation.ui";
        msgUtils_ = new MessageUtils(pluginId+".plugin", this);
       
    }

	/**
	 * A failed precondition returns an error status with a message. Once the model is opened,
	 * failures return a status with only an empty string, and errors in the final step are
	 * swallowed.
	 */
	public Status execute(Environment env){
			
		
			//JavaWSDLParameterBase
			if(javaWSDLParam == null){
				return new SimpleStatus("",msgUtils_.getMessage("MSG_ERROR_JAVA_WSDL_PARAM_NOT_SET"),4);
			}

			//----------------------------------------
			//Check if it is an EJB deployment   
			//----------------------------------------
			IProject ibmWsExtXmiProject = null;
			// A server side value of 2 selects the project named by eJBProjectName; otherwise the
			// service project is used.
			boolean isEJB = (javaWSDLParam.getServerSide() == 2);
			if (isEJB) {
				IWorkspaceRoot workspaceRoot = ResourceUtils.getWorkspaceRoot();
				ibmWsExtXmiProject = workspaceRoot.getProject(eJBProjectName);
			} else {
				ibmWsExtXmiProject = serviceProject;
			}
			
			if(ibmWsExtXmiProject == null){
				return new SimpleStatus("",msgUtils_.getMessage("MSG_ERROR_SERVICE_PROJECT_NOT_FOUND"),4);
			}

			//Get the webservices.xml and ibm-webservices-ext.xmi file from the project
			IBMWSEXTXMIResourceVisitor ibmWSEXTXMIResVisitor = null;
			try{	
				 ibmWSEXTXMIResVisitor = new IBMWSEXTXMIResourceVisitor();
				 ibmWsExtXmiProject.accept(ibmWSEXTXMIResVisitor);
			}catch(Exception e){
				return new SimpleStatus("", msgUtils_.getMessage("MSG_ERROR_IBM_WEBSERVICES_EXT_XMI_NOT_FOUND") , 4,e);		
			}
		
			if(webservicesXmlPath == null ){
				return new SimpleStatus("",msgUtils_.getMessage("MSG_ERROR_WEBSERVICES_XML_NOT_FOUND"),4);
			}
		
			if(ibmWebServicesExtXmlPath == null){
				return new SimpleStatus("",msgUtils_.getMessage("MSG_ERROR_IBM_WEBSERVICES_EXT_XMI_NOT_FOUND"),4);
			}
		
		

		
		
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			IWorkspaceRoot root = workspace.getRoot();
			IFile webservicesXml = root.getFile(webservicesXmlPath);
			
			EditModelFactory factory = null;		
			WebServicesEditModel wsed = null;	
						
			
			//===========================================================
			// STEP - 1. 
			// Get the wsDescExt from the pre-generated ibm-webservices-ext.xmi 
			//===========================================================
						
			try{	
						WebServiceInit.init();
						factory = EditModelFactory.getEditModelFactory();		
						wsed = factory.getWebServicesEditModel(webservicesXml);
						wsed.access();
						// Nothing is modified or saved in this step; the model is only read.
						WsExtension wsext = (WsExtension)wsed.getRootModelObject(IBM_WEBSERVICES_EXT_XMI);	
			
						//remember the first wsDescExt.					
						wsDescExtension = (WsDescExt)wsext.getWsDescExt().get(0);				
			
			}catch(Exception e){
		
					return new SimpleStatus("");
			
			}finally{		
		
					if(wsed != null){
						wsed.release();
					}						 		
		
			}
				
		
			//===========================================================
			// STEP - 2.
			// Locate ibm-webservices-ext-temp.xmi in the project
			//===========================================================
			try{	
				IBMWSEXTTEMPXMIResourceVisitor tempIbmWSEXTXMIResVisitor = new IBMWSEXTTEMPXMIResourceVisitor();
				ibmWsExtXmiProject.accept(tempIbmWSEXTXMIResVisitor);
			}catch(Exception e){
				return new SimpleStatus("");
			}
		
			// Without a temp file the command stops here and the extension file is left as it was.
			if(ibmWebServicesExtTempXmlPath == null){
		 		return new SimpleStatus("");	
		 	}
		
			//===========================================================
			// STEP - 3.
			// Move ibm-webservices-ext-temp.xmi to ibm-webservices-ext.xmi
			//===========================================================
		 
			try{
		 		// The edit model is opened again afterwards, so the final step reads the file now
		 		// at the extension path.
		 		CreateTempDeploymentFilesCommand.moveIFile(root,ibmWebServicesExtTempXmlPath,ibmWebServicesExtXmlPath);		 
		 		wsed = null;
			}catch(CoreException ce){
		 		return new SimpleStatus("", msgUtils_.getMessage("MSG_ERROR_PARSING_WEBSERVICES_XML"), 4,ce);
			}
		
			try{		
						WebServiceInit.init();
						factory = EditModelFactory.getEditModelFactory();		
						
						webservicesXml = root.getFile(webservicesXmlPath);
			
						// A new edit model is fetched because the one from step 1 was released in
						// its finally block.
						wsed = factory.getWebServicesEditModel(webservicesXml);
						wsed.access();
						WsExtension wsext = (WsExtension)wsed.getRootModelObject(IBM_WEBSERVICES_EXT_XMI);	
						Resource res = wsed.getModelResource(IBM_WEBSERVICES_EXT_XMI);
						// Marked as modified so that the save below writes the updated list.
						res.setModified(true);
						
						EList eList = wsext.getWsDescExt();
						// Entries whose wsDescNameLink matches the remembered one, ignoring case,
						// are removed; the remembered element is then appended, so it takes their
						// place at the end of the list.
						for(int i=0;i<eList.size();i++){
							WsDescExt wsDescExtensionTemp = (WsDescExt)eList.get(i);
				
							if(wsDescExtensionTemp!=null && (wsDescExtensionTemp.getWsDescNameLink().equalsIgnoreCase(wsDescExtension.getWsDescNameLink()))){
								eList.remove(wsDescExtensionTemp);
							}
						}
				
						//Add wsDescExt.
						eList.add(wsDescExtension);
					
						wsed.save(null);			
			
			}catch(Exception e){
				
						
			}finally{	
					
				// Release pairs with the access call above and runs whether or not the update
				// succeeded.
				if(wsed != null){
					wsed.release();
				}
				
		
			}
			return new SimpleStatus("");
	}
	
	
	/**
	 * Locate ibm-webservices-ext.xmi and webservices.xml files in project
	 *
	 */
	class IBMWSEXTXMIResourceVisitor implements IResourceVisitor{
		/**
		 * Records matching file paths into the outer command's fields and returns true so that the
		 * walk continues into child resources.
		 */
		public boolean visit(IResource res){
			//only look in files
			if (res.getType() == IResource.FILE){
				//check the file name
				String fileName = res.getFullPath().lastSegment();
				
				if(fileName != null && fileName.equalsIgnoreCase(IBM_WEBSERVICES_EXT_XMI)){
					ibmWebServicesExtXmlPath = res.getFullPath();
				}else if(fileName != null && fileName.equalsIgnoreCase(WEBSERVICES_XML)){
					webservicesXmlPath = res.getFullPath();
				}
			}
			return true;
		}
	}
		
	/**
	 * Locate ibm-webservices-ext-temp.xmi file in project
	 *
	 */
	class IBMWSEXTTEMPXMIResourceVisitor implements IResourceVisitor{
		/**
		 * Only the temp extension file name is recorded by this walk.
		 */
		public boolean visit(IResource res){
			//only look in files
			if (res.getType() == IResource.FILE){
				//check the file name
				String fileName = res.getFullPath().lastSegment();
				
				if(fileName != null && fileName.equalsIgnoreCase(IBM_WEBSERVICES_EXT_TEMP_XMI)){
					 ibmWebServicesExtTempXmlPath = res.getFullPath();
				}
			}
			return true;
		}
	}
	
	
	public JavaWSDLParameterBase getJavaWSDLParam() {
		return javaWSDLParam;
	}

	/**
	 * Must be called before execute, which returns an error status when this is null.
	 */
	public void setJavaWSDLParam(JavaWSDLParameterBase javaWSDLParam) {
		this.javaWSDLParam = javaWSDLParam;
	}

	/**
	 * Read only for EJB deployments, to look up that project in the workspace root.
	 */
	public void setEJBProjectName(String projectName) {
		eJBProjectName = projectName;
	}

	/**
	 * Holds the extension files for non-EJB deployments.
	 */
	public void setServiceProject(IProject serviceProject) {
		this.serviceProject = serviceProject;
	}

}
