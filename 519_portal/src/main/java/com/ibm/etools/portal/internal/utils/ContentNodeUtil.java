/*
 * Copies a list into an array and sorts it with OrdinalComparator; arrays of zero or one element
 * come back unsorted.
 */
package com.ibm.etools.portal.internal.utils;

import java.util.Arrays;
import java.util.List;

public class ContentNodeUtil {

    public static Object[] sortNavigationElement(List list) {
        Object[] children = list.toArray();
        if (children.length <= 1)
            return children;
        Arrays.sort(children, new OrdinalComparator());
        return children;
    }
}
