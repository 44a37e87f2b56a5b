/*
 * Registers a command-line subcommand that converts a directory of PacDesign files into UML inside
 * a workspace project. The framework reads getSubCommandOptions to recognise the subcommand flag
 * and getOptionsForSubCommand for its arguments, then calls executeInWorkbench. That method reads
 * the parsed values, defaults the method to merise and the space coefficient to 0, and builds a
 * ViewPacdConsole holding the overwrite choice and logger. It then hands everything to an
 * ImportMultiGraphe, which it runs with the caller's progress monitor. Both option lists are
 * static and shared by every instance, filled once by the static initialisers.
 */
package com.ibm.etools.pacdesign.batch;

import com.ibm.etools.pacdesign.common.ImportMultiGraphe;
import com.ibm.etools.pacdesign.common.ViewPacdConsole;
import com.ibm.pdp.product.tools.AbstractWorkbenchRppSubCommand;
import com.ibm.pdp.product.tools.IInternalWorkbenchRppSubCommand;
import com.ibm.pdp.product.tools.ProductMessages;
import com.ibm.pdp.product.tools.commandline.CommandLineParser;
import com.ibm.pdp.product.tools.extension.IRppOption;
import com.ibm.pdp.product.tools.extension.IRppSubCommandResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 *
 * Batch subcommand converting a directory of PacDesign files into UML models.
 *
 */
public class PacdesignToUmlDirectorySubCommand extends AbstractWorkbenchRppSubCommand implements IInternalWorkbenchRppSubCommand {
  /** copyright */
  public static final String copyright =
      "Licensed Materials - Property of IBM" + "\n5725-H03" + "\n(C) Copyright IBM Corp. 2015.   All rights reserved."
          + "\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by "
          + "GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Subcommand identifier
   */
  static String CONVERT_DIRECTORY_PACDESIGN_TO_UML = "pacdUmlDirectoryConvert"; //$NON-NLS-1$

  /**
   * These keys are the option names parsed from the command line and also the keys passed to
   * getOptionValue in executeInWorkbench, so the two uses must stay identical.
   */
  static String UMLPROJECT = "umlProject"; //$NON-NLS-1$

  static String SPACE_COEFF = "spaceCoeff"; //$NON-NLS-1$

  static String PACDESIGN_DIRECTORY = "pacdesignDirectory"; //$NON-NLS-1$

  static String METHOD = "method"; //$NON-NLS-1$

  static String OVERWRITE_EXIST_MODEL = "overwriteExistModel"; //$NON-NLS-1$

  /**
   * Holds the one option that selects this subcommand. It is returned by getSubCommandOptions.
   */
  static List<IRppOption> subCommandOptions = new ArrayList<IRppOption>();
  static {
    subCommandOptions.add(new CommandLineParser.Option(CONVERT_DIRECTORY_PACDESIGN_TO_UML, true, false,
        Messages.PacdesignToUmlDirectorySubCommand_OPTION_DESCRIPTION, false, null));
  }

  /**
   * List of extra arguments for this subcommand
   */
  static List<IRppOption> pacdUmlArguments = new ArrayList<IRppOption>();
  static {
    // data and log reuse the product's own descriptions. They sit beside the converter-specific
    // arguments declared below.
    pacdUmlArguments.add(new CommandLineParser.Option("data", false, false, //$NON-NLS-1$
        ProductMessages._DATA_WORKSPACE, true, null));
    pacdUmlArguments.add(new CommandLineParser.Option("log", false, false, ProductMessages._LOG, false, //$NON-NLS-1$
        null));
    pacdUmlArguments.add(new CommandLineParser.Option(UMLPROJECT, false, false,
        Messages.PacdesignToUmlDirectorySubCommand_DESCRIPTION_ARG_PROJECT_NAME, true, null));
    pacdUmlArguments.add(new CommandLineParser.Option(PACDESIGN_DIRECTORY, false, false,
        Messages.PacdesignToUmlDirectorySubCommand_DESCRIPTION_ARG_DIRECTORY_PACDESIGN, true, null));
    pacdUmlArguments.add(new CommandLineParser.Option(SPACE_COEFF, false, false,
        Messages.PacdesignToUmlDirectorySubCommand_DESCRIPTION_ARG_SPACE_COEFF, false, null));
    pacdUmlArguments.add(new CommandLineParser.Option(METHOD, false, false,
        Messages.PacdesignToUmlDirectorySubCommand_DESCRIPTION_ARG_METHOD, false, null));

    // Its second flag is true, unlike the other arguments. executeInWorkbench only checks whether
    // a value is present, so giving this option at all turns overwriting on.
    pacdUmlArguments.add(new CommandLineParser.Option(OVERWRITE_EXIST_MODEL, true, false,
        Messages.PacdesignToUmlDirectorySubCommand_DESCRIPTION_ARG_FILE_OVERWRITE, false, null));

  }

  @Override
  public List<IRppOption> getSubCommandOptions() {
    return subCommandOptions;
  }

  @Override
  public List<IRppOption> getOptionsForSubCommand(IRppOption subCommandOption) {
    // The same argument list is returned whatever option is passed, since this class declares only
    // one subcommand.
    return pacdUmlArguments;
  }

  @Override
  public boolean validate(IRppOption subCommandOption, Map<String, List<String>> subCommandOptionsValues) {
    return true;
  }

  @Override
  public IRppSubCommandResult execute(IRppOption subCommandOption, Map<String, List<String>> subCommandOptionsValues, Logger logger) {
    // Does no work and returns null. The conversion runs through executeInWorkbench instead.
    return null;
  }

  /**
   * @see com.ibm.pdp.product.tools.AbstractWorkbenchRppSubCommand#validateOptionsForSubCommand(com.ibm.pdp.product.tools.commandline.CommandLineParser)
   */
  @Override
  public boolean validateOptionsForSubCommand(CommandLineParser subCommandParser) throws Exception {
    return true;
  }

  @Override
  public String checkLicenseValid(Logger logger) {
    return null;
  }

  /**
   * @see com.ibm.pdp.product.tools.AbstractWorkbenchRppSubCommand#executeInWorkbench(com.ibm.pdp.product.tools.commandline.CommandLineParser,
   *      java.util.logging.Logger, org.eclipse.core.runtime.IProgressMonitor)
   */
  @Override
  public IRppSubCommandResult executeInWorkbench(CommandLineParser subCommandParser, Logger logger, IProgressMonitor monitor)
      throws Exception {
    // With a null parser nothing is converted and null is returned.
    if (subCommandParser != null) {

      String projectName = (String) subCommandParser.getOptionValue(UMLPROJECT);
      String pacdesignDirectory = (String) subCommandParser.getOptionValue(PACDESIGN_DIRECTORY);
      String methodName = (String) subCommandParser.getOptionValue(METHOD);
      // Without a method argument the conversion uses merise.
      if (methodName == null) {
        methodName = "merise"; //$NON-NLS-1$
      }
      // The value arrives as text. Integer.parseInt throws NumberFormatException for input such as
      // "1.5", and nothing here catches it, so it leaves this method. If the argument is absent,
      // the coefficient stays 0.
      Object objSpaceCoeff = subCommandParser.getOptionValue(SPACE_COEFF);
      int spaceCoeff = 0;
      if (objSpaceCoeff != null) {
        spaceCoeff = Integer.parseInt((String) objSpaceCoeff);
      }
      else {
        spaceCoeff = 0;
      }

      Object objOverwrite = subCommandParser.getOptionValue(OVERWRITE_EXIST_MODEL);
      boolean overwriteModel = false;
      // Only presence matters. Any value given for overwriteExistModel sets the flag to true, and
      // absence leaves it false.
      if (objOverwrite != null) {
        overwriteModel = true;
      }
      // The console object carries the overwrite choice and the logger into the conversion.
      ViewPacdConsole viewPacd = ViewPacdConsole.getInstance(overwriteModel, logger);

      ImportMultiGraphe runnableImportMultiGraphe = new ImportMultiGraphe(pacdesignDirectory, methodName, projectName, spaceCoeff,
          viewPacd);
      // run is called directly with the monitor this method received.
      runnableImportMultiGraphe.run(monitor);
    }
    // Null is returned both after a conversion and when the parser is null.
    return null;
  }

}
