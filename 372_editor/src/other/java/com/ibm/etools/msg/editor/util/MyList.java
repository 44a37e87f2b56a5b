package com.ibm.etools.msg.editor.util;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This is a list of LabelValuePair where addOnce keeps the labels unique.
 */
public class MyList extends ArrayList {

    public boolean addOnce(LabelValuePair pair) {
        String xPath = pair.getLabel();

        // Check if the xPath of the LabelValuePair passed into
        // the function already exists in the List

        Iterator iter = iterator();
        while (iter.hasNext()) {
            // Entries are matched on their label only, so two pairs with different values but the
            // same label count as duplicates. Every element must be a LabelValuePair, otherwise
            // the cast fails.
            if (xPath.equals(((LabelValuePair) iter.next()).getLabel())) {
                return false;
            }

        } // end while

        add(pair);
        return true;

    }// end addOnce

}// end class
