/*
 * Holds the string keys under which the DOH wizards keep values in their data models, plus the two
 * values allowed for the test type. Most keys share a long qualified prefix, which keeps them
 * apart from other properties held in the same model. Of these keys, the run-tests file wizard
 * uses only PROJECT, CLASS_NAME, FILE_NAME, TARGET_FOLDER and DOH_RUN_TESTS_FILE_PATH. The rest
 * are used by other wizards.
 */
package com.ibm.etools.webtools.doh.ui.internal.wizards;

public interface IDohClassModelProperties {
	
	public static final String SOURCE_FOLDER = "com.ibm.etools.webtools.doh.core.model.SOURCE_FOLDER"; //$NON-NLS-1$
	/**
	 * Holds a workspace folder path as a string. The run-tests provider joins it with FILE_NAME to
	 * build DOH_RUN_TESTS_FILE_PATH.
	 */
	public static final String TARGET_FOLDER = "com.ibm.etools.webtools.doh.core.model.TARGET_FOLDER"; //$NON-NLS-1$
	public static final String DOH_MODULE_FOLDER = "com.ibm.etools.webtools.doh.core.model.DOH_MODULE_FOLDER"; //$NON-NLS-1$
	public static final String MODULE_HEAD = "com.ibm.etools.webtools.doh.core.model.MODULE_HEAD"; //$NON-NLS-1$
	public static final String PROJECT = "com.ibm.etools.webtools.doh.core.model.PROJECT"; //$NON-NLS-1$
	public static final String FOLDER = "com.ibm.etools.webtools.doh.core.model.FOLDER"; //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.etools.webtools.doh.core.model.CLASS_NAME"; //$NON-NLS-1$
	public static final String CLASS_UNDER_TEST = "com.ibm.etools.webtools.doh.core.model.CLASS_UNDER_TEST"; //$NON-NLS-1$
	
	/**
	 * The key string ends in CHECKED_FUNCTIONS, not SELECTED_FUNCTIONS, so any code that uses the
	 * literal string must match that text.
	 */
	public static final String SELECTED_FUNCTIONS = "com.ibm.etools.webtools.doh.core.model.CHECKED_FUNCTIONS"; //$NON-NLS-1$
	public static final String ALL_FUNCTIONS = "com.ibm.etools.webtools.doh.core.model.ALL_FUNCTIONS"; //$NON-NLS-1$
	public static final String TEST_CLASS_NAME = "com.ibm.etools.webtools.doh.core.model.TEST_CLASS_NAME"; //$NON-NLS-1$

	public static final String TEST_HTML_FILE_PATH = "com.ibm.etools.webtools.doh.core.model.TEST_HTML_FILE_PATH"; //$NON-NLS-1$

	public static final String TESTS_MODULE_JS_NAME = "com.ibm.etools.webtools.doh.core.model.TESTS_MODULE_JS_NAME"; //$NON-NLS-1$
	public static final String TESTS_MODULE_JS_PATH = "com.ibm.etools.webtools.doh.core.model.TESTS_MODULE_JS_PATH"; //$NON-NLS-1$
	public static final String TESTS_MODULE_JS_TEST_SUIT_NAME = "com.ibm.etools.webtools.doh.core.model.TESTS_MODULE_JS_TEST_SUIT_NAME"; //$NON-NLS-1$
	public static final String EXISTING_DOH_MODULE_LIST = "com.ibm.etools.webtools.doh.core.model.EXISTING_DOH_MODULE_LIST"; //$NON-NLS-1$
	public static final String ASYNCHRONOUS_SUPPORT = "com.ibm.etools.webtools.doh.core.model.ASYNCHRONOUS_SUPPORT"; //$NON-NLS-1$

	public static final String FILE_NAME = "com.ibm.etools.webtools.doh.core.model.FILE_NAME"; //$NON-NLS-1$
	/**
	 * Holds a workspace-relative path to the HTML file, including the ".html" extension, in the
	 * form the workspace root's getFile accepts.
	 */
	public static final String DOH_RUN_TESTS_FILE_PATH = "com.ibm.etools.webtools.doh.core.model.DOH_RUN_TESTS_FILE_PATH"; //$NON-NLS-1$

	public static final String TEST_TYPE = "com.ibm.etools.webtools.doh.core.model.TEST_TYPE"; //$NON-NLS-1$
	/**
	 * These two are values stored under TEST_TYPE, not property keys.
	 */
	public static final String TEST_TYPE_HTML = "html"; //$NON-NLS-1$
	public static final String TEST_TYPE_JS = "js"; //$NON-NLS-1$
	
}
