/*
 * Adds an action that opens a wizard for defining a remote broker and imports the resulting broker
 * file into the repository runtime manager. The wizard and dialog are kept in fields so callers
 * can reach them after run.
 */
package com.ibm.etools.mft.broker.repository.actions;

import com.ibm.etools.mft.broker.repository.model.RepositoryRuntimeManager;
import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimePlugin;
import com.ibm.etools.mft.broker.runtime.wizards.CreateRemoteBrokerForRepositorayViewWizard;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardDialog;

/**
 * 
 * The action to create the remote broker
 *
 */

public class BrokerRemoteCreateAction extends BrokerAction {
	
	/**
	 * Replaced on each run and null before the first run, so getWizard and getDialog return
	 * whatever the latest run created.
	 */
	private CreateRemoteBrokerForRepositorayViewWizard wizard;
	private WizardDialog dialog;
	
	public BrokerRemoteCreateAction(TreeViewer viewer){
		super(viewer);
		
		setText(BrokerRuntimeMessages.brokerRemoteCreateLabel);
		setToolTipText(BrokerRuntimeMessages.brokerRemoteCreateToolTip);
		
		setImageDescriptor(BrokerImages.getImageDescriptor(BrokerImages.IMAGE_REMOTE_BROKER_CONNECTED));
	}
	
	public void run(){
		
		wizard = new CreateRemoteBrokerForRepositorayViewWizard();
		dialog = new WizardDialog(viewer.getControl().getShell(), wizard);
		// In testing mode open returns at once instead of waiting, so a test can drive the wizard
		// through getDialog and getWizard.
		dialog.setBlockOnOpen(BrokerRuntimePlugin.isTesting ? false : true);
		dialog.open();
		
		// A null file name means there is no broker to import, so the import is skipped.
		String bkFileName = wizard.getBrokerFileName();
		if (bkFileName != null)
			RepositoryRuntimeManager.getInstance().importRemoteBroker(bkFileName, true, true);		
	}	
	
	public CreateRemoteBrokerForRepositorayViewWizard getWizard() {
		return wizard;
	}
	
	public WizardDialog getDialog() {
		return dialog;
	}
}
