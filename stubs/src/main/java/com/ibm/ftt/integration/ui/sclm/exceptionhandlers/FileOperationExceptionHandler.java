/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.integration.ui.sclm.exceptionhandlers;

public class FileOperationExceptionHandler
{
    /** A user's answer to a file operation the handler asks about. */
    public enum OperationApprovalEnumeration { YES, YES_TO_ALL, NO, CANCEL }
}
