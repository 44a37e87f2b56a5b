/*
 * Wraps a broker MessageFlowDependency so the admin model can read its name, full name, version,
 * file extension, deploy and modify times and keywords as strings. Each getter returns an empty
 * string when no dependency is held. getProperty maps fixed property keys onto those getters and
 * sends any other key to getKeywordValue, so it is the single entry point for property lookups.
 * The proxy's property-not-initialized exception is rethrown as
 * CMPAPIPropertyNotInitializedException. The controler is consulted only by getKeywords, to choose
 * a placeholder when the dependency reports no keywords, and a file extension of "dictionary"
 * makes the adapter report itself as a message set.
 */
package com.ibm.etools.mft.admin.model.cmp;

import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.MessageFlowDependency;
import com.ibm.etools.mft.admin.IAdminConsoleConstants;
import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.util.MbdaDateUtil;

import java.util.Date;
import java.util.Hashtable;

/**
 *	An adapter for a MesageFlowDependency
 */

public class MessageFlowDependencyAdapter extends CMPArtifactAdapter implements DeployedObjectAdapter, IAdminConsoleConstants
{

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11," + //$NON-NLS-1$ 
	" 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$ 
	"US Government Users Restricted Rights - Use," + //$NON-NLS-1$ 
	"duplication or disclosure restricted by GSA ADP" + //$NON-NLS-1$ 
	" Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Null when built with the controler-only constructor; every getter checks for that and falls
	 * back to its default value.
	 */
	private MessageFlowDependency artifact;
	private AOAdapterControler controler;
	
	/**
	 * 	Construct a MessageFlowDependencyAdapter
	 */
	public MessageFlowDependencyAdapter(AOAdapterControler controler) 
	{
	    this.controler = controler;
	} // MessageFlowDependencyAdapter

	/**
	 * 	Construct a MessageFlowDependencyAdapter
	 */
	public MessageFlowDependencyAdapter(MessageFlowDependency artifact, AOAdapterControler controler) 
	{
		this(controler);
		this.artifact = artifact;
	} // MessageFlowDependencyAdapter

	/**
	 * 	Get the platform specific artifact being adapted
	 */
	protected MessageFlowDependency getArtifact() 
	{
		return artifact;
	} // getArtifact
	
	/**
	 * Formats the deploy time with the long date-time formatter, and gives an empty string when
	 * there is no dependency or it has no deploy time.
	 */
	public String getDeployTime()
	{
		String result = ""; //$NON-NLS-1$

		MessageFlowDependency artifact = getArtifact();
		if (artifact != null)
		{
			Date deployTime = artifact.getDeployTime();
			if (deployTime != null)
				result = MbdaDateUtil.getLongDateTimeFormatter().format(deployTime);
		}
		return result;
	}
	
	public String getFileExtension()
	{
		String result = ""; //$NON-NLS-1$
		
		MessageFlowDependency artifact = getArtifact();
		if (artifact != null)
			result = artifact.getFileExtension();

		return result;
	}
	
	public String getName() throws CMPAPIPropertyNotInitializedException
	{
		String result = ""; //$NON-NLS-1$
		
		try {
			MessageFlowDependency artifact = getArtifact();
			if (artifact != null)
				result = artifact.getName();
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
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			throw new CMPAPIPropertyNotInitializedException(e);
		}

		return result;
	}
	
	public String getVersion() throws CMPAPIPropertyNotInitializedException
	{
		String result = ""; //$NON-NLS-1$

		try {
			MessageFlowDependency artifact = getArtifact();
			if (artifact != null)
				result = artifact.getVersion();
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			throw new CMPAPIPropertyNotInitializedException(e);
		}

		return result;
	}

	public String getProperty(String property) throws CMPAPIPropertyNotInitializedException
	{
		String value = null;
		
		// Fixed keys are tested before keywords, so a keyword that shares a name with one of these
		// keys, such as "name", cannot be reached through this method. Any key not listed here,
		// including null, goes to getKeywordValue.
		if ("name".equals(property)) //$NON-NLS-1$
			value = getName();
		else if ("messageflow.deploytime".equals(property)) //$NON-NLS-1$
			value = getDeployTime();
		else if ("deployedobject.fileextension".equals(property)) //$NON-NLS-1$
			value = getFileExtension();
		else if ("deployedobject.fullname".equals(property)) //$NON-NLS-1$
			value = getFullName();
		else if ("Version".equals(property)) //$NON-NLS-1$
			value = getVersion();
		else if ("messageflow.modifytime".equals(property)) //$NON-NLS-1$
			value = getModifyTime();
		else
			value = getKeywordValue(property);
		
		return value;
	}
	
	/**
	 * Follows the same pattern as getDeployTime: the long date-time format when a modify time
	 * exists, otherwise an empty string.
	 */
	public String getModifyTime()
	{
		String result = ""; //$NON-NLS-1$

		MessageFlowDependency artifact = getArtifact();
		if (artifact != null)
		{
			Date modifyTime = artifact.getModifyTime();
			if (modifyTime != null)
				result = MbdaDateUtil.getLongDateTimeFormatter().format(modifyTime);
		}
		return result;
	}


	/**
	 * Returns the value for the specified keyword
	 * 
	 * @return The value, or empty if not defined
	 * @param keyword java.lang.String
	 */
	public String getKeywordValue(String keyword) throws CMPAPIPropertyNotInitializedException {
		String value = ""; //$NON-NLS-1$

		try {
			MessageFlowDependency artifact = getArtifact();
			if (artifact != null)
				value = artifact.getKeywordValue(keyword);
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			throw new CMPAPIPropertyNotInitializedException(e);
		}

		return value;
	}

	/**
	 * Returns the keywords
	 * 
	 * @return java.util.Hashtable
	 */
	public Hashtable getKeywords() throws CMPAPIPropertyNotInitializedException {

		// Maps each keyword name to its value; stays empty when there is no dependency.
		Hashtable result = new Hashtable();
		try {
			MessageFlowDependency execDepObject  = getArtifact();
			if (execDepObject != null) {
				String[] keywords = execDepObject.getKeywords();
				if(null!=keywords)
				{
				for (int i = 0 ; i < keywords.length ; i++ ) {
					// Both sides are lower-cased, so "Version", "VERSION" and "version" are all
					// left out of the table; getVersion reports the version instead.
					if(!keywords[i].toLowerCase().equals("Version".toLowerCase())) { //$NON-NLS-1$
					    result.put(keywords[i], execDepObject.getKeywordValue(keywords[i])) ;
					}
				}
				}
				else
				{
				// When the dependency lists no keywords at all, the table gets a single entry
				// under the empty-string key. That entry holds a category label chosen by whether
				// the configuration manager is before V6, so the controler must be set on this
				// path.
				if(controler.getConfigManager().isBeforeV6())
				   result.put("",IPropertiesConstants.KEYWORDS_CATEGORY_VERSION5_LABEL); //$NON-NLS-1$
				else
				   result.put("",IPropertiesConstants.KEYWORDS_CATEGORY_DISABLED_LABEL); //$NON-NLS-1$
				}
			}
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			throw new CMPAPIPropertyNotInitializedException(e);
		}

		return result;
	}
	public CMPArtifactObjectType getArtifactObjectType() 
	{
           // Example: a dependency whose extension is "dictionary" reports messageset; any other
           // extension reports flowdependency.
           if (isMessageSet()) {
                   return CMPArtifactObjectType.messageset;
           }
           return CMPArtifactObjectType.flowdependency;
	} // getArtifactObjectType
	
   public boolean isMessageSet() {
           return "dictionary".equals(getFileExtension()); //$NON-NLS-1$
   }
} // MessageFlowDependencyAdapter
