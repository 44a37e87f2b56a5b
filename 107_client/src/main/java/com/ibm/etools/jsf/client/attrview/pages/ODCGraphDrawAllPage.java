/*
 * Attribute 'All' page for the graphDraw tag that maps chart attributes to enum choices: the chart
 * type, boolean switches and a group-operation list. It also checks width and height as lengths,
 * and all other names fall through to ODCAllPage.
 */
package com.ibm.etools.jsf.client.attrview.pages;

import com.ibm.etools.jsf.client.internal.nls.Messages;

import org.w3c.dom.Node;

public class ODCGraphDrawAllPage extends ODCAllPage {
	/**
	 * Paired by index with GROUPOPERATION_CHOICES. Only the None entry has a translated label; the
	 * other entries show the stored value.
	 */
	protected static final String[] GROUPOPERATION_CHOICES_VALUES = {"None", "SUM", "AVG", "COUNT", "MIN", "MAX", "FIRST", "LAST"};
	protected static final String[] GROUPOPERATION_CHOICES = {Messages._UI_ODC_TOOLS_ODCGraphDrawSeriesAttrPage_None_2, "SUM", "AVG", "COUNT", "MIN", "MAX", "FIRST", "LAST"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
	
	public ODCGraphDrawAllPage() {
		super();
		tagName = "graphDraw"; //$NON-NLS-1$
	}
	
	protected void fillAttributeDataMap(Node node, String attrName) {
		if (attrName.equals("firstChart")) { //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			// No DispValues entry is put here, unlike the other enum cases.
			attrDataMap.put("AttrValues", new String[] {"Pie", "Bar", "Line"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		} else if (attrName.equals("pie") || attrName.equals("bar") || attrName.equals("line") || //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				attrName.equals("showLegend") || attrName.equals("showLabel") || //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				attrName.equals("splitYAxis")) { //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES); //$NON-NLS-1$
			attrDataMap.put("DispValues", BOOLEAN_CHOICES); //$NON-NLS-1$
		} else if (attrName.equals("grouped")) { //$NON-NLS-1$
			// Same choices as the boolean group above, kept in a separate branch.
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES); //$NON-NLS-1$
			attrDataMap.put("DispValues", BOOLEAN_CHOICES); //$NON-NLS-1$
		} else if (attrName.equals("groupOperation")) { //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("AttrValues", GROUPOPERATION_CHOICES_VALUES); //$NON-NLS-1$
			attrDataMap.put("DispValues", GROUPOPERATION_CHOICES); //$NON-NLS-1$
		} else {
			super.fillAttributeDataMap(node, attrName);
		}
	}
	
	@Override
	public boolean validateAttrValue(String name, String value) {
		// Width and height go to the length check, and all other names use the parent's
		// validation.
		if (name.equals("width") || name.equals("height")) //$NON-NLS-1$ //$NON-NLS-2$
			return validateValueChangeLength(name, value);
		return super.validateAttrValue(name, value);
	}
}
