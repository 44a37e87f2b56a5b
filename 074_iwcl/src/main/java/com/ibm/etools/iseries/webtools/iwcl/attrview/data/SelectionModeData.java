/*
 * Gives a selection-mode attribute a fixed drop-down built from IWCLConstants.VAL_selectType
 * values. Each value is paired with the IWCLPluginConstants.selectType label at the same index.
 * The list is created in the constructor and handed to setItems.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.iseries.webtools.iwcl.IWCLPluginConstants;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.ps.iwcl.tags.core.IWCLConstants;

public class SelectionModeData extends SelectData {

   public static final String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved.";

   /**
    * Parallel to LISTDISPLAYTEXT: the same index gives the value and its label.
    */
   protected static final String[] LISTVALUES = IWCLConstants.VAL_selectType;
   protected static final String[] LISTDISPLAYTEXT = IWCLPluginConstants.selectType;
   
   public SelectionModeData(AVPage page, String[] sTagNames, String sAttrName) {
      super(page, sTagNames, sAttrName, null);
      setItems(getInitItems());
   }

   /**
    * The loop bound is LISTVALUES.length, so every value gets an item. The labels must cover that
    * many indexes, or an ArrayIndexOutOfBoundsException is thrown.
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
    * Adds nothing to SelectData.update.
    */
   protected void update(AVSelection s) {
      super.update(s);
   }
}
