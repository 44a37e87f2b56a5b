package com.ibm.etools.portal.server.ui.v61.internal;

import com.ibm.ws.ast.st.common.ui.internal.IWASProfileInfo;
import com.ibm.ws.ast.st.common.ui.internal.wizard.AbstractWASServerProfileManager;
import com.ibm.ws.ast.st.core.internal.util.FileUtil;
import com.ibm.ws.ast.st.v61.core.internal.jmx.WASConfigModelHelper;
import com.ibm.ws.ast.st.v61.ui.internal.WASProfileInfo;
import com.ibm.wsspi.profile.registry.Profile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;

public class PortalServerProfileManager extends AbstractWASServerProfileManager {

	/**
	 * @see com.ibm.ws.ast.st.common.ui.internal.wizard.AbstractWASServerProfileManager#setProcessStartStrings(org.eclipse.core.runtime.IPath)
	 */
	protected void setProcessStartStrings(IPath runtimePath) {
		// The clone is taken before runtimePath is reassigned, so the JDK path stays based on the
		// install root, not on bin/ProfileManagement.
		IPath jdkPathTemp = (IPath) runtimePath.clone();
		runtimePath = runtimePath.append("bin");
		runtimePath = runtimePath.append("ProfileManagement");
		// platform 0: launch the PMT executable with the bundled javaw.exe
		if (FileUtil.getCurrentPlatform() == 0) {
			String pmtApplicationPath = runtimePath.append("bin").append("PMT").toOSString();
			String pmtStartupJarPath = runtimePath.append("startup.jar").toOSString();
			jdkPathTemp = jdkPathTemp.append("java");
			jdkPathTemp = jdkPathTemp.append("jre");
			jdkPathTemp = jdkPathTemp.append("bin");
			jdkPathTemp = jdkPathTemp.append("javaw.exe");

			// The javaw.exe from the install root's java/jre/bin goes after -vm, and startup.jar
			// is passed through -vmargs -jar.
			processStartString = new String[] { pmtApplicationPath, "-vm", jdkPathTemp.toOSString(), "-clean", "-vmargs", "-jar", pmtStartupJarPath, "-nosplash" };
		} else {
			// On every other platform pmt.sh is launched directly from bin/ProfileManagement.
			runtimePath = runtimePath.append("pmt.sh");
			processStartString = new String[] { runtimePath.toOSString(), "-nosplash" };
		}
	}

	/**
	 * @see com.ibm.ws.ast.st.common.ui.internal.wizard.AbstractWASServerProfileManager#deleteProfile(java.lang.String,
	 *      java.lang.String)
	 */
	public int deleteProfile(String profileName, String wasInstallRoot) {
		// Always returns 0 without deleting anything.
		return 0;
	}

	/**
	 * Returns the default profile information from within given was install root.
	 * 
	 * @param wasInstallRoot
	 * @return
	 */
	public IWASProfileInfo getDefaultProfileInfo(String wasInstallRoot) {
		if (wasInstallRoot == null)
			return null;

		IWASProfileInfo matchedProfileInfo = null;
		IWASProfileInfo[] profiles = getProfileInfoLst(wasInstallRoot);
		int i = profiles.length;
		// Scans from the end of the list and stops at the first default profile found, so null
		// means there is no default Portal profile.
		while (matchedProfileInfo == null && --i >= 0) {
			IWASProfileInfo curProfileInfo = profiles[i];
			Profile curProfile = (Profile) curProfileInfo.getProfileObject();
			// Profiles whose wrapped object is null are skipped, not treated as a failure.
			if (curProfile != null && curProfile.isDefault())
				matchedProfileInfo = curProfileInfo;
		}

		return matchedProfileInfo;
	}

	/**
	 * Returns all the acceptable profiles information from within given was install root. A Portal profile is acceptable when a wps.properties file exists under profileLocation/PortalServer. All returned array elements are instances of
	 * WASProfileInfo.
	 * 
	 * @param wasInstallRoot
	 * @return an array of profile information.
	 */
	public IWASProfileInfo[] getProfileInfoLst(String wasInstallRoot) {
		// This empty array is returned for a null root or a null registry result. It also serves
		// as the type argument to toArray.
		IWASProfileInfo[] profileInfoLst = new IWASProfileInfo[0];
		if (wasInstallRoot == null)
			return profileInfoLst;

		Profile[] profiles = WASConfigModelHelper.getProfiles(wasInstallRoot);
		if (profiles == null)
			return profileInfoLst;

		List profileList = new ArrayList();
		int i = profiles.length;
		// Iterates in reverse, so the result lists acceptable profiles in the opposite order from
		// the registry.
		while (--i >= 0) {
			String profilePath = profiles[i].getPath().getPath();
			File wpsPath = new File(profilePath + File.separator + "PortalServer" + File.separator + "wps.properties");
			// Only profiles with PortalServer/wps.properties are kept, so plain WAS profiles are
			// left out.
			if (wpsPath.exists()) {
				profileList.add(new WASProfileInfo(profiles[i]));
			}
		}
		return (IWASProfileInfo[]) profileList.toArray(profileInfoLst);
	}

}
