/*
 * Ensures that a read-only portal server runtime exists for the subclass's runtime type and
 * default id, running the work in a background job when the plugin starts. If no runtime with that
 * id is registered, the job creates one marked as a stub. While the runtime is a stub, it asks the
 * subclass's locator for real server and portal locations. If either location is missing or
 * unusable, the subclass's stub paths are used instead. The job then names the runtime, sets its
 * stub and test-environment flags, and saves only when a location was changed.
 */
package com.ibm.etools.portal.runtime.core.internal.startup;

import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portal.runtime.core.internal.WPSRuntimeLocator;
import com.ibm.etools.portal.runtime.core.internal.WPSRuntimePlugin;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeType;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.internal.IStartup;

public abstract class AbstractWPSStartup implements IStartup {

	public AbstractWPSStartup() {
		super();
	}

	protected abstract String getDefaultId();
	
	protected abstract String getRuntimeTypeId();
	
	protected abstract AbstractWPSTestEnvironmentLocator getTestEnvironmentLocator();
	
	protected abstract IPath getWASStub();
	
	protected abstract IPath getWPSStub();
	
	/**
	 * Only schedules the job and returns, so the runtime is set up asynchronously after startup.
	 */
	public void startup() {
		Job portalRuntmeSetupJob = new Job(WPSRuntimePlugin.getResource("%UpdatingWPRuntime")) { //$NON-NLS-1$
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				boolean isDirty = false;
				boolean stub = true;
				
				IRuntimeType type = ServerCore.findRuntimeType(getRuntimeTypeId());
				Object o = ServerCore.findRuntime(getDefaultId());
				IRuntimeWorkingCopy runtimeWC = null;
				// A runtime is created only when the type exists and nothing is registered under
				// the default id. It is marked as a stub so that the search below treats it as
				// one.
				if ( (o == null) && type != null){
					try {
						runtimeWC = type.createRuntime(getDefaultId(), null);
						runtimeWC.setStub(true);
						o = runtimeWC;
					} catch (CoreException e) {
						return Status.CANCEL_STATUS;
					}
				}
				if(o == null )
					return Status.CANCEL_STATUS;
				// An existing runtime is edited through a working copy. The variable o keeps
				// pointing at the registered runtime, whose type is read below.
				if ( runtimeWC == null )
					runtimeWC = ((IRuntime)o).createWorkingCopy();

				WPSRuntime wpsRuntime = (WPSRuntime)runtimeWC.loadAdapter(WPSRuntime.class, null);
				if(wpsRuntime==null){
					return Status.CANCEL_STATUS;
				}
				//	check for test environment
				if (wpsRuntime.isStub()) {
					AbstractWPSTestEnvironmentLocator locator = getTestEnvironmentLocator();
					if (locator.findTestEnvironment()) {
						runtimeWC.setLocation(locator.getPath());
						wpsRuntime.setWpsLocation(locator.getPortalPath());
						stub = false;
						isDirty = true;
					} else {
						stub = true;
					}
				}
				
				
				//	if no state or no location, then use stub
				if (wpsRuntime.getWpsLocation() == null || runtimeWC.getLocation() == null
						|| !WPSRuntimeLocator.getIsRuntimeExists(wpsRuntime.getWpsLocation(), ((IRuntime)o).getRuntimeType().getId())) {
					IPath path = getWASStub();
					if (path == null)
						return Status.CANCEL_STATUS;
					runtimeWC.setLocation(path);
					path = getWPSStub();
					if (path == null)
						return Status.CANCEL_STATUS;
					wpsRuntime.setWpsLocation(path);
					stub = true;
					isDirty = true;
				}
				// The stub and test-environment flags are always set as opposites. A stub runtime
				// gets a localised name built from the type name, while a real one gets the plain
				// type name.
				if (stub)
					runtimeWC.setName(WPSRuntimePlugin.getResource("%runtimeStub", type.getName())); //$NON-NLS-1$
				else
					runtimeWC.setName(type.getName());
				runtimeWC.setStub(stub);
				wpsRuntime.setTestEnvironment(!stub);
				// Read-only is applied on every run, but it is persisted only when a location
				// changed and the working copy is saved.
				runtimeWC.setReadOnly(true);
				if (isDirty) {
					try {
						runtimeWC.save(true, null);
					} catch (CoreException e) {
						return Status.CANCEL_STATUS;
					}
				}
				
				// force vm install to load
				wpsRuntime.getVMInstall();
				return Status.OK_STATUS;
			}
		};
		
		portalRuntmeSetupJob.schedule();
	}

	/**
	 * Tries three directories and returns the first that exists, or null if none exists or the
	 * plugin location cannot be resolved. The first is directoryName under the was.runtime system
	 * property. The second is runtimes/directoryName three segments above the resolved plugin
	 * root. The third is the same path one level higher. For example, a plugin at
	 * /opt/ide/p/plugins/core yields /opt/ide/runtimes/x and then /opt/runtimes/x.
	 */
	protected IPath getStub(String directoryName) {
		String runtimeLoc = System.getProperty("was.runtime");
		if (runtimeLoc != null) {
			IPath path = new Path(runtimeLoc).append(directoryName);
			
			if (path.toFile().exists()) {
				return path;
			}
		}
		IPath rootPath = null;
		try {
			URL installURL = WebSphereCorePlugin.getInstance().getBundle().getEntry("/"); //$NON-NLS-1$
			URL realURL = FileLocator.resolve(installURL);
			IPath pluginPath = new Path(new File(realURL.getFile()).getAbsolutePath());
			rootPath = pluginPath.removeLastSegments(3);
		} catch (IOException e) {
			return null;
		}
		if (rootPath != null) {
		
			IPath path = rootPath.append("runtimes").append(directoryName);
			
			if (path.toFile().exists()) {
				return path;
			}
			// Keeps the search from moving up to the filesystem root when the root path has a
			// single segment.
			if (rootPath.segmentCount() > 1) {
				// try one directory level higher
				path = rootPath.removeLastSegments(1).append("runtimes").append(directoryName);
				
				if (path.toFile().exists()) {
					return path;
				}
			}
		}
		
		return null;
	}
}
