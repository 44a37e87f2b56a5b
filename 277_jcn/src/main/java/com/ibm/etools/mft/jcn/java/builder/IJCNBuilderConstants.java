/*
 * Holds the builder id that is matched against project build specs, and the bundle keys for the
 * builder's progress and error messages, each formatted with the file name as argument {0}.
 */
package com.ibm.etools.mft.jcn.java.builder;

/**
 * This interface provides builder constants.
 */
public interface IJCNBuilderConstants {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public static final String JCN_BUILDER_ID = "com.ibm.etools.sfm.mft.jcn.jcnbuilder";

    public static final String BUILD_PROGRESS_MSG = "JCNBuilder.progress.java.file";         

    public static final String BUILD_ERROR = "JCNBuilder.error";         

}
