/*
 * Collects a new broker's name, queue manager and descriptions over two pages and submits the
 * broker to the selected domain's broker topology. createObject copies the page values into a
 * Broker, and getBroker reuses that object on later calls. performElementCreation checks that the
 * topology can take a change, then runs createBroker under a progress monitor in the status line.
 */
package com.ibm.etools.mft.admin.wizards.domains;

import com.ibm.etools.mft.admin.IContextIDs;
import com.ibm.etools.mft.admin.model.artifacts.Broker;
import com.ibm.etools.mft.admin.model.artifacts.BrokerTopology;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
import com.ibm.etools.mft.admin.util.Trace;
import com.ibm.etools.mft.admin.wizards.MBDAWizard;
import com.ibm.etools.mft.admin.wizards.ShortLongDescriptionPage;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class NewBrokerWizard extends MBDAWizard {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Acme 2002, 2006 - All Rights " //$NON-NLS-1$
			+ "Reserved. US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Acme."; //$NON-NLS-1$

	private NewBrokerWizardPage pageOne;

	private ShortLongDescriptionPage pageTwo;

	public void addPages() {
		pageOne = new NewBrokerWizardPage("pageOne", this); //$NON-NLS-1$
		pageOne.setTitle(BROKER_WIZARD_DESCRIPTION);
		pageOne.setDescription(BROKER_WIZARD_PAGE1_MESSAGE);

		pageTwo = new ShortLongDescriptionPage("pageTwo", this); //$NON-NLS-1$
		pageTwo.setTitle(BROKER_WIZARD_DESCRIPTION);
		pageTwo.setDescription(BROKER_WIZARD_PAGE2_MESSAGE);

		// Pages are shown in the order they are added: domain and names first, then descriptions.
		addPage(pageOne);
		addPage(pageTwo);
	}

	protected String getIconPath() {
		return "full/wizban/broker_wiz"; //$NON-NLS-1$
	}

	protected void createObject() {
		Broker broker = new Broker();
		// Values are read from the page widgets at this moment; getQMGRValue returns the queue
		// manager name trimmed.
		broker.setName(pageOne.getBrokerValue());
		broker.setQueueMgrName(pageOne.getQMGRValue());
		broker.setLongDescription(pageTwo.getLongDescription());
		broker.setShortDescription(pageTwo.getShortDescription());

		setCreatedObject(broker);
	}

	protected boolean performElementCreation() {
		// Builds the broker from the current page values if it has not been built yet.
		final Broker broker = getBroker();
		final BrokerTopology topology = pageOne.getDomain().getBrokerTopology();

		if (MbdaModelUtil.canInitiateCMPChangeOn(topology)) {
			if (broker != null) {
				AdminConsolePluginUtil.performInStatusLine(true, false, new IRunnableWithProgress() {
					public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
						topology.getBAModel().setProgressMonitor(monitor);
						monitor.beginTask(USER_CREATE, 100);
						topology.createBroker(broker, true, null, true);
						monitor.worked(5);
						monitor.done();
					}
				});
				// True means the checks passed and the runnable was handed over; it does not carry
				// the result of createBroker.
				return true;
			} else {
				Trace.traceError("Cannot send create broker command to CMP API as internal broker was not instanciated!"); //$NON-NLS-1$
			}
		} else {
			Trace.traceError("Cannot send create broker command to CMP API as access has been restricted on topology !"); //$NON-NLS-1$
		}
		return false;
	}

	/**
	 * @return the broker model element that will be created by this wizard.
	 */
	public Broker getBroker() {

		// Once built, the broker is not rebuilt, so later edits on the pages are not copied into
		// it.
		if (getCreatedObject() == null) {
			createObject();
		}
		return (Broker) getCreatedObject();
	}

	/**
	 * @see com.ibm.etools.mft.admin.wizards.MBDAWizard#getContextID()
	 */
	public String getContextID() {
		return IContextIDs.NEW_BROKER_WIZARD;
	}

}
