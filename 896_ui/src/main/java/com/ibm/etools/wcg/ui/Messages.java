/*
 * Holds the user-interface texts as public static String fields. NLS fills them once from a single
 * bundle, matching each field to the key that has exactly its name. Code reads the fields
 * directly, with no lookup call.
 */
package com.ibm.etools.wcg.ui;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the batch job tools' wizards and pages; each field is filled from messages.properties.
 */
public class Messages extends NLS {
	/**
	 * This bundle name resolves to messages.properties in this package, along with any locale
	 * variants beside it.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.wcg.ui.messages"; //$NON-NLS-1$
	/**
	 * Each field's name, spelled as it is here, is its key. Renaming a field needs the same rename
	 * in the properties file. If a field has no key, NLS gives it a missing-message text instead
	 * of leaving it null.
	 */
	public static String ADD;
	public static String ADD_OPTIONALPROPERTIES;
	public static String ADD_PROPERTY;
	public static String ADD_PROPERTY_KEY;
	public static String ALGORITHMS;
	public static String ASSOCIATE_WITH_EAR;
	public static String ASSOCIATE_WITH_EAR_DESCRIPTION;
	public static String BATCH_STEP_CREATION;
	public static String BATCH_STEP_DESC;
	public static String BROWSE;
	public static String BROWSE_CLASS_PROPERTY;
	public static String CHECKPOINTALGO;
	public static String CHECKPOINTALGO_CREATION;
	public static String CHECKPOINTALGO_DESC;
	public static String CHECKPOINT_ALGORITHM_PAGE;
	public static String CI_RESULT_ALGORITHM;
	public static String CREATE;
	public static String EAR_MEMBERSHIP;
	public static String EAR_PROJECT_NAME;
	public static String EJB_PROJECT_NAME;
	public static String FacetInstallPage_DESC;
	public static String FacetInstallPage_TITLE;
	public static String INPUTSTREAMS;
	public static String JOBSTEPS;
	public static String NAME;
	public static String NONE_PATTERN;
	public static String OPTIONALPROPS;
	public static String OUTPUTSTREAMS;
	public static String PAGE_DESCRIPTION;
	public static String PATTERN_CLASS;
	public static String PATTERN_IMPL_CLASS;
	public static String ProjectWizard_TITLE;
	public static String REMOVE;
	public static String REQUIREDPROPS;
	public static String RESULTALGO_DESC;
	public static String RESULTGO_CREATION;
	public static String RESULTSALGO;
	public static String RESULT_ALGO_WIZARD;
	public static String REVERT;
	public static String SELECT_PATTERN;
	public static String STREAM_ERRORDESC;
	public static String STREAM_INDESC;
	public static String STREAM_OUTDESC;
	public static String STREAM_TITLE;
	public static String SUBSTITUION_PROPS_CREATION;
	public static String SUBSTITUION_PROPS_DESC;
	public static String SUBSTITUTION_PROPS_WIZARD;
	public static String TYPE_SELECTION;
	public static String VALUE;
	public static String WCGBatchFacetInstallPage_0;
	public static String WCGBatchFacetInstallPage_1;
	public static String WCGBatchFacetInstallPage_2;
	public static String WCGBatchFacetInstallPage_NotBatch;
	public static String WCGBatchJobWizard_0;
	public static String WCGBatchStepWizard;
	public static String WCG_PROPERTIES_PAGE_DESCRIPTION;

	static {
		// Runs once, when the class is first loaded, so every field is set before any code can
		// read one.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * The texts are static, so no instance is ever needed.
	 */
	private Messages() {
	}
}
