/*
 * Checks that Preload.preload fills in the ISPF user profile class when the default base profile
 * is ispf and no user profile is set, and that it keeps a user profile that is already set. The
 * test changes global editor settings through doGlobalCommand.
 */
package com.ibm.etools.team.sclm.bwb.lpex.loader;

import static org.junit.Assert.assertEquals;

import com.ibm.lpex.core.LpexView;

import org.junit.Test;

/** The editor runs the preload before it loads the first profile. */
public class PreloadTest {

	@Test
	public void ispfBaseProfileGetsTheIspfUserProfileUnlessOneIsSet() {
		LpexView.doGlobalCommand("set default.updateProfile.baseProfile ispf");
		// Setting the option with no value clears any user profile left over from earlier runs.
		LpexView.doGlobalCommand("set default.updateProfile.userProfile");
		new Preload().preload();
		assertEquals("com.ibm.etools.team.sclm.bwb.lpex.ispfe.UserProfileISPFExtra",
				LpexView.globalQuery("current.updateProfile.userProfile"));

		LpexView.doGlobalCommand("set default.updateProfile.userProfile my.Profile");
		new Preload().preload();
		assertEquals("my.Profile", LpexView.globalQuery("current.updateProfile.userProfile"));
	}
}
