/*
 * Checkbox-list version of the select item table that only replaces the table title with its own
 * localized text.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.ri.ResourceHandler;

public class SelectManyCheckboxlistItemsPage extends SelectItemsPage {
   
    private static final String  TABLE_TITLE = ResourceHandler.getString("UI_PROPPAGE_SelectManyCheckboxlist_Options_1");
    
    protected String getTableTitle() {
        return TABLE_TITLE;
    }

}
