package com.ibm.etools.umlx.udp.profiles;

import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;

/*
 * CobolProfile: names and instances of the stereotypes of the COBOL profile
 */
public interface CobolProfile {
	/**
	 * Helper class to retrieve stereotypes in this profile
	 */
	final static ProfileHelper helper = new ProfileHelper();
	/**
	 * Pathmap URI of this profile
	 */
	final static String COBOL_PROFILE_PATHMAP = "pathmap://udpprofiles/CobolProfile.epx"; //$NON-NLS-1$
	/**
	 * The profile instance; all stereotypes below are looked up in this
	 * profile.
	 */
	final static Profile profile = helper.getProfile(COBOL_PROFILE_PATHMAP);
	/**
	 * Name of stereotype 'CobolDataStructure'
	 */
	final static String COBOLDATASTRUCTURE = "CobolDataStructure"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'CobolField'
	 */
	final static String COBOLFIELD = "CobolField"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'CobolGeneralization'
	 */
	final static String COBOLGENERALIZATION = "CobolGeneralization"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'CobolProcedure'
	 */
	final static String COBOLPROCEDURE = "CobolProcedure"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'CobolProgram'
	 */
	final static String COBOLPROGRAM = "CobolProgram"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'CobolRedefines'
	 */
	final static String COBOLREDEFINES = "CobolRedefines"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'CobolAssociation'
	 */
	final static String COBOLASSOCIATION = "CobolAssociation"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'CobolDomain'
	 */
	final static String COBOLDOMAIN = "CobolDomain"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'CobolOccurs'
	 */
	final static String COBOLOCCURS = "CobolOccurs"; //$NON-NLS-1$
	/**
	 * Stereotype instance 'CobolDataStructure'
	 */
	final static Stereotype cobolDataStructureStereotype = helper.getStereotype(COBOLDATASTRUCTURE);
	/**
	 * Stereotype instance 'CobolField'
	 */
	final static Stereotype cobolFieldStereotype = helper.getStereotype(COBOLFIELD);
	/**
	 * Stereotype instance 'CobolGeneralization'
	 */
	final static Stereotype cobolGeneralizationStereotype = helper.getStereotype(COBOLGENERALIZATION);
	/**
	 * Stereotype instance 'CobolProcedure'
	 */
	final static Stereotype cobolProcedureStereotype = helper.getStereotype(COBOLPROCEDURE);
	/**
	 * Stereotype instance 'CobolProgram'
	 */
	final static Stereotype cobolProgramStereotype = helper.getStereotype(COBOLPROGRAM);
	/**
	 * Stereotype instance 'CobolRedefines'
	 */
	final static Stereotype cobolRedefinesStereotype = helper.getStereotype(COBOLREDEFINES);
	/**
	 * Stereotype instance 'CobolAssociation'
	 */
	final static Stereotype cobolAssociationStereotype = helper.getStereotype(COBOLASSOCIATION);
	/**
	 * Stereotype instance 'CobolDomain'
	 */
	final static Stereotype cobolDomainStereotype = helper.getStereotype(COBOLDOMAIN);
	/**
	 * Stereotype instance 'CobolOccurs'
	 */
	final static Stereotype cobolOccursStereotype = helper.getStereotype(COBOLOCCURS);
}
