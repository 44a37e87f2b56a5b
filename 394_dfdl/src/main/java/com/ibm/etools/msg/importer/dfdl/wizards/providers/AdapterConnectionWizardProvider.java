package com.ibm.etools.msg.importer.dfdl.wizards.providers;

import com.ibm.etools.mft.adapter.emd.ui.wizards.EMDWizard;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ui.PlatformUI;

/**
 * AdapterConnectionWizardProvider.java
 * Initiates the adapter connection wizard for the supported adapter types.
 * 
 */
public class AdapterConnectionWizardProvider extends IMsgModelCreationWizardProvider{
	
	@Override
	public void initWizard() {	
		String id = fMessageModelType.getId();
		String adapterType=null;
		
		// Map the message model type id to the adapter type name
		if (id.equals("SAP")) {
		
			adapterType = "SAP";
		}
		else 
			if (id.equals("Siebel")) {
			
			adapterType = "Siebel";
		}
		else 
			if (id.equals("PeopleSoft")) {
	
			adapterType = "PeopleSoft";
		}
		else
			if (id.equals("JDE")) {
	
			// Only the JDE id is renamed; the other three ids are passed on unchanged as the
			// adapter type name.
			adapterType = "JD Edwards EnterpriseOne";
		}
		// An id matching none of the four cases leaves adapterType null, and the wizard is still
		// built with it.
		final NullProgressMonitor monitor = new NullProgressMonitor();
		// The wizard gets a monitor that reports progress nowhere, so no progress is shown while
		// it runs.
		fWizard = new EMDWizard(adapterType, monitor);
		
		
		
		((EMDWizard)fWizard).init(PlatformUI.getWorkbench(), fSelection);
	}
}
