/*
 * Shared names for the wizard tests: jar file names for the cache, batch processing and credential
 * vault features, the init-parameter names for four kinds of vault slot, and one preference key.
 */
package com.ibm.etools.portlet.wizard.test;

public interface WizardTestConstants
{
	/** Cache Jar */
	public final static String PORTLET_CACHE_JAR = "portlet-cache.jar";
	
	/* Batch Processing Jar Names */
	public final static String PORTLET_BP_JAR = "portlet-bp.jar";
	/**
	 * Batch processing and the credential vault each have a plain jar and a "wp-" prefixed jar.
	 */
	public final static String WP_PORTLET_BP_JAR = "wp-portlet-bp.jar";

	/* Credential Vault Jar Names */
	public final static String PORTLET_CV_JAR = "portlet-cv.jar";
	public final static String WP_PORTLET_CV_JAR = "wp-portlet-cv.jar";
	
	/**
	 * Admin and system slots are passed as references; private and shared slots are passed as
	 * names.
	 */
	public final static String ADMIN_SLOT_INIT_PARAM = "AdminSlotReferences";
	public final static String PRIVATE_SLOT_INIT_PARAM = "PrivateSlotNames";
	public final static String SHARED_SLOT_INIT_PARAM = "SharedSlotNames";
	public final static String SYSTEM_SLOT_INIT_PARAM = "SystemSlotReferences";
	
	public final static String PAGECONTEXT_ENABLE_PREF = "com.ibm.portal.pagecontext.enable";
}
