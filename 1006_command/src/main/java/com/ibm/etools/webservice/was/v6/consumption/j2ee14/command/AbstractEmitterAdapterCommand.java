/*
 * Runs an emitter command by loading a stub class through a URLClassLoader and driving it by
 * reflection. loadStubClass finds the server runtime location, either from the faceted project's
 * primary runtime or from the inherited runtime field. It builds a loader from extension-declared
 * runtime libraries plus the plugin's /lib jars, and keeps it in a static table keyed by that
 * location. execute creates the stub, hands it the emitter data and environment, calls its
 * execute, and reports any non-OK status that has a message. Subclasses name the stub class
 * through the constructor.
 */
package com.ibm.etools.webservice.was.v6.consumption.j2ee14.command;

import com.ibm.etools.webservice.was.consumption.command.AbstractEmitterCommand;
import com.ibm.etools.webservice.was.utils.StatusUtils;
import com.ibm.etools.webservice.was.v6.consumption.j2ee14.messages.Messages;
import com.ibm.etools.webservice.was.v6.consumption.j2ee14.plugin.EmitterLauncherPlugin;
import com.ibm.etools.webservice.was.v6.emitterdata.j2ee14.JavaWSDLParameter;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IConfigurationElement;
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
import org.eclipse.wst.server.core.IRuntime;

/**
 * Common base class for EmitterAdapter commands that load their core emitter classes through an URLClassLoader
 * for WS servers.
 */
public abstract class AbstractEmitterAdapterCommand extends AbstractEmitterCommand {
    private URLClassLoader stubClassLoader_;
    private IPath wasInstallIPath_;
    /**
     * Shared by every instance, keyed by the runtime install path with a trailing separator, so
     * later commands against the same runtime reuse the loader already built.
     */
    private static Hashtable stubClassLoaderCache_ = new Hashtable();
    protected String stubClassName_;
    protected Class stubClass_;
    protected Object stub_;

    /**
     * Get the Project which will own the generated code.
     * 
     * @return the project taken from the emitter data
     */
    protected IProject getProject() {
        return ((JavaWSDLParameter) emitterData_).getProject();
    }

    /**
     * For a faceted project the primary runtime decides the path, and a missing one throws. A
     * non-faceted project falls back to the runtime field. A swallowed CoreException leaves ret
     * null, so the method returns null.
     */
    protected Class loadStubClass(String className) throws Exception {
        IProject project = getProject();
        IPath ret = null;
        try {
            IFacetedProject facetedProject = ProjectFacetsManager.create(project);
            if (facetedProject != null) {
                if (facetedProject.getPrimaryRuntime() == null) {
                    throw new Exception(Messages.MSG_ERROR_NO_RUNTIME);
                } else {
                    IRuntime facetFixRuntime = FacetUtil.getRuntime(facetedProject.getPrimaryRuntime());
                    ret = facetFixRuntime.getLocation();
                    // The trailing separator makes appended library paths resolve inside the
                    // install directory. It also keeps cache keys for the same location
                    // consistent.
                    ret = ret.addTrailingSeparator();
                }
            } else if (runtime == null) {
                throw new Exception(Messages.MSG_ERROR_NO_RUNTIME);
            }else{
                ret = runtime.getLocation();
                ret = ret.addTrailingSeparator();
            }
        } catch (CoreException e1) {
        } 

        if (ret != null) {
            // First check if we already cached it.
            try {
                stubClassLoader_ = (URLClassLoader) stubClassLoaderCache_.get(ret);
            } catch (Throwable e) {
                stubClassLoader_ = null;
            }

            // A cache miss builds a new loader with runtime libraries first, then the plugin's own
            // jars.
            if (stubClassLoader_ == null) {
                wasInstallIPath_ = ret;

                List classPaths = new ArrayList();
                IConfigurationElement[] extensionsList = Platform.getExtensionRegistry().getConfigurationElementsFor(
                        "com.ibm.etools.webservice.was.v6.consumption.j2ee14", "waslibs"); //$NON-NLS-1$ //$NON-NLS-2$
                for (int i = 0; i < extensionsList.length; i++) {
                    // Each waslibs element's lib attribute is a path relative to the runtime
                    // install directory, turned into a file URL.
                    classPaths.add(wasInstallIPath_.append(extensionsList[i].getAttribute("lib")).toFile().toURL()); //$NON-NLS-1$
                }

                for (Enumeration files = EmitterLauncherPlugin.getDefault().getBundle().getEntryPaths("/lib"); files.hasMoreElements();) {
                    String jarName = (String) files.nextElement();
                    // Bundle entries are resolved to URLs the URLClassLoader can open.
                    classPaths.add(FileLocator.resolve(EmitterLauncherPlugin.getDefault().getBundle().getEntry(jarName)));
                }

                URL[] classURLs = new URL[classPaths.size()];
                classPaths.toArray(classURLs);
                // The parent is this class's loader, so the stub shares IStatus, IEnvironment and
                // other Eclipse types. This lets the reflective signatures and the IStatus cast in
                // execute match.
                stubClassLoader_ = new URLClassLoader(classURLs, getClass().getClassLoader());

                // Cache
                stubClassLoaderCache_.put(wasInstallIPath_, stubClassLoader_);
            }
            return stubClassLoader_.loadClass(className);
        } else {
            // With a null class, execute's newInstance throws a NullPointerException, which
            // becomes the generic invoke-emitter error.
            return null;
        }
    }
    
    protected Class loadStubClass() throws Exception {
       return loadStubClass(stubClassName_); 
    }

    public AbstractEmitterAdapterCommand(String stubClassName) {
        stubClassName_ = stubClassName;
    }

    public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
        IStatus returnStatus = null;

        IEnvironment env = super.getEnvironment();

        IStatus reportStatus = Status.OK_STATUS;

        try {
            stubClass_ = loadStubClass();
            stub_ = stubClass_.newInstance();

            // The stub needs its emitter data and environment set before its execute is called.
            // The methods are found by exact parameter types.
            stubClass_.getMethod("setEmitterData", new Class[] { Object.class }).invoke(stub_,
                    new Object[] { emitterData_ });
            stubClass_.getMethod("setEnvironment", new Class[] { IEnvironment.class }).invoke(stub_,
                    new Object[] { env });
            returnStatus = (IStatus) stubClass_.getMethod("execute",
                    new Class[] { IProgressMonitor.class, IAdaptable.class }).invoke(stub_,
                    new Object[] { monitor, info });

        } catch (Exception e) {
            String errorMessage = e.getMessage();
            // Exceptions without a message fall back to the generic emitter error text.
            if (errorMessage == null || errorMessage.equals("")) {
                errorMessage = Messages.MSG_ERROR_INVOKE_EMITTER;
            }

            returnStatus = StatusUtils.errorStatus(errorMessage, e);
        }

        if (returnStatus.getSeverity() != IStatus.OK) {
            // Statuses with an empty message are returned without being reported.
            if (!"".equals(returnStatus.getMessage())) { //$NON-NLS-1$
                try {
                    env.getStatusHandler().report(returnStatus);
                } catch (StatusException e) {
                    // If reporting a warning throws StatusException, the warning becomes an error
                    // with an empty message. Other severities return the original status.
                    if (returnStatus.getSeverity() == IStatus.WARNING) {
                        return StatusUtils.errorStatus("");
                    }
                }
            }
        }
        
        return returnStatus;
    }

    /**
     * Public so that it can be called via reflection.
     * 
     * @param javaWSDLParam
     */
    public void setJavaWSDLParam(JavaWSDLParameter javaWSDLParam) {
        // Stores the parameter as emitter data, which getProject reads and execute passes to the
        // stub.
        setEmitterData(javaWSDLParam);
    }
}
