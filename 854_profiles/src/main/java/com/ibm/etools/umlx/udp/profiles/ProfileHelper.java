package com.ibm.etools.umlx.udp.profiles;

import com.ibm.xtools.modeler.ui.UMLModeler;

import java.io.IOException;

import org.eclipse.emf.common.util.URI;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;

/**
 * ProfileHelper: opens a profile and looks up its stereotypes
 */
public class ProfileHelper {
	/**
	 * Profile opened by the last call to getProfile
	 */
	public Profile profile = null;

	/**
	 * Retrieve profile from URI
	 * @param path URI of the profile
	 * @return Profile, or the previously opened one if opening fails
	 */

	public Profile getProfile(String path) {
		try {
			// The IOException is swallowed, so on failure the field keeps its previous value,
			// which is null on a fresh helper.
			profile = UMLModeler.openProfile(URI.createURI(path));
		} catch (IOException e) {
		}
		return profile;
	}
	/**
	 * Retrieve stereotype from profile
	 * @param name Stereotype Name
	 * @return Stereotype
	 */
	public Stereotype getStereotype(String name){
		// Throws NullPointerException if no profile has been opened yet.
		return profile.getOwnedStereotype(name);
	}

}
