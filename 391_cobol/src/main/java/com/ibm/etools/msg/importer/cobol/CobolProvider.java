/*
 * Drives a wizard that imports a COBOL source file into a message definition. getWizardPages
 * builds five pages that share one CobolImportOptions object. getNextPage moves between those
 * pages and, when leaving the message-set page, parses the chosen COBOL file in a workspace
 * operation that fills the options with top-level types or error messages. getFinishOperation
 * builds the generating operation from the options and page settings, and records its target file
 * for getIFileForWorkspaceOperation. getWizardPages must run before the other page-dependent
 * methods, and setContainer before the parse step.
 */
package com.ibm.etools.msg.importer.cobol;

import com.ibm.etools.cobol.COBOLElement;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.importer.cobol.command.MSDFromCobolOperation;
import com.ibm.etools.msg.importer.cobol.pages.CobolImportOptions;
import com.ibm.etools.msg.importer.cobol.pages.CobolImporterPropertiesPage;
import com.ibm.etools.msg.importer.cobol.pages.GenCobolMsgErrorPage;
import com.ibm.etools.msg.importer.cobol.pages.GenCobolMsgSelectMessageSetPage;
import com.ibm.etools.msg.importer.cobol.pages.GenCobolMsgSelectionPage;
import com.ibm.etools.msg.importer.cobol.pages.MSDFromCobolWizardPage;
import com.ibm.etools.msg.importer.framework.AbstractMsgModelImportWizardProvider;
import com.ibm.etools.msg.importer.framework.GenMsgDefinitionPlugin;
import com.ibm.etools.msg.importer.framework.wizards.ImportOptions;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * @see AbstractMsgModelImportWizardProvider
 */
public class CobolProvider extends AbstractMsgModelImportWizardProvider
{

  public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
      + "(c)" + "Copyright Examplesoft Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 

  // =========================================================

  private Hashtable fOperationToIFile = new Hashtable();

  /**
   * Returns the label of the button that selects this importer.
   */

  public String getButtonLabel()
  {
    return CobolPlugin.getMSGString("GenMsgDefinition.WizardPage.Decision.GenFromCobol.button"); //$NON-NLS-1$
  }

  /**
   * Returns the file extensions handled by this importer.
   */
  public String[] getRegisteredFileExtensions()
  {
    // Extensions carry no leading dot, and a fresh array is built on each call, so a caller
    // changing it does not affect later calls.
    String ret[] = new String[4];
    ret[0] = "ccp"; //$NON-NLS-1$
    ret[1] = "cbl"; //$NON-NLS-1$
    ret[2] = "cob"; //$NON-NLS-1$
    ret[3] = "cpy"; //$NON-NLS-1$
    return ret;
  }

  /**
   * Set through setContainer and used only to run the parse operation; if it is still null there,
   * the resulting exception is caught in getNextPage, which then returns null.
   */
  private IWizardContainer fContainer;

  /**
   * Sets the wizard container used to run operations.
   */
  public void setContainer(IWizardContainer container)
  {
    fContainer = container;
  }

  /**
   * All page fields and fCobolImportOptions stay null until getWizardPages runs; every page is
   * built with the same options object, so values one page writes are visible to the others.
   */
  private MSDFromCobolWizardPage fNewMsgFileFromCobolPage;
  private CobolImportOptions fCobolImportOptions;
  private GenCobolMsgSelectMessageSetPage fGenCobolMsgSelectMessageSetPage;
  private CobolImporterPropertiesPage fCobolImporterPropertiesPage;
  private GenCobolMsgSelectionPage fGenCobolMsgSelectionPage;
  private GenCobolMsgErrorPage fGenCobolMsgErrorPage;

  /** The COBOL file that was parsed last. */
  private IFile tempCobolFile;
  /**
   * Returns the page that follows the given page.
   */
  public IWizardPage getNextPage(IWizardPage currentPage)
  {
    // The order is: null gives the source page, source gives message set, message set gives error
    // or selection page after parsing, and selection gives properties; the properties and error
    // pages fall through to null.
    IWizardPage o = null;
    if (currentPage == null) {
      o = fNewMsgFileFromCobolPage;
    } else if (currentPage == fNewMsgFileFromCobolPage) {
      fGenCobolMsgSelectMessageSetPage.setImportOptions(fCobolImportOptions);
      o = fGenCobolMsgSelectMessageSetPage;
    } else if (currentPage == fGenCobolMsgSelectMessageSetPage) {

      // Compile options are read from the properties page before parsing, even though that page
      // comes later in the navigation order.
      fCobolImportOptions.setCompileOptions(fCobolImporterPropertiesPage.getCompileOptions());

      // parse the COBOL file only when no file was parsed yet or the source file has changed
      if (tempCobolFile == null || !tempCobolFile.equals(fNewMsgFileFromCobolPage.getCobolFile())) {
        // The file is remembered before the parse runs, so a parse with the same file is skipped
        // even if the earlier one failed or was cancelled; for example, choosing A, going back and
        // choosing A again skips parsing, while choosing B parses B. Changing only the
        // preserve-case setting or the compile options does not trigger a new parse; reInit clears
        // this cache.
        tempCobolFile = fNewMsgFileFromCobolPage.getCobolFile();
      fCobolImportOptions.setPreserveCaseInVariableNames(fGenCobolMsgSelectMessageSetPage.isPreserveCaseInVariableNames());
      // Clearing the errors and recreating the report before each parse keeps one file's messages
      // from carrying over; initializeReport sets fMSGReport, which updateCobolTopLevelTypes hands
      // to the parse operation.
      fCobolImportOptions.clearErrorMessages();
      initializeReport();
      WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
        protected void execute(IProgressMonitor monitor) throws CoreException
        {
          // Ten units in total: five are reported after naming the file and five after parsing.
          monitor.beginTask("", 10); // $NON-NLS-1$
          monitor.setTaskName(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.Wizard.Read.Source.File.Progress")); //$NON-NLS-1$

          monitor.subTask(fNewMsgFileFromCobolPage.getCobolFile().getFullPath().toString());
          monitor.worked(5);
          updateCobolTopLevelTypes(fNewMsgFileFromCobolPage, fGenCobolMsgSelectionPage, fCobolImportOptions, monitor);
          monitor.worked(5);
        }
      };

      try {
        // Runs forked and cancelable; any exception, including a cancellation, returns null, so
        // the wizard offers no next page.
        fContainer.run(true, true, op);
      } catch (Exception e) {
        // no next page when the operation fails
        return null;
      }  
      } 

      // The message-set page holds the same options object as fCobolImportOptions; this check also
      // runs when parsing was skipped, so the last parse result decides the page.
      if (!fGenCobolMsgSelectMessageSetPage.getImportOptions().getErrorMessages().isEmpty()) {
        //if there are error messages, display page "fGenCobolMsgErrorPage"
        o = fGenCobolMsgErrorPage;
        // Errors are pushed to the page before it is returned, so it shows the current list.
        fGenCobolMsgErrorPage.showErrorMessages();
      } else {
        fGenCobolMsgSelectionPage.setImportOptions(fCobolImportOptions);
        o = fGenCobolMsgSelectionPage;
      }
    } else if (currentPage == fGenCobolMsgSelectionPage) {
      o = fCobolImporterPropertiesPage;
    }

    return (IWizardPage) o;
  }

  /**
   * The parameters shadow the fields of the same names; the report comes from fMSGReport, so
   * initializeReport should run first.
   */
  public void updateCobolTopLevelTypes(MSDFromCobolWizardPage fNewMsgFileFromCobolPage, GenCobolMsgSelectionPage fGenCobolMsgSelectionPage, CobolImportOptions fCobolImportOptions, IProgressMonitor monitor)
  {

    MSDFromCobolOperation cobolOper = new MSDFromCobolOperation(fMSGReport, fNewMsgFileFromCobolPage.getCobolFile(), fCobolImportOptions
      .getCompileOptions());
    cobolOper.setPreserveCaseInVariableNames(fCobolImportOptions.isPreserveCaseInVariableNames());
    // On parse errors, the error list is copied into the options and the method returns, leaving
    // the import definitions from the previous parse in place.
    cobolOper.readCobolFile();
    if (!cobolOper.getErrorMessages().isEmpty()) {
      fCobolImportOptions.setErrorMessages(cobolOper.getErrorMessages());
      return;
    }

    //rebuild the import definitions from the top-level types
    fCobolImportOptions.removeAllImportDefinitions();

    // Each top-level COBOL element becomes one import definition, added in list order.
    List topLevelTypes = cobolOper.getTopLevelTypes();
    Iterator iter = topLevelTypes.iterator();

    while (iter.hasNext()) {
      COBOLElement cElem = (COBOLElement) iter.next();
      CobolImportOptions.CobolImportDefinitionAndMessageName tm = fCobolImportOptions.createDefinitionAndMessageName(cElem);
      fCobolImportOptions.addImportDefinitions(tm);
    }
  }

  /**
   * Returns whether the wizard can finish on the given page.
   */
  public boolean canFinish(IWizardPage currentPage)
  {
    // Only the selection and properties pages can finish, and only when complete; the source,
    // message-set and error pages all give false.
    boolean ret = false;

    if (currentPage == fNewMsgFileFromCobolPage) {
    	ret = false;
    } else if (currentPage == fGenCobolMsgSelectionPage) {
      ret = currentPage.isPageComplete();
    } else if (currentPage == fCobolImporterPropertiesPage) {
      ret = currentPage.isPageComplete();
    }

    return ret;

  }

  /**
   * Created by initializeReport; null before that or when no message set is selected.
   */
  private IMSGReport fMSGReport;

  /**
   * Replaces the extension of the message definition file to form the report name.
   */
  protected String fReportExtensionCobol = "cobol.report.txt"; //$NON-NLS-1$

  /**
   * Creates the import report in the selected message set.
   */
  public IMSGReport initializeReport()
  {

    IMSGReport rep = null;
    IPath fileName = null;
    IFile sourceFile = fCobolImportOptions.getSourceFile();
    IFolder mset = fGenCobolMsgSelectMessageSetPage.getSelectedMessageSet();

    // Example: /P/S/x/Item.ext becomes /P/S/x/Item.cobol.report.txt, and dropping two segments
    // gives x/Item.cobol.report.txt.
    fileName = fCobolImportOptions.getMsdFile().removeFileExtension().addFileExtension(fReportExtensionCobol).removeFirstSegments(2);

    // With no message set selected, no report is created and fMSGReport is set to null.
    if (mset != null && fileName != null) {
      // Both bundles are passed so report entries can resolve strings from either plugin.
      ResourceBundle[] bundles = { GenMsgDefinitionPlugin.getPlugin().getResourceBundle(),
          CobolPlugin.getPlugin().getResourceBundle() };
      rep = new MSGReport(true, bundles, mset, fileName);
      if (rep != null && sourceFile != null) {
        // Records the absolute operating-system path of the source file; skipped when the options
        // hold no source file.
        rep.addInfoExternalFile("IMPORT_REPORT_IMPORT_FILE", sourceFile.getLocation().makeAbsolute() //$NON-NLS-1$
          .toOSString());
        addWarnings(rep, new MSGMessageSetHelper(mset));
      }

    }
    fMSGReport = rep;
    return rep;
  }

  private void addWarnings(IMSGReport report, MSGMessageSetHelper msetHelper)
  {
    List cwfMsgSetRep;
    cwfMsgSetRep = msetHelper.getMRCWFMessageSetRep();
    if (cwfMsgSetRep.isEmpty()) {
      // Warning 223 is added only when the message set has no CWF representation.
      report.addWarning(223, new String[] {});
    }
  }

  /**
   * Creates the operation that generates the message definition.
   */
  public WorkspaceModifyOperation getFinishOperation(IMSGReport msgReport)
  {

    IFile msdFile = null;
    WorkspaceModifyOperation ret = null;

    // msdFile is kept so it can be stored against the operation; the result of the next call is
    // discarded.
    msdFile = WorkbenchUtil.getFile(fCobolImportOptions.getMsdFile());
    WorkbenchUtil.getFile(fCobolImportOptions.getXsdFile());

    // Called before the options' selected definitions and message names are read below.
    fGenCobolMsgSelectionPage.updateSelectionList();

    // Uses the report passed in rather than fMSGReport, and takes its compile options straight
    // from the properties page.
    MSDFromCobolOperation oper = new MSDFromCobolOperation(msgReport, fNewMsgFileFromCobolPage.getCobolFile(),
        fCobolImporterPropertiesPage.getCompileOptions());

    // Setup messages to be created
    oper.setMessageFile(WorkbenchUtil.getFile(fCobolImportOptions.getMsdFile()));
    oper.setSchemaFile(WorkbenchUtil.getFile((fCobolImportOptions.getXsdFile())));

    oper.setSchemaTargetNamespace(fCobolImportOptions.getNamespaceURI());

    // Setup types to be created
    oper.setSelectedTypeName(fCobolImportOptions.getSelectedDefinitionsName());

    oper.setRenderInitialValueAsDefault(fCobolImporterPropertiesPage.isRenderDefaultsFromInitValues());

    oper.setPreserveCaseInVariableNames(fCobolImportOptions.isPreserveCaseInVariableNames());
    oper.setCreateEnumerationsForLevel88(fCobolImporterPropertiesPage.isCreateEnumerationsForLevel88());
    oper.setCreateEnumerationsForLevel88(fCobolImporterPropertiesPage.isCreateEnumerationsForLevel88());
    oper.setCreateNullValuesForAllFields(fCobolImporterPropertiesPage.isCreateNullValuesForAllFields());
    oper.setNullEncodingCharacter(fCobolImporterPropertiesPage.getNullEncodingCharacter());
    // Padding is enabled on every finish operation, whatever the page settings.
    oper.setPaddingCharacterSettingEnabled(true);
    oper.setPaddingCharacterForString(fCobolImporterPropertiesPage.getPaddingCharacterForString());

    // Each selected definition and message name pair is converted to the operation's inner type,
    // which needs oper as its enclosing instance.
    List selTypeAndMessageList = new ArrayList();
    Iterator selTypeAndMsgName = fCobolImportOptions.getCreateMessageForDefinition().iterator();
    while (selTypeAndMsgName.hasNext()) {
      ImportOptions.ImportDefinitionAndMessageName sel = (ImportOptions.ImportDefinitionAndMessageName) selTypeAndMsgName.next();

      MSDFromCobolOperation.SelectedCobolTypeAndMessageName selC = oper.new SelectedCobolTypeAndMessageName(sel.getDefinitionName(), sel.getMessageName());
      selTypeAndMessageList.add(selC);
    }

    oper.setSelectedTypeAndMessageName(selTypeAndMessageList);

    oper.setXSDTypePrefix(fCobolImportOptions.getPrefixForTypesAndGroups());
    // END setup stuff

    ret = oper;

    // Entries are never removed here, so every operation built and its file stay referenced for
    // the provider's lifetime.
    fOperationToIFile.put(ret, msdFile);

    return ret;

  }

  /**
   * Returns the message definition file created by the given operation.
   */
  public IFile getIFileForWorkspaceOperation(WorkspaceModifyOperation operation)
  {
    // Gives null for an operation that getFinishOperation did not create.
    return (IFile) fOperationToIFile.get(operation);
  }

  /**
   * Creates the wizard pages of this importer.
   */
  public IWizardPage[] getWizardPages(IStructuredSelection selection)
  {

    // Pages are collected as source, message set, properties, selection, error; navigation in
    // getNextPage instead visits selection before properties.
    Vector allPages = new Vector();

    // A new options object on each call discards all earlier settings and replaces every page
    // reference.
    fCobolImportOptions = new CobolImportOptions();

    fNewMsgFileFromCobolPage = new MSDFromCobolWizardPage("genFromCobol.id", selection, fCobolImportOptions); //$NON-NLS-1$
    fNewMsgFileFromCobolPage.setTitle(CobolPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.Cobol.name")); //$NON-NLS-1$
    fNewMsgFileFromCobolPage.setDescription(CobolPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.Cobol.desc")); //$NON-NLS-1$
    allPages.addElement(fNewMsgFileFromCobolPage);

    //Message Set Selection Page
    fGenCobolMsgSelectMessageSetPage = new GenCobolMsgSelectMessageSetPage("GenCobolMsgSelectMessageSet.id", selection, fCobolImportOptions); //$NON-NLS-1$
    fGenCobolMsgSelectMessageSetPage.setTitle(CobolPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.Cobol.name")); //$NON-NLS-1$
    fGenCobolMsgSelectMessageSetPage.setDescription(GenMsgDefinitionPlugin.getPlugin().getString(
      "GenMsgDefinition.WizardPage.MSet.Selection.Desc")); //$NON-NLS-1$
    allPages.addElement(fGenCobolMsgSelectMessageSetPage);

    //Cobol importer properties Page
    fCobolImporterPropertiesPage = new CobolImporterPropertiesPage("CobolImporterProperties.id", selection, fCobolImportOptions); //$NON-NLS-1$
    fCobolImporterPropertiesPage.setTitle(CobolPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.Cobol.Importer.Properties.name")); //$NON-NLS-1$
    fCobolImporterPropertiesPage.setDescription(CobolPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.Cobol.Importer.Properties.desc")); //$NON-NLS-1$
    allPages.addElement(fCobolImporterPropertiesPage);

    //Language Message Selection Page
    fGenCobolMsgSelectionPage = new GenCobolMsgSelectionPage("GenCobolMsgSelectionPage.id", selection, fCobolImportOptions); //$NON-NLS-1$
    fGenCobolMsgSelectionPage.setTitle(GenMsgDefinitionPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.Lang.Message.Selection.Title")); //$NON-NLS-1$
    fGenCobolMsgSelectionPage.setDescription(GenMsgDefinitionPlugin.getPlugin()
      .getString("GenMsgDefinition.WizardPage.Lang.Message.Selection.Desc")); //$NON-NLS-1$
    allPages.addElement(fGenCobolMsgSelectionPage);

    //Error Page
    fGenCobolMsgErrorPage = new GenCobolMsgErrorPage("GenCobolMsgErrorPage.id", selection, fCobolImportOptions); //$NON-NLS-1$
    fGenCobolMsgErrorPage.setTitle(CobolPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.Cobol.name")); //$NON-NLS-1$
    fGenCobolMsgErrorPage.setDescription(CobolPlugin.getPlugin().getString("GenMsgDefinition.WizardPage.Cobol.ErrorPage")); //$NON-NLS-1$
    allPages.addElement(fGenCobolMsgErrorPage);

    IWizardPage[] ret = new IWizardPage[allPages.size()];
    allPages.copyInto(ret);

    return ret;
  }

  /**
   * Forgets the last parsed COBOL file so that it is parsed again.
   */
  public void reInit()
  {
  // The next move past the message-set page then reparses, even if the same file is still chosen.
  tempCobolFile = null;
  }

}
