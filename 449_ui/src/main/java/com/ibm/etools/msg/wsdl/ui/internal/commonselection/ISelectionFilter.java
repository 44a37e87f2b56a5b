package com.ibm.etools.msg.wsdl.ui.internal.commonselection;

/**
 * ISelectionFilter will be used to validate SelectionField from selecting an object if
 * it does not meet some criteria.  Can be inherited off of so you can use instanceof 
 * on it to see a specific type of filter
 * 
 */
public interface ISelectionFilter {
    /**
     * Filters may be chained or checked with instanceof, and each returns a new array of the
     * entries that pass.
     */
    public static final String copyright = "Licensed Material - Property of IBM  5724-I66 (C) Copyright IBM Corporation 2005, 2012 - All Rights Reserved. Note to U.S. Government Users " + "Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with IBM Corp.".intern();

    /**
     * Take the given list returning a new list that meets the criteria
     * @param list
     * @return Object[]
     */
    public Object[] filter(Object[] list);

}
