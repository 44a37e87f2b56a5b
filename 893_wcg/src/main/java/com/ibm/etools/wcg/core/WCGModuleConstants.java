/*
 * Shared constants: the batch module id, step type labels and their implementing classes, the xJCL
 * root element name and its type code, a scheduling criterion, a project property name, stream
 * names and the job file extension.
 */
package com.ibm.etools.wcg.core;

import org.eclipse.wst.common.componentcore.internal.util.IModuleConstants;

public interface WCGModuleConstants extends IModuleConstants {

	String WCG_MODULE = "wcg"; //$NON-NLS-1$

	/**
	 * Each step type label is paired with the fully qualified class that implements it; Custom has
	 * no class constant.
	 */
	String STEP_TYPE_GENERIC = "Generic"; //$NON-NLS-1$
	String STEP_TYPE_GENERIC_CLASS = "com.ibm.websphere.batch.devframework.steps.technologyadapters.GenericXDBatchStep"; //$NON-NLS-1$
	String STEP_TYPE_ERROR_TOLERANT = "Error Tolerant"; //$NON-NLS-1$
	String STEP_TYPE_ERROR_TOLERANT_CLASS = "com.ibm.websphere.batch.devframework.steps.technologyadapters.ThresholdBatchStep"; //$NON-NLS-1$
	String STEP_TYPE_CUSTOM = "Custom"; //$NON-NLS-1$

	/**
	 * WCGQuickPeek compares a document's root element name with XJCL_DOCTYPE and, when they match,
	 * reports XJCL_TYPE.
	 */
	String XJCL_DOCTYPE = "job"; //$NON-NLS-1$
	int XJCL_TYPE = 7;

	String SEQUENTIAL_STEP_SCHEDULLING_CRITERIA = "sequential"; //$NON-NLS-1$
	
	String EJB_PROJECT_PROPERTY = "ejb-project";  //$NON-NLS-1$
	
	String INPUTSTREAM = "inputStream"; //$NON-NLS-1$
	
	String OUTPUTSTREAM = "outputStream"; //$NON-NLS-1$
	
	String ERRORSTREAM = "errorStream"; //$NON-NLS-1$
	
	String JOB_EXTESNION = ".xml"; //$NON-NLS-1$
}
