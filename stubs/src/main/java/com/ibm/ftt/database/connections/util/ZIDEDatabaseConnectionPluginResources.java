/*
 * Stand-in for the database connection utilities of the maker's z/OS tooling
 * (com.ibm.ftt.database.connections.util), which no registry serves. Only the members the project
 * calls are present.
 */
package com.ibm.ftt.database.connections.util;

/** Texts of the add/remove data access support operations. */
public class ZIDEDatabaseConnectionPluginResources
{
    public static String PB_AddingDataAccessSupport = "Adding data access support"; //$NON-NLS-1$
    public static String PB_Msg_AddingDataAccessSupport_Problems = "Problems occurred while changing data access support."; //$NON-NLS-1$
    public static String PB_Title_AddingDataAccessSupport_Problems = "Data Access Support Problems"; //$NON-NLS-1$
}
