package com.ibm.etools.mft.admin.model.cmp;

import com.ibm.broker.config.proxy.TopicProxy;
import com.ibm.etools.mft.admin.IAdminConsoleConstants;

/**
 * <p>An adapter for a CMP WPM policy object.</p>
 *
 */
public class PolicyAdapter extends CMPArtifactAdapter implements IAdminConsoleConstants
{
	
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11," + //$NON-NLS-1$ 
	" 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$ 
	"US Government Users Restricted Rights - Use," + //$NON-NLS-1$ 
	"duplication or disclosure restricted by GSA ADP" + //$NON-NLS-1$ 
	" Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private TopicProxy.Policy policy;


	/**
	 * 	Construct a PolicyAdapter
	 */
	public PolicyAdapter(TopicProxy.Policy artifact) 
	{
		this.policy = artifact;
	} // PolicyAdapter
	
	/**
	 * 	Construct a PolicyAdapter from a policy definition string
	 */
	public PolicyAdapter(String policyDefinition) 
	{
		// The string form is parsed by TopicProxy.Policy. The policy field is set to whatever that
		// parse returns.
		this(TopicProxy.Policy.getPolicyFromString(policyDefinition));
	} // PolicyAdapter

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.admin.model.cmp.CMPArtifactAdapter#getArtifactObjectType()
	 */
	public CMPArtifactObjectType getArtifactObjectType()
	{
		return CMPArtifactObjectType.policy;
	}

	/**
	 * @return The persistency option associated with this policy object.
	 */
	public String getPersistent()
	{
		return getProperty("persistent"); //$NON-NLS-1$
	}

	/**
	 * @return Returns the name of the principal associated with this 
	 * policy object.
	 */
	public String getPrincipalName()
	{
		return getProperty("principal"); //$NON-NLS-1$
	}

	/**
	 * @return Returns the type (=user or group) of the principal associated with 
	 *               this policy object.
	 */
	public String getPrincipalType()
	{
		return getProperty("type"); //$NON-NLS-1$
	}
	/**
	 * @return Returns all permissible publication actions for this policy.
	 */
	public String getPublish()
	{
		return getProperty("publish"); //$NON-NLS-1$
	}
	
	/**
	 * @return Returns all permissible subscription actions for this policy.
	 */
	public String getSubscribe()
	{
		return getProperty("subscribe"); //$NON-NLS-1$
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.admin.model.cmp.CMPArtifactAdapter#getProperty(java.lang.String)
	 */
	public String getProperty(String property)
	{
		String value = null;
		if (policy != null)
		{
			if ("principal".equals(property)) //$NON-NLS-1$
				value = policy.getPrincipalName();
			else if ("type".equals(property)) //$NON-NLS-1$
				value = policy.getPrincipalType();
			else if ("publish".equals(property)) //$NON-NLS-1$
				value = policy.getPublish();
			else if ("subscribe".equals(property)) //$NON-NLS-1$
				value = policy.getSubscribe();
			else if ("persistent".equals(property)) //$NON-NLS-1$
				value = policy.getPersistence();
		}
		return value;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		String result = ""; //$NON-NLS-1$

		TopicProxy.Policy artifact = getArtifact();
		if (artifact != null)
			result = artifact.toString();
		
		return result;
	}

	
	/** (non-Javadoc)
	 * @see com.ibm.etools.mft.admin.model.cmp.CMPArtifactAdapter#getArtifact()
	 */
	protected TopicProxy.Policy getArtifact()
	{
		return policy;
	}


}
