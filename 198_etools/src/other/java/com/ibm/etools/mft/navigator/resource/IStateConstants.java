/*
 * Collects tag strings for navigator state (sorter, filters, selection, expanded elements, scroll
 * positions, sash settings and a working-set link setting), digit strings that code element kinds,
 * and a * token.
 */
package com.ibm.etools.mft.navigator.resource;

public interface IStateConstants {

    public static final String copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 (c)Copyright Northwind Ltd. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd."; //$NON-NLS-1$

    /**
     * Tag values are distinct words; TAG_FILTER and TAG_FILTERS differ only by the trailing s, so
     * swapping them would mix up a single filter entry and the filter group.
     */
    public static final String TAG_SORTER = "sorter"; //$NON-NLS-1$

    public static final String TAG_FILTERS = "filters"; //$NON-NLS-1$

    public static final String TAG_FILTER = "filter"; //$NON-NLS-1$

    public static final String TAG_SELECTION = "selection"; //$NON-NLS-1$

    public static final String TAG_EXPANDED = "expanded"; //$NON-NLS-1$

    public static final String TAG_ELEMENT = "element"; //$NON-NLS-1$

    public static final String TAG_PATH = "path"; //$NON-NLS-1$

    public static final String TAG_VERTICAL_POSITION = "verticalPosition"; //$NON-NLS-1$

    public static final String TAG_HORIZONTAL_POSITION = "horizontalPosition"; //$NON-NLS-1$

    public static final String TAG_SASH_LOCATION = "sash_location"; //$NON-NLS-1$

    public static final String TAG_SASH_CLOSED = "sash_closed"; //$NON-NLS-1$

    public static final String TAG_HIDE_QS_LINK_WORKING_SET = "hide_qs_link_working_set"; //$NON-NLS-1$

    /**
     * Element-kind codes run "0" to "9" with no gaps and no repeats; a new kind needs a value not
     * already used, since two kinds sharing a code could not be told apart.
     */
    public static final String RESOURCE = "0"; //$NON-NLS-1$

    public static final String DEFAULT_FLOW_NAMESPACE = "1"; //$NON-NLS-1$

    public static final String ESQL_MODULE = "2"; //$NON-NLS-1$

    public static final String DEFAULT_MESSAGE_NAMESPACE = "3"; //$NON-NLS-1$

    public static final String MSG_COLLECTIONS = "4"; //$NON-NLS-1$

    public static final String MSG_NAMED_ELEMENT = "5"; //$NON-NLS-1$

    public static final String FLOW_VIRTUAL_FOLDER = "6"; //$NON-NLS-1$

    public static final String MSET_VIRTUAL_FOLDER = "7"; //$NON-NLS-1$

    public static final String FLOW_NAMESPACE = "8"; //$NON-NLS-1$

    public static final String MESSAGE_NAMESPACE = "9"; //$NON-NLS-1$
    
    /**
     * TOKEN is the single character *, distinct from every digit code above.
     */
    public static final String TOKEN = "*"; //$NON-NLS-1$
}
