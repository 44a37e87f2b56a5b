/*
 * Shows the outputStatistics tag's paging, shown, selected and total attributes as boolean
 * choices, and leaves all other names to the parent.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;

/**
 * ExtendedAllPage  for outputStatistics.
 */
public class OutputStatisticsAllPage extends ExtendedAllPage{
	public void fillAttributeDataMap(org.w3c.dom.Node node, String name) {
		if(name.equals("paging") //$NON-NLS-1$
			|| name.equals("shown") //$NON-NLS-1$
			|| name.equals("selected") //$NON-NLS-1$
			|| name.equals("total"))  //$NON-NLS-1$
		{
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES); //$NON-NLS-1$
			attrDataMap.put("DispValues", BOOLEAN_CHOICES);
		}
		else
		{
			super.fillAttributeDataMap(node, name);
		}
	}
}
