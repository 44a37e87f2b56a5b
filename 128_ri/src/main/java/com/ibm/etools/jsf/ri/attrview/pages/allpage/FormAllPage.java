/*
 * Attribute page for the form tag that turns method into a get/post list and target into a list of
 * frame targets, leaving other attributes to RiAllPage.
 */
package com.ibm.etools.jsf.ri.attrview.pages.allpage;

import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.ri.attrview.framework.RiAllPage;
import com.ibm.etools.webedit.utils.HTML40AttrValueMap;

import org.w3c.dom.Node;

public class FormAllPage extends RiAllPage
{
	/**
	 * Stored target values; each index matches the label at the same index of TARGET_CHOICES,
	 * taken from HTML40AttrValueMap, so both arrays must keep the same order.
	 */
	private static final String[] TARGET_CHOICES_VALUES =
	{
		Strings.DEFAULT,		
		"_blank", //$NON-NLS-1$
		"_self", //$NON-NLS-1$
		"_parent", //$NON-NLS-1$
		"_top" //$NON-NLS-1$
	};

	private static final String[] TARGET_CHOICES =
	{
		Strings.DEFAULT,
		HTML40AttrValueMap.getDisplayString("target.blank"), //$NON-NLS-1$
		HTML40AttrValueMap.getDisplayString("target.self"), //$NON-NLS-1$
		HTML40AttrValueMap.getDisplayString("target.parent"), //$NON-NLS-1$
		HTML40AttrValueMap.getDisplayString("target.top") //$NON-NLS-1$
	};

	protected void fillAttributeDataMap(Node node, String attrName)
	{
		if (attrName.equals("method") ) //$NON-NLS-1$
		{
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$  //$NON-NLS-2$
			// No DispValues is put here, so get and post are shown exactly as they are stored.
			attrDataMap.put("AttrValues", new String[] { //$NON-NLS-1$ 
				"get", //$NON-NLS-1$
				"post"}); //$NON-NLS-1$
		}
		else if (attrName.equals("target"))  //$NON-NLS-1$
		{
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("AttrValues", TARGET_CHOICES_VALUES); //$NON-NLS-1$
			attrDataMap.put("DispValues", TARGET_CHOICES); //$NON-NLS-1$
		}
		else
			super.fillAttributeDataMap(node, attrName);
	}
}
