package com.ibm.etools.team.sclm.bwb.lpex.ispfe;

import com.ibm.lpex.alef.LpexPreload;
import com.ibm.lpex.core.LpexView;

/*
 *  interface that lpex calls upon load of a profile - if the user extra settings are empty and the 
 *  parent profile is ispf then set the user extra settings to default
 */
public class Preload implements LpexPreload 
{
   public void preload() {
	   // A null or an empty value both count as unset.
	   String previous = LpexView.globalQuery("current.updateProfile.userProfile");
	   String baseProf = LpexView.globalQuery("current.updateProfile.baseProfile");
	   // Acts only when the base profile is ispf, matched ignoring case, and no user profile is
	   // set; an existing user profile is never replaced.
	   if ( baseProf != null && (baseProf.compareToIgnoreCase("ispf") == 0) && ( previous == null || previous.length() == 0 ))
		   LpexView.doGlobalCommand("set default.updateProfile.userProfile com.ibm.etools.team.sclm.bwb.lpex.ispfe.UserProfileISPFExtra");
   }


}
