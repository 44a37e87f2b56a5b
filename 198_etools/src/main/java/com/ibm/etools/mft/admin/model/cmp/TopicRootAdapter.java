/*
 * Adapts the topic root: it deploys the root on request, lists principal names by kind, and
 * reports whether multicast is enabled. Each operation narrows the inherited artifact to a
 * TopicRootProxy. When that fails, it does nothing, returns an empty list, or returns "false". An
 * update command drives deployment through its "object.deployed" entry: "delta" maps to
 * deploy(true) and "complete" to deploy(false).
 */
package com.ibm.etools.mft.admin.model.cmp;

import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedException;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedMQException;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.TopicRootProxy;
import com.ibm.etools.mft.admin.model.command.ArtifactUpdatePropertiesCommand;

import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

public class TopicRootAdapter extends TopicAdapter {
	
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11," + //$NON-NLS-1$ 
	" 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$ 
	"US Government Users Restricted Rights - Use," + //$NON-NLS-1$ 
	"duplication or disclosure restricted by GSA ADP" + //$NON-NLS-1$ 
	" Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.admin.model.cmp.CMPArtifactAdapter#getArtifactObjectType()
	 */
	public CMPArtifactObjectType getArtifactObjectType()
	{
		return CMPArtifactObjectType.topicroot;
	}

	protected TopicRootProxy getAdaptedTopicRoot()
	{
		TopicRootProxy result = null;
		try
		{
			// A ClassCastException is swallowed, so an artifact that is not a topic root reads as
			// null.
			result = (TopicRootProxy)getArtifact();
		} catch(ClassCastException e){}
		return result;
	}
	/**
	 * Deploys the topic root, either as a delta or as a complete deploy
	 * 
	 */
	public void deploy(boolean isDelta) throws CMPAPIProxyLoggedException
	{
		// The raw artifact field is checked first, then the narrowed proxy, so a missing or
		// wrongly typed artifact makes this a no-op.
		if (artifact != null) {
			try { 
				TopicRootProxy topicRootProxy = getAdaptedTopicRoot();
				if (topicRootProxy != null)
					topicRootProxy.deploy(isDelta);
			} catch (ConfigManagerProxyLoggedMQException e) {
				throw new CMPAPIProxyLoggedMQException(e);
			} catch (ConfigManagerProxyLoggedException e) {
				throw new CMPAPIProxyLoggedException(e);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.admin.model.cmp.AdministeredObjectAdapter#executeUpdateCommand(com.ibm.etools.mft.admin.model.command.ArtifactUpdatePropertiesCommand)
	 */
	protected void executeUpdateCommand(ArtifactUpdatePropertiesCommand command) throws CMPAPIException
	{
		// The entry is removed from the command, not just read. A value other than "delta" or
		// "complete" is ignored, and no other entry of the command is handled here.
		String deployOption = (String) command.remove("object.deployed"); //$NON-NLS-1$
		if (deployOption != null)
		{
			if ("delta".equals(deployOption)) //$NON-NLS-1$
				deploy(true);
			if ("complete".equals(deployOption)) //$NON-NLS-1$
				deploy(false);
		}

	}

	/**
	 * Returns the names of the principals of the given type
	 * 
	 * @exception CMPAPIPropertyNotInitializedException
	 */
	public List getPrincipals(String type) throws CMPAPIPropertyNotInitializedException
	{
		List list = new Vector();
		// A null type, or one other than "PublicGroup", "Group" or "User", yields an empty list;
		// each element of the proxy's enumeration is cast to String.
		if (type != null)
		{
			Enumeration users = null;
			TopicRootProxy topicRootProxy = getAdaptedTopicRoot();
			if (topicRootProxy != null)
			{
				try
				{
					if (type.equals("PublicGroup")) //$NON-NLS-1$
						users = topicRootProxy.getPublicGroups();
					else if (type.equals("Group")) //$NON-NLS-1$
						users = topicRootProxy.getGroups();
					else if (type.equals("User")) //$NON-NLS-1$
						users = topicRootProxy.getUsers();
					if (users != null)
						while (users.hasMoreElements())
						{
							String name = (String) users.nextElement();
							list.add(name);
						}
				} catch (ConfigManagerProxyPropertyNotInitializedException e) {
					throw new CMPAPIPropertyNotInitializedException(e);
				}
			}
		}
		return list;
	}
	
	/**
	 * Always true for this class, marking the adapter as the topic root.
	 */
	public boolean isTopicsRootAdapter() {
		return true;
	}
	
	public String getMulticastEnabled() throws CMPAPIPropertyNotInitializedException {
		String multicastEnabled = "false"; //$NON-NLS-1$
		try {
			TopicRootProxy topicRootProxy = getAdaptedTopicRoot();
			// When the configuration manager has restricted this object, or there is no topic root
			// proxy, the proxy is not consulted and "false" is returned.
			if (topicRootProxy != null && !hasBeenRestrictedByConfigManager()) {
				multicastEnabled = topicRootProxy.getMulticastEnabled();
				// Example: a proxy value of "inherit" or null becomes "false", while "true" passes
				// through unchanged.
				if (multicastEnabled == null || "inherit".equals(multicastEnabled)) { //$NON-NLS-1$
					multicastEnabled = "false"; //$NON-NLS-1$
				}
			}
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			throw new CMPAPIPropertyNotInitializedException(e);
		}
		return multicastEnabled;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.admin.model.cmp.CMPArtifactAdapter#getCorrelationId()
	 */
	protected AdministeredObjectAdapter getCorrelationId()
	{
		return this;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.admin.model.cmp.AdministeredObjectAdapter#removeDefaultPolicy()
	 */
	protected void removeDefaultPolicy() throws CMPAPIProxyLoggedException
	{
		// do nothing;
	}
	
}
