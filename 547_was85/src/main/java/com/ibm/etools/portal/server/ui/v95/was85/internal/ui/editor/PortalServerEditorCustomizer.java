/*
 * Narrows the profiles offered by the server editor to those whose directory contains
 * PortalServer/wps.properties, keeping the given order; for profiles A, B, C with only B
 * qualifying, the result is just B.
 */
package com.ibm.etools.portal.server.ui.v95.was85.internal.ui.editor;

import com.ibm.ws.ast.st.v85.ui.AbstractWASv85ServerEditorCustomizer;
import com.ibm.wsspi.profile.registry.Profile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PortalServerEditorCustomizer extends AbstractWASv85ServerEditorCustomizer {
  @Override
  public Profile[] getSupportedProfiles(Profile profiles[]) {
    List<Profile> profileList = new ArrayList<Profile>();
    int i = 0;
    // Expects a non-null array; an empty one yields an empty result.
    for (i = 0; i < profiles.length; i++) {
      String profilePath = profiles[i].getPath().getPath();
      File wpsPath = new File( profilePath + File.separator + "PortalServer" + File.separator + "wps.properties");
      if (wpsPath.exists()) {
        profileList.add(profiles[i]);
      }
    }

    Profile profileNames[] = new Profile[0];

    return profileList.toArray(profileNames);
  }
}
