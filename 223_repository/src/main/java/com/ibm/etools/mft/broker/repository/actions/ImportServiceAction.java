/*
 * Lets the user pick workspace files and passes them to the repository runtime manager for import
 * into the services node that is first in the selection. Enablement is recomputed on each
 * setSelection from the broker that owns that node.
 */
package com.ibm.etools.mft.broker.repository.actions;

import com.ibm.etools.mft.broker.repository.RepositoryMessages;
import com.ibm.etools.mft.broker.repository.model.RepositoryRuntimeManager;
import com.ibm.etools.mft.broker.repository.model.ServicesModel;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;

/**
 * This action imports services from the workspace to a broker
 *
 */

public class ImportServiceAction extends BaseAction{
	
	public ImportServiceAction(TreeViewer viewer){
		super(viewer);
		
		setText(RepositoryMessages.importService);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.broker.repository.actions.BaseAction#calulateEnable()
	 */
	protected void calulateEnable(){
		// Import only to a connected, unrestricted broker
		if (getServices().getBroker().isRestricted()){
				setEnabled(false);
		}
		else{
			// Enabled only when the owning broker is both unrestricted and connected.
			setEnabled(getServices().getBroker().isConnected());
		}
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run(){
		
		ServiceSelectionDialog dialog = 
			new ServiceSelectionDialog(viewer.getControl().getShell(), ResourcesPlugin.getWorkspace().getRoot(), 
					IResource.FILE);
		
		// Only an OK close imports. getResult supplies the chosen resources as an Object array.
		if (dialog.open() == Window.OK) {
			Object[] filesSelected = dialog.getResult();

			RepositoryRuntimeManager.getInstance().importServices(filesSelected, getServices());
		}
		return;
	}
	
	/**
	 * Precondition: the selection's first element is a ServicesModel, because the cast is
	 * unchecked.
	 */
	protected ServicesModel getServices(){
		return (ServicesModel) selection.getFirstElement();
	}
}
