/*
 * Constants shared by DFDL builders: three problem marker type identifiers that
 * DFDLXSDResourceBuilder clears and creates markers under, a folder name, and a marker attribute
 * key.
 */
package com.ibm.etools.msg.builder;

public interface IDFDLMSGModelBuilder {

	static final String DFDL_PROBLEM_MARKER_TYPE = "com.ibm.dfdl.validation.dfdlProblemMarker"; //$NON-NLS-1$
	static final String DFDL_SCHEMA_PROBLEM_MARKER_TYPE = "com.ibm.etools.msg.validation.mbdfdlproblemmarker"; //$NON-NLS-1$
	static final String XSD_SCHEMA_VALIDATION_PROBLEM_MARKER_TYPE = "com.ibm.etools.msg.validation.xsdproblemmarker"; //$NON-NLS-1$
	
	static final String IBMDEFINED_FOLDER_NAME = "IBMdefined"; //$NON-NLS-1$

	static final String MARKER_ATTRIBUTE_IBMDEFINED_XMLXSD_FULL_PATH = "ibmdefinedpath"; //$NON-NLS-1$
}
