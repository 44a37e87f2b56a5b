/*
 * Turns the checkbox value attribute into a choice of default, true or false, and leaves every
 * other attribute to the base all-attributes page.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.support.attrview.AllAttributesPage;
import com.ibm.etools.jsf.attrview.Strings;

import org.eclipse.swt.custom.TableTreeItem;

public class SelectBooleanCheckboxAllPage extends AllAttributesPage {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.jsf.support.attrview.AllAttributesPage#fillAttributeData(org
	 * .eclipse.swt.custom.TableTreeItem, java.lang.String)
	 */
	protected boolean fillAttributeData(TableTreeItem ttItem, String attrName) {
		// Only the value attribute is handled here. The item is marked as an enum and the method
		// returns true; here default is listed first, before true and false.
		if (attrName.equals("value")) { //$NON-NLS-1$
			ttItem.setData("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			ttItem.setData("ENUMValues", new String[] { Strings.DEFAULT, "true", "false" });//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return true;
		}
		return super.fillAttributeData(ttItem, attrName);
	}

}
