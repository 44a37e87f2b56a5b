/*
 * Registers a command-line subcommand that converts one PacDesign file into a UML model in a
 * workspace project. The framework reads the static option lists, then calls executeInWorkbench,
 * which reads the project and file arguments and builds a ViewPacdConsole for output and the
 * overwrite choice. It then looks for a Method contributed to the
 * com.ibm.etools.pacdesign.common.method extension point whose methodName attribute equals merise.
 * The found Method first reads the file into a graph with getGraphePacDs and then converts that
 * graph. If nothing matches, a message is printed and a failure result with code 1 is returned.
 */
package com.ibm.etools.pacdesign.batch;

import com.ibm.etools.pacdesign.common.ViewPacdConsole;
import com.ibm.etools.pacdesign.common.method.Method;
import com.ibm.pdp.product.tools.AbstractWorkbenchRppSubCommand;
import com.ibm.pdp.product.tools.IInternalWorkbenchRppSubCommand;
import com.ibm.pdp.product.tools.ProductMessages;
import com.ibm.pdp.product.tools.commandline.CommandLineParser;
import com.ibm.pdp.product.tools.extension.IRppOption;
import com.ibm.pdp.product.tools.extension.IRppSubCommandResult;
import com.ibm.pdp.product.tools.extension.RppSubCommandResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;

/**
 *
 * Batch subcommand converting a single PacDesign file into a UML model.
 *
 */
public class PacdesignToUmlFileSubCommand extends AbstractWorkbenchRppSubCommand implements IInternalWorkbenchRppSubCommand {
  /** copyright */
  public static final String copyright =
      "Licensed Materials - Property of IBM" + "\n5725-H03" + "\n(C) Copyright IBM Corp. 2015.   All rights reserved."
          + "\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by "
          + "GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Subcommand identifier
   */
  static String CONVERT_FILE_PACDESIGN_TO_UML = "pacdUmlConvert"; //$NON-NLS-1$

  /**
   * Option names parsed from the command line, used again as getOptionValue keys in
   * executeInWorkbench.
   */
  static String UMLPROJECT = "umlProject"; //$NON-NLS-1$

  static String UMLMODEL_NAME = "umlModelName"; //$NON-NLS-1$

  static String SPACE_COEFF = "spaceCoeff"; //$NON-NLS-1$

  static String PACDESIGN_FILE = "pacdesignFile"; //$NON-NLS-1$

  static String METHOD = "method"; //$NON-NLS-1$

  static String OVERWRITE_EXIST_MODEL = "overwriteExistModel"; //$NON-NLS-1$

  /**
   * Holds the one option that selects this subcommand, returned by getSubCommandOptions.
   */
  static List<IRppOption> subCommandOptions = new ArrayList<IRppOption>();
  static {
    subCommandOptions.add(new CommandLineParser.Option(CONVERT_FILE_PACDESIGN_TO_UML, true, false,
        Messages.PacdesignToUmlFileSubCommand_DESCRIPTION_OPTION, false, null));
  }

  /**
   * List of extra arguments for this subcommand
   */
  static List<IRppOption> pacdUmlArguments = new ArrayList<IRppOption>();
  static {
    pacdUmlArguments.add(new CommandLineParser.Option("data", false, false, //$NON-NLS-1$
        ProductMessages._DATA_WORKSPACE, true, null));
    pacdUmlArguments.add(new CommandLineParser.Option("log", false, false, ProductMessages._LOG, false, //$NON-NLS-1$
        null));
    pacdUmlArguments.add(new CommandLineParser.Option(UMLPROJECT, false, false,
        Messages.PacdesignToUmlFileSubCommand_DESCRIPTION_ARG_PROJECT_NAME, true, null));

    pacdUmlArguments.add(new CommandLineParser.Option(PACDESIGN_FILE, false, false,
        Messages.PacdesignToUmlFileSubCommand_DESCRIPTION_ARG_FILE_PACDESIGN, true, null));

    // Its help text reuses the directory subcommand's overwrite description, so both commands show
    // the same text for this flag. Later only the presence of a value is tested.
    pacdUmlArguments.add(new CommandLineParser.Option(OVERWRITE_EXIST_MODEL, true, false,
        Messages.PacdesignToUmlDirectorySubCommand_DESCRIPTION_ARG_FILE_OVERWRITE, false, null));
  }

  @Override
  public List<IRppOption> getSubCommandOptions() {
    return subCommandOptions;
  }

  @Override
  public List<IRppOption> getOptionsForSubCommand(IRppOption subCommandOption) {
    // The same argument list is returned whatever option is passed.
    return pacdUmlArguments;
  }

  @Override
  public boolean validate(IRppOption subCommandOption, Map<String, List<String>> subCommandOptionsValues) {
    return true;
  }

  @Override
  public IRppSubCommandResult execute(IRppOption subCommandOption, Map<String, List<String>> subCommandOptionsValues, Logger logger) {
    // Does no work and returns null. The conversion runs through executeInWorkbench.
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
      String pacdesignFile = (String) subCommandParser.getOptionValue(PACDESIGN_FILE);
      // Both values are fixed here, not read from the parser. Every run uses model name NONE and
      // looks up the merise method.
      String modelName = "NONE"; //$NON-NLS-1$
      String methodName = "merise"; //$NON-NLS-1$
      // Parsed as in the directory subcommand. A non-numeric value throws NumberFormatException
      // out of this method, and an absent value gives 0.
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
      // Any value given for overwriteExistModel means overwrite, and absence means keep.
      if (objOverwrite != null) {
        overwriteModel = true;
      }
      ViewPacdConsole viewPacd = ViewPacdConsole.getInstance(overwriteModel, logger);

      // look up the conversion method contributed under the requested name
      String extensionPointId = "com.ibm.etools.pacdesign.common.method"; //$NON-NLS-1$
      // The registry returns an empty array when nothing is contributed. The loop then runs zero
      // times and the unknown-method branch follows.
      IConfigurationElement[] contributions = Platform.getExtensionRegistry().getConfigurationElementsFor(extensionPointId);
      Method methodLauncher = null;
      for (int i = 0; i < contributions.length; i++) {
        // Matching uses String.equals, so it is exact and case-sensitive. The break below makes
        // the first matching contribution win.
        String nomPluginMethod = contributions[i].getAttribute("methodName"); //$NON-NLS-1$
        if (nomPluginMethod.equals(methodName)) {
          try {
            // Instantiates the class named by the contribution's class attribute. On CoreException
            // the trace is printed and methodLauncher stays null, so the failure result below is
            // returned.
            methodLauncher = (Method) contributions[i].createExecutableExtension("class"); //$NON-NLS-1$
          }
          catch (CoreException e) {
            e.printStackTrace();
          }
          // The loop stops at the first name match even when instantiation failed, so later
          // contributions with the same name are never tried.
          break;
        }
      }
      if (methodLauncher != null) {

        // getGraphePacDs runs first, as an argument, so the file is read into a graph before
        // convert starts. Both calls get fresh NullProgressMonitor objects, so the monitor passed
        // to this method receives no progress from them.
        methodLauncher.convert(projectName, pacdesignFile,
            methodLauncher.getGraphePacDs(pacdesignFile, viewPacd, new NullProgressMonitor()), modelName, spaceCoeff, viewPacd,
            new NullProgressMonitor());

      }
      else {
        // The message goes to standard output, not the logger. The result carries code 1 with the
        // product's failure text.
        System.out.println(Messages.PacdesignToUmlFileSubCommand_UNKNOW_METHOD);
        return new RppSubCommandResult(1, ProductMessages._REPORT_FAILURE);
      }

    }
    // Both a finished conversion and a null parser return null. Only the no-method case returns a
    // result object.
    return null;
  }

}
