/*
 * Rewrites a project's webservices.xml so that each port component's service implementation bean
 * points at the bean mapped to its WSDL port in the JavaWSDL parameter. The bean is written as an
 * EJB link when the server side is 2, and as a servlet link otherwise. The two inner visitors walk
 * the chosen project and record the locations of webservices.xml and webservices-temp.xml in the
 * outer path fields, which execute then reads. When a temp file exists, the edited descriptions
 * replace the same-named ones in it, and the temp file is moved over webservices.xml. Call
 * setJavaWSDLParam and either setEJBProjectName or setServiceProject before execute.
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
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;
import com.ibm.etools.webservice.wsdd.EJBLink;
import com.ibm.etools.webservice.wsdd.PortComponent;
import com.ibm.etools.webservice.wsdd.ServiceImplBean;
import com.ibm.etools.webservice.wsdd.ServletLink;
import com.ibm.etools.webservice.wsdd.WebServiceDescription;
import com.ibm.etools.webservice.wsdd.WebServices;
import com.ibm.wtp.emf.workbench.WorkbenchResourceHelperBase;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.wsdl.Port;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * This command class updates existing webservices.xml using passed in java
 * 2 WSDL parameter
 * 
 */
public class UpdateWebServicesXmlCommand extends SimpleCommand
{
  // the model
  private Model model = null;
  
  // the param provides mapping between wsdl and java implementation bean
  private JavaWSDLParameterBase javaWSDLParam = null;
  // the webservices.xml path
  IPath webServicesXMLPath = null;
  // the webservices-temp.xml path
  IPath webServicesTempXMLPath = null;
  // message utils
  private MessageUtils msgUtils_;

  // ejb project name for EJB bottom up
  private String eJBProjectName;
  // service project
  private IProject serviceProject;

  // ejb bean name, default WSDL port -> Java implementation in implementation element.
  private String ejbName = null;
  
  /**
   * Nothing in this class changes this flag; getIsWebProjectStartupRequested only reports it.
   */
  private boolean isWebProjectStartupRequested = true;
  
  
  /**
   * class constructor
   *
   */
  public UpdateWebServicesXmlCommand()
  {
    String pluginId = "com.ibm.etools.webservice.was.creation.ui";
    // Every error text built in execute is looked up in this bundle by its MSG_ key.
    msgUtils_ = new MessageUtils(pluginId+".plugin", this);
  }
  
  /**
   * class constructor
   *
   * @param javaWSDLParam JavaWSDLParameter object
   * @param model Model object
   */
  public UpdateWebServicesXmlCommand(JavaWSDLParameterBase javaWSDLParam, Model model)
  {
    // Chaining to the no-arg constructor makes sure msgUtils_ is set before execute can report
    // errors.
    this();
    this.javaWSDLParam=javaWSDLParam;
    this.model = model;
  }
  
  /**
   * class constructor
   *
   * @param name name of the title of the command
   * @param description description of the command
   * @param javaWSDLParam JavaWSDLParameter object
   * @param model Model object
   */
  public UpdateWebServicesXmlCommand(String name, String description, JavaWSDLParameterBase javaWSDLParam, Model model)
  {
    this(javaWSDLParam, model);
    setName(name);
    setDescription(description);
  }
  
  /**
   * Each error is reported to the environment's status handler with severity 4 and also returned.
   * A run that succeeds, or that finds no webservices-temp.xml, returns an empty SimpleStatus.
   */
  public Status execute(Environment env) {
	if (javaWSDLParam==null) {
	    Status status = new SimpleStatus("", msgUtils_.getMessage("MSG_ERROR_JAVA_WSDL_PARAM_NOT_SET"), 4);
	    env.getStatusHandler().reportError(status);
	    return status;
	}
	
	// server side 2 is EJB
	IProject project = javaWSDLParam.getServerSide()==2?
		                   ResourceUtils.getWorkspaceRoot().getProject(eJBProjectName):
		                   serviceProject;
	
	// In the non-EJB case serviceProject stays null until setServiceProject is called.
	if (project==null) {
	    Status status = new SimpleStatus("", msgUtils_.getMessage("MSG_ERROR_SERVICE_PROJECT_NOT_FOUND"), 4);
	    env.getStatusHandler().reportError(status);
	    return status;
	}
	
	// Find the webservices.xml file
	try {           
		webServicesXmlResourceVisitor visitor = new webServicesXmlResourceVisitor();        
		// The visitor only assigns this field and never clears it, so it is reset here to keep a
		// path from an earlier execute from being reused.
		webServicesXMLPath = null;      
		project.accept(visitor);
	} catch(Exception e) {
        Status status = new SimpleStatus("", msgUtils_.getMessage("MSG_ERROR_WEBSERVICES_XML_NOT_FOUND"), 4, e);
        env.getStatusHandler().reportError(status);
        return status;
	}
	
	// The project was walked without error, but it contains no file named webservices.xml.
	if (webServicesXMLPath==null) {
        Status status = new SimpleStatus("", msgUtils_.getMessage("MSG_ERROR_WEBSERVICES_XML_NOT_FOUND"), 4);
        env.getStatusHandler().reportError(status);
        return status;	    
	}
	
	// Maps each description name to its edited description, so the matching entries in
	// webservices-temp.xml can be replaced later.
	Hashtable webServiceDescriptions = new Hashtable();
    IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
	
    WebServicesEditModel wsed = null;
    WebServices newWebServices = null;
    
	try {
	    // update WSDD's service impl bean information
	    WebServiceInit.init();
	    // access() here is paired with release() on every later path, so the edit model is never
	    // left held.
	    wsed = EditModelFactory.getEditModelFactory().getWebServicesEditModel(root.getFile(webServicesXMLPath));
	    wsed.access();
	    newWebServices = (WebServices) wsed.getRootModelObject("webservices.xml");        
		
	    // set the resource as modified so it will be saved eventually
        org.eclipse.emf.ecore.resource.Resource res = wsed.getModelResource("webservices.xml");
        // Only link values change, so the resource is flagged as modified to make sure a later
        // save writes it.
        res.setModified(true);
	  
	  	// get the port2ImplBean mapping from the java param
	  	Map wsdlPort2ImplBeanMapping = javaWSDLParam.getWSDLPort2ImplBeanMapping();
	  	// transform the mapping to make use of getName of wsdl port object
	  	Map wsdlPortName2ImplBeanMapping = new HashMap();
	  	// Port components are matched by name, so the Port keys are turned into port names; the
	  	// bean class names are kept as values.
	  	Iterator portKeyIt = wsdlPort2ImplBeanMapping.keySet().iterator();
	  	while(portKeyIt.hasNext()){
	  		Port port = (Port)portKeyIt.next();
			wsdlPortName2ImplBeanMapping.put(port.getName(), wsdlPort2ImplBeanMapping.get(port));	  		
	  	}
	  	
	  	// set each implBean in webservices.xml's PortComponent	  	
	  	Iterator descIt = newWebServices.getWebServiceDescriptions().iterator();
	  	while( descIt.hasNext() ) {
	  		WebServiceDescription wsDesc = (WebServiceDescription)descIt.next();
	  		webServiceDescriptions.put(wsDesc.getWebServiceDescriptionName(), wsDesc);
	  		wsDesc.getPortComponents();
	  		Iterator portCompIt = wsDesc.getPortComponents().iterator();
	  		while( portCompIt.hasNext() ) {
	  			PortComponent portComp = (PortComponent)portCompIt.next();
	  			ServiceImplBean serviceImplBean = portComp.getServiceImplBean();
	  			
	  			// A port component whose name has no entry in the mapping is left unchanged.
	  			String implBeanClassName = (String)wsdlPortName2ImplBeanMapping.get(portComp.getPortComponentName());
	  			if(implBeanClassName != null){
	  				if( javaWSDLParam.getServerSide() == 2 ) {
	  				    // strip off pakage name
	  				    int index = implBeanClassName.lastIndexOf('.');
	  				    if( index != -1 ) {
	  				        implBeanClassName = implBeanClassName.substring(index+1);
	  				    }
	  				    EJBLink ejbLink = serviceImplBean.getEEJBLink();
	  				    // An explicit setEjbName takes priority over the name derived from the
	  				    // class.
	  				    if (ejbName!=null) {//user has explicitly specified the ejb name
	  				    	ejbLink.setEjbLink(ejbName); 
	  				    } else {//defaults to EJB port ->Impl method 
	  				    	ejbLink.setEjbLink(implBeanClassName);
	  				    }
	  				} else {
	  				    // For example, pkg.HelloImpl becomes the servlet link pkg_HelloImpl.
	  				    implBeanClassName = implBeanClassName.replace('.', '_');
	  				    
	  				    ServletLink servletLink = serviceImplBean.getEServletLink();
	  				    servletLink.setServletLink(implBeanClassName);
	  				}
	  				
	  			}
	  		}
	  	}	  	
	} catch(Exception e) {
        // Changes made before the failure are still saved, and the model is released before the
        // error is returned.
        if (wsed!=null){
            wsed.save(null);
            wsed.release();
        }

		Status status = new SimpleStatus("", msgUtils_.getMessage("MSG_ERROR_PARSING_WEBSERVICES_XML")+": "+e, 4, e);
		env.getStatusHandler().reportError(status);
		return status;		
	}
	
	try {
	    // This visitor keeps the last webservices-temp.xml it meets, anywhere in the project.
	    webServicesTempXmlResourceVisitor tempVisitor = new webServicesTempXmlResourceVisitor();
	    project.accept(tempVisitor);
	} catch(Exception e) {
        if (wsed!=null){
            wsed.save(null);
            wsed.release();
        }
		return new SimpleStatus("");    	
	}
	// With no temp file, the edits are saved straight into webservices.xml and the command returns
	// success without moving any file.
	if (webServicesTempXMLPath==null) {
        if(wsed != null){
            wsed.save(null);
            wsed.release();
        }
		return new SimpleStatus("");
	}

	org.eclipse.emf.ecore.resource.Resource resTemp = null;
	WebServices webServicesTemp = null;
    // replace the matching webservice descriptions in webservices-temp.xml
    // with the ones from webservices.xml
	try {
	    WebServiceInit.init();
	    // The temp file is loaded as a plain EMF resource instead of through the edit model, and
	    // it is unloaded in the finally block.
	    resTemp = WorkbenchResourceHelperBase.load(root.getFile(webServicesTempXMLPath));					
        
	    webServicesTemp = (WebServices) resTemp.getContents().get(0);
	
        // update the webserviceDescriptions in webservices-temp.xml
        EList eList = webServicesTemp.getWebServiceDescriptions();
        // Removing index i shifts the later entries down, so i-- checks the same index again. For
        // example, with [A, B] where A matches, A is removed, i goes to -1 and then 0, and B is
        // checked next.
        for (int i=0; i<eList.size(); i++)
        {
            WebServiceDescription wsdpTemp = (WebServiceDescription) eList.get(i);
            if (webServiceDescriptions.get(wsdpTemp.getWebServiceDescriptionName())!=null)
            {
                eList.remove(i); // remove the old one
                i--;
            }
        }
        // add the new ones
        Iterator valueIt = webServiceDescriptions.values().iterator();
	  	while(valueIt.hasNext()){
	  		WebServiceDescription wsDesc = (WebServiceDescription)valueIt.next();
            eList.add(wsDesc);
	  	}
        
	    // On this path the edit model is released in finally without a save; webservices.xml gets
	    // its new content from the temp file moved below.
	    resTemp.save(null);
	} catch(Exception e) {
		Status status = new SimpleStatus("", msgUtils_.getMessage("MSG_ERROR_PARSING_WEBSERVICES_XML")+": "+e, 4, e);
		env.getStatusHandler().reportError(status);
		return status;		
	} finally {
		if (resTemp!=null)
			resTemp.unload();
	    if(wsed != null){
	        wsed.release();
	    }
	}
	
	try {
		// Overwrites webservices.xml with the merged temp file.
		CreateTempDeploymentFilesCommand.moveIFile(root, webServicesTempXMLPath, webServicesXMLPath);
	} catch(CoreException e) {
		Status status = new SimpleStatus("", msgUtils_.getMessage("MSG_ERROR_PARSING_WEBSERVICES_XML")+": "+e, 4, e);
		env.getStatusHandler().reportError(status);
		return status; 		
	}
		
	return new SimpleStatus("");  
  }
  
  /**
   * Records the path of webservices.xml. The first match is always kept, and a later match
   * replaces it unless its second path segment, the folder directly under the project, is bin. For
   * example, /P/WebContent/WEB-INF/webservices.xml replaces /P/bin/webservices.xml, but not the
   * other way round. Returning true lets the walk go into every folder.
   */
  class webServicesXmlResourceVisitor implements IResourceVisitor
  {
      public boolean visit(IResource res)
      {
        if (res.getType() == IResource.FILE)
        {
            String fileName = res.getFullPath().lastSegment();
            
            if (fileName!=null && 
                fileName.equalsIgnoreCase("webservices.xml"))
            {
                if (webServicesXMLPath == null) {
                    webServicesXMLPath = res.getFullPath();
                } else {
                    if (!(res.getFullPath()).segment(1).equals("bin")) {
                        webServicesXMLPath = res.getFullPath();
                    }
                }
            }
        }

        return true;
      }
    }

    /**
     * The file name is compared without regard to case. If there are several matches, the last one
     * visited wins, because nothing stops the walk early.
     */
    class webServicesTempXmlResourceVisitor implements IResourceVisitor
    {
        public boolean visit(IResource res)
          {
            if (res.getType() == IResource.FILE)
            {
                String fileName = res.getFullPath().lastSegment();
                
                if (fileName!=null && 
                    fileName.equalsIgnoreCase("webservices-temp.xml"))
                {
                    webServicesTempXMLPath = res.getFullPath();
                }
            }

            return true;
          }
    }

    /**
     * get the JavaWSDL configuration parameter
     * 
     * @return JavaWSDLParameter the configuration parameter
     */
    public JavaWSDLParameterBase getJavaWSDLParam()
    {
        return javaWSDLParam;
    }
    
    /**
     * set the JavaWSDL configuration parameter
     * 
     * @param javaWSDLParam
     *            the configuration parameter
     */
    public void setJavaWSDLParam(JavaWSDLParameterBase javaWSDLParam)
    {
        this.javaWSDLParam = javaWSDLParam;
    }
    
    public void setEJBProjectName(String projectName) {
        eJBProjectName = projectName;
    }
    
    public void setServiceProject(IProject serviceProject) {
        this.serviceProject = serviceProject;
    }
    
    public void setEjbName(String ejbName){
    	this.ejbName = ejbName;
    }
    
    /**
     * Requires javaWSDLParam to be set first, since it is dereferenced without a check.
     */
    public String getWsdlURI(){
    	return javaWSDLParam.getInputWsdlLocation();
    }
    
    public boolean getIsWebProjectStartupRequested() {
    	return isWebProjectStartupRequested;
    }


}
