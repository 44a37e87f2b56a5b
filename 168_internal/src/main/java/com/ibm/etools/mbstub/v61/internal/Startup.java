/*
 * On server-tools startup, keeps a single stub runtime in step with a stub directory on disk. It
 * looks for runtimes/mb_v61_stub next to the platform install directory, falling back to the
 * mb.stub.base system property. If a runtime with RUNTIME_ID is registered and its type is known,
 * it is updated when the directory exists or deleted when it does not. If no such runtime is
 * registered and the directory exists, a read-only stub runtime is created. A CoreException is
 * only logged.
 */
package com.ibm.etools.mbstub.v61.internal;

import com.ibm.ws.ast.st.core.internal.util.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeType;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.internal.IStartup;

public class Startup implements IStartup{
	
	/** The ID of the stub runtime type and of the runtime created for it. */
	public static final String RUNTIME_ID = "com.ibm.ws.ast.st.runtime.v61.mb";//$NON-NLS-1$

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.wst.server.core.internal.IStartup#startup()
	 */
	public void startup() {
		IRuntimeType runtimeType =
			ServerCore.findRuntimeType(
				RUNTIME_ID);
		boolean stubRuntimeExists = false;

		// Dropping the last segment makes the lookup a sibling of the install folder, e.g. an
		// install URL file of /opt/eclipse/ gives /opt/runtimes/mb_v61_stub.
		IPath stubSearch = new Path(Platform
				.getInstallLocation().getURL().getFile())
				.removeLastSegments(1).append("runtimes")
				.append("mb_v61_stub");

		if (!stubSearch.toFile().exists()) {
			// Fall back to the stubs directory given by the mb.stub.base system property
			String stubDir = System.getProperty("mb.stub.base");
			if (stubDir != null) {
				stubSearch = new Path(stubDir).append("mb_v61_stub");
			}
		}
		// Checked after the fallback because the property may be unset or may also point at a
		// missing folder.
		stubRuntimeExists = stubSearch.toFile().exists();

		try {
			IRuntime runtime =
				ServerCore.findRuntime(
					RUNTIME_ID);
			if (runtime != null && runtimeType != null) {
				if (stubRuntimeExists) {
					IRuntimeWorkingCopy wc = runtime.createWorkingCopy();
				    // Each field is set only when it differs, so isDirty stays false and nothing
				    // is saved for an unchanged runtime.
				    if (!stubSearch.equals(wc.getLocation()))
					    wc.setLocation(stubSearch);
				    wc.setStub(true);
				    String name = runtimeType.getName();
				    if (wc.getName() == null || !wc.getName().equals(name))
				    	wc.setName(name);
					if (wc.isDirty())
						wc.save(true, null);
				} else {
					// The stub folder is gone, so the registered runtime is removed.
					runtime.delete();
				}
			} else if (stubRuntimeExists) {
				// create a runtime here
				IRuntimeWorkingCopy wc =
					runtimeType.createRuntime(
						RUNTIME_ID, null);
				wc.setLocation(stubSearch);
				wc.setReadOnly(true);
				wc.setStub(true);
				wc.setName(runtimeType.getName());
				wc.save(true, null);
			}
		} catch (CoreException e) {
			Logger.println(0, this, "startup()", "Could not update WAS runtimes", e);
		}
	}
}
