/*
 * Property source for a broker element that adds a typed broker accessor on top of
 * MBDAElementDescriptionPropertySource and uses the broker's name as its string form.
 */
package com.ibm.etools.mft.admin.property;

import com.ibm.etools.mft.admin.model.artifacts.Broker;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;

public abstract class AbstractBrokerElementPropertySource
    extends MBDAElementDescriptionPropertySource
{
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public AbstractBrokerElementPropertySource(IMBDAElement element)
	{
		super(element);
	}

	protected Broker getBroker()
	{
		try
		{
			// The cast fails for any element that is not a Broker, and null is returned then.
			Broker broker = (Broker) this.getMBDAElement();
			return broker;
		}
		catch (ClassCastException e)
		{
			// the element is not a broker
			return null;
		}
	}

	public String toString()
	{
		// Requires the element to be a Broker; otherwise getBroker returns null and this call
		// throws NullPointerException.
		return getBroker().getName();
	}
}
