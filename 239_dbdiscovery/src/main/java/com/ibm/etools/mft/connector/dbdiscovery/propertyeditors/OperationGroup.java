/*
 * A named group of Operation objects. The list is created empty and getOperations returns the list
 * itself, so callers add or remove operations directly on it.
 */
package com.ibm.etools.mft.connector.dbdiscovery.propertyeditors;

import java.util.ArrayList;
import java.util.List;

public class OperationGroup {

    public static final String copyright   = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2013  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    private String             groupName;
    private List<Operation>    fOperations = new ArrayList<Operation>();

    /**
     * The name goes through setGroupName and may be null.
     */
    public OperationGroup(String aGroupName) {
        setGroupName(aGroupName);
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String aGroupName) {
        groupName = aGroupName;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Operation> getOperations() {
        return fOperations;
    }
}
