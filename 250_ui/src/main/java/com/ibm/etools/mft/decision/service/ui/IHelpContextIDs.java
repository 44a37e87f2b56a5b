package com.ibm.etools.mft.decision.service.ui;

/**
 * Each help ID is PREFIX plus a suffix, and the full string has to match a context ID the help
 * system knows, or F1 help finds nothing.
 */
public interface IHelpContextIDs {

	/**
	 * This constant is never read by the code shown and only carries the notice.
	 */
	public static final String copyright =  
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/* Text Edit Context Ids */
	public static final String PREFIX = "com.ibm.etools.mft.decision.service.ui."; //$NON-NLS-1$
		
	/* Context as in F1 help */
	
	/**
	 * Help ID for the Decision Service Editor.
	 */
	public static final String DECISION_SERVICE_EDITOR = PREFIX + "DecisionServiceEditor"; //$NON-NLS-1$
	
	/**
	 * Help ID for the Decision Service New File Wizard.
	 */
	public static final String DECISION_SERVICE_WIZARD = PREFIX + "DecisionServiceWizard"; //$NON-NLS-1$
	
	/**
	 * Help ID for the Decision Service ODM Importer Wizard.
	 */
	public static final String DECISION_SERVICE_ODM_IMPORT_WIZARD = PREFIX + "DecisionServiceODMImportWizard"; //$NON-NLS-1$

	/**
	 * Help ID for the Decision Service XML Schema Extractor Wizard.
	 */
	public static final String DECISION_SERVICE_XSD_EXTRACT_WIZARD = PREFIX + "DecisionServiceXSDExtractWizard"; //$NON-NLS-1$
}
