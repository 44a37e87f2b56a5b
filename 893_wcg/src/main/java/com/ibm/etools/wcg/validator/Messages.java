/*
 * Loads the validator's localized message strings into the static fields. At class initialization,
 * NLS.initializeMessages fills each public static String field from the key with the same field
 * name in the bundle named by BUNDLE_NAME.
 */
package com.ibm.etools.wcg.validator;

import org.eclipse.osgi.util.NLS;

/**
 * Messages for the validator.
 */
public class Messages extends NLS {

    /**
     * The base name of the properties bundle, given in dotted package form.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.wcg.validator.messages"; //$NON-NLS-1$
    
	public static String MissingStepElement;
	public static String BdsClassDoesntResolve;
	public static String AllBDSTypesShouldMatch;
	public static String NullOrEmpty;
	public static String JobHasInvalidJNDIName;
	public static String StepClassDoesntResolve;
	public static String ResultsRefMissingResult;
	public static String AllBatchStepTypesShouldMatch;
	public static String CheckpointRefMissingCheckpoint;
	public static String BatchStepMissingCheckpoint;
	public static String BatchStepMissingDataStream;
	public static String BatchProjectNeedsAssociatedEJBProject;
	public static String XJCLSchemaValidator_0;
	public static String XJCLSchemaValidator_Missing_impl;
	public static String DuplicateCheckpoint;
	public static String DuplicateResultAlgorithm;
	public static String DuplicateJobStep;
	public static String DuplicateSubstitutionProperty;
	public static String DuplicateBatchDataStream;

	static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * No instances are made; the messages are used only through the static fields.
     */
    private Messages() {}

}
