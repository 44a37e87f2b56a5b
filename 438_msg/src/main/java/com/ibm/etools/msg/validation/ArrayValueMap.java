/*
 * A HashMap used as a multimap: each key maps to an ArrayList that collects every value put under
 * it, duplicates included, in call order.
 */
package com.ibm.etools.msg.validation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArrayValueMap extends HashMap {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * This returns null on a key's first put, even though a new one-element list is stored, and
     * afterwards returns the existing list with the value already appended.
     */
    public Object put(Object key, Object value) {
        List l = (List) get(key);
        if (l == null) {
            List newList = new ArrayList();
            newList.add(value);
            super.put(key, newList);
        } else {
            l.add(value);
        }
        return l;
    }
}
