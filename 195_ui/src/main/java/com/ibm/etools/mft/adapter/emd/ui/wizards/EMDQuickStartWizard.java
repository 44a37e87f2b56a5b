/*
 * Starts the adapter wizard in quick-start mode by setting the inherited initFormQuickStart flag
 * and the AdapterUtils quick-start flag around the normal EMDWizard initialization.
 */
package com.ibm.etools.mft.adapter.emd.ui.wizards;

import com.ibm.etools.mft.adapter.emd.ui.AdapterUtils;
import com.ibm.etools.mft.adapter.emd.ui.messages.EMDUIMessageBundle;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class EMDQuickStartWizard extends EMDWizard {

    /**
     * Default constructor.
     */
    public EMDQuickStartWizard() {
    }

    /**
     * Constructor.
     * @param messageBundle the message bundle to use.
     * @param initNonAgentBasedMetadata initNonAgentMetadata.
     */
    public EMDQuickStartWizard(EMDUIMessageBundle messageBundle, IProgressMonitor initNonAgentBasedMetadata) {
        super(messageBundle, initNonAgentBasedMetadata);
    }   
    
    
  
    
    public void init(IWorkbench workbench, IStructuredSelection currentSelection) {
    	// Set before super.init so the flag is already true while the inherited initialization
    	// runs.
    	initFormQuickStart = true;
    	super.init(workbench, currentSelection);
    	// Recorded in AdapterUtils only after the inherited init has returned.
    	AdapterUtils.fromQuickStart(true);


    }
    

}
