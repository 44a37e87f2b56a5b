package com.ibm.etools.mft.builder.ui.navigator;

/**
 * Constants for XML based state save/restore
 */
public interface IStateConstants {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
                                           + "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
                                           + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
                                           + "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    /**
     * Tag for defining the sorter
     */
    static final String TAG_SORTER = "sorter"; //$NON-NLS-1$

    /**
     * Tag for a filter section
     */
    static final String TAG_FILTERS = "filters"; //$NON-NLS-1$
    
    /**
     * Tag for a filter element
     */
    static final String TAG_FILTER = "filter"; //$NON-NLS-1$
    
    /**
     * Tag for the selection element
     */
    static final String TAG_SELECTION = "selection"; //$NON-NLS-1$
    
    /**
     * Tag for the expanded element of the tree
     */
    static final String TAG_EXPANDED = "expanded"; //$NON-NLS-1$
    
    /**
     * Tag for an element data item.
     */
    static final String TAG_ELEMENT = "element"; //$NON-NLS-1$
    
    /**
     * Tag for an element path data item.
     */
    static final String TAG_PATH = "path"; //$NON-NLS-1$

    
    /**
     * Tag for the vertical scrollbar position.
     */
    static final String TAG_VERTICAL_POSITION = "verticalPosition"; //$NON-NLS-1$
    
    /**
     * Tag for the horizontal scrollbar position.
     */
    static final String TAG_HORIZONTAL_POSITION = "horizontalPosition"; //$NON-NLS-1$
    
    //
    // Token tags
    //
    /**
     * Tag for a system resource
     */
    static final String RESOURCE = "0"; //$NON-NLS-1$
    
    /**
     * These type tokens join RESOURCE as the first part of an encoded tree element; values must
     * stay unique and unchanged because they are saved in mementos.
     */
    static final String DEFAULT_FLOW_NAMESPACE = "1"; //$NON-NLS-1$
    static final String ESQL_MODULE = "2"; //$NON-NLS-1$
    static final String DEFAULT_MESSAGE_NAMESPACE = "3"; //$NON-NLS-1$
    
    static final String MSG_COLLECTIONS = "4"; //$NON-NLS-1$
    static final String MSG_NAMED_ELEMENT = "5"; //$NON-NLS-1$

    /**
     * Separator between type and path in an encoded element; decoding splits on it.
     */
    static final String TOKEN = "*"; //$NON-NLS-1$
    
    
    
}
