/*
 * Top-level holder for an ordered list of OperationGroup objects; callers change the groups
 * through the list returned by getOperationGroups.
 */
package com.ibm.etools.mft.connector.dbdiscovery.propertyeditors;

import java.util.ArrayList;
import java.util.List;

public class OperationsByGroup {

    public static final String      copyright        = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2013  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    private List<OperationGroup>    fOperationGroups = new ArrayList<OperationGroup>();

    /**
     * Returns the live list, so changes made to it are kept here.
     */
    public List<OperationGroup> getOperationGroups() {
        return fOperationGroups;
    }
}
