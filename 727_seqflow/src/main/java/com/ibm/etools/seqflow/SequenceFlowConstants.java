/*
 * Defines file extension strings for sequence flows, WSDL operations and two mapping formats,
 * deriving each dotted form and filter pattern from its bare name.
 */
package com.ibm.etools.seqflow;

public interface SequenceFlowConstants 
{
	public String copyright = Copyright.COPYRIGHT_WITH_PRIORS_2002;

	public String SEQUENCE_FLOW_EXTENSION_NO_DOT = "seqflow";//$NON-NLS-1$
	/**
	 * Interface fields are implicitly static final, so "seqflow" yields ".seqflow" here and
	 * "*.seqflow" below.
	 */
	public String SEQUENCE_FLOW_EXTENSION = "."+SEQUENCE_FLOW_EXTENSION_NO_DOT;//$NON-NLS-1$
	public String SEQUENCE_FILTER_PATTERN = "*" + SEQUENCE_FLOW_EXTENSION;//$NON-NLS-1$
	
	public String OPERATION_EXTENSION_NO_DOT = "wsdl";//$NON-NLS-1$
	public String OPERATION_EXTENSION = "."+OPERATION_EXTENSION_NO_DOT;//$NON-NLS-1$
	public String OPERATION_FILTER_PATTERN = "*" + OPERATION_EXTENSION;//$NON-NLS-1$
	
	public String SEQUENCE_FLOW_MAPPING_EXTENSION_NO_DOT = "seqmap";//$NON-NLS-1$
	public String SEQUENCE_FLOW_MAPPING_EXTENSION = "."+SEQUENCE_FLOW_MAPPING_EXTENSION_NO_DOT;//$NON-NLS-1$
	
	public String COMMON_MAPPING_EXTENSION_NO_DOT = "sfmap";//$NON-NLS-1$
	public String COMMON_MAPPING_EXTENSION = "."+COMMON_MAPPING_EXTENSION_NO_DOT;//$NON-NLS-1$
	
	
	/**
	 * Has the same text as the bare seqmap extension but is a separate constant.
	 */
	public String MAPPING_FOLDER	= "seqmap"; //$NON-NLS-1$

}
