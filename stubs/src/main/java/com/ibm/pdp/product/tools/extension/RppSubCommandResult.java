/*
 * Stand-in for the batch command-line framework of the maker's programming patterns tool
 * (com.ibm.pdp.product.tools), the maker's product, which is never fetched. Only the members the
 * project calls are present, with the parser that hands a subcommand its options.
 */
package com.ibm.pdp.product.tools.extension;

/** A subcommand's result. */
public class RppSubCommandResult implements IRppSubCommandResult
{
    private final int status;
    private final String message;

    public RppSubCommandResult(int status, String message)
    {
        this.status = status;
        this.message = message;
    }

    public int getStatus()
    {
        return status;
    }

    public String getMessage()
    {
        return message;
    }

    public String toString()
    {
        return status + ": " + message; //$NON-NLS-1$
    }
}
