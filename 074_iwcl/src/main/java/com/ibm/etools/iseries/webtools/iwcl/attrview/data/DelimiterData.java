/*
 * Offers a single-character choice for an attribute in the attribute view. The choices are built
 * from two hand-written parallel arrays rather than from shared constants. Index 0 stands for "no
 * explicit value", with a null value and the "(default)" label. Every other entry pairs a
 * character with an identical label. The constructor installs the list once through setItems.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.data.SelectData;

public class DelimiterData extends SelectData {


   public static final String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved.";

   // the first entry is null, meaning the default delimiter
   protected static String[] LISTVALUES = new String[] { null, ";", " ", "!",
         "\"", "#", "$", "%", "&", "\\", "(", ")", "*", "+", ",", "-", ".", "/",
         "|", "<", "=", ">", "?", "[", "]", "~", "{", "}", "_", "^", "0", "1",
         "2", "3", "4", "5", "6", "7", "8", "9", "a", "A", "b", "B", "c", "C",
         "d", "D", "e", "E", "f", "F", "g", "G", "h", "H", "i", "I", "j", "J",
         "k", "K", "l", "L", "m", "M", "n", "N", "o", "O", "p", "P", "q", "Q",
         "r", "R", "s", "S", "t", "T", "u", "U", "v", "V", "w", "W", "x", "X",
         "y", "Y", "z", "Z", };
   /**
    * Must stay the same length and order as LISTVALUES. For example, index 2 pairs the label " "
    * with the value " ", and index 30 pairs "0" with "0".
    */
   protected static final String[] LISTDISPLAYTEXT = new String[] {
         "(default)", ";", " ", "!", "\"", "#", "$", "%", "&", "\\", "(", ")",
         "*", "+", ",", "-", ".", "/", "|", "<", "=", ">", "?", "[", "]", "~",
         "{", "}", "_", "^", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
         "a", "A", "b", "B", "c", "C", "d", "D", "e", "E", "f", "F", "g", "G",
         "h", "H", "i", "I", "j", "J", "k", "K", "l", "L", "m", "M", "n", "N",
         "o", "O", "p", "P", "q", "Q", "r", "R", "s", "S", "t", "T", "u", "U",
         "v", "V", "w", "W", "x", "X", "y", "Y", "z", "Z", };

   public DelimiterData(AVPage page, String[] sTagNames, String sAttrName) {
      super(page, sTagNames, sAttrName, null);
      setItems(getInitItems());
   }

   /**
    * Builds 92 items, one per LISTVALUES entry. The first item carries a null value, so choosing
    * it hands null to SelectData rather than a character.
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
    * Delegates unchanged to SelectData.update.
    */
   protected void update(AVSelection s) {
      super.update(s);
   }
}
