/*
 * Runtime delegate for a stub runtime: it is never a test environment, always reports the default
 * JRE, always validates OK, ignores property writes and echoes the caller's default on reads.
 * getVMInstall calls updateVM, which finds or creates a standard VM install with the id "was.vm."
 * plus the runtime id, pointing at jdk/jre under the platform install location. The VM
 * configuration is saved only when updateVM reports a change.
 */
package com.ibm.etools.mbstub.v61.internal;

import com.ibm.ws.ast.st.core.model.IWASRuntime;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.IVMInstallType;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jdt.launching.VMStandin;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.model.RuntimeDelegate;

public class WASRuntime extends RuntimeDelegate implements IWASRuntime {
	private static final String MB_STUB_JRE_NAME = "WMB Stub JRE";
	public WASRuntime() {
		super();
	}

	/**
	 * Pairs the VM install with a flag telling getVMInstall whether the VM configuration must be
	 * persisted.
	 */
	public class VMUpdate {
		public IVMInstall vmInstall;
		public boolean changed = false;

		public VMUpdate(IVMInstall vmInstall) {
			this.vmInstall = vmInstall;
		}
	}

	public void dispose() {
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.ws.ast.st.core.model.IWASRuntime#isTestEnvironment()
	 */
	public boolean isTestEnvironment() {
		return false;
	}

	public boolean isUsingDefaultJRE() {
		return true;
	}

	public IStatus validate() {
		return Status.OK_STATUS;
	}

	public IVMInstall getVMInstall() {
		VMUpdate vmUpdate = updateVM();
		// A failed save is ignored and the install is still returned.
		if (vmUpdate.changed) {
			try {
				JavaRuntime.saveVMConfiguration();
			} catch (Exception e) {/*ignore*/
			}
		}
		return vmUpdate.vmInstall;
	}

	public VMUpdate updateVM() {
		IRuntime runtime = getRuntime();
		IPath installPath = new Path(Platform.getInstallLocation().getURL().getPath());
		File jreDir = installPath.append("jdk").append("jre").toFile();
		// For a runtime id of abc the VM id is was.vm.abc, so each runtime gets its own VM entry.
		String vmID = "was.vm." + runtime.getId();
		IVMInstallType jreType = JavaRuntime.getVMInstallType("org.eclipse.jdt.internal.debug.ui.launcher.StandardVMType");
		IVMInstall[] vms = jreType.getVMInstalls();

		if (vms != null) {
			int size = vms.length;
			for (int i = 0; i < size; i++) {
				if (vmID.equals(vms[i].getId())) {
					VMUpdate vmUpdate = new VMUpdate(vms[i]);
					// set location
					if (!jreDir.equals(vms[i].getInstallLocation())) {
						vms[i].setInstallLocation(jreDir);
						vms[i].setName(MB_STUB_JRE_NAME);
						vmUpdate.changed = true;
					}

					return vmUpdate;
				}
			}
		}

		// No match was found: convertToRealVM creates the VM under jreType, and changed is set so
		// the first getVMInstall call saves it.
		VMStandin vmStandin = new VMStandin(jreType, vmID);
		vmStandin.setInstallLocation(jreDir);
		vmStandin.setName(MB_STUB_JRE_NAME);

		IVMInstall vmInstall = vmStandin.convertToRealVM();
		VMUpdate vmUpdate = new VMUpdate(vmInstall);
		vmUpdate.changed = true;
		return vmUpdate;
	}

	public void setDefaults() {
		IRuntimeWorkingCopy wc = getRuntimeWorkingCopy();
		wc.setStub(true);
	}

	void setRuntimePropertyString(String key, String val) {
		// A null key or value is skipped without error.
		if (key != null && val != null) {
			setAttribute(key, val);
		}
	}

	public void setProperty(String key, String val) {
	}

	public String getProperty(String key, String val) {
		return val;
	}
}
