/*
 * Holds one DbConfigTable.Row as the data behind a single operation, through a plain getter and
 * setter.
 */
package com.ibm.etools.mft.connector.dbdiscovery.propertyeditors;

import com.ibm.etools.mft.connector.dbdiscovery.model.beans.DbConfigTable;

public class Operation {

    public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2013  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Null until setData is called; no copy is made.
     */
    private DbConfigTable.Row  fData;

    public DbConfigTable.Row getData() {
        return fData;
    }

    public void setData(DbConfigTable.Row aData) {
        fData = aData;
    }
}
