package com.ibm.etools.mft.admin.model.command;

import com.ibm.etools.mft.admin.model.artifacts.BrokerPropertiestList;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElementDescription;
import com.ibm.etools.mft.admin.model.cmp.AdministeredObjectAdapter;
import com.ibm.etools.mft.admin.model.cmp.CMPAPIException;
import com.ibm.etools.mft.admin.model.cmp.CMPAPIPropertyNotInitializedException;
import com.ibm.etools.mft.admin.model.cmp.CMPArtifactObjectType;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;

import java.util.Enumeration;
import java.util.Properties;

/**
 * Command that updates properties of an element.
 */
public class ArtifactUpdatePropertiesCommand
	extends ArtifactElementCommand
	implements ICMPModelConstants
{
	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " +
		"(c)Copyright Examplesoft Corp. 2002, 2006 - All Rights Reserved. US Government" +
		" Users Restricted Rights - Use,duplication or disclosure restricted by" +
		" GSA ADP Schedule Contract with Examplesoft Corp.";

	/** The properties to send to CMP */
	protected Properties ivProperties;

	/**
	 * Constructor for command.
	 */
	public ArtifactUpdatePropertiesCommand(boolean isDirectedToCMP)
	{
		super(isDirectedToCMP, ArtifactCommandType.update);
		ivProperties = new Properties();
	}

	public void setProperties(Properties properties)
	{
		// The map is kept as given, not copied, so later changes by the caller show up here.
		ivProperties = properties;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.admin.model.command.ArtifactCommand#actualCommand()
	 */
	protected IArtifactCommand actualCommandToEditor()
	{
		// derive the real command (only with properties that need to be changed)
		Properties realProperties = new Properties();
		// Keeps only keys whose CMP value differs from the edited value; an unreadable property is
		// reported and left out.
		for (Enumeration keys = ivProperties.keys(); keys.hasMoreElements();)
		{
			String key = (String) keys.nextElement();
			try
			{
				String cmpPropValue = getCMPElement().getProperty(key);
				if (cmpPropValue == null)
					cmpPropValue = "";
				if (!cmpPropValue.equals(getEditedElement().getEditedProperty(key)))
					realProperties.put(key, cmpPropValue);
			}
			catch (CMPAPIPropertyNotInitializedException e)
			{
				getMessageReporter().displayError(e, cmpModel);
			}
		}

		// Replaces the requested properties with the differing ones, so this command itself
		// becomes the real command.
		setProperties(realProperties);

		// Null means nothing differs and no command is needed.
		return isEmpty() ? null : this;
	}

	/**
	 * Prepares the CMP side only when there are properties to update.
	 * @see com.ibm.etools.mft.admin.model.command.ArtifactCommand#prepareToCMP()
	 */
	protected boolean prepareToCMP()
	{
		// An empty command skips the base preparation entirely.
		if (isEmpty() || !super.prepareToCMP())
			return false;

		return true;
	}

	/**
	 * Prepares the editor side only when there are properties to update.
	 * @see com.ibm.etools.mft.admin.model.command.ArtifactCommand#prepareToEditor()
	 */
	public boolean prepareToEditor()
	{
		// (nothing to do if no properties to update)
		if (isEmpty() || !super.prepareToEditor())
			return false;

		return true;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.admin.model.command.ArtifactCommand#isTopicDeployNecessary()
	 */
	public boolean isTopicDeployNecessary()
	{
		// The base check acts as a gate; the properties can only narrow it further.
		if (!super.isTopicDeployNecessary())
			return false;

		for (Enumeration enumeration = ivProperties.keys(); enumeration.hasMoreElements();)
		{
			String property = (String) enumeration.nextElement();
			// Deploy state and properties listed as needing no deploy never cause a topic deploy;
			// any other key does.
			if ("object.deployed".equals(property)  
				|| MBDAElementDescription.NO_DEPLOY.contains(property))
			{
				// do nothing
			}
			else
			{
				// if one property requires changing
				// return true
				return true;
			}
		}

		// Also reached when there are no properties at all.
		return false;
	}

	public boolean isTopologyDeployNecessary()
	{
		if (!super.isTopologyDeployNecessary())
			return false;

		for (Enumeration enumeration = ivProperties.keys(); enumeration.hasMoreElements();)
		{
			String property = (String) enumeration.nextElement();
			// Runtime state, trace, name, broker-level and no-deploy properties are excluded; one
			// other key is enough to need a topology deploy.
			if ("object.deployed".equals(property)
					|| "deploy.bar".equals(property)
					|| "object.runstate".equals(property)
					|| "children.runstate".equals(property)
					|| "messageflow.usertrace".equals(property)
					|| "name".equals(property)
					|| doPropertyInvolveBrokerDeploy(property)
					|| MBDAElementDescription.NO_DEPLOY.contains(property)
					|| BrokerPropertiestList.NO_DEPLOY.contains(property))
			{
				// do nothing
			}
			else
			{
				// if one property requires changing
				// return true
				return true;
			}
		}

		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.admin.model.command.ArtifactCommand#updateEditedElement(com.ibm.etools.mft.admin.model.MBDAObject)
	 */
	public void updateEditedElement(IMBDAElement mbdaObject)
	{
		// Passes this command's own map, not a copy.
		mbdaObject.setEditedProperties(ivProperties);
	}

	/**
	 * Method addProperty. A null value is stored as an empty string.
	 * @param key
	 * @param value
	 */
	public void addProperty(String key, String value)
	{
		// Properties cannot hold null values, so null is kept as "".
		if (value == null)
			ivProperties.put(key, "");
		else
			ivProperties.put(key, value);
	}

	/**
	 * Method containsProperty.
	 * @param key
	 */
	public boolean containsProperty(String key)
	{
		return ivProperties.containsKey(key);
	}

	/**
	 * Method remove.
	 * @param key
	 */
	public Object remove(String key)
	{
		return ivProperties.remove(key);
	}

	/**
	 * Method isEmpty.
	 * @return boolean
	 */
	public boolean isEmpty()
	{
		return ivProperties.isEmpty();
	}

	/**
	 * Raw debug view of self.
	 */
	public String toString()
	{
		StringBuffer sb =
			new StringBuffer(super.toString()).append(" (Properties: ").append(ivProperties.toString()).append(')');
		return sb.toString();
	}

	protected void primExecuteToCMP() throws CMPAPIException
	{
		super.primExecuteToCMP();

		AdministeredObjectAdapter aoaElement = getAOAElement();
		// No CMP call is made when there is no adapter or nothing to set.
		if (aoaElement != null && !ivProperties.isEmpty())
		{
			aoaElement.setProperties(ivProperties);
		}
	}

	/**
	 * @return true if the edited element is a broker and the property needs a broker deploy
	 */
	public boolean doPropertyInvolveBrokerDeploy(String key)
	{
		// With no edited element the answer is always false.
		IMBDAElement mbdaElement = getEditedElement();

		if (mbdaElement != null)
		{
			CMPArtifactObjectType artifactType = mbdaElement.getCMPAdapterType();
			if ((CMPArtifactObjectType.broker == artifactType)
					&& (BrokerPropertiestList.MULTICAST.contains(key)
							|| BrokerPropertiestList.NEED_DEPLOY.contains(key)))
			{
				return true;
			}
		}

		return false;
	}

	public boolean isBrokerDeployNecessary()
	{
		// True as soon as one key needs a broker deploy; false when empty.
		for (Enumeration enumeration = ivProperties.keys(); enumeration.hasMoreElements();)
		{
			String property = (String) enumeration.nextElement();
			if (doPropertyInvolveBrokerDeploy(property))
				return true;
		}

		return false;
	}
}
