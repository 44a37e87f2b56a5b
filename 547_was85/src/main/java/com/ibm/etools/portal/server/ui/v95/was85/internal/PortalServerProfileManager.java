/*
 * Lists, finds and deletes the application server profiles under an installation root that hold a
 * portal server, and builds the command line that launches the profile management tool. A profile
 * counts as a portal profile when PortalServer/wps.properties exists in its directory, and
 * getDefaultProfileInfo searches only that filtered list. Each lookup asks WASConfigModelHelper
 * for the profiles of the root. A null root or a null registry answer yields 1, null or an empty
 * array.
 */
package com.ibm.etools.portal.server.ui.v95.was85.internal;

import com.ibm.ws.ast.st.common.ui.internal.IWASProfileInfo;
import com.ibm.ws.ast.st.common.ui.internal.wizard.AbstractWASServerProfileManager;
import com.ibm.ws.ast.st.core.internal.util.FileUtil;
import com.ibm.ws.ast.st.v85.core.internal.jmx.WASConfigModelHelper;
import com.ibm.ws.ast.st.v85.ui.internal.WASProfileInfo;
import com.ibm.wsspi.profile.registry.Profile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;

public class PortalServerProfileManager extends AbstractWASServerProfileManager {
  @Override
  public int deleteProfile(String wasInstallRoot, String profileName) {
    int result = 1;

    if (wasInstallRoot == null || profileName == null) {
      return result;
    }

    Profile[] profiles = WASConfigModelHelper.getProfiles(wasInstallRoot);
    if (profiles == null) {
      return result;
    }
    int length;
    boolean isMatchedProfile = false;
    // Scans from the last profile backwards and stops at the first exact, case-sensitive name
    // match, so at most one delete is issued; with no match the method returns 1, the same value
    // as for null input.
    for (length = profiles.length; !isMatchedProfile && --length >= 0;) {
      if (profileName.equals(profiles[length].getName())) {
        isMatchedProfile = true;
        int deleteResult = WASConfigModelHelper.deleteProfile(wasInstallRoot, profileName);
        // Results 0, 1 and 2 are passed through; any other result leaves result at 1.
        if (deleteResult == 1) {
          result = 1;
        }
        else if (deleteResult == 2) {
          result = 2;
        }
        else if (deleteResult == 0) {
          result = 0;
        }
      }
    }
    return result;
  }

  @Override
  public IWASProfileInfo getDefaultProfileInfo(String wasInstallRoot) {
    if (wasInstallRoot == null) {
      return null;
    }

    IWASProfileInfo matchedProfileInfo = null;
    IWASProfileInfo[] profiles = getProfileInfoLst(wasInstallRoot);
    int length;
    // getProfileInfoLst returns portal profiles in reverse registry order, so scanning it
    // backwards visits them in registry order; the loop stops at the first default profile and
    // yields null if none is default.
    for (length = profiles.length; matchedProfileInfo == null && --length >= 0;) {
      IWASProfileInfo curProfileInfo = profiles[length];
      Profile curProfile = (Profile)curProfileInfo.getProfileObject();
      if (curProfile != null && curProfile.isDefault()) {
        matchedProfileInfo = curProfileInfo;
      }
    }
    return matchedProfileInfo;
  }

  /**
   * Returns the profiles of the installation that contain a portal server.
   */
  @Override
  public IWASProfileInfo[] getProfileInfoLst(String wasInstallRoot) {
    IWASProfileInfo profileInfoLst[] = new IWASProfileInfo[0];
    if (wasInstallRoot == null) {
      return profileInfoLst;
    }

    Profile[] profiles = WASConfigModelHelper.getProfiles(wasInstallRoot);
    if (profiles == null) {
      return profileInfoLst;
    }

    List<IWASProfileInfo> profileList = new ArrayList<IWASProfileInfo>();
    int i = 0;
    // Walks backwards, so the output is reversed: for profiles A, B, C where A and C contain
    // wps.properties, the result is C, A.
    for (i = profiles.length; --i >= 0;) {
      String profilePath = profiles[i].getPath().getPath();
      File wpsPath = new File( profilePath + File.separator + "PortalServer" + File.separator + "wps.properties");
      if (wpsPath.exists()) {
        profileList.add(new WASProfileInfo(profiles[i]));
      }
    }

    return profileList.toArray(profileInfoLst);
  }

  protected void setProcessStartStrings(IPath runtimePath) {
    // Clones keep separate roots for the lib and java/jre/bin paths while runtimePath is extended
    // to bin/ProfileManagement.
    IPath devPathTemp = (IPath) runtimePath.clone();
    IPath jdkPathTemp = (IPath) runtimePath.clone();
    runtimePath = runtimePath.append("bin");
    runtimePath = runtimePath.append("ProfileManagement");

    // platform 0 is Windows
    if (FileUtil.getCurrentPlatform() == 0) {
      String pmtApplicationPath = runtimePath.append("bin").append("PMT").toOSString();
      String pmtStartupJarPath = runtimePath.append("startup.jar").toOSString();
      devPathTemp = devPathTemp.append("lib");
      String devPath = devPathTemp.append("bootstrap.jar").toOSString() + "," + devPathTemp.append("j2ee.jar").toOSString() + "," + devPathTemp.append("mail-impl.jar").toOSString();
      jdkPathTemp = jdkPathTemp.append("java");
      jdkPathTemp = jdkPathTemp.append("jre");
      jdkPathTemp = jdkPathTemp.append("bin");
      jdkPathTemp = jdkPathTemp.append("javaw.exe");
      // Launches the PMT executable with the bundled javaw.exe as VM, a comma-joined -dev list of
      // bootstrap.jar, j2ee.jar and mail-impl.jar from lib, and startup.jar as the -jar target.
      processStartString = new String[] { pmtApplicationPath, "-vm", jdkPathTemp.toOSString(),"-clean", "-dev", devPath, "-vmargs", "-jar", pmtStartupJarPath, "-nosplash" };
    } else {
      // On other platforms the shell script is run; a root of /opt/was gives
      // /opt/was/bin/ProfileManagement/pmt.sh with -nosplash.
      runtimePath = runtimePath.append("pmt.sh");
      processStartString = new String[] { runtimePath.toOSString(), "-nosplash" };
    }
  }
}
