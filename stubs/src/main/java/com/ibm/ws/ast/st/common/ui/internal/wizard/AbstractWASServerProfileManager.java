// Stand-in for the maker's server tooling UI (com.ibm.ws.ast.st.common.ui): base of the server
// wizards' profile managers, which list a server installation's profiles and start its profile
// creation tool with the command line the subclass sets.
package com.ibm.ws.ast.st.common.ui.internal.wizard;

import com.ibm.ws.ast.st.common.ui.internal.IWASProfileInfo;

import java.io.IOException;

import org.eclipse.core.runtime.IPath;

public abstract class AbstractWASServerProfileManager {

	/** Command line of the profile creation tool, set by setProcessStartStrings. */
	protected String[] processStartString;

	protected abstract void setProcessStartStrings(IPath wasInstallRoot);

	public abstract int deleteProfile(String profileName, String wasInstallRoot);

	public abstract IWASProfileInfo getDefaultProfileInfo(String wasInstallRoot);

	public abstract IWASProfileInfo[] getProfileInfoLst(String wasInstallRoot);

	/** Starts the installation's profile creation tool. */
	public Process launchProfileCreationTool(IPath wasInstallRoot) throws IOException {
		setProcessStartStrings(wasInstallRoot);
		return Runtime.getRuntime().exec(processStartString);
	}
}
