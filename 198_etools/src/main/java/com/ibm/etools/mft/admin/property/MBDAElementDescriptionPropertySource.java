/*
 * Exposes an element's short and long descriptions as two read-only entries under the description
 * category of a properties view. The constructor adapts the element to IMBDAElementDescription,
 * and getPropertyValue reads from that adapter by descriptor id.
 */
package com.ibm.etools.mft.admin.property;

import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElementDescription;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class MBDAElementDescriptionPropertySource extends MBDAElementPropertySource
{
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Static, so it is shared by every instance; it is built on the first getPropertyDescriptors
	 * call and all later calls return that same array.
	 */
	private static IPropertyDescriptor icLocalDescriptors[];
	
	private IMBDAElementDescription ivDescription;
	
	public MBDAElementDescriptionPropertySource(IMBDAElement element)
	{
		super(element);

		// The adapter is looked up once here and reused for each getPropertyValue call.
		ivDescription = 
			 (IMBDAElementDescription) element.getAdapter(IMBDAElementDescription.class);
	}

	public IPropertyDescriptor[] getPropertyDescriptors()
	{
		if (icLocalDescriptors == null)
			initializeFileDescriptors();
		return icLocalDescriptors;
	}
	
    /**
     * The ids must match the ones given to the descriptors below; any other id yields null.
     */
    public Object getPropertyValue(Object id)
    {
    	if ("description.short".equals(id)) //$NON-NLS-1$
    		return ivDescription.getShortDescription();
    	else
    		if ("description.long".equals(id)) //$NON-NLS-1$
    			return ivDescription.getLongDescription();
    		else
    			return null;
    }
	
	private void initializeFileDescriptors()
	{
		icLocalDescriptors = new IPropertyDescriptor[2];

		PropertyDescriptor descriptor;

		descriptor = new PropertyDescriptor("description.short", SHORT_DESCRIPTION_PROPERTY_LABEL); //$NON-NLS-1$
		// A plain PropertyDescriptor has no cell editor, so the value is read-only, and
		// always-incompatible hides it when several elements are selected.
		descriptor.setAlwaysIncompatible(true);
		descriptor.setCategory(DESCRIPTION_CATEGORY_LABEL);
		icLocalDescriptors[0] = descriptor;
		
		descriptor = new PropertyDescriptor("description.long", LONG_DESCRIPTION_PROPERTY_LABEL); //$NON-NLS-1$
		descriptor.setAlwaysIncompatible(true);
		descriptor.setCategory(DESCRIPTION_CATEGORY_LABEL);
		icLocalDescriptors[1] = descriptor;
	}
}
