/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.ui.propertypages;

public class PropertyPagesResources
{
    public static String GeneralTableBrowser_dialogTitle = "Database Connections";
    public static String GeneralTableBrowser_labelTitle = "Select a database connection";
    public static String GeneralTableBrowser_description = "The DB2 connections defined in the workspace:";
    public static String GeneralTableBrowser_DB2Connection = "DB2 Connection";
    public static String GeneralTableBrowser_DB2Alias = "DB2 Alias";
    public static String GeneralTableBrowser_UserID = "User ID";
    public static String PBLocalCompilePreferencePage_BrowseExistingDB2Connections = "Browse...";
    public static String PBLocalCompilePreferencePage_CreateNewDB2Connection = "New...";
    public static String NewSubproject_newButton = "New...";
    public static String NewSubproject_editButton = "Edit...";
}
