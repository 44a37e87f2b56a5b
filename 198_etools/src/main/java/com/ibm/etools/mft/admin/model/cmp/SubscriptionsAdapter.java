/*
 * Adapts the broker's subscriptions collection for the admin model. It counts the subscriptions,
 * wraps each one in a SubscriptionAdapter, and deletes one when a remove-child command names a
 * subscription element. Every operation first narrows the inherited artifact to a
 * SubscriptionsProxy. When that fails, it does nothing, returns zero, or returns an empty
 * enumeration. Proxy exceptions are rethrown as the matching CMPAPI exceptions.
 */
package com.ibm.etools.mft.admin.model.cmp;

import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedException;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedMQException;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.Subscription;
import com.ibm.broker.config.proxy.SubscriptionsProxy;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildCommand;

import java.util.Enumeration;
import java.util.Vector;

public class SubscriptionsAdapter extends AdministeredObjectAdapter {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11," + //$NON-NLS-1$ 
	" 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$ 
	"US Government Users Restricted Rights - Use," + //$NON-NLS-1$ 
	"duplication or disclosure restricted by GSA ADP" + //$NON-NLS-1$ 
	" Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.admin.model.cmp.AdministeredObjectAdapter#getArtifactObjectType()
	 */
	public CMPArtifactObjectType getArtifactObjectType()
	{
		return CMPArtifactObjectType.subscriptions;
	}

	/**
	 * @return Returns the artifact as a SubscriptionsProxy, or null if it is not one.
	 */
	protected SubscriptionsProxy getAdaptedSubscriptions()
	{
		// A ClassCastException is swallowed, so an artifact of another type is treated the same as
		// no artifact, and every caller must handle null.
		SubscriptionsProxy result = null;
		try {
			result = (SubscriptionsProxy)getArtifact();
		} catch(ClassCastException e){}
		return result;
	}

	public int getSize() throws CMPAPIPropertyNotInitializedException
	{
		int result = 0;
		try {
			SubscriptionsProxy artifact = getAdaptedSubscriptions();
			if (artifact != null)
				result = artifact.getSize();
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			throw new CMPAPIPropertyNotInitializedException(e);
		}
		return result;
	}

	/**
	 * @return Returns an Enumeration of the SubscriptionAdapters in this 
	 * subscriptions adapter
	 * @exception CMPAPIPropertyNotInitializedException
	 */
	public Enumeration elements() throws CMPAPIPropertyNotInitializedException 
	{
		Enumeration enumeration = null;
		// Sized from getSize before the proxy is read. If the proxy is absent, the vector stays
		// empty and an empty enumeration is returned rather than null.
		Vector vector = new Vector(getSize());
		try
		{
			SubscriptionsProxy artifact = getAdaptedSubscriptions();
			if (artifact != null)
			{
				enumeration = artifact.elements();
				while (enumeration.hasMoreElements())
				{
					Subscription sub = (Subscription)enumeration.nextElement();
					// Each entry is wrapped in a fresh SubscriptionAdapter, so the returned
					// enumeration holds adapters, not the proxy's Subscription objects.
					vector.add(new SubscriptionAdapter(sub));
				}
			}
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			throw new CMPAPIPropertyNotInitializedException(e);
		}
		return vector.elements();
	}

	public void deleteSubscription(SubscriptionAdapter adapter) throws CMPAPIProxyLoggedException
	{
		try
		{
			SubscriptionsProxy artifact = getAdaptedSubscriptions();
			// Reads the wrapped Subscription through the adapter's protected accessor, reachable
			// because both classes share a package. The deletion is skipped silently if either the
			// collection or that subscription is missing.
			Subscription subsriptionToDelete = adapter.getArtifact();
			if (artifact != null && subsriptionToDelete != null)
			{
				subsriptionToDelete.delete(artifact);
			}
		} catch (ConfigManagerProxyLoggedMQException e) {
			throw new CMPAPIProxyLoggedMQException(e);
		} catch (ConfigManagerProxyLoggedException e) {
			throw new CMPAPIProxyLoggedException(e);
		}
	}



	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.admin.model.cmp.CMPArtifactAdapter#executeRemoveChildCommand(com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildCommand)
	 */
	protected void executeRemoveChildCommand(ArtifactRemoveChildCommand command) throws CMPAPIException
	{
		IMBDAElement aSubcomponent = command.getEditedSubcomponent();
		CMPArtifactObjectType finalType = aSubcomponent.getCMPAdapterType();
		// Only subcomponents whose adapter type is subscription are deleted; a command naming any
		// other type returns without effect.
		if (finalType == CMPArtifactObjectType.subscription)
		{
			deleteSubscription(((com.ibm.etools.mft.admin.model.artifacts.Subscription)aSubcomponent).getSubscriptionAdapter());
		}
	}


	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.admin.model.cmp.CMPArtifactAdapter#getCorrelationId()
	 */
	protected AdministeredObjectAdapter getCorrelationId()
	{
		return this;
	}

	
}
