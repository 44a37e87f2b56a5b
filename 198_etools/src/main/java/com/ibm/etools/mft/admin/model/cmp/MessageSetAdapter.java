/*
 * Specialises the dependency adapter for message sets, so it can also stand for a message set that
 * has no broker dependency behind it and is known only by name. When no dependency is held, the
 * name comes from the stored name, the file extension defaults to "dictionary", and the full name
 * is built from the two. When a dependency is held, every value comes from it, as in the parent.
 */
package com.ibm.etools.mft.admin.model.cmp;

import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.MessageFlowDependency;

/**
 *	An adapter for a message set dependency
 */

public class MessageSetAdapter extends MessageFlowDependencyAdapter 
{

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11," + //$NON-NLS-1$ 
	" 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$ 
	"US Government Users Restricted Rights - Use," + //$NON-NLS-1$ 
	"duplication or disclosure restricted by GSA ADP" + //$NON-NLS-1$ 
	" Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private String ivName;
    private String ivFileExtension;

	/**
	 * 	Construct a MessageSetAdapter
	 */
	protected MessageSetAdapter(String name, AOAdapterControler controler) 
	{
	    super(controler);
		// Used by getName only when no dependency is held.
		ivName = name;
		// The fixed "dictionary" extension also makes the inherited isMessageSet true, so a
		// name-only adapter reports the messageset object type.
		ivFileExtension = "dictionary"; //$NON-NLS-1$
	} // MessageSetAdapter
	
	/**
	 * 	Construct a MessageSetAdapter
	 */
	public MessageSetAdapter(MessageFlowDependency artifact, AOAdapterControler controler) 
	{
		super(artifact, controler);
	} // MessageSetAdapter
	
	public String getFileExtension()
	{
		String result = ""; //$NON-NLS-1$
		
		MessageFlowDependency artifact = getArtifact();
		if (artifact != null)
			result = artifact.getFileExtension();
		else
			result = ivFileExtension;

		return result;
	}
	
	public String getName() throws CMPAPIPropertyNotInitializedException
	{
		String result = ""; //$NON-NLS-1$
		
		try {
			MessageFlowDependency artifact = getArtifact();
			if (artifact != null)
				result = artifact.getName();
			else
				result = ivName;	
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			throw new CMPAPIPropertyNotInitializedException(e);
		}

		return result;
	}
	
	public String getFullName() throws CMPAPIPropertyNotInitializedException
	{
		String result = ""; //$NON-NLS-1$

		try {
			MessageFlowDependency artifact = getArtifact();
			if (artifact != null)
				result = artifact.getFullName();
			else
				result = getName() + "." + getFileExtension(); //$NON-NLS-1$
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			throw new CMPAPIPropertyNotInitializedException(e);
		}

		return result;
	}
	

	
	
} // MessageSetAdapter
