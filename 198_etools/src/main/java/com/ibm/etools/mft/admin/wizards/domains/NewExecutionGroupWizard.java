/*
 * Wizard with two pages: the first collects the execution group's name, architecture and target
 * broker, and the second collects its short and long descriptions. createObject builds an
 * ExecutionGroup from the page values, and getExecGrp builds it lazily and then reuses it.
 * performElementCreation checks that the broker can take a change, then creates the group on the
 * broker inside a status-line progress operation.
 */
package com.ibm.etools.mft.admin.wizards.domains;

import com.ibm.etools.mft.admin.IContextIDs;
import com.ibm.etools.mft.admin.model.artifacts.Broker;
import com.ibm.etools.mft.admin.model.artifacts.ExecutionGroup;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
import com.ibm.etools.mft.admin.wizards.MBDAWizard;
import com.ibm.etools.mft.admin.wizards.ShortLongDescriptionPage;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * A wizard to create a new Execution Group on a Broker.
 */

public class NewExecutionGroupWizard extends MBDAWizard {

	public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted " //$NON-NLS-1$
			+ "Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private NewExecutionGroupWizardPage pageOne;
	private ShortLongDescriptionPage pageTwo;

	public NewExecutionGroupWizard() {
	}

	/*
	 * (non-Javadoc) Method declared on IWizard.
	 */
	public void addPages() {
		pageOne = new NewExecutionGroupWizardPage("pageOne", this); //$NON-NLS-1$
		pageOne.setTitle(EXECUTIONGROUP_WIZARD_DESCRIPTION);
		pageOne.setDescription(EXECUTIONGROUP_WIZARD_PAGE1_MESSAGE);

		pageTwo = new ShortLongDescriptionPage("pageTwo", this); //$NON-NLS-1$
		pageTwo.setTitle(EXECUTIONGROUP_WIZARD_DESCRIPTION);
		pageTwo.setDescription(EXECUTIONGROUP_WIZARD_PAGE2_MESSAGE);

		// The order of the addPage calls sets the page order, so the name page comes before the
		// description page.
		addPage(pageOne);
		addPage(pageTwo);
	}

	protected String getIconPath() {
		return "full/wizban/execgrp_wiz"; //$NON-NLS-1$ ;
	}

	protected void createObject() {
		ExecutionGroup ege = new ExecutionGroup();
		ege.setName(pageOne.getExecutionGroupName());
		ege.setArchitecture(pageOne.getExecGroupArchitecture());
		ege.setLongDescription(pageTwo.getLongDescription());
		ege.setShortDescription(pageTwo.getShortDescription());
		// The built object is stored through setCreatedObject, and getExecGrp reads it back from
		// there.
		setCreatedObject(ege);
	}

    protected boolean performElementCreation() {
        final Broker broker = pageOne.getBroker();
        // If the broker cannot take a change, nothing is built or sent, and the method returns
        // false.
        if (MbdaModelUtil.canInitiateCMPChangeOn(broker)) {
            final ExecutionGroup ege = getExecGrp();
            if (ege != null) {

                AdminConsolePluginUtil.performInStatusLine(true, false, new IRunnableWithProgress() {
                    public void run(IProgressMonitor anProgressMonitor) throws InvocationTargetException,
                            InterruptedException {
                        // The monitor is handed to the broker's model before creation begins.
                        broker.getBAModel().setProgressMonitor(anProgressMonitor);
                        anProgressMonitor.beginTask(USER_CREATE, 100);
                        // The group built from the page values is sent to the broker here; the
                        // second and third arguments are passed as null and true.
                        broker.createExecutionGroup(ege, null, true);
                        anProgressMonitor.worked(5);
                        
                        anProgressMonitor.done();
                    }
                });

                // True means the creation path was taken. False means either the broker check
                // failed or no group was available.
                return true;
            }
        }
        return false;
    }

	/**
	 * Get the new created Execution Group
	 */
	public ExecutionGroup getExecGrp() {
		// Builds the group from the current page values only on the first call; later calls return
		// that same object even if the pages have changed.
		if (getCreatedObject() == null)
			createObject();
		return (ExecutionGroup) getCreatedObject();
	}

	/**
	 * Get the context id.
	 * 
	 * @return String Identifier for this wizard
	 */
	public String getContextID() {
		return IContextIDs.NEW_EXECUTION_GROUP_WIZARD;
	}

}
