package com.ibm.etools.umlx.udp.profiles;

import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;

/*
 * JavaProfile: names and instances of the stereotypes of the Java profile
 */
public interface JavaProfile {
	/**
	 * Helper class to retrieve stereotypes in this profile
	 */
	final static ProfileHelper helper = new ProfileHelper();
	/**
	 * Pathmap URI of this profile
	 */
	final static String JAVA_PROFILE_PATHMAP = "pathmap://udpprofiles/JavaProfile.epx"; //$NON-NLS-1$
	/**
	 * The profile instance; all stereotypes below are looked up in this
	 * profile.
	 */
	final static Profile profile = helper.getProfile(JAVA_PROFILE_PATHMAP);
	/**
	 * Name of stereotype 'JavaObject'
	 */
	final static String JAVAOBJECT = "JavaObject"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'JavaAssociation'
	 */
	final static String JAVAASSOCIATION = "JavaAssociation"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'JavaDomain'
	 */
	final static String JAVADOMAIN = "JavaDomain"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'JavaGeneralization'
	 */
	final static String JAVAGENERALIZATION = "JavaGeneralization"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'JavaMethod'
	 */
	final static String JAVAMETHOD = "JavaMethod"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'JavaProperty'
	 */
	final static String JAVAPROPERTY = "JavaProperty"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'JavaService'
	 */
	final static String JAVASERVICE = "JavaService"; //$NON-NLS-1$
	/**
	 * Stereotype instance 'JavaObject'
	 */
	final static Stereotype javaObjectStereotype = helper.getStereotype(JAVAOBJECT);
	/**
	 * Stereotype instance 'JavaAssociation'
	 */
	final static Stereotype javaAssociationStereotype = helper.getStereotype(JAVAASSOCIATION);
	/**
	 * Stereotype instance 'JavaDomain'
	 */
	final static Stereotype javaDomainStereotype = helper.getStereotype(JAVADOMAIN);
	/**
	 * Stereotype instance 'JavaGeneralization'
	 */
	final static Stereotype javaGeneralizationStereotype = helper.getStereotype(JAVAGENERALIZATION);
	/**
	 * Stereotype instance 'JavaMethod'
	 */
	final static Stereotype javaMethodStereotype = helper.getStereotype(JAVAMETHOD);
	/**
	 * Stereotype instance 'JavaProperty'
	 */
	final static Stereotype javaPropertyStereotype = helper.getStereotype(JAVAPROPERTY);
	/**
	 * Stereotype instance 'JavaService'
	 */
	final static Stereotype javaServiceStereotype = helper.getStereotype(JAVASERVICE);
}
