package com.ibm.etools.umlx.udp.profiles;

import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;

/*
 * ServiceProfile: names and instances of the stereotypes of the service profile
 */
public interface ServiceProfile {
	/**
	 * Helper class to retrieve stereotypes in this profile
	 */
	final static ProfileHelper helper = new ProfileHelper();
	/**
	 * Pathmap URI of this profile
	 */
	final static String SERVICE_PROFILE_PATHMAP = "pathmap://udpprofiles/ServiceProfile.epx"; //$NON-NLS-1$
	/**
	 * The profile instance; all stereotypes below are looked up in this
	 * profile.
	 */
	final static Profile profile = helper.getProfile(SERVICE_PROFILE_PATHMAP);
	/**
	 * Name of stereotype 'ServiceDomain'
	 */
	final static String SERVICEDOMAIN = "ServiceDomain"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'ServiceSpecification'
	 */
	final static String SERVICESPECIFICATION = "ServiceSpecification"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'BusinessMethod'
	 */
	final static String BUSINESSMETHOD = "BusinessMethod"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'CrudMethod'
	 */
	final static String CRUDMETHOD = "CrudMethod"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'Message'
	 */
	final static String MESSAGE = "Message"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'ReportMethod'
	 */
	final static String REPORTMETHOD = "ReportMethod"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'ServiceProvider'
	 */
	final static String SERVICEPROVIDER = "ServiceProvider"; //$NON-NLS-1$
	/**
	 * Stereotype instance 'ServiceDomain'
	 */
	final static Stereotype serviceDomainStereotype = helper.getStereotype(SERVICEDOMAIN);
	/**
	 * Stereotype instance 'ServiceSpecification'
	 */
	final static Stereotype serviceSpecificationStereotype = helper.getStereotype(SERVICESPECIFICATION);
	/**
	 * Stereotype instance 'BusinessMethod'
	 */
	final static Stereotype businessMethodStereotype = helper.getStereotype(BUSINESSMETHOD);
	/**
	 * Stereotype instance 'CrudMethod'
	 */
	final static Stereotype crudMethodStereotype = helper.getStereotype(CRUDMETHOD);
	/**
	 * Stereotype instance 'Message'
	 */
	final static Stereotype messageStereotype = helper.getStereotype(MESSAGE);
	/**
	 * Stereotype instance 'ReportMethod'
	 */
	final static Stereotype reportMethodStereotype = helper.getStereotype(REPORTMETHOD);
	/**
	 * Stereotype instance 'ServiceProvider'
	 */
	final static Stereotype serviceProviderStereotype = helper.getStereotype(SERVICEPROVIDER);
}
