package com.ibm.etools.j2ee.web.internal.operations;

import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperation;
import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModel;

/**
 * Properties for adding a tag library reference (taglib URI and location) to the deployment
 * descriptor of the web project named by PROJECT_NAME.
 */
public class AddTagLibRefDataModel extends WTPOperationDataModel {
	public static final String PROJECT_NAME = "ArtifactEditOperationDataModel.PROJECT_NAME"; //$NON-NLS-1$
	public static final String URL = "AddTagLibRefDataModel.URL"; //$NON-NLS-1$
	public static final String LOCATION = "AddTagLibRefDataModel.LOCATION"; //$NON-NLS-1$

	protected void initValidBaseProperties() {
		addValidBaseProperty(PROJECT_NAME);
		addValidBaseProperty(URL);
		addValidBaseProperty(LOCATION);
	}

	public WTPOperation getDefaultOperation() {
		return new AddTagLibRefOperation(this);
	}
}
