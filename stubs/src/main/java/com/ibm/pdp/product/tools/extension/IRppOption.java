/*
 * Stand-in for the batch command-line framework of the maker's programming patterns tool
 * (com.ibm.pdp.product.tools), the maker's product, which is never fetched. Only the members the
 * project calls are present, with the parser that hands a subcommand its options.
 */
package com.ibm.pdp.product.tools.extension;

/** An option of the command line: a name, given as -name, a flag or followed by its value. */
public interface IRppOption
{
    String getName();

    String getDescription();

    /** A flag takes no value: its presence is its value. */
    boolean isFlag();

    boolean isMandatory();
}
