package com.ibm.etools.team.sclm.bwb.lpex.loader;

import com.ibm.lpex.alef.LpexPreload;
import com.ibm.lpex.core.LpexView;

/**
 * This class implements the com.ibm.lpex.alef.LpexPreload interface.
 */
public class Preload implements LpexPreload {

	/**
	 * Installs the ISPF extra user profile when the base profile is ISPF
	 * and no user profile has been set yet.
	 *
	 * @see com.ibm.lpex.alef.LpexPreload#preload()
	 */
	public void preload() {

		String previous = LpexView.globalQuery("current.updateProfile.userProfile");
		String baseProf = LpexView.globalQuery("current.updateProfile.baseProfile");
		// Case-insensitive match on "ispf"; a null or empty user profile counts as unset, so a
		// profile already chosen is never overwritten.
		if ((baseProf != null) &&
		    (baseProf.compareToIgnoreCase("ispf") == 0) &&
		    (previous == null ||
		    previous.length() == 0)) {
			LpexView.doGlobalCommand(
				"set default.updateProfile.userProfile com.ibm.etools.team.sclm.bwb.lpex.ispfe.UserProfileISPFExtra");
		}
	}

}
