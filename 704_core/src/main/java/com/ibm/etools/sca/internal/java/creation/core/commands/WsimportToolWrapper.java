/*
 * Extends wsimport so that a run records its arguments and skips compiling the generated classes,
 * and so that it can later rebuild the WSDL model from those arguments to collect what was
 * generated. run stores the argument array. prepWSDLModelData parses it into WsimportOptions,
 * reads the WSDL through MetadataFinder and builds the model with WSDLModeler. It then walks each
 * service, port and operation to fill the collections that the getters return. prepWSDLModelData
 * must follow run, and it replaces its collections on each call.
 */
package com.ibm.etools.sca.internal.java.creation.core.commands;

import com.ibm.etools.sca.internal.java.core.util.JavaUtil;
import com.ibm.etools.sca.internal.java.creation.core.Activator;
import com.ibm.etools.sca.internal.java.creation.core.Trace;
import com.sun.tools.ws.processor.model.Model;
import com.sun.tools.ws.processor.model.Operation;
import com.sun.tools.ws.processor.model.Port;
import com.sun.tools.ws.processor.model.Service;
import com.sun.tools.ws.processor.model.java.JavaInterface;
import com.sun.tools.ws.processor.model.java.JavaMethod;
import com.sun.tools.ws.processor.model.java.JavaParameter;
import com.sun.tools.ws.processor.modeler.wsdl.WSDLModeler;
import com.sun.tools.ws.wscompile.ErrorReceiver;
import com.sun.tools.ws.wscompile.WsimportOptions;
import com.sun.tools.ws.wscompile.WsimportTool;
import com.sun.tools.ws.wsdl.parser.MetadataFinder;
import com.sun.tools.ws.wsdl.parser.WSDLInternalizationLogic;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * WSImportTool Wrapper
 */
public class WsimportToolWrapper extends WsimportTool
{

    //The result of the operation 
    IStatus status=Status.OK_STATUS;
    
    /**
     * Filled by prepWSDLModelData; stays null until it is called.
     */
    Hashtable<QName,List<QName>> servicePortsMapping=null;
    
    Hashtable<QName,String> portSEIMapping = null;
    
    Hashtable<QName,String> serviceClassNameMapping=null;
    
    HashSet<String> parameterClasses=null;
    
    List<String> exceptionClasses=null;
    
    private Set<String> generatedClassNames=null;

    private Set<String> generatedPackageNames=null;

    /**
     * Argument array of the most recent run, which prepWSDLModelData parses again to build the
     * model.
     */
    String[] args;

    public WsimportToolWrapper(OutputStream oStream)
    {
        super(oStream);
    }

    /* (non-Javadoc)
     * @see com.sun.tools.internal.ws.wscompile.WsimportTool#run(java.lang.String[])
     */
    @Override
    public boolean run(String[] as)
    {
        // The arguments are stored before the tool runs, so they are kept even if the run fails.
        args = as;
        return super.run(as);
    }

    /**
     * @return Status of the WS Import Operation
     */
    public IStatus getStatus()
    {
        return status;
    }
    
    /**
     * Splits a possibly generic type name on angle brackets and commas, trims each piece and adds
     * the non-empty ones. For example, java.util.Map<java.lang.String, com.x.Foo> adds
     * java.util.Map, java.lang.String and com.x.Foo. A null name adds nothing, and duplicates are
     * skipped.
     */
    private void addToParameterClasses(String className) {
    	if (className == null)
    		return;
    	String[] parts = className.split("[<>,]");
    	for (String part: parts) {
    		part = part.trim();
    		if (part.length() >0 && parameterClasses.contains(part) == false){
    			parameterClasses.add(part);	
    		}
    	}
    }
    
    
    /**
     * Builds the wsdl model from the arguments of the last run and collects
     * the service, port, class and package data from it.
     */
    public void prepWSDLModelData()
    {
    	// Each collection is recreated here, so a second call replaces earlier results instead of
    	// adding to them.
    	servicePortsMapping =  new Hashtable<QName,List<QName>>();
    	
    	portSEIMapping = new Hashtable<QName,String>();
    	
    	serviceClassNameMapping =  new Hashtable<QName,String>();
    	
    	parameterClasses = new HashSet<String>();
    	
    	exceptionClasses = new ArrayList<String>();
    	
    	generatedPackageNames = new HashSet<String>();
    	
    	WsimportOptions options = new WsimportOptions();
    	try{
    	   // Parsing problems are only traced; model building still proceeds with whatever options
    	   // were parsed.
    	   options.parseArguments(this.args);
    	   options.parseBindings(null);
    	} catch (Exception e)
    	{
    		// Continue processing
    	    if(Trace.WSDL2JAVA) 		
		       Activator.getTrace().trace(null, e.getMessage(), e);
    	}
    	MetadataFinder forest = new MetadataFinder(new WSDLInternalizationLogic(), options, null);
    	forest.parseWSDL();
    	WSDLModeler wsdlmodeler = new WSDLModeler(options, null, forest);
    	Model model = wsdlmodeler.buildModel();
    	// Without a model the new collections stay empty, and generatedClassNames keeps its
    	// previous value.
    	if (model == null) {
    		return;  // Bail out    		
    	}
    	this.generatedClassNames = model.getJAXBModel().getGeneratedClassNames();

    	// Get the packages of the generated classes
    	for (String className : this.generatedClassNames) {
    		String pkgName = JavaUtil.getPackageNameFromClassName(className);
    		this.generatedPackageNames.add(pkgName);
    	}
    	    	
    	List<Service> services = model.getServices();
    	List<Port> ports = null;
    	   	
    	for (Service service : services){
    		// Every service gets its own list, so a service with no addressed ports maps to an
    		// empty list.
    		List<QName> portsList = new ArrayList<QName>();
    		ports = service.getPorts();
    		for (Port port : ports)
    		{
    				// only ports with an address are mapped
    				if(port.getAddress() == null)
    					continue;
                    portsList.add(port.getName());                    
    				JavaInterface intf = port.getJavaInterface();
    				portSEIMapping.put(port.getName(), intf.getName());
    				List<Operation> ops = port.getOperations();
    				
    				for (Operation operation: ops) {
    					JavaMethod operationMethod = operation.getJavaMethod();
    					// A void return contributes no class name.
    					if(!operationMethod.getReturnType().getName().equals("void") ) {
    						String className = operationMethod.getReturnType().getName();
    						addToParameterClasses(className);
    					}
    					List<JavaParameter> javaParms = operationMethod.getParametersList();
    					for (JavaParameter javaParameter : javaParms) {
    						String className = javaParameter.getType().getName();
    		       		 	 addToParameterClasses(className);
    		   			}
    					    					
    					// Exceptions are kept in first-seen order, and a name already in the list
    					// is skipped.
    					Iterator<String> iter = operationMethod.getExceptions();	// Exceptions
    					while(iter.hasNext()) {
    						String className = iter.next();
    		    			 /*
    		    			 * The iterator returns the qualified names of the exceptions.
    		    			 */    							 						
    						if (exceptionClasses.contains(className))
    						    continue;
    						exceptionClasses.add(className);
    					}
    				}
            }    				    	  
    		servicePortsMapping.put(service.getName(),portsList);
	  		JavaInterface intf=service.getJavaInterface();
    		// The package of each service class is added too, since it need not match a JAXB
    		// package.
    		String className = intf.getFormalName();
    		serviceClassNameMapping.put(service.getName(), className);  
    		String pkgName = JavaUtil.getPackageNameFromClassName(className);    		
    		generatedPackageNames.add(pkgName);  // Add package of the service
    		String pkgName2 = JavaUtil.getPackageNameFromClassName(className);
    		generatedPackageNames.add(pkgName2);
    	}
    }
    
    /* (non-Javadoc)
     * @see com.sun.tools.internal.ws.wscompile.WsimportTool#compileGeneratedClasses(com.sun.tools.internal.ws.wscompile.ErrorReceiver)
     */
    protected boolean compileGeneratedClasses(ErrorReceiver errorreceiver)
    {
       // Reports success without compiling, so the run produces sources only.
       return true;
    }
    
    public Hashtable<QName,List<QName>> getServicePortsMapping()
    {
       return servicePortsMapping;
    }
    
    public Hashtable<QName,String> getPortSEIMapping()
    {
       return portSEIMapping;
    }
    
    public Hashtable<QName,String> getServiceClassNameMapping()
    {
       return serviceClassNameMapping;
    }
    
    public HashSet<String> getParameterClasses() 
    {
    	return parameterClasses;
    }
    
    public List<String> getExceptionClasses() 
    {
    	return exceptionClasses;
    }
    
    public Set<String> getGeneratedClassNames() {
    	return this.generatedClassNames;
    }
    
    public Set<String> getGeneratedPackageNames() {
    	return this.generatedPackageNames;
    }

}
