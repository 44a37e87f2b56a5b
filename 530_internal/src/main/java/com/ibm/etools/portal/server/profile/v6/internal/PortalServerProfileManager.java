/*
 * Sets the command that launches the platform's ProfileCreator executable, and reads an install
 * root's profiles, wrapping each in a WASProfileInfo. getDefaultProfileInfo builds on
 * getProfileInfoLst and scans that wrapped list for the profile flagged as default. A null install
 * root gives an empty list or null instead of a lookup.
 */
package com.ibm.etools.portal.server.profile.v6.internal;

import com.ibm.ws.ast.st.common.ui.internal.IWASProfileInfo;
import com.ibm.ws.ast.st.common.ui.internal.wizard.AbstractWASServerProfileManager;
import com.ibm.ws.ast.st.core.internal.util.FileUtil;
import com.ibm.ws.ast.st.v6.core.internal.jmx.WASConfigModelHelper;
import com.ibm.ws.ast.st.v6.ui.internal.WASProfileInfo;
import com.ibm.ws.profile.registry.Profile;

import org.eclipse.core.runtime.IPath;

public class PortalServerProfileManager extends AbstractWASServerProfileManager {

	@Override
	protected void setProcessStartStrings(IPath wasInstallRoot) {
		
		// Launch the platform-specific ProfileCreator executable under bin/ProfileCreator
		// (platform 0 is Windows).
		IPath pctPath = wasInstallRoot.append("bin").append("ProfileCreator");
		
		String executable = FileUtil.getCurrentPlatform() == 0 ? "pctWindows.exe" : "pctLinux.bin";
		pctPath = pctPath.append(executable);
		
		// The start command has one element, the executable's OS-specific path, and no arguments.
		processStartString = new String[] {pctPath.toOSString() };
		
		
	}

	public int deleteProfile(String profileName, String wasInstallRoot) {
		return 0;
	}

	public IWASProfileInfo getDefaultProfileInfo(String wasInstallRoot) {
		// Return the default profile
		IWASProfileInfo matchedProfileInfo = null;
		
		if (wasInstallRoot == null)
			return matchedProfileInfo;
		
		IWASProfileInfo[] profiles = getProfileInfoLst(wasInstallRoot);
		Profile curProfile;
		
		int i = profiles.length;
		// Scans from the last entry backward and stops at the first default found, so if several
		// profiles are flagged default, the one latest in the list wins; entries with no Profile
		// object are skipped.
		while (matchedProfileInfo == null && --i >= 0) {
			IWASProfileInfo curProfileInfo = profiles[i];
			curProfile = (Profile) curProfileInfo.getProfileObject();
			
			if (curProfile != null && curProfile.isDefault()) 
				matchedProfileInfo = curProfileInfo;
		}
		
		return matchedProfileInfo;
	}

	public IWASProfileInfo[] getProfileInfoLst(String wasInstallRoot) {
		IWASProfileInfo[] profileInfoLst = new IWASProfileInfo[0];
		
		// Ensure we have a valid WAS install root
		if (wasInstallRoot == null)
			return profileInfoLst;
		
		// Use WASConfigModelHelper to get the profile list
		Profile[] profiles = WASConfigModelHelper.getProfiles(wasInstallRoot);
		
		profileInfoLst = new IWASProfileInfo[profiles.length];
		
		int i = profiles.length;
		// Each wrapper goes at the same index as its Profile, so the array keeps the helper's
		// order.
		while (--i >= 0) {
			profileInfoLst[i] = new WASProfileInfo(profiles[i]);
		}
			
		return profileInfoLst;
	}

}
