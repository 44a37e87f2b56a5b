/*
 * Supplies defaults for the DADX group wizard: each execute replaces the model with a new empty
 * BasicModel named "soapDadxGroupWizard" and returns OK.
 */
package com.ibm.etools.webservice.dadxtools.admin.commands;

import org.eclipse.core.runtime.Status;
import org.eclipse.wst.ws.internal.datamodel.BasicModel;
import org.eclipse.wst.ws.internal.datamodel.Model;

public class DefaultsForDadxGroupWizardCommand extends DadxAbstractDataModelOperation {
	private Model model_;

	public final static String copyright = "(c) Copyright IBM Corporation 2000, 2002.";
	/**
	 * Set the defaults for the magic wizard
	 */
	public org.eclipse.core.runtime.IStatus execute(org.eclipse.core.runtime.IProgressMonitor monitor, org.eclipse.core.runtime.IAdaptable info){
		model_ = new BasicModel("soapDadxGroupWizard");
		return Status.OK_STATUS;
	}
	
	/**
	 * This returns null until execute has run.
	 */
	public Model getModel(){
		return model_;
	}
}
