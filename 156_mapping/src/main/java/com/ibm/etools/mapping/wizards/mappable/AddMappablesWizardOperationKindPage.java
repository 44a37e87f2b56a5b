package com.ibm.etools.mapping.wizards.mappable;

import com.ibm.etools.mapping.maplang.OperationKind;

/*
 * Page to handle validation and data retrieval of the map's root operation.
 */
public class AddMappablesWizardOperationKindPage extends AbstractOperationKindWizardPage {

	/**
	 * Constructor for mapping
	 */
	public AddMappablesWizardOperationKindPage(String pageName, OperationKind opKind, int rdbOpKind) {
		// All behaviour is in the abstract parent; this only passes initial kinds.
		super(pageName, opKind, rdbOpKind);
	}
}
