/*
 * Property table for a form tag that turns "method", "target" and "required" into drop-down
 * choices and defers every other attribute to the inherited handling. The target entries are shown
 * as display strings from HTML40AttrValueMap; getDisplayValue and getAttributeValue convert
 * between those and the stored "_blank", "_self", "_parent" and "_top" values.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.support.attrview.AllAttributesPage;
import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.util.HTML40AttrValueMap;

import org.eclipse.swt.custom.TableTreeItem;

public class FormAllPage extends AllAttributesPage {

	/**
	 * Returns true for the three keys handled here, after marking the row as an ENUM with its
	 * choices; other keys return whatever the superclass reports.
	 */
	protected boolean fillAttributeData(TableTreeItem itemOut, String key) {

		if (key.equals("method")) { //$NON-NLS-1$
			itemOut.setData("Type",  "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			itemOut.setData("ENUMValues",  new String[] {"get", "post"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		else if (key.equals("target")) { //$NON-NLS-1$
			itemOut.setData("Type",  "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			// These choices are the display strings, so a chosen entry must pass through
			// getAttributeValue to become a stored value such as "_top".
			itemOut.setData("ENUMValues",  new String[] { //$NON-NLS-1$
				HTML40AttrValueMap.getDisplayString("target.blank"), //$NON-NLS-1$
				HTML40AttrValueMap.getDisplayString("target.self"), //$NON-NLS-1$
				HTML40AttrValueMap.getDisplayString("target.parent"), //$NON-NLS-1$
				HTML40AttrValueMap.getDisplayString("target.top") //$NON-NLS-1$
			}); 
		}
		else if (key.equals("required")) { //$NON-NLS-1$
			itemOut.setData("Type",  "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			itemOut.setData("ENUMValues", //$NON-NLS-1$
				new String[] {
					"true", //$NON-NLS-1$
					"false", //$NON-NLS-1$
					Strings.DEFAULT
				});
		}
		else {
			return super.fillAttributeData(itemOut, key);
		}
		return true;
	}
	/**
	 * Maps a stored target such as "_self" to its display string; unknown targets and other keys
	 * fall through to the superclass.
	 */
	protected String getDisplayValue(String key, String value) {

		if (key.equals("target")) { //$NON-NLS-1$

			if (value.equals("_blank")) return HTML40AttrValueMap.getDisplayString("target.blank"); //$NON-NLS-1$ //$NON-NLS-2$
			if (value.equals("_self")) return HTML40AttrValueMap.getDisplayString("target.self"); //$NON-NLS-1$ //$NON-NLS-2$
			if (value.equals("_parent")) return HTML40AttrValueMap.getDisplayString("target.parent"); //$NON-NLS-1$ //$NON-NLS-2$
			if (value.equals("_top")) return HTML40AttrValueMap.getDisplayString("target.top"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return super.getDisplayValue(key, value);
	}
	/**
	 * Reverse of getDisplayValue: a display string typed or picked for target returns its
	 * underscore value, and anything else is left to the superclass.
	 */
	protected String getAttributeValue(String key, String dispValue) {

		if (key.equals("target")) { //$NON-NLS-1$

			if (dispValue.equals(HTML40AttrValueMap.getDisplayString("target.blank"))) return "_blank"; //$NON-NLS-1$  //$NON-NLS-2$
			if (dispValue.equals(HTML40AttrValueMap.getDisplayString("target.self"))) return "_self"; //$NON-NLS-1$  //$NON-NLS-2$
			if (dispValue.equals(HTML40AttrValueMap.getDisplayString("target.parent"))) return "_parent"; //$NON-NLS-1$  //$NON-NLS-2$
			if (dispValue.equals(HTML40AttrValueMap.getDisplayString("target.top"))) return "_top"; //$NON-NLS-1$  //$NON-NLS-2$
		}
		return super.getAttributeValue(key, dispValue);
	}

}
