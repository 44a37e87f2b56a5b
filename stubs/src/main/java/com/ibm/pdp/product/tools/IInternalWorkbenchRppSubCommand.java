/*
 * Stand-in for the batch command-line framework of the maker's programming patterns tool
 * (com.ibm.pdp.product.tools), the maker's product, which is never fetched. Only the members the
 * project calls are present, with the parser that hands a subcommand its options.
 */
package com.ibm.pdp.product.tools;

/** Marks a subcommand of the product's own that runs inside the workbench. */
public interface IInternalWorkbenchRppSubCommand
{
}
