package com.ibm.etools.umlx.udp.profiles;

import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;

/*
 * DataProfile: names and instances of the stereotypes of the data profile
 */
public interface DataProfile {
	/**
	 * Helper class to retrieve stereotypes in this profile
	 */
	final static ProfileHelper helper = new ProfileHelper();
	/**
	 * Pathmap URI of this profile
	 */
	final static String DATA_PROFILE_PATHMAP = "pathmap://udpprofiles/DataProfile.epx"; //$NON-NLS-1$
	/**
	 * The profile instance; all stereotypes below are looked up in this
	 * profile.
	 */
	final static Profile profile = helper.getProfile(DATA_PROFILE_PATHMAP);
	/**
	 * Name of stereotype 'BO'
	 */
	final static String DATAOBJECT = "BO"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'DataGeneralization'
	 */
	final static String DATAGENERALIZATION = "DataGeneralization"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'DataDomain'
	 */
	final static String DATADOMAIN = "DataDomain"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'many2many'
	 */
	final static String MANY2MANY = "many2many"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'many2one'
	 */
	final static String MANY2ONE = "many2one"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'one2many'
	 */
	final static String ONE2MANY = "one2many"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'one2one'
	 */
	final static String ONE2ONE = "one2one"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'Integer'
	 */
	final static String DATAINTEGER = "Integer"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'String'
	 */
	final static String DATASTRING = "String"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'Float'
	 */
	final static String DATAFLOAT = "Float"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'Binary'
	 */
	final static String DATABINARY = "Binary"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'Boolean'
	 */
	final static String DATABOOLEAN = "Boolean"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'Currency'
	 */
	final static String DATACURRENCY = "Currency"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'Date'
	 */
	final static String DATADATE = "Date"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'Email'
	 */
	final static String DATAEMAIL = "Email"; //$NON-NLS-1$
	/**
	 * Stereotype instance 'BO'
	 */
	final static Stereotype dataObjectStereotype = helper.getStereotype(DATAOBJECT);
	/**
	 * Stereotype instance 'DataGeneralization'
	 */
	final static Stereotype dataGeneralizationStereotype = helper.getStereotype(DATAGENERALIZATION);
	/**
	 * Stereotype instance 'DataDomain'
	 */
	final static Stereotype dataDomainStereotype = helper.getStereotype(DATADOMAIN);
	/**
	 * Stereotype instance 'many2many'
	 */
	final static Stereotype many2manyStereotype = helper.getStereotype(MANY2MANY);
	/**
	 * Stereotype instance 'many2one'
	 */
	final static Stereotype many2oneStereotype = helper.getStereotype(MANY2ONE);
	/**
	 * Stereotype instance 'one2many'
	 */
	final static Stereotype one2manyStereotype = helper.getStereotype(ONE2MANY);
	/**
	 * Stereotype instance 'one2one'
	 */
	final static Stereotype one2oneStereotype = helper.getStereotype(ONE2ONE);
	/**
	 * Stereotype instance 'Integer'
	 */
	final static Stereotype dataIntegerStereotype = helper.getStereotype(DATAINTEGER);
	/**
	 * Stereotype instance 'String'
	 */
	final static Stereotype dataStringStereotype = helper.getStereotype(DATASTRING);
	/**
	 * Stereotype instance 'Float'
	 */
	final static Stereotype dataFloatStereotype = helper.getStereotype(DATAFLOAT);
	/**
	 * Stereotype instance 'Binary'
	 */
	final static Stereotype dataBinaryStereotype = helper.getStereotype(DATABINARY);
	/**
	 * Stereotype instance 'Boolean'
	 */
	final static Stereotype dataBooleanStereotype = helper.getStereotype(DATABOOLEAN);
	/**
	 * Stereotype instance 'Currency'
	 */
	final static Stereotype dataCurrencyStereotype = helper.getStereotype(DATACURRENCY);
	/**
	 * Stereotype instance 'Date'
	 */
	final static Stereotype dataDateStereotype = helper.getStereotype(DATADATE);
	/**
	 * Stereotype instance 'Email'
	 */
	final static Stereotype dataEmailStereotype = helper.getStereotype(DATAEMAIL);
	/**
	 * Pathmap URI of data library
	 */
	final static String DATA_LIBRARY_PATHMAP = "pathmap://udplibraries/Data.emx"; //$NON-NLS-1$
	/**
	 * Name of data library
	 */
	final static String DATA_LIBRARY_NAME = "Data"; //$NON-NLS-1$
}
