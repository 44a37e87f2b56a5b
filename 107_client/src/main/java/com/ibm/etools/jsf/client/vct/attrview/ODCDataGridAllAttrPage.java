/*
 * Extends the all-attributes table for data grids. fillAttributeData marks certain attributes as
 * enumerations with fixed choice lists, and validateAttrValue sends two attributes through a
 * length check; every other attribute falls back to the base page.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import org.eclipse.swt.custom.TableTreeItem;

public class ODCDataGridAllAttrPage extends ODCAllAttributesPage {

	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.client.vct.attrview.ODCAllAttributesPage#fillAttributeData(org.eclipse.swt.custom.TableTreeItem, java.lang.String)
	 */
	protected boolean fillAttributeData(TableTreeItem item, String attr) {
		// These three attributes take the optional boolean choices, while showSelectionColumn
		// below takes the required set.
		if (attr.equals("allowRowAddAndDelete") ||
			attr.equals("multiSelection") ||
			attr.equals("showRowIndex")) {
			//Type ENUM
			item.setData("Type", "ENUM");
			item.setData("ENUMValues", OPTIONAL_BOOLEAN_CHOICES);
		} else if (attr.equals("showSelectionColumn")) {
			//Type ENUM
			item.setData("Type", "ENUM");
			item.setData("ENUMValues", REQUIRED_BOOLEAN_CHOICES);
		} else if (attr.equals("selectionColAlignment")) {
			//Type ENUM
			item.setData("Type", "ENUM");
			item.setData("ENUMValues", new String[] {"left", "center", "right"});
		} else if (attr.equals("navBarPosition")) {
			//Type ENUM
			item.setData("Type", "ENUM");
			// The choices are the literal strings -1, 0, 1 and 2.
			item.setData("ENUMValues", new String[] {"-1", "0", "1", "2"});
		} else {
			return super.fillAttributeData(item, attr);
		}
		// Returns true for every attribute handled in this method.
		return true;
	}
	
    protected boolean validateAttrValue(String attributeName, String attributeValue) {
        // pageSize and selectionColWidth use validateValueChangeLength instead of the base check.
        if ( attributeName.equals("pageSize") ||
             attributeName.equals("selectionColWidth")) {
            return validateValueChangeLength(attributeName, attributeValue);
        }
        return super.validateAttrValue(attributeName, attributeValue);
    }
}
