package com.ibm.etools.typedescriptor;

/**
 * Declares no members of its own; everything comes from InstanceTDBase.
 */
public interface AggregateInstanceTD extends InstanceTDBase {

    public static final String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

}
