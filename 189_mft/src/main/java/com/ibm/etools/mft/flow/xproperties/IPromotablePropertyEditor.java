package com.ibm.etools.mft.flow.xproperties;

import com.ibm.etools.mft.api.IPropertyEditor;

/**
 * An editor that tracks whether its property has been promoted, in addition to the normal editor
 * contract.
 */
public interface IPromotablePropertyEditor extends IPropertyEditor {

    public static final String copyright = "Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 (c)Copyright Northwind Labs 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";

    /*
    * Returns whether or not this editor represents a promoted property.
    */
    boolean isPromoted();

    /*
    * Set whether or not this editor  is promoted.
    */
    void setIsPromoted( boolean bIsPromoted );
}
