package com.ibm.etools.umlx.udp.profiles;

import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;

/*
 * FilesProfile: names and instances of the stereotypes of the files profile
 */
public interface FilesProfile {
	/**
	 * Helper class to retrieve stereotypes in this profile
	 */
	final static ProfileHelper helper = new ProfileHelper();
	/**
	 * Pathmap URI of this profile
	 */
	final static String FILES_PROFILE_PATHMAP = "pathmap://udpprofiles/FilesProfile.epx"; //$NON-NLS-1$
	/**
	 * The profile instance; all stereotypes below are looked up in this
	 * profile.
	 */
	final static Profile profile = helper.getProfile(FILES_PROFILE_PATHMAP);
	/**
	 * Name of profile
	 */
	final static String PROFILENAME = profile.getName();
	/**
	 * Name of stereotype 'Action'
	 */
	final static String ACTION = "Action"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'ActionFwd'
	 */
	final static String ACTIONFWD = "ActionFwd"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'Application'
	 */
	final static String APPLICATION = "Application"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'Arg'
	 */
	final static String ARG = "Arg"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'Attribute'
	 */
	final static String ATTRIBUTE = "Attribute"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'Bean'
	 */
	final static String BEAN = "Bean"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'Constant'
	 */
	final static String CONSTANT = "Constant"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'Content'
	 */
	final static String CONTENT = "Content"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'Definition'
	 */
	final static String DEFINITION = "Definition"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'Faces'
	 */
	final static String FACES = "Faces"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'Field'
	 */
	final static String FIELD = "Field"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'File'
	 */
	final static String FILE = "File"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'Form'
	 */
	final static String FORM = "Form"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'FormBean'
	 */
	final static String FORMBEAN = "FormBean"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'FormProperty'
	 */
	final static String FORMPROPERTY = "FormProperty"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'JavaClass'
	 */
	final static String JAVACLASS = "JavaClass"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'Method'
	 */
	final static String METHOD = "Method"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'NavigationCase'
	 */
	final static String NAVIGATIONCASE = "NavigationCase"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'NavigationRule'
	 */
	final static String NAVIGATIONRULE = "NavigationRule"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'Put'
	 */
	final static String PUT = "Put"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'Struts'
	 */
	final static String STRUTS = "Struts"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'Tiles'
	 */
	final static String TILES = "Tiles"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'Validation'
	 */
	final static String VALIDATION = "Validation"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'Validator'
	 */
	final static String VALIDATOR = "Validator"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'Var'
	 */
	final static String VAR = "Var"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'WebPage'
	 */
	final static String WEBPAGE = "WebPage"; //$NON-NLS-1$
	/**
	 * Name of stereotype 'Zone'
	 */
	final static String ZONE = "Zone"; //$NON-NLS-1$
	/**
	 * Name of property 'jet' of stereotype 'File'
	 * 
	 * @see #FILE
	 */
	final static String FILE_JET = "jet"; //$NON-NLS-1$
	/**
	 * Name of property 'path' of stereotype 'File'
	 * 
	 * @see #FILE
	 */
	final static String FILE_PATH = "path"; //$NON-NLS-1$
	/**
	 * Name of property 'project' of stereotype 'File'
	 * 
	 * @see #FILE
	 */
	final static String FILE_PROJECT = "project"; //$NON-NLS-1$
	/**
	 * Name of property 'policy' of stereotype 'File'
	 * 
	 * @see #FILE
	 */
	final static String FILE_POLICY = "policy"; //$NON-NLS-1$
	/**
	 * Name of property 'package' of stereotype 'JavaClass'
	 * 
	 * @see #JAVACLASS
	 */
	final static String JAVACLASS_PACKAGE = "package"; //$NON-NLS-1$
	/**
	 * Name of property 'declaration' of stereotype 'Attribute'
	 * 
	 * @see #ATTRIBUTE
	 */
	final static String ATTRIBUTE_DECLARATION = "declaration"; //$NON-NLS-1$
	/**
	 * Name of property 'signature' of stereotype 'Method'
	 * 
	 * @see #METHOD
	 */
	final static String METHOD_SIGNATURE = "signature"; //$NON-NLS-1$
	/**
	 * Name of property 'name' of stereotype 'Application'
	 * 
	 * @see #APPLICATION
	 */
	final static String APPLICATION_NAME = "name"; //$NON-NLS-1$
	/**
	 * Name of property 'version' of stereotype 'Application'
	 * 
	 * @see #APPLICATION
	 */
	final static String APPLICATION_VERSION = "version"; //$NON-NLS-1$
	/**
	 * Name of property 'author' of stereotype 'Application'
	 * 
	 * @see #APPLICATION
	 */
	final static String APPLICATION_AUTHOR = "author"; //$NON-NLS-1$
	/**
	 * Stereotype instance 'Action'
	 */
	final static Stereotype actionStereotype = helper.getStereotype(ACTION);
	/**
	 * Stereotype instance 'ActionFwd'
	 */
	final static Stereotype actionFwdStereotype = helper.getStereotype(ACTIONFWD);
	/**
	 * Stereotype instance 'Application'
	 */
	final static Stereotype applicationStereotype = helper.getStereotype(APPLICATION);
	/**
	 * Stereotype instance 'Arg'
	 */
	final static Stereotype argStereotype = helper.getStereotype(ARG);
	/**
	 * Stereotype instance 'Attribute'
	 */
	final static Stereotype attributeStereotype = helper.getStereotype(ATTRIBUTE);
	/**
	 * Stereotype instance 'Bean'
	 */
	final static Stereotype beanStereotype = helper.getStereotype(BEAN);
	/**
	 * Stereotype instance 'Constant'
	 */
	final static Stereotype constantStereotype = helper.getStereotype(CONSTANT);
	/**
	 * Stereotype instance 'Content'
	 */
	final static Stereotype contentStereotype = helper.getStereotype(CONTENT);
	/**
	 * Stereotype instance 'Definition'
	 */
	final static Stereotype definitionStereotype = helper.getStereotype(DEFINITION);
	/**
	 * Stereotype instance 'Faces'
	 */
	final static Stereotype facesStereotype = helper.getStereotype(FACES);
	/**
	 * Stereotype instance 'Field'
	 */
	final static Stereotype fieldStereotype = helper.getStereotype(FIELD);
	/**
	 * Stereotype instance 'File'
	 */
	final static Stereotype fileStereotype = helper.getStereotype(FILE);
	/**
	 * Stereotype instance 'Form'
	 */
	final static Stereotype formStereotype = helper.getStereotype(FORM);
	/**
	 * Stereotype instance 'FormBean'
	 */
	final static Stereotype formBeanStereotype = helper.getStereotype(FORMBEAN);
	/**
	 * Stereotype instance 'FormProperty'
	 */
	final static Stereotype formPropertyStereotype = helper.getStereotype(FORMPROPERTY);
	/**
	 * Stereotype instance 'JavaClass'
	 */
	final static Stereotype javaClassStereotype = helper.getStereotype(JAVACLASS);
	/**
	 * Stereotype instance 'Method'
	 */
	final static Stereotype methodStereotype = helper.getStereotype(METHOD);
	/**
	 * Stereotype instance 'NavigationCase'
	 */
	final static Stereotype navigationCaseStereotype = helper.getStereotype(NAVIGATIONCASE);
	/**
	 * Stereotype instance 'NavigationRule'
	 */
	final static Stereotype navigationRuleStereotype = helper.getStereotype(NAVIGATIONRULE);
	/**
	 * Stereotype instance 'Put'
	 */
	final static Stereotype putStereotype = helper.getStereotype(PUT);
	/**
	 * Stereotype instance 'Struts'
	 */
	final static Stereotype strutsStereotype = helper.getStereotype(STRUTS);
	/**
	 * Stereotype instance 'Tiles'
	 */
	final static Stereotype tilesStereotype = helper.getStereotype(TILES);
	/**
	 * Stereotype instance 'Validation'
	 */
	final static Stereotype validationStereotype = helper.getStereotype(VALIDATION);
	/**
	 * Stereotype instance 'Validator'
	 */
	final static Stereotype validatorStereotype = helper.getStereotype(VALIDATOR);
	/**
	 * Stereotype instance 'Var'
	 */
	final static Stereotype varStereotype = helper.getStereotype(VAR);
	/**
	 * Stereotype instance 'WebPage'
	 */
	final static Stereotype webPageStereotype = helper.getStereotype(WEBPAGE);
	/**
	 * Stereotype instance 'Zone'
	 */
	final static Stereotype zoneStereotype = helper.getStereotype(ZONE);
}
