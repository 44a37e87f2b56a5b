/*
 * Runs the endpoint enabler over an EAR and collects the router modules it builds. execute reads
 * its settings from the EndpointEnablerInput held in emitterData_, opens the EAR and, if an
 * original URI is given, the matching EJB jar. It then sets the enabler's properties and runs it
 * through a CommandToCommand in the current environment. Each generated HTTP router WAR and JMS
 * router EJB jar is saved to a temporary file, and its path, EJB jar name and target URI are
 * recorded in a new EndpointEnablerOutput, which getOutput returns once execute has run.
 */
package com.ibm.etools.webservice.was.v6.consumption.j2ee14.stub;

import com.ibm.etools.commonarchive.CommonarchiveFactory;
import com.ibm.etools.commonarchive.EARFile;
import com.ibm.etools.commonarchive.EJBJarFile;
import com.ibm.etools.commonarchive.ModuleFile;
import com.ibm.etools.commonarchive.WARFile;
import com.ibm.etools.commonarchive.impl.CommonarchiveFactoryImpl;
import com.ibm.etools.webservice.command.adapter.CommandToCommand;
import com.ibm.etools.webservice.was.consumption.command.AbstractEmitterCommand;
import com.ibm.etools.webservice.was.emitterdata.EndpointEnablerInput;
import com.ibm.etools.webservice.was.emitterdata.EndpointEnablerOutput;
import com.ibm.etools.webservice.was.emitterdata.EndpointEnablerRouterInfo;
import com.ibm.etools.webservice.was.utils.StatusUtils;
import com.ibm.ws.webservices.enabler.HTTPRouterDescriptor;
import com.ibm.ws.webservices.enabler.JMSRouterDescriptor;
import com.ibm.ws.webservices.tools.wsad.EndpointEnabler;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.environment.IEnvironment;

/**
 * This class is an implementation of Command that drives the original Endpoint enabler emitter. 
 * 
 * See <code>EndpointEnablerInput</code> and <code>EndpointEnablerOutput</code> classes for the scope.
 *
 */
public class EndpointEnablerStub extends AbstractEmitterCommand {

  /**
   * Stays null until execute has run the enabler; each later run replaces it with a fresh output
   * object.
   */
  private EndpointEnablerOutput output_;

  /**
   * Serves both as the suffix for the temporary JMS router files and as the marker that
   * getModuleBaseName strips from a jar URI.
   */
  private final String JAR_EXTENSION = ".jar";

  /**
   * Constructor for EndpointEnablerStub.
   */
  public EndpointEnablerStub() {
    output_ = null;
  }

  /**
   * Runs the endpoint enabler on the EAR and collects the generated HTTP and JMS router modules.
   */
  public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
    

    IEnvironment env = super.getEnvironment(); 
    EndpointEnablerInput emitterIn = (EndpointEnablerInput)emitterData_;
    
    String earPath = emitterIn.getEarPath();
    EARFile earArchive = null;
    EJBJarFile ejbJarArchive = null;
    try {
      EndpointEnablerRouterInfo routerInfo = null;

      String transports = emitterIn.getTransports();
      String contextRoot = emitterIn.getContextRoot();
      String httpsuffix = emitterIn.getHttpRouterSuffix();
      String jmssuffix = emitterIn.getJmsRouterSuffix();
      String jmsdest = emitterIn.getJmsDestination();
      String listeninport = emitterIn.getInputPortName();

      //now invoke the emitter now
      EndpointEnabler enabler = new EndpointEnabler();
      earArchive = CommonarchiveFactory.eINSTANCE.openEARFile(earPath);
      // If no archive in the EAR has the given URI, ejbJarArchive stays null and the default
      // properties below apply instead of the per-jar ones.
      if (emitterIn.getEjbJarOriginalURI() != null) ejbJarArchive = getEjbJarFileFromEARFile(earArchive, emitterIn.getEjbJarOriginalURI());
      enabler.setEarFile(earArchive);
      enabler.setEJBJarFile(ejbJarArchive);
      enabler.setArchiveFactory(CommonarchiveFactoryImpl.getActiveFactory());
      // Without a selected EJB jar the default properties apply; otherwise they are keyed by the module's base name.
      if (ejbJarArchive == null) {
        enabler.setProps("defaultTransports", transports); //$NON-NLS-1$
        enabler.setProps("jms.listenerInputPortNameSuffix", listeninport); //$NON-NLS-1$
        enabler.setProps("http.routerModuleNameSuffix", httpsuffix); //$NON-NLS-1$
        enabler.setProps("jms.routerModuleNameSuffix", jmssuffix); //$NON-NLS-1$
        enabler.setProps("jms.defaultDestinationType", jmsdest); //$NON-NLS-1$
      } else {
        String ejbJarName = getModuleBaseName(ejbJarArchive);
        enabler.setProps(ejbJarName + ".transports", transports); //$NON-NLS-1$
        enabler.setProps(ejbJarName + ".http.routerModuleName", httpsuffix); //$NON-NLS-1$
        enabler.setProps(ejbJarName + ".jms.routerModuleName", jmssuffix); //$NON-NLS-1$
        enabler.setProps(ejbJarName + ".jms.listenerInputPortName", listeninport); //$NON-NLS-1$
        enabler.setProps(ejbJarName + ".jms.destinationType", jmsdest); //$NON-NLS-1$
        // The context root is only passed in the per-jar case, with a leading slash added, so
        // "Orders" becomes "/Orders".
        enabler.setProps(ejbJarName + ".http.contextRoot", "/" + contextRoot); //$NON-NLS-1$ //$NON-NLS-2$
      }
      enabler.setProps("verbose", "true"); //$NON-NLS-1$ //$NON-NLS-2$
      
      CommandToCommand cmd = new CommandToCommand(enabler); 	  
      cmd.setEnvironment(env);
	  // An error status that carries an exception is rethrown so the catch block logs it, reports
	  // it and returns it; an error status without one is only logged, and the router modules are
	  // still collected.
	  IStatus status = cmd.execute(monitor, info);  
	  if (status.getSeverity() == IStatus.ERROR) {
	    Throwable th = status.getException();
	    if (th != null) {
	      throw new Exception(th);
	    } else {
		  env.getLog().log(IStatus.ERROR, 6999, this, "execute", th); //$NON-NLS-1$
	    }	
	  }
      
      // The map holds one Vector of descriptors under "HTTP" and one under "JMS"; each descriptor
      // yields a single routerInfo entry.
      Hashtable routerModules = enabler.getRouterModules();
      output_ = new EndpointEnablerOutput();
      Vector vhttp = (Vector) routerModules.get("HTTP"); //$NON-NLS-1$
      Vector vjms = (Vector) routerModules.get("JMS"); //$NON-NLS-1$
      for (int i = 0; i < vhttp.size(); i++) {
        HTTPRouterDescriptor hrd = (HTTPRouterDescriptor) vhttp.elementAt(i);
        WARFile warFile = hrd.getRouterModule();

        // saveTempFile closes the router module after writing it, so the descriptor's module must
        // not be used again after this call.
        routerInfo =
          new EndpointEnablerRouterInfo(
            saveTempFile(env, warFile, ".war"), //$NON-NLS-1$
            hrd.getEjbJarName(),
            hrd.getTargetURI());
        output_.addHttpRouterInfo(routerInfo);
      }
      for (int i = 0; i < vjms.size(); i++) {
        JMSRouterDescriptor jrd = (JMSRouterDescriptor) vjms.elementAt(i);
        EJBJarFile ejbjarFile = jrd.getRouterModule();

        routerInfo =
          new EndpointEnablerRouterInfo(
            saveTempFile(env, ejbjarFile, JAR_EXTENSION),
            jrd.getEjbJarName(),
            jrd.getTargetURI());
        output_.addJmsRouterInfo(routerInfo);
      }
      
      // The EAR and the selected EJB jar are closed only after every router module has been saved.
      earArchive.close();
      if (ejbJarArchive != null) ejbJarArchive.close();
      
    } catch (Exception e) {
      // Any exception from opening, running or saving ends the run with this error status; output_
      // may already hold router entries added before the failure.
      env.getLog().log(IStatus.ERROR, 6999, this, "execute", e); //$NON-NLS-1$
      IStatus status = StatusUtils.errorStatus(e);
      env.getStatusHandler().reportError(status);
      return status;
    }

    // if got this far, assume okay
    return Status.OK_STATUS;
  }

  /**
   * Saves the module file to a new temporary file, closes the module and returns the file's absolute path.
   * @param env the environment
   * @param modulefile the module to save
   * @param extension the suffix of the temporary file
   */
  private String saveTempFile(IEnvironment env, ModuleFile modulefile, String extension)
    throws Exception {
    File tmpfile = null;
    try {
      // Each call gets a new, uniquely named file in the default temporary directory; the "eeWAR"
      // prefix is used for JAR files too, and only the extension tells them apart.
      tmpfile = File.createTempFile("eeWAR", extension); //$NON-NLS-1$
      String absFileName = tmpfile.getAbsolutePath();
      modulefile.saveAsNoReopen(absFileName);
      return absFileName;
      
    } finally {
    	// Runs whether or not the save succeeds, so the module is closed in every case.
    	modulefile.close();
    }
  }
	
  /**
   * Gets the output.
   * @return Returns a EndpointEnablerOutput
   */
  public EndpointEnablerOutput getOutput() {
    return output_;
  }
	
	
	
	/**
	 * Cuts the URI at the first ".jar", so "Orders.jar" gives "Orders", while a URI without ".jar"
	 * such as "Orders" is returned unchanged; the result is the prefix of the per-jar property
	 * keys.
	 */
	private String getModuleBaseName(EJBJarFile ejbJarFile){
		String ejbJarArchiveUri = ejbJarFile.getOriginalURI();
		if (!ejbJarArchiveUri.endsWith(JAR_EXTENSION)) return ejbJarArchiveUri;
		return ejbJarArchiveUri.substring(0,ejbJarArchiveUri.indexOf(JAR_EXTENSION));
	}
	/**
	 * Searches the EAR's archives in order for an exact URI match, casts the first match to
	 * EJBJarFile and returns null when none matches.
	 */
	private EJBJarFile getEjbJarFileFromEARFile(EARFile earFile, String archiveURI){
		java.util.List archives = earFile.getArchiveFiles();
		for(int i=0; i < archives.size(); i++) {
			com.ibm.etools.j2ee.commonarchivecore.Archive archive = (com.ibm.etools.j2ee.commonarchivecore.Archive)archives.get(i);
			if (archive.getURI().equals(archiveURI)) return (EJBJarFile)archive;
		}
		return null;
	}
}
