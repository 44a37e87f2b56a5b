package com.ibm.etools.webservice.was.creation.ui.task;

import com.ibm.env.command.SimpleCommand;
import com.ibm.env.common.Environment;
import com.ibm.env.common.MessageUtils;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.etools.webservice.consumption.util.WSDLUtils;
import com.ibm.etools.webservice.consumption.wsil.WebServicesParser;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.discovery.core.util.WebServicesParserExt;
import com.ibm.etools.webservice.was.consumption.command.AbstractEmitterCommand;
import com.ibm.etools.webservice.was.consumption.command.AbstractWSDL2JavaCommand;
import com.ibm.etools.webservice.was.consumption.util.PlatformUtils;
import com.ibm.etools.webservice.was.emitterdata.JavaWSDLParameterBase;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;

/**
 *
 * This class builds the mapping between WSDL port and Impl beans from  
 * for top down
 * 1. platform:/resource<wsdlURI></wsdlURI> 
 * or 2. <wsdlUrL>?wsdl  as input
 *  
 */
public class BuildWSDLPort2ImplBeanMappingTask extends SimpleCommand {

	private final String IMPL = "Impl";
	private final String DOT = ".";
	private JavaWSDLParameterBase javaWSDLParam_ ;
	private boolean isTopDown_ = false;
	private Model model_; 

	private WebServicesParser parser_;
	private AbstractWSDL2JavaCommand wsdl2JavaCommand_;
	// message utils
	private MessageUtils msgUtils_;
	/**
	 * Constructor for class.
	 *
	 * @param javaWSDLParam JavaWSDLParameterBase Object
	 */
	public BuildWSDLPort2ImplBeanMappingTask( JavaWSDLParameterBase javaWSDLParam, boolean isTopDown ) 
	{
		this();
		this.javaWSDLParam_ = javaWSDLParam;
		this.isTopDown_ = isTopDown;	
	}

	/**
	 * Constructor for class.
	 */
	public BuildWSDLPort2ImplBeanMappingTask()
	{
		// The class name serves as the command id, name and description.
		super("com.ibm.etools.webservice.was.creation.ui.task.BuildWSDLPort2ImplBeanMappingTask",
			  "com.ibm.etools.webservice.was.creation.ui.task.BuildWSDLPort2ImplBeanMappingTask");
		String pluginId = "com.ibm.etools.webservice.was.creation.ui";
		msgUtils_ = new MessageUtils(pluginId+".plugin", this);
		setName("com.ibm.etools.webservice.was.creation.ui.task.BuildWSDLPort2ImplBeanMappingTask");
		setDescription("com.ibm.etools.webservice.was.creation.ui.task.BuildWSDLPort2ImplBeanMappingTask");		
	}

	/*
	 * @see Task#execute(Environment)
	 */
	public Status execute(Environment env)
	{
		// Always returns a plain status; failures inside the branches surface as exceptions.
		Status status = new SimpleStatus("");
		
		if(isTopDown_) {
			executeTopDown();			
		} else {
			executeButtomUp();
		}
		
		return status;
	}

	/**
	 * Build the WSDL port to impl bean mapping from the input WSDL
	 */
	private void executeTopDown() 
	{

		
		 // retrieve the wsdl definition
		 Definition definition = getDefinition(javaWSDLParam_.getInputWsdlLocation());
		 
		 // build port to binding mapping, since we are not sure about the service impl bean name, 
		 // the portType name can be used as default one
		 Map portType2PortMapping = new HashMap();
		 // wsdl Port -> ImplBean Mapping
		 Map wsdlPort2ImplBeanMapping = new HashMap();
		 
		 Map portType2BindingMapping = new HashMap();
		 
		 Map services = definition.getServices();
		 Iterator serviceIt = services.values().iterator();
		 while(serviceIt.hasNext()){
		 	Service service = (Service)serviceIt.next();
		 	Map ports = service.getPorts();
		 	Iterator portIt = ports.values().iterator();
		 	while(portIt.hasNext()){
		 		Port port = (Port)portIt.next();
		 		// Each port's bean name depends on whether its portType was seen earlier and with
		 		// which binding. Services and ports are visited in map order, so which port counts
		 		// as first is not fixed.
		 		PortType portType = port.getBinding().getPortType();
		 		Binding binding = port.getBinding();
		 		
		 		String implBeanName;
		 		if(portType2PortMapping.containsKey(portType)){
		 		    Binding bindingPort = (Binding)portType2BindingMapping.get(portType);
		 		    // Same portType but a different binding: both this port and the first port of
		 		    // the portType are mapped to a bean named after the portType, so they share
		 		    // one implementation.
		 		    if (bindingPort != port.getBinding()) {//portType shared by another binding, use the portType name
		 		        //port name mapped to the same portType
		 		        implBeanName = genImplBeanName(WSDLUtils.getPackageName(portType, javaWSDLParam_.getMappings()), portType.getQName().getLocalPart());		 		        
		 		        wsdlPort2ImplBeanMapping.put(portType2PortMapping.get(portType), implBeanName);
		 		    } else {//use the binding name for uniqueness
		 		        // Same portType and same binding: the binding name is used, giving the
		 		        // same bean as the first port.
		 		        implBeanName = genImplBeanName(WSDLUtils.getPackageName(port, javaWSDLParam_.getMappings()), port.getBinding().getQName().getLocalPart());		 		        
		 		    }
		 		} else {
		 			// The first port of a portType is recorded together with its binding, and its
		 			// bean is named after the binding.
		 			portType2PortMapping.put(portType, port);
		 			portType2BindingMapping.put(portType, port.getBinding());
		 			implBeanName = genImplBeanName(WSDLUtils.getPackageName(port, javaWSDLParam_.getMappings()), port.getBinding().getQName().getLocalPart());
		 		}		 		
		 		wsdlPort2ImplBeanMapping.put(port, implBeanName);
		 	}
		 }
				
		 javaWSDLParam_.setWSDLPort2ImplBeanMapping(wsdlPort2ImplBeanMapping);				
	}
	
	/**
	 * Builds "<package>.<Name>Impl" from the Java form of localname with the first letter
	 * upper-cased, for example package "a.b" and "fooBinding" give "a.b.FooBindingImpl". An empty
	 * converted name makes substring throw.
	 */
	public String genImplBeanName(String packageName, String localname){
	    StringBuffer sb = new StringBuffer(packageName);
	    sb.append(DOT);
	    String computedResult = null;
	    if (wsdl2JavaCommand_!=null)
		computedResult = wsdl2JavaCommand_.xmlNameToJava (localname);
	    // Falls back to WSDLUtils when no WSDL2Java command is set or it returns null.
	    if (computedResult == null)
		computedResult = WSDLUtils.resolveDotInPortName(localname);
            
            sb.append(computedResult.substring(0,1).toUpperCase());
            sb.append(computedResult.substring(1));
            sb.append(IMPL);
	    
	    return sb.toString();
	}
	
	/**
	 * Turn URIs without a scheme or platform:/resource URIs into file URLs
	 * and parse the WSDL definition
	 * 
	 * @param wsdlURI
	 * @return the WSDL definition
	 */
	 public Definition getDefinition(String wsdlURI) {
		    // Text with no ':' or text containing "platform:/resource" is turned into a file URL
		    // first.
		    if (wsdlURI.indexOf(':') <0 || wsdlURI.indexOf("platform:/resource")>=0)
		        wsdlURI = PlatformUtils.getFileURLFromPlatform(wsdlURI);

			// The parser is created once and reused for later definitions.
			if(parser_ == null)
				parser_ = new WebServicesParserExt(wsdlURI);
			return parser_.getWSDLDefinition(wsdlURI);	
	 }	
	/**
	 * Generate the wsdl information from java class, since there
	 * will be only one service in generated wsdl, only one mapping will
	 * be generated 
	 */
	private void executeButtomUp() 
	{
		Definition definition = getDefinition(javaWSDLParam_.getOutputWsdlLocation());
		// Only the first service and its first port are used; a definition with no services or
		// ports throws NoSuchElementException.
		Service service = (Service)definition.getServices().values().iterator().next();
		 	Port port = (Port)service.getPorts().values().iterator().next();
		 	
		Map wsdlPort2ImplBeanMapping = new HashMap();
		wsdlPort2ImplBeanMapping.put(port, javaWSDLParam_.getBeanName());
		javaWSDLParam_.setWSDLPort2ImplBeanMapping(wsdlPort2ImplBeanMapping);
		
	}	
	
	public void setWSParser(WebServicesParser parser)
	{
		parser_ = parser;
	}
	
	public WebServicesParser getWSParser(){
	    return parser_;
	}
    /**
     * @param isTopDown The isTopDown_ to set.
     */
    public void setTopDown(boolean isTopDown) {
        this.isTopDown_ = isTopDown;
    }
    
	/**
	 * @return the JavaWSDL parameter
	 */
	public JavaWSDLParameterBase getJavaWSDLParam()
	{
		return javaWSDLParam_;
	}
	
	/**
	 * Set the param JavaWSDLParam object
	 *
	 * @param javaParameter_ JavaWSDLParam object
	 */
	public void setJavaWSDLParam( JavaWSDLParameterBase javaParameter_ )
	{
		this.javaWSDLParam_ = javaParameter_;
	}

	public void setWsdl2JavaCommand(AbstractEmitterCommand wsdl2JavaCommand) {
		// Any other command type is ignored and leaves the previous value in place.
		if (wsdl2JavaCommand instanceof AbstractWSDL2JavaCommand)
			wsdl2JavaCommand_ = (AbstractWSDL2JavaCommand)wsdl2JavaCommand;
	}
}
