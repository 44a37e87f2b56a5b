/*
 * Shows a domain's security exit class and security exit JAR as two read-only properties grouped
 * under the security exit category. Values come from the inherited getParameters() object. When
 * that object is null, or the id is neither key, the lookup falls through to the superclass.
 */
package com.ibm.etools.mft.admin.property;

import com.ibm.etools.mft.admin.model.artifacts.Domain;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class SecurityExitPropertySource extends AbstractDomainPropertySource
{
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * This array is separate from the description source's, is built lazily once and is shared by
	 * all instances; only these two descriptors are returned, none from the superclass.
	 */
	private static IPropertyDescriptor icLocalDescriptors[];

	
	public SecurityExitPropertySource(Domain element)
	{
		super(element);
	}

	public IPropertyDescriptor[] getPropertyDescriptors()
	{
		if (icLocalDescriptors == null)
			initializeFileDescriptors();
		return icLocalDescriptors;
	}

	public Object getPropertyValue(Object id)
	{
		// getParameters() is called again for each field, so each read uses the current parameters
		// object.
		if (getParameters() != null)
		{
			if ("securityExit".equals(id)) //$NON-NLS-1$
				return getParameters().getSecurityExit();
			else if ("securityExitJar".equals(id)) //$NON-NLS-1$
				return getParameters().getSecurityExitJAR();
		}

		return super.getPropertyValue(id);
	}

	private void initializeFileDescriptors()
	{
		icLocalDescriptors = new IPropertyDescriptor[2];

		PropertyDescriptor descriptor;

		descriptor = new PropertyDescriptor("securityExit", SECURITY_EXIT_CLASS_PROPERTY_LABEL); //$NON-NLS-1$
		// These ids must match the keys tested in getPropertyValue; always-incompatible hides the
		// row when several domains are selected.
		descriptor.setAlwaysIncompatible(true);
		descriptor.setCategory(SECURITY_EXIT_PROPERTY_LABEL);
		icLocalDescriptors[0] = descriptor;

		descriptor = new PropertyDescriptor("securityExitJar", SECURITY_EXIT_JAR_PROPERTY_LABEL); //$NON-NLS-1$
		descriptor.setAlwaysIncompatible(true);
		descriptor.setCategory(SECURITY_EXIT_PROPERTY_LABEL);
		icLocalDescriptors[1] = descriptor;
	}

}
