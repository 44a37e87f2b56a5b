/*
 * Runs a code-generation emitter by loading a stub class through a separate class loader, built
 * from the project's WebSphere v6 runtime libraries and this plug-in's bundled jars, and then
 * driving it by reflection. execute loads and instantiates the stub, passes it the emitter data
 * and environment, calls its execute method, and reports any exception or non-OK status to the
 * environment's status handler. Class loaders are cached in a static table keyed by runtime
 * install path, so commands that target the same install share one loader.
 */
package com.ibm.etools.webservice.was.v6.consumption.j2ee14.command;

import com.ibm.etools.webservice.was.consumption.command.AbstractEmitterCommand;
import com.ibm.etools.webservice.was.consumption.plugin.WebServiceWasConsumptionPlugin;
import com.ibm.etools.webservice.was.utils.ServerUtils;
import com.ibm.etools.webservice.was.utils.StatusUtils;
import com.ibm.etools.webservice.was.v6.consumption.j2ee14.messages.Messages;
import com.ibm.etools.webservice.was.v6.consumption.j2ee14.plugin.EmitterLauncherPlugin;
import com.ibm.etools.webservice.was.v6.emitterdata.j2ee14.JavaWSDLParameter;

import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.common.environment.StatusException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IRuntime;

public abstract class AbstractEmitterAdapterCommand extends AbstractEmitterCommand {

	private URLClassLoader stubClassLoader_;
	private IPath wasInstallIPath_;
	/**
	 * Shared by all instances: keys are install paths ending in a separator, and values are the
	 * URLClassLoaders built for them.
	 */
	private static Hashtable	stubClassLoaderCache_ = new Hashtable();

	protected String stubClassName_;
	protected Class stubClass_;
	protected Object stub_;

	public AbstractEmitterAdapterCommand(String stubClassName_) {
		super();
		this.stubClassName_ = stubClassName_;
	}
	
	protected IProject getProject(){
		return ((JavaWSDLParameter)emitterData_).getProject();
	}
	
	protected IRuntime getPrimaryRuntime(IFacetedProject facetedProject){
		IRuntime runtime = FacetUtil.getRuntime(facetedProject.getPrimaryRuntime());
		//If the primary is not a v6 runtime, return a v6 stub runtime
		if(ServerUtils.isWASv6Runtime(runtime))
			return runtime;
		else
			return ServerUtils.getWebSphereV6StubRuntime();
		
	}
	
	/**
	 * Takes the install path from the faceted project's primary runtime, or from the inherited
	 * runtime field when the project is not faceted; any failure while resolving it is rethrown as
	 * MSG_ERROR_NO_RUNTIME with the original as its cause.
	 */
	protected Class loadStubClass(String stubClassName) throws Exception {
		
		IProject project = getProject();
		IPath wasInstallIPath = null; IRuntime runtime = null;
		try{
			IFacetedProject facetedProject = ProjectFacetsManager.create( project );
			if( facetedProject != null){
				runtime = getPrimaryRuntime(facetedProject);
				wasInstallIPath = runtime.getLocation().addTrailingSeparator();						
			}else if(this.runtime != null){
				runtime = this.runtime;
				wasInstallIPath = runtime.getLocation().addTrailingSeparator();	
			}
			
		}catch(Exception e){
			Exception e1 = new Exception( NLS.bind( Messages.MSG_ERROR_NO_RUNTIME, null ), e );
			throw e1;
		}
		
		// Reached when neither branch above ran, for example a non-faceted project with no runtime
		// field set.
		if(runtime==null || wasInstallIPath == null){
			Exception exception = new Exception();
			Exception e1 = new Exception( NLS.bind( Messages.MSG_ERROR_NO_RUNTIME, null ),exception );
			throw e1;
		}
		
		
		try{
			// A failed lookup or cast is treated as a cache miss, so a new loader is built.
			stubClassLoader_ = (URLClassLoader)stubClassLoaderCache_.get(wasInstallIPath);
		}catch(Throwable e){
			stubClassLoader_ = null;
		}
		if ( stubClassLoader_ == null){
			wasInstallIPath_ = wasInstallIPath;
			ArrayList urlList = new ArrayList();
			
			// Class path order is each "waslibs" extension's lib attribute resolved under the
			// install directory, then every entry under the bundle's /lib, then stub.jar.
			IConfigurationElement[] elements = Platform.getExtensionRegistry()
					.getConfigurationElementsFor( "com.ibm.etools.webservice.was.v6.consumption.j2ee14", "waslibs" );
			for(int i=0;i<elements.length;i++)
				urlList.add( wasInstallIPath_.append(elements[i].getAttribute( "lib" )).toFile().toURL() );
			
			Enumeration adapterJars = 
					EmitterLauncherPlugin.getDefault().getBundle().getEntryPaths("/lib");
			while(adapterJars.hasMoreElements()){
				String adapterJarPath = (String)adapterJars.nextElement();
				urlList.add(FileLocator.resolve(EmitterLauncherPlugin.getDefault().getBundle().getEntry(adapterJarPath)));
			}
			
			// Add stub.jar
			urlList.add(FileLocator.resolve(EmitterLauncherPlugin.getDefault().getBundle().getEntry("/runtime/stub.jar")));
			
			URL[] urlArray = new URL[urlList.size()];
			urlList.toArray(urlArray);
			
			// The parent is this class's loader, so the stub sees the same IEnvironment,
			// IProgressMonitor and IAdaptable classes that execute passes to getMethod; otherwise
			// those lookups would not match.
			stubClassLoader_ = new URLClassLoader(urlArray,this.getClass().getClassLoader());		
			// Later commands with the same install path reuse this loader, so "waslibs" extensions
			// added afterwards are not picked up for that path.
			stubClassLoaderCache_.put(wasInstallIPath_, stubClassLoader_);
		}

		Class clazz = stubClassLoader_.loadClass(stubClassName);
		
		return clazz;
	}
	
	protected Class loadStubClass() throws Exception {
		return loadStubClass(stubClassName_);
	}

	/**
	 * The stub must have public setEmitterData(Object), setEnvironment(IEnvironment) and
	 * execute(IProgressMonitor, IAdaptable) returning IStatus; they are called in that order.
	 */
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
		IEnvironment env = super.getEnvironment();
		IStatus status = Status.OK_STATUS;
		try {
			stubClass_ = loadStubClass();
			stub_ = stubClass_.newInstance();
			// Set the emitter data object
			Class arrayofClasses[] = new Class[1];
			arrayofClasses[0] = Object.class;
			Object arrayofObjects[] = new Object[1];
			arrayofObjects[0] = emitterData_;
			Method m = stubClass_.getMethod("setEmitterData",arrayofClasses);
			m.invoke(stub_, arrayofObjects);
			
			// Set the environment object
			arrayofClasses = new Class[1];
			arrayofClasses[0] = IEnvironment.class;
			arrayofObjects = new Object[1];
			arrayofObjects[0] = env;
			m = stubClass_.getMethod("setEnvironment",arrayofClasses);
			m.invoke(stub_, arrayofObjects);
			
			// Execute the stub with the progress monitor
			arrayofClasses = new Class[2];
			arrayofClasses[0] = IProgressMonitor.class;
			arrayofClasses[1] = IAdaptable.class;
			m = stubClass_.getMethod("execute",arrayofClasses);
			status = (IStatus) m.invoke(stub_, monitor, info);
		} catch (Exception e) {
			// Exceptions with a null or empty message, such as an InvocationTargetException
			// wrapping the stub's own failure, fall back to the generic emitter message.
			String errorMsg = e.getMessage();
			if (errorMsg == null || errorMsg.equals(""))
				errorMsg = Messages.MSG_ERROR_INVOKE_EMITTER;
			status = StatusUtils.errorStatus(errorMsg, e);
		}
		// Handle the failing status
		if(status.getSeverity() != Status.OK && !"".equals(status.getMessage())) {
			// Warnings from WSDL2Java or WSDeploy stubs become OK when the code generation context
			// asks for no warnings; the OK status is still passed to the handler.
			boolean noWarning = (status.getSeverity() == Status.WARNING) &&
								WebServiceWasConsumptionPlugin.getInstance().getCodeGenerationContext().isNoWarning() &&
								((stubClassName_.endsWith("WSDL2JavaStub") || stubClassName_.endsWith("WSDeployStub")));
			if (noWarning)
				status = Status.OK_STATUS;
			
			try {
				env.getStatusHandler().report(status);
			} catch(StatusException se) {
				// If the handler rejects a warning, the result becomes an error with an empty
				// message; rejected errors keep their original status.
				if(status.getSeverity() == Status.WARNING)
					status = StatusUtils.errorStatus("");
			}
		}
		return status;
	}

	/**
	 * getProject casts the emitter data to JavaWSDLParameter, so data set through this method
	 * satisfies that cast.
	 */
	public void setJavaWSDLParam(JavaWSDLParameter javaWSDLParam) {
		setEmitterData(javaWSDLParam);
	}
}
