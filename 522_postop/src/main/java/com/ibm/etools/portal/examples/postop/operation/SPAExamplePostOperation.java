/*
 * Concrete SPAPortalExamplesPostOperation for the StaticPageAggregationDemo project. It supplies
 * that name through getProjectName, which the inherited execute(IProgressMonitor) uses to pick the
 * project whose validators are disabled. Both constructors request the portal feature license and
 * only log a failure.
 */
package com.ibm.etools.portal.examples.postop.operation;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModel;
import com.ibm.etools.portal.examples.postop.PortalExamplesPlugin;

import org.eclipse.core.runtime.CoreException;

/**
 * Post-operation class for the Static Page Aggregation demo sample.
 * 
 */
public class SPAExamplePostOperation extends SPAPortalExamplesPostOperation {
	private static final String PROJECT_NAME = "StaticPageAggregationDemo"; //$NON-NLS-1$

	/**
	 * Passes the data model to the superclass, then requests the license; a failure is logged and
	 * construction continues.
	 */
	public SPAExamplePostOperation(WTPOperationDataModel operationDataModel) {
		super(operationDataModel);
		
        try {
			LicenseCheck.requestLicense(PortalExamplesPlugin.getDefault(), "com.ibm.etools.portal.feature", "7.5.0");
		} catch (CoreException e1) {
			PortalExamplesPlugin.log(e1,"License check failed");
		}
	}

	public SPAExamplePostOperation() {
		super();

        try {
			LicenseCheck.requestLicense(PortalExamplesPlugin.getDefault(), "com.ibm.etools.portal.feature", "7.5.0");
		} catch (CoreException e) {
			PortalExamplesPlugin.log(e,"License check failed");
		}
	}

	/**
	 * Called from the inherited workspace operation to choose the project whose listed validators
	 * are disabled.
	 */
	protected String getProjectName() {
		return PROJECT_NAME;
	}
}
