/*
 * Holds the EMF metadata for the host model: namespace name, URI and prefix, integer classifier
 * and feature IDs, and accessors for each EClass, EAttribute, EReference, EEnum and EDataType.
 * Classifier IDs form one package-wide sequence. Feature IDs restart at 0 inside each class and
 * fix the order of its structural features. The package singleton and the factory it returns are
 * the entry points for reflective access.
 */
package com.ibm.etools.sfm.models.host;

import com.ibm.etools.sfm.models.host.impl.HostPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface HostPackage extends EPackage{

	public static final String copyright = "Licensed Materials - Property of Sample Vendor AIMCSFM00 (C) Copyright Sample Vendor 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	public static final String eNAME = "host"; //$NON-NLS-1$

	public static final String eNS_URI = "http://www.ibm.com/etools/sfm/models/host";

	public static final String eNS_PREFIX = "host";

	/**
	 * Built by HostPackageImpl.init when the interface is first initialised. Touching any
	 * non-constant member here, including Literals, runs that registration first.
	 */
	public static final HostPackage eINSTANCE = HostPackageImpl.init();

	/**
	 * Classifier IDs 0 to 15 are all in use with no gaps: classes 0 to 4, enums 5 and 6, data
	 * types 7 to 15. A new classifier needs the next free ID, 16.
	 */
	public static final int DESCRIPTION = 0;

	public static final int DESCRIPTION__VALUE = 0;

	public static final int DESCRIPTION_FEATURE_COUNT = 1;

	public static final int DOCUMENT_ROOT = 1;

	/**
	 * These four features follow the EMF document-root layout: mixed content, prefix map, schema
	 * locations, then the one root element.
	 */
	public static final int DOCUMENT_ROOT__MIXED = 0;

	public static final int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	public static final int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	public static final int DOCUMENT_ROOT__HOST_CONNECTION = 3;

	public static final int DOCUMENT_ROOT_FEATURE_COUNT = 4;

	public static final int PARAMETER = 4;

	/**
	 * The *_OBJECT data types carry IDs separate from their base types, so CODE_PAGE_KEY (5) and
	 * CODE_PAGE_KEY_OBJECT (8) are distinct classifiers.
	 */
	public static final int CODE_PAGE_KEY = 5;

	public static final int SECURITY_PROTOCOL = 6;

	public static final int CODE_PAGE = 7;

	public static final int CODE_PAGE_KEY_OBJECT = 8;

	public static final int CONNECTION_TIMEOUT = 9;

	public static final int CONNECTION_TIMEOUT_OBJECT = 10;

	public static final int PORT = 11;

	public static final int PORT_OBJECT = 12;

	public static final int SCREEN_SIZE = 13;

	public static final int SECURITY_PROTOCOL_OBJECT = 14;

	public static final int SESSION_TYPE = 15;
	
	/**
	 * The ID values matter, not the order of declaration: OTHER_PARAMETERS is 3 and
	 * HOST_CONNECTION is 2 even though they appear after the data types.
	 */
	public static final int OTHER_PARAMETERS = 3;

	public static final int HOST_CONNECTION = 2;

	/**
	 * Connection feature IDs run 0 to 20. The description and other-parameters references come
	 * first, then the attributes roughly alphabetically. Each ID gives a feature's position within
	 * the class.
	 */
	public static final int HOST_CONNECTION__DESCRIPTION = 0;

	public static final int HOST_CONNECTION__OTHER_PARAMETERS = 1;

	public static final int HOST_CONNECTION__CLIENT_AUTHENTICATION = 2;

	public static final int HOST_CONNECTION__CLIENT_CERTIFICATE_LOCATION = 3;

	public static final int HOST_CONNECTION__CLIENT_CERTIFICATE_PASSWORD = 4;

	public static final int HOST_CONNECTION__CODE_PAGE = 5;

	public static final int HOST_CONNECTION__CODE_PAGE_KEY = 6;

	public static final int HOST_CONNECTION__CONNECTION_TIMEOUT = 7;

	public static final int HOST_CONNECTION__HOST = 8;

	public static final int HOST_CONNECTION__LUNAME = 9;

	public static final int HOST_CONNECTION__PORT = 10;

	public static final int HOST_CONNECTION__SCREEN_SIZE = 11;

	public static final int HOST_CONNECTION__SECURITY_PROTOCOL = 12;

	public static final int HOST_CONNECTION__SESSION_NAME = 13;

	public static final int HOST_CONNECTION__SESSION_TYPE = 14;

	public static final int HOST_CONNECTION__SSL = 15;
	
	public static final int HOST_CONNECTION__SSO_ENABLED = 16;
	
	public static final int HOST_CONNECTION__VALIDATE_SERVER_NAME = 17;
	
	public static final int HOST_CONNECTION__WORKSTATION_ID = 18;

	/**
	 * IDs 19 and 20 extend the list past the workstation ID. This is why the count below is 21,
	 * not 19.
	 */
	public static final int HOST_CONNECTION__SERVER_CERTIFICATE_LOCATION = 19;

	public static final int HOST_CONNECTION__USE_CUSTOM_CA_CERTIFICATE = 20;

	/**
	 * USE_CUSTOM_CA_CERTIFICATE is 20, so the count is 21. Inserting a feature means shifting every
	 * later ID and this count.
	 */
	public static final int HOST_CONNECTION_FEATURE_COUNT = 21;

	/**
	 * Other parameters has a single reference feature, so its count is 1.
	 */
	public static final int OTHER_PARAMETERS__PARAMETER = 0;

	public static final int OTHER_PARAMETERS_FEATURE_COUNT = 1;

	/**
	 * Parameter name is feature 0 and value is feature 1, giving a count of 2.
	 */
	public static final int PARAMETER__NAME = 0;

	public static final int PARAMETER__VALUE = 1;

	public static final int PARAMETER_FEATURE_COUNT = 2;

	/**
	 * Each accessor returns the meta object for the matching ID above, for use in reflective get,
	 * set and notification checks.
	 */
	public EClass getDescription();

	public EAttribute getDescription_Value();

	public EClass getDocumentRoot();

	public EAttribute getDocumentRoot_Mixed();

	public EReference getDocumentRoot_XMLNSPrefixMap();

	public EReference getDocumentRoot_XSISchemaLocation();

	public EReference getDocumentRoot_HostConnection();

	public EClass getParameter();

	public EAttribute getParameter_Name();

	public EAttribute getParameter_Value();

	public EEnum getCodePageKey();

	public EEnum getSecurityProtocol();
	
	public EDataType getCodePage();

	public EDataType getCodePageKeyObject();

	public EDataType getConnectionTimeout();

	public EDataType getConnectionTimeoutObject();

	public EDataType getPort();

	public EDataType getPortObject();

	public EDataType getScreenSize();

	public EDataType getSecurityProtocolObject();

	public EDataType getSessionType();

	public EClass getOtherParameters();

	public EReference getOtherParameters_Parameter();

	public EClass getHostConnection();

	public EAttribute getHostConnection_CodePage();

	public EAttribute getHostConnection_CodePageKey();

	public EAttribute getHostConnection_ConnectionTimeout();

	public EAttribute getHostConnection_Host();

	public EAttribute getHostConnection_LUName();

	public EAttribute getHostConnection_Port();

	public EAttribute getHostConnection_ScreenSize();

	public EAttribute getHostConnection_SecurityProtocol();

	public EAttribute getHostConnection_SessionName();

	public EAttribute getHostConnection_SessionType();

	public EAttribute getHostConnection_SSL();
	
	public EAttribute getHostConnection_SsoEnabled();
	
	public EAttribute getHostConnection_ValidateServerName();
	
	public EAttribute getHostConnection_WorkstationID();

	public EReference getHostConnection_Description();

	public EReference getHostConnection_OtherParameters();

	public EAttribute getHostConnection_ClientAuthentication();
	
	public EAttribute getHostConnection_ClientCertificateLocation();
	
	public EAttribute getHostConnection_ClientCertificatePassword();

	public EAttribute getHostConnection_ServerCertificateLocation();

	public EAttribute getHostConnection_UseCustomCACertificate();
	
	public HostFactory getHostFactory();

	/**
	 * The meta objects of the package, as the model classes name them.
	 */
	interface Literals {

		/**
		 * Reading this field forces eINSTANCE, and so the package initialisation, to run first.
		 */
		EClass HOST_CONNECTION = eINSTANCE.getHostConnection();
	}

}
