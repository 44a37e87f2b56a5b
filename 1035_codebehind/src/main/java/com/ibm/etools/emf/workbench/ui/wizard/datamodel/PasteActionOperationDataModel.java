/*
 * Written (in no part): the EMF workbench UI's data model of a paste of resources, its destination (a resource
 * or other adaptable) under DESTINATION; only 1035's copy participant uses it.
 */
package com.ibm.etools.emf.workbench.ui.wizard.datamodel;

import com.ibm.wtp.common.operation.WTPOperationDataModel;

public class PasteActionOperationDataModel extends WTPOperationDataModel {

	public static final String DESTINATION = "PasteActionOperationDataModel.DESTINATION"; //$NON-NLS-1$
}
