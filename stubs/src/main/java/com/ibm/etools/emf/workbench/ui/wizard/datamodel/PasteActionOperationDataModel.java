/*
 * Stand-in for the maker's EMF workbench UI (com.ibm.etools.emf.workbench.ui), which no registry serves: the data model
 * of a paste of resources, its destination (a resource or other adaptable) under DESTINATION.
 */
package com.ibm.etools.emf.workbench.ui.wizard.datamodel;

import com.ibm.wtp.common.operation.WTPOperationDataModel;

public class PasteActionOperationDataModel extends WTPOperationDataModel {

	public static final String DESTINATION = "PasteActionOperationDataModel.DESTINATION"; //$NON-NLS-1$
}
