/*
 * Lets an object supply its IConstraintHelper, and publishes a method name as a string constant.
 */
package com.ibm.etools.ocb.editpolicies;

public interface IHasConstraintHelper {

    public static final String copyright =
        "(c) Copyright Sample Vendor 2001.";

    public static final String NEW_HELPER_METHOD_NAME =
        "getNewConstraintHelper";

    IConstraintHelper getConstraintHelper();

}
