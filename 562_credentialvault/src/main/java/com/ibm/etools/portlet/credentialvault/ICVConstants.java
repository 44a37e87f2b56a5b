package com.ibm.etools.portlet.credentialvault;

/**
 * Internal constants for CredentialVault tooling.
 */
public interface ICVConstants {
	//  constants for legacy portlets 
	String PACKAGE_JSR					= "com.ibm.portal"; //$NON-NLS-1$
	/**
	 * The legacy names below pair with this package, the JSR names with the package above.
	 */
	String PACKAGE_LEGACY				= "com.ibm.wps"; //$NON-NLS-1$ 
	String MANAGER_CLASS_LEGACY 		= "WPPortletSecretManager"; //$NON-NLS-1$
	String CREDENTIAL_CLASS_LEGACY		= "WPCredential"; //$NON-NLS-1$
	String CREDENTIALENTRY_CLASS_LEGACY	= "WPCredentialEntry"; //$NON-NLS-1$
	String REFCREDENTIALENTRY_CLASS_LEGACY	= "ReferencedWPCredentialEntry"; //$NON-NLS-1$
	String MANAGER_JAR_LEGACY       	= "wp-portlet-cv.jar"; //$NON-NLS-1$
	/**
	 * Bundle-relative path of the legacy jar, resolved by getSecretManagerJarFile.
	 */
	String MANAGER_JAR_SOURCE_PATH_LEGACY = "lib/wp-portlet-cv.jar"; //$NON-NLS-1$

	// constants for JSR portlets
	String MANAGER_CLASS_JSR 			= "PortletSecretManager"; //$NON-NLS-1$
	/**
	 * Unqualified class names; the generated code refers to them without a package prefix.
	 */
	String CREDENTIAL_CLASS_JSR			= "Credential"; //$NON-NLS-1$
	String CREDENTIALENTRY_CLASS_JSR	= "CredentialEntry"; //$NON-NLS-1$
	String REFCREDENTIALENTRY_CLASS_JSR	= "ReferencedCredentialEntry"; //$NON-NLS-1$
	String MANAGER_JAR_JSR        		= "portlet-cv.jar"; //$NON-NLS-1$
	/**
	 * Bundle-relative path of the JSR jar, resolved by getSecretManagerJarFile.
	 */
	String MANAGER_JAR_SOURCE_PATH_JSR = "lib/portlet-cv.jar"; //$NON-NLS-1$

	// portlet's init parameters
	String INIT_PARAMS__PRIVATE				= "PrivateSlotNames"; //$NON-NLS-1$
	/**
	 * Init parameter names read by the generated portlet to list its vault slots.
	 */
	String INIT_PARAMS__SHARED				= "SharedSlotNames"; //$NON-NLS-1$
	String INIT_PARAMS__ADMIN				= "AdminSlotReferences"; //$NON-NLS-1$
	String INIT_PARAMS__SYSTEM				= "SystemSlotReferences"; //$NON-NLS-1$

	// portlet action names
	String ACTION__SET_PRIVATE		= "SET_PRIVATE_CV_ACTION"; //$NON-NLS-1$
	/**
	 * Action names double as request parameter names; the generated action code tests which one is
	 * present to pick the branch.
	 */
	String ACTION__DEL_PRIVATE		= "DELETE_PRIVATE_CV_ACTION"; //$NON-NLS-1$
	String ACTION__SET_SHARED		= "SET_SHARED_CV_ACTION"; //$NON-NLS-1$
	String ACTION__DEL_SHARED		= "DELETE_SHARED_CV_ACTION"; //$NON-NLS-1$
	String ACTION__SET_ADMIN		= "SET_ADMIN_CV_ACTION"; //$NON-NLS-1$
	String ACTION__SET_ADMIN_REF	= "SET_ADMIN_REF_ACTION"; //$NON-NLS-1$
	String ACTION__SET_SYSTEM_REF	= "SET_SYSTEM_REF_ACTION"; //$NON-NLS-1$
	
	// literals used in JSP code
	String LITERAL__SET_PRIVATE		= ".SetPrivateCV"; //$NON-NLS-1$
	/**
	 * Literals start with a dot so they can be appended directly after a class name in generated
	 * JSP.
	 */
	String LITERAL__DEL_PRIVATE		= ".DelPrivateCV"; //$NON-NLS-1$
	String LITERAL__SET_SHARED		= ".SetSharedCV"; //$NON-NLS-1$
	String LITERAL__DEL_SHARED		= ".DelSharedCV"; //$NON-NLS-1$
	String LITERAL__SET_ADMIN		= ".SetAdminCV"; //$NON-NLS-1$
	String LITERAL__SET_ADMIN_REF	= ".SetAdminRef"; //$NON-NLS-1$
	String LITERAL__SET_SYSTEM_REF	= ".SetSystemRef"; //$NON-NLS-1$
	String LITERAL__SLOTNAME		= ".CVSlotName"; //$NON-NLS-1$
	String LITERAL__SLOTREF			= ".CVSlotRef"; //$NON-NLS-1$
	String LITERAL__USERID			= ".CVUserID"; //$NON-NLS-1$
	String LITERAL__PASSWORD		= ".CVPassword"; //$NON-NLS-1$
	String LITERAL__SUBMIT			= ".CVSubmit"; //$NON-NLS-1$

	// names of fields used in JSP
	String FIELD__SLOTNAME		= "CV_SLOTNAME"; //$NON-NLS-1$
	/**
	 * Field names are emitted as constants on the portlet class and used as form input names; the
	 * JSP and the action code must use the same values.
	 */
	String FIELD__SLOTREF		= "CV_SLOTREF"; //$NON-NLS-1$
	String FIELD__USERID		= "CV_USERID"; //$NON-NLS-1$
	String FIELD__PASSWORD		= "CV_PASSWORD"; //$NON-NLS-1$
	String FIELD__SUBMIT		= "CV_SUBMIT"; //$NON-NLS-1$
}
