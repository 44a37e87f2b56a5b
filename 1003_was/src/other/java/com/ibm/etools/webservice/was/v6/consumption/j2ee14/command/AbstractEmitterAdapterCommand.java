/*
 * Base for commands that run emitter stubs inside a class loader built from a server runtime's
 * install directory. loadStubClass finds the project's primary runtime, or the inherited runtime
 * field for a project without facets. It then reuses or builds a URLClassLoader cached per runtime
 * path and loads the named stub class. execute creates the stub, passes it the emitter data and
 * the environment through reflection, runs it, and sends statuses that are not OK to the
 * environment's status handler. The cache is static, so every command instance shares one loader
 * per runtime path.
 */
package com.ibm.etools.webservice.was.v6.consumption.j2ee14.command;

import com.ibm.etools.webservice.was.consumption.command.AbstractEmitterCommand;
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
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.common.environment.StatusException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public abstract class AbstractEmitterAdapterCommand extends AbstractEmitterCommand {

  //Keeps separate class loaders around for each WebSphere runtime
  private static Hashtable stubClassLoaderCache_ = new Hashtable();

  /**
   * Holds the loader for the current runtime, taken from or added to the shared cache on each
   * loadStubClass call.
   */
  private URLClassLoader stubClassLoader_;
  /**
   * Set only when a new loader is built, and then used as that loader's cache key.
   */
  private IPath wasInstallIPath_;  
  protected String stubClassName_;
  protected Class stubClass_;
  protected Object stub_;

  public AbstractEmitterAdapterCommand(String stubClassName) {
    stubClassName_ = stubClassName;
  }

  protected IProject getProject() {
    return ((JavaWSDLParameter)emitterData_).getProject();
  }
    
  protected Class loadStubClass(String stubClassName) throws Exception {
    IProject project = getProject();
    IPath runtimeIPath = null;
    // A CoreException anywhere in this block is swallowed, which leaves runtimeIPath null so the
    // method returns null instead of throwing.
    try {
    //Retrieve the target server runtime
    IFacetedProject fProj = ProjectFacetsManager.create(project);
      if (fProj != null) {
        if (fProj.getPrimaryRuntime() == null)
          throw new Exception(Messages.MSG_ERROR_NO_RUNTIME);
        runtimeIPath = FacetUtil.getRuntime(fProj.getPrimaryRuntime()).getLocation().addTrailingSeparator();
      } else {
      if (runtime == null)
        throw new Exception(Messages.MSG_ERROR_NO_RUNTIME);
      else
        runtimeIPath = runtime.getLocation().addTrailingSeparator();
      }
    } catch (CoreException e) {}

    //Load or retrieve a runtime-specific classloader
    if (runtimeIPath != null) {
    // The lookup is keyed by the runtime path, so projects targeting the same runtime location
    // share one loader; any Throwable here just forces a fresh loader.
    try {
      //See if we already have a classloader for this particular runtime
      stubClassLoader_ = (URLClassLoader)stubClassLoaderCache_.get(runtimeIPath);
    } catch (Throwable t) {
      stubClassLoader_ = null;
    }
    //If we don't cache a runtime-specific classloader, create and store one
    if (stubClassLoader_ == null) {
      wasInstallIPath_ = runtimeIPath;
        //  Get waslibs
        ArrayList classpath = new ArrayList();
        IExtensionRegistry extReg = Platform.getExtensionRegistry();
        IConfigurationElement[] elements =
          extReg.getConfigurationElementsFor("com.ibm.etools.webservice.was.v6.consumption.j2ee14","waslibs");
        for (int i = 0; i < elements.length; i++) {
          // Each waslibs extension element gives a lib path relative to the runtime install
          // directory; for example, a lib of lib/x.jar under runtime /opt/was/ gives
          // /opt/was/lib/x.jar.
          String subPath = elements[i].getAttribute("lib");
          IPath ip = wasInstallIPath_.append(subPath);
          
          URL url = ip.toFile().toURL();
          classpath.add(url);
        }
        // Next it adds every entry under the plug-in's /lib folder, resolved by FileLocator to a
        // URL the class loader can read.
        Enumeration en = EmitterLauncherPlugin.getDefault().getBundle().getEntryPaths("/lib");

        while(en.hasMoreElements()) {
          String name = (String) en.nextElement();
          URL entry = EmitterLauncherPlugin.getDefault().getBundle().getEntry(name);
          URL resolved = FileLocator.resolve(entry);
          classpath.add(resolved);

        }

        // Runtime jars come before plug-in jars in the search path. The parent is this class's own
        // loader, so under standard delegation any class the parent can see wins over the same
        // class in these jars.
        URL[] cp = new URL[classpath.size()];
        classpath.toArray(cp);
       
        //Create a classloader for this instance
        stubClassLoader_ = new URLClassLoader(cp, this.getClass().getClassLoader());
      //Cache the classloader for later
      stubClassLoaderCache_.put(wasInstallIPath_, stubClassLoader_);
    }
    // The stub class is resolved through the cached or newly built loader, so it links against
    // that runtime's libraries.
    return stubClassLoader_.loadClass(stubClassName);
    }
    // Reached only when no runtime path was found.
    return null;
  }
  
  protected Class loadStubClass() throws Exception {
    return loadStubClass(stubClassName_);
  }  
  
  public IStatus execute(IProgressMonitor progressMonitor, IAdaptable info) {
	  	// get environment from super
		IEnvironment env = super.getEnvironment();
		IStatus s= Status.OK_STATUS;
		try {
		  stubClass_ = loadStubClass();
		  stub_ = stubClass_.newInstance();
		  // re-map data
		  Method setData = stubClass_.getMethod("setEmitterData", new Class[]{Object.class});
		  setData.invoke(stub_, new Object[] { emitterData_ });
		  // re-map environment so events are delegated back to our caller.
		  Method setEnvironment = stubClass_.getMethod("setEnvironment", new Class[]{IEnvironment.class});
		  setEnvironment.invoke(stub_, new Object[]{env});
		  
		  // execute
		  Method execute = stubClass_.getMethod("execute", new Class[] {IProgressMonitor.class,IAdaptable.class});
		  s =(IStatus)execute.invoke(stub_, new Object[] { progressMonitor,info });
		 
		} catch (Exception e) {
			// An exception with a null or empty message gets the generic invoke-emitter message
			// instead.
			String msg = e.getMessage();
			if(msg == null || msg.equals("")){
				msg = Messages.MSG_ERROR_INVOKE_EMITTER;
			}

			s = StatusUtils.errorStatus(msg, e);
		}
		//if the status is OK or the status message is an empty string, just return
		//the status w/o any status handling.
		if(s.getSeverity() == IStatus.OK || "".equals(s.getMessage())){
			// Statuses that are OK, or that have an empty message, bypass the status handler
			// entirely.
			return s;
		}else {
			// Setting the system property WS_IGNORE_WSDL2JAVA_WARNINGS to any value turns warnings
			// from WSDL2Java and WSDeploy stubs into OK, and that OK status is still passed to the
			// handler below.
			boolean ignore_warnings = (System.getProperty("WS_IGNORE_WSDL2JAVA_WARNINGS") != null);
			if(ignore_warnings && s.getSeverity() == IStatus.WARNING && 
					(stubClassName_.endsWith("WSDL2JavaStub") || stubClassName_.endsWith("WSDeployStub"))) {
				s = Status.OK_STATUS;
			}
		}
		try {
			// If the handler rejects a warning by throwing StatusException, an error with an empty
			// message is returned; for other severities the exception is ignored and s is
			// returned.
			env.getStatusHandler().report(s);
		} catch (StatusException e) {
			//a rejected warning is turned into an error without a message
			if(s.getSeverity() == IStatus.WARNING){
				return StatusUtils.errorStatus("");
			}
		}
		return s;
  }

  public void setJavaWSDLParam(JavaWSDLParameter javaWSDLParam) {
    // Stores the parameter as the emitter data that getProject and the stub later read.
    setEmitterData(javaWSDLParam);
  }
}
