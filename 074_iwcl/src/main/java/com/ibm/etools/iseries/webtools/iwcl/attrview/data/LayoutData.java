/*
 * Gives the attribute named by sAttrName a select list whose values come from
 * IWCLConstants.VAL_layout. Each value is labelled by the IWCLPluginConstants.layout entry at the
 * same position. The list is built from these static arrays and set in the constructor.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.iseries.webtools.iwcl.IWCLPluginConstants;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.ps.iwcl.tags.core.IWCLConstants;

public class LayoutData extends SelectData {

   public static final String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved.";
   /**
    * Entry i here is shown with LISTDISPLAYTEXT entry i.
    */
   protected static final String[] LISTVALUES = IWCLConstants.VAL_layout;
   protected static final String[] LISTDISPLAYTEXT = IWCLPluginConstants.layout;

   public LayoutData(AVPage page, String[] sTagNames, String sAttrName) {
      super(page, sTagNames, sAttrName, null);
      setItems(getInitItems());
   }

   /**
    * Yields LISTVALUES.length items. A label array with fewer entries throws
    * ArrayIndexOutOfBoundsException at the first missing index.
    */
   protected AVValueItem[] getInitItems() {
      AVValueItem[] sKeyNames = new AVValueItem[LISTVALUES.length];
      for (int i = 0; i < LISTVALUES.length; i++) {

         if (i < LISTVALUES.length)
            sKeyNames[i] = new ValueItem(LISTDISPLAYTEXT[i], LISTVALUES[i], false);
      }
      return sKeyNames;
   }

   /**
    * Leaves the work to SelectData.update.
    */
   protected void update(AVSelection s) {
      super.update(s);
   }
}
