/*
 * Supplies display names for source-info properties, giving the subtype property its own iSeries
 * label and deferring every other name to the default helper.
 */
package com.ibm.etools.iseries.application.visual.editor.srcinfo.ui.properties;

import com.ibm.etools.iseries.application.visual.editor.ext.ISeriesNavMessages;
import com.ibm.etools.systems.application.visual.editor.srcinfo.ui.properties.DefaultSourceInfoPropertyNameSectionHelper;

public class ISeriesSourceInfoPropertySectionHelper extends DefaultSourceInfoPropertyNameSectionHelper
{
    public static final String copyright = "(c) Copyright Example Vendor 2006."; //$NON-NLS-1$
	
	@Override
	public String getPropertyDisplayName(String propertyName, boolean isTable)
	{
		// The name match ignores case, so "Subtype" also gets the iSeries label; isTable picks the
		// table-column label over the form label.
		if (!isTable)
		{
			if (propertyName.equalsIgnoreCase("subtype")) //$NON-NLS-1$
				return ISeriesNavMessages.Property_artifact_attr_subtype;
		}
		else 
			if (propertyName.equalsIgnoreCase("subtype")) //$NON-NLS-1$
				return ISeriesNavMessages.Property_artifact_table_attr_subtype;
		
		return super.getPropertyDisplayName(propertyName, isTable);
	}
}
