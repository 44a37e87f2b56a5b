package com.ibm.etools.umlx.udp.profiles;

import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;

/*
 * TransformationProfile: names and instances of the stereotypes of the transformation profile
 */
public interface TransformationProfile {
	/**
	 * Helper class to retrieve stereotypes in this profile
	 */
	final static ProfileHelper helper = new ProfileHelper();
	/**
	 * Pathmap URI of this profile
	 */
	final static String TRANSFORMATION_PROFILE_PATHMAP = "pathmap://udpprofiles/TransformationProfile.epx"; //$NON-NLS-1$
	/**
	 * The profile instance; all stereotypes below are looked up in this
	 * profile.
	 */
	final static Profile profile = helper.getProfile(TRANSFORMATION_PROFILE_PATHMAP);
	/**
	 * Name of stereotype 'tc'
	 */
	final static String TC = "tc"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'tma'
	 */
	final static String TMA = "tma"; //$NON-NLS-1$
	/**
	 * Stereotype instance 'tc'
	 */
	final static Stereotype tcStereotype = helper.getStereotype(TC);
	/**
	 * Stereotype instance 'tma'
	 */
	final static Stereotype tmaStereotype = helper.getStereotype(TMA);
	/**
	 * Name of property 'id' of stereotype 'tc';
	 * 
	 * @see #TC
	 */
	final static String TC_ID = "id"; //$NON-NLS-1$
	/**
	 * Name of property 'path' of stereotype 'tc';
	 * @see #TC
	 */
	final static String TC_PATH = "path"; //$NON-NLS-1$
	/**
	 * Name of property 'source' of stereotype 'tc';
	 * @see #TC
	 */
	final static String TC_SOURCE = "source"; //$NON-NLS-1$
	/**
	 * Name of property 'target' of stereotype 'tc';
	 * @see #TC
	 */
	final static String TC_TARGET = "target"; //$NON-NLS-1$
	/**
	 * Name of property 'id' of stereotype 'tma';
	 * 
	 * @see #TMA
	 */
	final static String TMA_ID = "id"; //$NON-NLS-1$
	/**
	 * Name of property 'input' of stereotype 'tma';
	 * @see #TMA
	 */
	final static String TMA_INPUT = "input"; //$NON-NLS-1$
}
