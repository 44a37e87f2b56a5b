/*
 * Runs the JAX-WS wsimport tool on the WSDL of a component whose interface is WSDL and whose
 * implementation is Java, and then exposes what the resulting model contains. A caller sets the
 * output folder, binding files, copy-WSDL flag and component data, then calls execute. execute
 * installs the tools security manager and redirects System.err, builds the argument list with
 * buildArgs, and runs WsimportToolWrapper. It folds the tool's output, error text and status into
 * one IStatus. After a run that is not an error, it asks the wrapper to rebuild the WSDL model and
 * copies its mappings into fields, so the getters and getComponentData see null until then.
 */
package com.ibm.etools.sca.internal.java.creation.core.commands;

import com.ibm.etools.sca.internal.java.core.util.JavaUtil;
import com.ibm.etools.sca.internal.java.creation.core.Activator;
import com.ibm.etools.sca.internal.java.creation.core.Trace;
import com.ibm.etools.sca.internal.java.creation.core.data.ComponentData;
import com.ibm.etools.sca.internal.java.creation.core.implementations.Java;
import com.ibm.etools.sca.internal.java.creation.core.interfaces.IDataBean;
import com.ibm.etools.sca.internal.java.creation.core.interfaces.WSDL;
import com.ibm.etools.sca.internal.java.creation.core.util.StatusUtil;
import com.ibm.etools.sca.internal.java.creation.core.util.StringOutputStream;
import com.ibm.etools.sca.internal.java.creation.core.util.ToolsSettings;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.command.internal.env.core.common.StatusUtils;
import org.eclipse.wst.common.environment.StatusException;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.xml.core.internal.XMLCorePlugin;
import org.eclipse.wst.xml.core.internal.catalog.provisional.ICatalog;
import org.eclipse.wst.xml.core.internal.catalog.provisional.INextCatalog;

/**
 * Command for invoking the <code>com.sun.tools.internal.ws.wscompile.WsimportTool</code> java command line tool
 * through the {@link WsimportToolWrapper}. After a successful run it invokes the <code>prepWSDLModelData</code>
 * operation on the {@link WsimportToolWrapper}, which in turn constructs a wsdl model using the arguments that were
 * provided to the {@link WsimportToolWrapper}. <br/>
 * The {@link WsImportCommand} provides public getters, to return meaningful data from the model, generated 
 * by WsimportToolWrapper.
 */
public class WsImportCommand extends AbstractDataModelOperation

{

    /**
     * JAXB package name taken from the Java implementation in execute; when non-null, buildArgs
     * passes it to wsimport with -p.
     */
    private String javaPackageName=null;

    /**
     * Holds the service interface and implementation that execute reads; it must be set before
     * execute or getComponentData is called, or those methods fail on null.
     */
    private ComponentData componentData_;

    // the directory where the generated sources are written
    private String outputSrcLocation;
    
    // whether to pass the wsdl location to wsimport
    private boolean copyWsdl;
    
    /**
     * Passed with -wsdllocation only when copyWsdl is true; otherwise buildArgs sets it back to
     * null.
     */
    private String wsdlLocation;

    /**
     * When non-null, passed to wsimport with -target.
     */
    private String targetVersion;

    /**
     * Service QName to the QNames of its ports that have an address, copied from the wrapper after
     * a run that did not end in error.
     */
    private Hashtable<QName,List<QName>> servicePortsMapping;
    
    /**
     * Port QName to the name of the Java service endpoint interface generated for it.
     */
    private Hashtable<QName,String> portSEIMapping;
    
    /**
     * Service QName to the formal name of the generated service class.
     */
    private Hashtable<QName,String> serviceClassNameMapping;
    
    /**
     * Class names used in operation return and parameter types, with generic types split into
     * their component class names.
     */
    private HashSet<String> methodParameterClasses;
    
    /**
     * Qualified exception class names declared by operations, each listed once.
     */
    private List<String> exceptionClasses;
    
    /**
     * Class names that the JAXB model reports as generated.
     */
    private Set<String> generatedClassNames;
    
    /**
     * Packages of the generated JAXB classes plus the packages of the generated service classes.
     */
    private Set<String> generatedPackageNames;
    
    /**
     * Each entry is passed to wsimport as its own -b option.
     */
    private String[] bindingFiles;
    /**
     * Added as a -b binding only when asyncMapping is true and this name is non-empty.
     */
    private String asyncMappingFile;
    /**
     * Added as a -b binding only when disableWrapperStyle is true and this name is non-empty.
     */
    private String disableWrapperStyleFile;
    private boolean asyncMapping = false;
    private boolean disableWrapperStyle = false;

    /**
     * When true, buildArgs puts an extra -extension at the front of the arguments.
     */
    private boolean wsimportExtension = false;
    
    public WsImportCommand()
    {
        super();
    }

    /**
     * The id is passed to setID so the operation can be identified within its data model.
     */
    public WsImportCommand(String id)
    {
        this();

        setID(id);
    }

    /**
     * Failures are never thrown: every Throwable is caught and turned into an error status, and
     * the run output is merged into any returned error.
     */
    public IStatus execute(IProgressMonitor monitor, IAdaptable info)
    {
        if(Trace.WSDL2JAVA)
           Activator.getTrace().trace(null,Messages.STARTING_WSIMPORT);

        IDataBean intf = componentData_.getServiceInterface();
        IDataBean impl = componentData_.getImplementation();

        // Skips the run and reports OK when the component is not a WSDL interface implemented in
        // Java, so nothing is generated and the mapping fields stay null.
        if ((intf == null) || !(intf instanceof WSDL) ||
            (impl == null) || !(impl instanceof Java))
            return OK_STATUS ; // We are bailing out. No exception
        
        WSDL wsdlIntf = (WSDL)intf;
        Java javaImpl = (Java)impl;
        
        URI wsdlURI = wsdlIntf.getWsdlURI(); 
        // Read before buildArgs runs, so the -p option reflects the implementation's current
        // package name.
        javaPackageName = javaImpl.getJaxbPackageName();

        if (monitor != null)
        {
            monitor.setTaskName(Messages.MSG_PROGRESS_WSIMPORT);
        }

        // set arguments
        String[] args = new String[] {"-extension", "-s", outputSrcLocation, "-keep", "-Xnocompile", wsdlURI.toString()};        

        // remember the current security manager so it can be restored
        SecurityManager currentSecurityManager = System.getSecurityManager();        
        
        // Both writers are declared outside the try so the finally block can close them.
        BufferedWriter bw = null;       
        BufferedWriter bufErrWriter = null;
        
        //
        // capture the info status from wsimport         
        //
        IStatus wsImportOutputStatus = null;
        
        //
        // return status
        //
        IStatus retStatus = Status.OK_STATUS;
        
        // The finally block restores the previous security manager and closes both writers,
        // whether the run returns normally, returns early or throws.
        try
        {
            //Enable any custom security manager   
            System.setSecurityManager(ToolsSettings.getSecurityManager());         
            
            StringWriter sw = new StringWriter();
            bw = new BufferedWriter(sw);


            // The wrapper writes its normal output through bw into sw, and that text later becomes
            // the info status.
            WsimportToolWrapper wrapper = new WsimportToolWrapper(new StringOutputStream(bw));

            boolean success = false;

            //
            // get the error stream to capture any errors from wsimport
            //
            PrintStream originalErrStream = System.err;
            // Collects everything printed to System.err while wsimport runs.
            StringWriter errorStringWriter = new StringWriter();
            
            String cmdLine = null; 
            
            try                 
            {
                bufErrWriter = new BufferedWriter(errorStringWriter);
                StringOutputStream stringOutputStream = new StringOutputStream(bufErrWriter);
                // System.err is process-wide, so any thread printing errors during the run writes
                // into this buffer until the inner finally restores it.
                System.setErr( new PrintStream( stringOutputStream));

                //
                // build the arguments for the wsimport tool                 
                //            
                String[] allArgs = buildArgs(args);
                
                //
                // Merge the arguments to get the corresponding command-line string 
                //
                cmdLine = this.mergeToString(allArgs);
                
                //
                // This causes the error stream to be written                
                //
                success = wrapper.run(allArgs); 
                
            }
            finally
            {
                // Restores the original error stream even when building the arguments or running
                // the tool throws.
                System.setErr(originalErrStream);
            }
                        
     

            //
            // This causes the output stream to be written 
            //
            bw.flush();
            // Both writers are buffered, so they must be flushed before sw and errorStringWriter
            // are read, or trailing output would be missing.
            bufErrWriter.flush();
            
            //
            // construct the status object from the error stream
            //
            IStatus wsImportErrStatus = Status.OK_STATUS;
            // Any non-empty error text becomes an error status, even when run reported success; it
            // is only returned if the run or the wrapper status then fails.
            if ( !errorStringWriter.toString().equals(""))
            {
                 wsImportErrStatus =  StatusUtils.errorStatus(errorStringWriter.toString());                 
            }
            
            
            //
            // construct the status object from the output stream
            //
            wsImportOutputStatus =
                StatusUtils.infoStatus(sw.toString());
            
            // The merged command line is used only for tracing in the paths that continue past
            // this point.
            IStatus printCmdStatus = StatusUtils.infoStatus(
            			                NLS.bind(Messages.MSG_WSIMPORT_CMDLINE, cmdLine)
            		                ); 

            // A failed run returns the generic error, the tool output and the captured error text
            // together, and prepWSDLModelData is not reached.
            if (!success)
            {
                IStatus errorStatus = StatusUtils.multiStatus(
                    Messages.MSG_ERROR_WSIMPORT,
                    new IStatus[] {StatusUtils.errorStatus(Messages.MSG_ERROR_WSIMPORT), 
                                   wsImportOutputStatus, 
                                   wsImportErrStatus});
                
                if(Trace.WSDL2JAVA)                                    
                {
                    Activator.getTrace().trace(null,errorStatus.getMessage());
                    Activator.getTrace().trace(null,Messages.EXITING_WS_IMPORT);                                    
                }
                return errorStatus;
            }
            
            if(Trace.WSDL2JAVA)            
               Activator.getTrace().trace(null,printCmdStatus.getMessage());                        
            
            if(Trace.WSDL2JAVA)            
               Activator.getTrace().trace(null,wsImportOutputStatus.getMessage());                        
          
            // The wrapper status severity decides the path: ERROR returns a combined error,
            // WARNING is reported to the environment, and anything else goes straight on to model
            // extraction.
            retStatus = wrapper.getStatus();
            if (retStatus.getSeverity() == IStatus.ERROR)
            {
            	// Combines the captured error text, the tool output and the wrapper status, in
            	// that order, under one error message.
            	if(wsImportErrStatus != null) 
            	   retStatus = StatusUtils.multiStatus(
            			Messages.MSG_ERROR_WSIMPORT,                       
            			new IStatus[] {wsImportErrStatus,wsImportOutputStatus, retStatus});
            	else
               retStatus = StatusUtils.multiStatus(
							   Messages.MSG_ERROR_WSIMPORT,                       
       					       new IStatus[] {wsImportOutputStatus, retStatus});
               if(Trace.WSDL2JAVA)
               {
                 Activator.getTrace().trace(null,retStatus.getMessage());
                 Activator.getTrace().trace(null,Messages.EXITING_WS_IMPORT);                                    
               }
               return retStatus;
            }
            else if (retStatus.getSeverity() == IStatus.WARNING)
            {
                
                // Warnings go to the environment's status handler only when an environment exists;
                // if the handler throws StatusException, the command stops with an error status
                // and the mappings are not filled.
                if (super.getEnvironment() != null)
                {
                    // Inform status handler of warnings
                    try
                    {
                        super.getEnvironment().getStatusHandler().report(
                            StatusUtils.multiStatus(
                                Messages.MSG_WARN_WSIMPORT, 
                                new IStatus[] {wsImportOutputStatus, retStatus}));
                    }
                    catch (StatusException se)
                    {
                        //abort
                        retStatus = StatusUtils.errorStatus(se);
                        if(Trace.WSDL2JAVA)                                                
                        {
                           Activator.getTrace().trace(null,retStatus.getMessage());
                           Activator.getTrace().trace(null,Messages.EXITING_WS_IMPORT);                                                                
                        }
                        return retStatus;
                    }
                }
            }
            
            // prepWSDLModelData re-parses the WSDL from the arguments the wrapper recorded in run,
            // so it must come after run; the getters below read the collections it builds.
            wrapper.prepWSDLModelData();
            servicePortsMapping = wrapper.getServicePortsMapping();
            portSEIMapping = wrapper.getPortSEIMapping();
            serviceClassNameMapping = wrapper.getServiceClassNameMapping();
            methodParameterClasses = wrapper.getParameterClasses();
            exceptionClasses = wrapper.getExceptionClasses();
            generatedClassNames = wrapper.getGeneratedClassNames();
            generatedPackageNames = wrapper.getGeneratedPackageNames();  
        }
        catch (Throwable t)
        {            
            // Any exception, including one thrown while the model is built, ends here.
            IStatus exceptionStatus = StatusUtils.errorStatus(
                Messages.MSG_ERROR_WSIMPORT,                       
                t);            
            
            if(Trace.WSDL2JAVA)
            { 
              Activator.getTrace().trace(null,exceptionStatus.getMessage());
              Activator.getTrace().trace(null,Messages.EXITING_WS_IMPORT);                                                    
            } 
            // merge output and error
            if (wsImportOutputStatus == null)
            {
                return exceptionStatus;
            }
            else
            {
                return StatusUtils.multiStatus(
                   Messages.MSG_ERROR_WSIMPORT,
                   new IStatus[] {wsImportOutputStatus, exceptionStatus});
            }
        }
        finally
        {
            //restore old security manager if any
            System.setSecurityManager(currentSecurityManager);
            
            // Closing errors are logged rather than returned, so they never change the result of
            // execute.
            if (bw != null)
            {
                try
                {
                    bw.close();
                }
                catch (IOException e)
                {
                    IStatus status = StatusUtil.errorStatus(e);
                    Activator.log(status);
                }               
            }
            if (bufErrWriter != null)
            {
                try
                {
                    bufErrWriter.close();
                }
                catch (IOException e)
                {
                    IStatus status = StatusUtil.errorStatus(e);
                    Activator.log(status);
                }                
            }
            
        }//finally               
        
        if(Trace.WSDL2JAVA)
        {
          Activator.getTrace().trace(null,componentData_.toString());
          Activator.getTrace().trace(null,Messages.EXITING_WS_IMPORT);                                    
        }        
                
        // Reached only when the wrapper status was not ERROR and any warning report succeeded, so
        // this is that OK or WARNING status.
        return retStatus;
                
    }


    /**
     * Puts optional wsimport options ahead of the base arguments, keeping their order. For
     * example, with package name a.b, no targets, bindings, user catalog or WSDL copy, the result
     * is -p a.b -extension -s out -keep -Xnocompile followed by the WSDL URI.
     */
    private String[] buildArgs(String[] args)
    {
        ArrayList<String> tmpArgs = new ArrayList<String>();
        if (wsimportExtension)
            tmpArgs.add("-extension");
        if (javaPackageName != null)
        {
           tmpArgs.add("-p");
           tmpArgs.add(javaPackageName);
        }
        
        if (this.targetVersion != null)
        {
            tmpArgs.add("-target");
            tmpArgs.add(this.targetVersion);
        }
        // Every binding file is passed as its own -b option, in array order.
        if (bindingFiles !=null && bindingFiles.length>0){
          for (int i=0; i<bindingFiles.length; i++){
          tmpArgs.add("-b");
          tmpArgs.add(bindingFiles[i]);
          }
        }
        if (asyncMapping && this.asyncMappingFile !=null && this.asyncMappingFile.length()>0){
          tmpArgs.add("-b");
          tmpArgs.add(this.asyncMappingFile);
        }
        if (disableWrapperStyle && this.disableWrapperStyleFile !=null && this.disableWrapperStyleFile.length()>0){
          tmpArgs.add("-b");
          tmpArgs.add(this.disableWrapperStyleFile);
        }
        
        // A user XML catalog, when one exists, lets wsimport resolve references through the user's
        // catalog entries.
        String catalogLoc = getUserCatalogLocation();
        if(catalogLoc != null){
        	tmpArgs.add("-catalog");
        	tmpArgs.add(catalogLoc);
        }
                
        // The WSDL location is sent only when copying is enabled; otherwise it is cleared, so it
        // does not keep a value from an earlier setting.
        if (this.copyWsdl && wsdlLocation != null)        	
        	{
        	   tmpArgs.add("-wsdllocation");
        	   tmpArgs.add(wsdlLocation);
        	} 
        else
        {
        	   wsdlLocation = null;
        }
        // When nothing was added, the original array is returned unchanged rather than a copy.
        if (tmpArgs.size()== 0)
        {    
        	return args; // no additional arguments, return the original args.
        }
        // The new array holds the added options first and then the base arguments, for example 2
        // added and 6 base arguments give a length of 8.
        String[] retArgs = new String[args.length + tmpArgs.size()];
        for (int i=0; i<tmpArgs.size(); i++){
        	retArgs[i]=tmpArgs.get(i);
        }
        for (int i=0; i<args.length; i++){        	
        	retArgs[i+tmpArgs.size()]=args[i];
        }
        return retArgs;        
    }

    /**
     * Joins the arguments with one space between each pair, for example -p and a.b give "-p a.b";
     * an empty array gives an empty string. Arguments that contain spaces are not quoted.
     */
    private String mergeToString(String[] args)
    {
        StringBuffer sf = new StringBuffer();
        
        for(int i = 0, n = args.length; i < n; i++)
        {
        	if(i == 0)
        		sf.append(args[i]);
        	else
        	    sf.append(new StringBuilder(String.valueOf(' ')).append(args[i]).toString());
        	
        }
        
        return sf.toString();        
         
    }
    
    /**
     * Walks the next catalogs of the default XML catalog and returns the location of the first
     * referenced catalog whose id is user_catalog, or null if none matches.
     */
    private String getUserCatalogLocation(){
        // Locate the user_catalog and append it to the args.
        ICatalog defaultCatalog = XMLCorePlugin.getDefault().getDefaultXMLCatalog();        
        INextCatalog[] nextCatalogs = defaultCatalog.getNextCatalogs();        
        for (int i=0; i<nextCatalogs.length;i++){
            INextCatalog catalog = nextCatalogs[i];
            ICatalog referencedCatalog = catalog.getReferencedCatalog();
            if(referencedCatalog!=null && "user_catalog".equals(referencedCatalog.getId())){
                String catalogLoc = referencedCatalog.getLocation();
                return catalogLoc;
            }
        }
        return null;
    }
    
    public Hashtable<QName,List<QName>> getServicePortsMapping()
    {
        return servicePortsMapping;
    }
    
    public Hashtable<QName,String> getPortSEIMapping()
    {
        return portSEIMapping;
    }
    
    public void setBindingFiles(String[] bindingFiles){
        this.bindingFiles = bindingFiles;
      }
	
	
    public void setAsyncMapping(boolean asyncMapping){
    	this.asyncMapping = asyncMapping;
    	}
	
	public void setAsyncMappingFile(String asyncMappingFile){
	   this.asyncMappingFile = asyncMappingFile;
	   }
	
	public void setDisableWrapperStyle(boolean disableWrapperStyle){
	    this.disableWrapperStyle = disableWrapperStyle;
	}
	
	public void setDisableWrapperStyleFile(String disableWrapperStyleFile){
	    this.disableWrapperStyleFile = disableWrapperStyleFile;
	}
	
    public Hashtable<QName,String> getServiceClassNameMapping()
    {
        return serviceClassNameMapping;
    }
    
    public HashSet<String> getMethodParameterClasses()
    {   
        return methodParameterClasses;
    }
    
    public List<String> getExceptionClasses()
    {   
        return exceptionClasses;
    }
    
    public Set<String> getGeneratedClassNames()
    {   
        return generatedClassNames;
    }
    
    public Set<String> getGeneratedPackageNames()
    {   
        return generatedPackageNames;
    }
    
    public void setOutputSrcLocation(String loc)
    {
        this.outputSrcLocation = loc;
    }
    
    public void setCopyWSDL(boolean b)
    {
    	this.copyWsdl = b;
    }
    
    /**
     * Returns the flag as a boxed Boolean, so it is never null.
     */
    public Boolean getCopyWSDL()
    {
    	return this.copyWsdl;
    }
    	
    public void setComponentData(ComponentData componentData)
    {
        componentData_ = componentData;
    }

    /**
     * When the implementation has no JAXB package name, this looks for the generated interface
     * whose simple name equals the WSDL port type's local part, ignoring case. For example,
     * com.x.StockQuote matches port type stockquote, and the first match in the table's iteration
     * order is stored as the interface name. It needs portSEIMapping, which is filled only by a
     * successful execute.
     */
    public ComponentData getComponentData() 
    {
    	IDataBean impl = componentData_.getImplementation();
    	
    	assert (impl != null) && (impl instanceof Java);
    	
    	Java javaImpl = (Java)impl;
    	
    	WSDL wsdl = (WSDL)componentData_.getServiceInterface();

        if (javaImpl.getJaxbPackageName() == null)    
    	    {
            Collection<String> interfaces = portSEIMapping.values();
            
            Iterator<String> iterator =  interfaces.iterator();
            
            while (iterator.hasNext()) 
            {
                String interfaceName = iterator.next();
                String simpleIntfName = JavaUtil.getSimpleClassNameFromQualifiedName(interfaceName);
                if (simpleIntfName.equalsIgnoreCase(wsdl.getPortType().getLocalPart()))
                {
                   javaImpl.setInterfaceFullyQualifiedName(interfaceName);
                   break;
                }            
            }
        }
    	return componentData_;
    }
}
