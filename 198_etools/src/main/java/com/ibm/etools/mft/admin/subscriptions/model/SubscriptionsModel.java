/*
 * Builds and holds the tree the subscriptions editor shows: a Domain root, under it a
 * Subscriptions node, and one Subscription per result of a filtered config manager query.
 * sendQuery resets the model, rebuilds the root through computeRoot, fetches the matching
 * subscriptions and reports progress as it goes. populate builds the root and an empty
 * Subscriptions node instead. Both end by firing a change event with code 40 on a new thread, and
 * the batch callbacks switch the Subscriptions node between waiting and not waiting, with alert
 * levels 2 and 0.
 */
package com.ibm.etools.mft.admin.subscriptions.model;

import com.ibm.etools.mft.admin.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.model.DomainControler;
import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.artifacts.Domain;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.Subscription;
import com.ibm.etools.mft.admin.model.artifacts.Subscriptions;
import com.ibm.etools.mft.admin.model.cmp.CMPAOModel;
import com.ibm.etools.mft.admin.model.cmp.CMPAPIPropertyNotInitializedException;
import com.ibm.etools.mft.admin.model.cmp.CMPAPIProxyLoggedException;
import com.ibm.etools.mft.admin.model.cmp.CMPArtifactObjectType;
import com.ibm.etools.mft.admin.model.cmp.CMPMessageReporter;
import com.ibm.etools.mft.admin.model.cmp.ConfigManagerAdapter;
import com.ibm.etools.mft.admin.model.cmp.SubscriptionAdapter;
import com.ibm.etools.mft.admin.model.cmp.SubscriptionsAdapter;
import com.ibm.etools.mft.admin.model.command.IArtifactCommand;
import com.ibm.etools.mft.admin.model.event.MBDAElementEvent;

import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Model of the subscriptions shown by the subscriptions editor.
 * It is structured as a tree.
 * 
 * 
 */
public class SubscriptionsModel extends BAWorkbenchModel {

    public static final String copyright =
    "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

    /**
     * Constructor for the model.
     * 
     * @param controler
     */
    public SubscriptionsModel(DomainControler controler) {
	super(controler);
	// The CMP model has to exist before any query, because computeRoot and sendQuery reach the
	// config manager through it.
	setCMPModel(new CMPAOModel(this, controler.getArtifactsControler(), false));
    }


    /*
     * (non-Javadoc)
     * @see com.ibm.etools.mft.admin.model.BAWorkbenchModel#clear()
     */
    public void clear() {
	// Clearing is done by refreshing; no separate emptying step exists here.
	refresh();
    }

    /**
     * Relies on getDomain returning a domain that holds a Subscriptions node; no null check is
     * made here.
     */
    public Object[] getAllSubscriptions() { 
	return getSubscriptions().getAllChildren().toArray();
    }

    /**
     * Queries the subscriptions matching the given filters and rebuilds the model from them.
     * 
     * @param topic
     * @param broker
     * @param user
     * @param subPoint
     * @param startDate
     * @param endDate
     */
    public void sendQuery(String topic, String broker, String user, String subPoint, GregorianCalendar startDate, GregorianCalendar endDate) {
	// Progress adds up to 5+5+5+75+5 = 95 at most. The 75 is split by integer division: 4 results
	// give 18 each, 72 in total, while 100 results give 0 each. With no results the loop never
	// runs, so the 75 is not reported.
	reportSubTask(IMBDANavigObjectConstants.POPULATE_SUBSCRIPTIONS);
	reset();
	try {
	    computeRoot();
	    reportWorked(5);
	    ConfigManagerAdapter mgr = getCMPModel().getConfigManager();
	    reportWorked(5);
	    SubscriptionsAdapter subs = mgr.getSubscriptions(topic, broker, user, subPoint, startDate, endDate);
	    reportWorked(5);
	    // Each Subscription below receives elementSubs as its parent argument and is not kept in a
	    // local variable.
	    Subscriptions elementSubs = new Subscriptions(getDomain());
	    getCMPModel().initEditedArtifact(elementSubs, subs);

	    int total = 75;
	    int size = subs.getSize();
	    int prog = (size > 0) ? (total / size) : total;
	    for (Enumeration enumeration = subs.elements(); enumeration.hasMoreElements();) {
		new Subscription((SubscriptionAdapter) enumeration.nextElement(), elementSubs);
		reportWorked(prog);
	    }
	} catch (final CMPAPIPropertyNotInitializedException e) {
	    CMPMessageReporter.getInstance().displayError(e, this.getCMPModel());
	    refresh();
	} catch (final CMPAPIProxyLoggedException e) {
	    CMPMessageReporter.getInstance().displayError(e, this.getDomain().getConnectionParameters());
	    refresh();
	}
	reportWorked(5);
	fireAdminModelChangedInNewThread(new MBDAElementEvent(getSubscriptions(), 40));
    }


    /**
     * Commands from the CMP model are ignored; this model only changes through queries and
     * populate.
     */
    public synchronized void cmpModelChange(IArtifactCommand command) {
	// does nothing
    }

    /**
     * Leaves the current root untouched when there is no CMP model or no config manager. Otherwise
     * it builds a new Domain from the controller's domain connection parameters and binds it to
     * the config manager.
     */
    protected void computeRoot() throws CMPAPIPropertyNotInitializedException {
	if (this.getCMPModel() != null) {
	    ConfigManagerAdapter mgr = getCMPModel().getConfigManager();

	    if (mgr != null) {
		Domain domain = new Domain(this, getDomainControler().getDomain().getConnectionParameters());
		setRoot(domain);
		this.getCMPModel().initEditedArtifact(domain, mgr);
	    }
	}
    }

    /**
     * Only a Domain gets a Subscriptions node; any other element is ignored.
     */
    public synchronized void populate(IMBDAElement element) throws CMPAPIPropertyNotInitializedException {
	if (element instanceof Domain) {
	    new Subscriptions((Domain) element);
	}

    }

    /*
     * (non-Javadoc)
     * @see com.ibm.etools.mft.admin.model.BAWorkbenchModel#isOfInterest(com.ibm.etools.mft.admin.model.cmp.CMPArtifactObjectType)
     */
    public boolean isOfInterest(CMPArtifactObjectType type) {
	// Only subscription, subscriptions and config manager artifacts count; null gives false.
	if (type != null && (CMPArtifactObjectType.subscription == type || CMPArtifactObjectType.subscriptions == type ||
		CMPArtifactObjectType.configmanager == type)) {
	    return true;
	}
	return false;
    }


    /**
     * @return the subscriptions of the current domain
     */
    public Subscriptions getSubscriptions() {
	return getDomain().getSubscriptions();
    }


    /**
     * Marks the Subscriptions node as waiting with alert level 2 while a batch is outstanding;
     * nothing happens if there is no node.
     */
    public void batchSent() {
	Subscriptions subscriptions = getSubscriptions();
	if (subscriptions != null) {
	    subscriptions.getState().setWaiting("waiting"); //$NON-NLS-1$
	    subscriptions.setAlert(2, true);
	}
    }

    /**
     * Reverses batchSent: not waiting, alert level 0.
     */
    public void allResponsesReceivedFromBatch() {
	Subscriptions subscriptions = getSubscriptions();
	if (subscriptions != null) {
	    subscriptions.getState().setWaiting("not.waiting"); //$NON-NLS-1$
	    subscriptions.setAlert(0, true);
	}
    }

    /**
     * Adds the alerted elements to the caller's list rather than returning a new one.
     */
    public void getAlertedElements(List pwb) {
	Subscriptions subscriptions = getSubscriptions();
	if (subscriptions != null) {
	    subscriptions.getAlertedElements(pwb, false);
	}
    }


    /**
     * The counters are reset before they are recomputed, so earlier alerts are not counted twice;
     * listeners then receive an event with code 11.
     */
    protected void updateAlertCounters(Object elementsource, boolean newThread) {
	if (getSubscriptions() != null) {
	    getRoot().resetAlertCounters(false);
	    getRoot().updateAlerts(false);
	    fireAdminModelChangedInNewThread(new MBDAElementEvent(elementsource, 11), newThread);
	}
    }

    /**
     * The finally block makes sure the Subscriptions node is created and listeners are told even
     * when computeRoot fails and its error has been displayed.
     */
    public synchronized void populate() throws CMPAPIPropertyNotInitializedException {
	try {
	    computeRoot();
	} catch (final CMPAPIPropertyNotInitializedException e) {
	    CMPMessageReporter.getInstance().displayError(e, this.getCMPModel());
	} finally {
	    populate(getRoot());
	    fireAdminModelChangedInNewThread(new MBDAElementEvent(getRoot(), 40));
	}
    }


    /**
     * Returns a fixed value that does not depend on model state.
     */
    public int getFailureMsgNumber() {
	return 987;
    }
}
