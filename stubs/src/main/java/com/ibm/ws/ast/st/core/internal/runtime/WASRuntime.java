// Stand-in for the maker's server tooling core (com.ibm.ws.ast.st.core): the delegate of a
// application server server runtime. It keeps the test-environment flag as a runtime attribute, runs on
// the workbench's default JRE, and gives a JRE's libraries with its endorsed jars first.
package com.ibm.ws.ast.st.core.internal.runtime;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jdt.launching.LibraryLocation;
import org.eclipse.wst.server.core.model.RuntimeDelegate;

import com.ibm.ws.ast.st.core.model.IWASRuntime;

public class WASRuntime extends RuntimeDelegate implements IWASRuntime {

	protected static final String PROP_TEST_ENVIRONMENT = "test-environment"; //$NON-NLS-1$

	public boolean isTestEnvironment() {
		return getAttribute(PROP_TEST_ENVIRONMENT, false);
	}

	public void setTestEnvironment(boolean testEnvironment) {
		setAttribute(PROP_TEST_ENVIRONMENT, testEnvironment);
	}

	/** The workbench's default JRE. */
	public IVMInstall getVMInstall() {
		return JavaRuntime.getDefaultVMInstall();
	}

	/**
	 * The libraries of the JRE installed at installLoc, as its type finds them, after the jars of
	 * its lib/endorsed folder (which override them). The last argument (whether the JRE is being
	 * updated) changes nothing here.
	 */
	protected LibraryLocation[] appendEndorsedDir(IVMInstall vm, File installLoc, boolean update) {
		List<LibraryLocation> locations = new ArrayList<LibraryLocation>();
		File[] endorsed = new File(installLoc, "lib/endorsed").listFiles(); //$NON-NLS-1$
		if (endorsed != null) {
			Arrays.sort(endorsed);
			for (File jar : endorsed) {
				if (jar.isFile() && jar.getName().endsWith(".jar")) //$NON-NLS-1$
					locations.add(new LibraryLocation(new Path(jar.getAbsolutePath()), Path.EMPTY, Path.EMPTY));
			}
		}
		if (vm.getVMInstallType() != null) {
			LibraryLocation[] defaults = vm.getVMInstallType().getDefaultLibraryLocations(installLoc);
			if (defaults != null)
				locations.addAll(Arrays.asList(defaults));
		}
		return locations.toArray(new LibraryLocation[locations.size()]);
	}
}
