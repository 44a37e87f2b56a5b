/*
 * Stand-in for the batch command-line framework of the maker's programming patterns tool
 * (com.ibm.pdp.product.tools), the maker's product, which is never fetched. Only the members the
 * project calls are present, with the parser that hands a subcommand its options.
 */
package com.ibm.pdp.product.tools;

/** Texts the batch framework shares with its subcommands. */
public class ProductMessages
{
    public static String _DATA_WORKSPACE = "The workspace folder to work in"; //$NON-NLS-1$
    public static String _LOG = "The log file"; //$NON-NLS-1$
    public static String _REPORT_FAILURE = "The subcommand failed."; //$NON-NLS-1$
}
