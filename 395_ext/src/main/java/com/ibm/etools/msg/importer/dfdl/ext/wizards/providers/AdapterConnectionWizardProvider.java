/*
 * Opens the adapter connection wizard for an enterprise information system message model type: it
 * maps the type's ID to an adapter name, builds the wizard with that name, then initialises it
 * with the workbench and the current selection.
 */
package com.ibm.etools.msg.importer.dfdl.ext.wizards.providers;

import com.ibm.etools.mft.adapter.emd.ui.wizards.EMDWizard;
import com.ibm.etools.msg.importer.dfdl.ext.IGenMsgModelExtConstants;
import com.ibm.etools.msg.importer.dfdl.wizards.providers.IMsgModelCreationWizardProvider;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ui.PlatformUI;

/**
 * Provides the wizard that creates a connection from an adapter
 *
 */
public class AdapterConnectionWizardProvider extends IMsgModelCreationWizardProvider {

	public void initWizard() {
		String adapter = null;
		// The ID must not be null, because equals is called on it.
		String eisType = fMessageModelType.getId();

		if (eisType.equals(IGenMsgModelExtConstants.EIS_TYPE_SAP)) {
			adapter = "SAP";
		} 
		else if	(eisType.equals(IGenMsgModelExtConstants.EIS_TYPE_SIEBEL)) {
			adapter = "Siebel";
		} 
		else if	(eisType.equals(IGenMsgModelExtConstants.EIS_TYPE_PEOPLESOFT)) {
			adapter = "PeopleSoft";
		} 
		else if	(eisType.equals(IGenMsgModelExtConstants.EIS_TYPE_JDEDWARDS)) {
			// Only here does the adapter name differ from the type ID.
			adapter = "JD Edwards EnterpriseOne";
		} 

		// If no branch matched, adapter is still null at this point; the null progress monitor
		// ignores all progress reports.
		fWizard = new EMDWizard(adapter, new NullProgressMonitor()); 

		((EMDWizard)fWizard).init(PlatformUI.getWorkbench(), fSelection);
	}
}
