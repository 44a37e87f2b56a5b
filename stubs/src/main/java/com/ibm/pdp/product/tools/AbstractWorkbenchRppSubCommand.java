/*
 * Stand-in for the batch command-line framework of the maker's programming patterns tool
 * (com.ibm.pdp.product.tools), the maker's product, which is never fetched. Only the members the
 * project calls are present, with the parser that hands a subcommand its options.
 */
package com.ibm.pdp.product.tools;

import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.pdp.product.tools.commandline.CommandLineParser;
import com.ibm.pdp.product.tools.extension.IRppOption;
import com.ibm.pdp.product.tools.extension.IRppSubCommandResult;

/**
 * A subcommand of the batch command line that runs in the workbench: it names the options that
 * select it and the options it takes, checks them and the licence, and runs.
 */
public abstract class AbstractWorkbenchRppSubCommand
{
    /** The options that select this subcommand. */
    public abstract List<IRppOption> getSubCommandOptions();

    /** The options the subcommand selected by the option takes. */
    public abstract List<IRppOption> getOptionsForSubCommand(IRppOption subCommandOption);

    public abstract boolean validate(IRppOption subCommandOption, Map<String, List<String>> subCommandOptionsValues);

    /** Runs outside the workbench. */
    public abstract IRppSubCommandResult execute(IRppOption subCommandOption, Map<String, List<String>> subCommandOptionsValues, Logger logger);

    /** Checks the parsed options before the run. */
    public abstract boolean validateOptionsForSubCommand(CommandLineParser subCommandParser) throws Exception;

    /** Null when the licence allows the run, else the reason it does not. */
    public abstract String checkLicenseValid(Logger logger);

    /** Runs in the workbench; null or a result whose status is 0 on success. */
    public abstract IRppSubCommandResult executeInWorkbench(CommandLineParser subCommandParser, Logger logger, IProgressMonitor monitor) throws Exception;
}
