/*
 * Base property source that holds the MBDA element it describes. It implements
 * IPropertiesConstants so subclasses can use the shared label constants directly. The element is
 * set once in the constructor and read back through getMBDAElement.
 */
package com.ibm.etools.mft.admin.property;

import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;

public abstract class MBDAElementPropertySource extends AbstractMBDAElementPropertySource implements IPropertiesConstants
{
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private IMBDAElement ivMbdaElement;
	
	public MBDAElementPropertySource(IMBDAElement element)
	{
		ivMbdaElement = element;
	}

	public IMBDAElement getMBDAElement()
	{
		return ivMbdaElement;
	}

}
