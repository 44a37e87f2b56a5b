/*
 * Runs as a browser function that script in the tutorial page can call to remove the selected
 * tutorial's deployed resources from a local broker. The result goes back to the script as a
 * one-element array holding "success" or "failure". It takes the first local broker whose name
 * starts with TESTNODE and checks that it is connected and running. It then looks up that broker's
 * "default" execution group and checks that it is running too. Each failed check shows a warning
 * and returns failure; any exception is logged and also returns failure.
 */
package com.ibm.etools.mft.tutorials.steps.jsactions;

import com.ibm.etools.mft.broker.runtime.model.BrokerModel;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;
import com.ibm.etools.mft.broker.runtime.model.DeployedObjectModel;
import com.ibm.etools.mft.broker.runtime.model.ExecutionGroupModel;
import com.ibm.etools.mft.tutorials.Activator;
import com.ibm.etools.mft.tutorials.DeployedResource;
import com.ibm.etools.mft.tutorials.TutorialsMessages;
import com.ibm.etools.mft.tutorials.views.TutorialStepsView;
import com.ibm.etools.mft.tutorials.views.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.BrowserFunction;

public class UnDeployResourcesFunction extends BrowserFunction {
	
/**
 * Supplies the shell that parents every warning dialog this function shows.
 */
private final TutorialStepsView tutorialStepsView;
	
	public UnDeployResourcesFunction(TutorialStepsView view, Browser browser, String name) {
		super (browser, name);
		tutorialStepsView = view;
	}

	/**
	 * The arguments are ignored; the work depends only on the tutorial currently selected in
	 * Utils.
	 */
	public Object function(Object[] arguments) {
        DeployedResource[] drs = Utils.getInstance().getSelectedTutorial().getDeployedResources();
		// Having nothing to remove counts as success, so a tutorial with no deployed resources
		// never needs a running broker.
		if (drs == null || drs.length == 0)
			return new Object[] { "success" }; //$NON-NLS-1$
		// Undeploy
		String nodeName = null;
		String egName = "default"; //$NON-NLS-1$
		try {
			BrokerRuntimeManager runtimeManager = BrokerRuntimeManager.getInstance();
			String[] localBrokerNames = runtimeManager.getLocalBrokerNames(true);
    		if (localBrokerNames.length == 0) {
    			MessageDialog.openWarning(tutorialStepsView.getViewSite().getShell(), TutorialsMessages.Tutorial_undeploy_error_title,
    		    		  TutorialsMessages.Tutorial_undeploy_error_no_nodes_msg);
    			return new Object[] { "failure" }; //$NON-NLS-1$    		
    		}
    		// Takes the first match in the order returned; if no name starts with TESTNODE,
    		// nodeName stays null.
    		for (int i = 0; i < localBrokerNames.length; i++) {
    			String name = localBrokerNames[i];
    			if (name.startsWith("TESTNODE")) { //$NON-NLS-1$
    				nodeName = name;
    				break;
    			}
    		}
        	BrokerModel broker = (BrokerModel)runtimeManager.getLocalBrokers().get(nodeName);
        	// Both connection and running state are required before the execution group is
        	// queried.
        	if (!broker.isConnected() || !broker.isRunning()) {
        		MessageDialog.openWarning(tutorialStepsView.getViewSite().getShell(), TutorialsMessages.Tutorial_undeploy_error_title,
        				TutorialsMessages.Tutorial_Undeploy_error_node_not_running_msg); 
        		return new Object[] { "failure" }; //$NON-NLS-1$
        	}
        	ExecutionGroupModel eg = broker.getExecutionGroupByName(egName);
        	if (eg == null) {
        		MessageDialog.openWarning(tutorialStepsView.getViewSite().getShell(), TutorialsMessages.Tutorial_undeploy_error_title,
        	    		  TutorialsMessages.Tutorial_undeploy_error_no_eg_msg);
        		return new Object[] { "failure" }; //$NON-NLS-1$
        	}
        	// check if running
        	if (!eg.isRunning()) {
        		MessageDialog.openWarning(tutorialStepsView.getViewSite().getShell(), TutorialsMessages.Tutorial_undeploy_error_title,
            		    		  TutorialsMessages.Tutorial_undeploy_error_eg_not_running_msg);
        		return new Object[] { "failure" }; //$NON-NLS-1$
        	}
        	if (eg != null) {
        		//  undeploy
        		Collection deployedObjects = eg.getDeployedContent();
        		Iterator i = deployedObjects.iterator();
        		DeployedObjectModel obj = null;
        		ArrayList objects = new ArrayList();
        		while (i.hasNext()) {
        			obj = (DeployedObjectModel) i.next();
        			for (int x = 0; x < drs.length; x++) {
        				// A deployed object matches when its name equals a resource's path
        				// exactly, e.g. an object named Orders.bar matches a DeployedResource
        				// whose getPath() returns Orders.bar.
        				if (obj.getName().equals(drs[x].getPath())) {
        					objects.add(obj);
        					// Matching objects build up in one list, and that list is passed to
        					// deleteDeployedObjects at each match.
        					eg.deleteDeployedObjects(objects, 5000);
        				}
        			}
        		}
        	}		
		} catch (Exception e) {
			// Failures are written to the plug-in log rather than shown to the user, and the
			// script sees only failure.
			Activator.getDefault().getLog().log(
					  new Status(
							  IStatus.ERROR, "com.ibm.etools.mft.tutorials", e.getMessage())); //$NON-NLS-1$
			return new Object[] { "failure" };	//$NON-NLS-1$	
		}	
		return new Object[] { "success" };  //$NON-NLS-1$	
	}
}
