/*
 * Stand-in for the batch command-line framework of the maker's programming patterns tool
 * (com.ibm.pdp.product.tools), the maker's product, which is never fetched. Only the members the
 * project calls are present, with the parser that hands a subcommand its options.
 */
package com.ibm.pdp.product.tools.extension;

/** What a subcommand reports: a status (0: success) and a message. */
public interface IRppSubCommandResult
{
    int getStatus();

    String getMessage();
}
