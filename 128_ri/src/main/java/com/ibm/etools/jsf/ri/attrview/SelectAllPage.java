/*
 * Adapts the all-attributes table for select components. selected and required become true, false
 * or default choices, and layout and labelAlign become default, vertical or horizontal choices.
 * getDisplayValue turns stored values into these labels and getAttributeValue turns the labels
 * back. For example, layout pageDirection is shown as vertical, and choosing vertical writes
 * pageDirection.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.ri.ResourceHandler;
import com.ibm.etools.jsf.support.attrview.AllAttributesPage;
import com.ibm.etools.jsf.attrview.Strings;

import org.eclipse.swt.custom.TableTreeItem;

public class SelectAllPage extends AllAttributesPage {
	private static final String HORIZONTAL = ResourceHandler.getString("UI_PROPPAGE_Select_Horizontal_11");//$NON-NLS-1$
	private static final String VERTICAL = ResourceHandler.getString("UI_PROPPAGE_Select_Vertical_12");//$NON-NLS-1$
	/**
	 * The default label has no mapping in getAttributeValue, so choosing it is passed to the base
	 * page.
	 */
	private static final String AUTO = Strings.DEFAULT;

	protected boolean fillAttributeData(TableTreeItem item, String attr) {
		// Each branch marks the item as an enum, fills its choices and returns true; any other
		// attribute goes to the base page.
		if (attr.equals("selected") || attr.equals("required")) { //$NON-NLS-1$ //$NON-NLS-2$
			item.setData("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			item.setData("ENUMValues", new String[] { "true", "false", Strings.DEFAULT }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return true;
		} else if (attr.equals("layout")) { //$NON-NLS-1$
			item.setData("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			// The three labels map back to stored values only through getAttributeValue below.
			item.setData("ENUMValues", new String[] { AUTO, VERTICAL, HORIZONTAL }); //$NON-NLS-1$
			return true;
		} else if (attr.equals("labelAlign")) { //$NON-NLS-1$
			item.setData("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			item.setData("ENUMValues", new String[] { AUTO, VERTICAL, HORIZONTAL }); //$NON-NLS-1$
			return true;
		}
		return super.fillAttributeData(item, attr);
	}

	protected String getDisplayValue(String name, String value) {
		String s = null;
		// For labelAlign, PAGE_START shows as vertical and LINE_END as horizontal.
		if (name.equals("labelAlign") && value.equals("PAGE_START")) { //$NON-NLS-1$ //$NON-NLS-2$
			s = VERTICAL;
		} else if (name.equals("labelAlign") && value.equals("LINE_END")) { //$NON-NLS-1$ //$NON-NLS-2$
			s = HORIZONTAL;
		} else if (name.equals("layout") && value.equals("pageDirection")) { //$NON-NLS-1$ //$NON-NLS-2$
			s = VERTICAL;
		} else if (name.equals("layout") && value.equals("lineDirection")) { //$NON-NLS-1$ //$NON-NLS-2$
			s = HORIZONTAL;
		} else {
			// Any other attribute, and any other value of these two attributes, is shown as the
			// base page shows it.
			s = super.getDisplayValue(name, value);
		}
		return s;
	}

	/**
	 * Reverses getDisplayValue. For example, labelAlign with the horizontal label gives LINE_END.
	 */
	protected String getAttributeValue(String name, String value) {
		String s = null;
		if (name.equals("labelAlign")) { //$NON-NLS-1$
			if (value.equals(VERTICAL)) {
				s = "PAGE_START"; //$NON-NLS-1$
			} else if (value.equals(HORIZONTAL)) {
				s = "LINE_END"; //$NON-NLS-1$
			}
		} else if (name.equals("layout")) { //$NON-NLS-1$
			if (value.equals(VERTICAL)) {
				s = "pageDirection"; //$NON-NLS-1$
			} else if (value.equals(HORIZONTAL)) {
				s = "lineDirection"; //$NON-NLS-1$
			}
		}
		// s is still null here for any other attribute, for the default label, or for an unknown
		// label, so the base page decides.
		if (s == null) {
			s = super.getAttributeValue(name, value);
		}
		return s;
	}
}
