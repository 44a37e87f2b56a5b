package com.ibm.etools.msg.generator.wizards.general;

import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.generator.wizards.IMSGGenWizardsConstants;
import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPlugin;
import com.ibm.etools.msg.generator.wizards.pages.wsdl.WSDLGenAttrWizardPage;
import com.ibm.etools.msg.generator.wizards.pages.wsdl.WSDLGenInformationWizardPage;
import com.ibm.etools.msg.generator.wizards.pages.wsdl.WSDLGenSOAPOverHttpServiceWizardPage;
import com.ibm.etools.msg.generator.wizards.pages.wsdl.WSDLGenSOAPOverJMSBindingWizardPage;
import com.ibm.etools.msg.generator.wizards.pages.wsdl.WSDLGenSOAPOverJMSServiceWizardPage;
import com.ibm.etools.msg.generator.wizards.pages.wsdl.WSDLGenSelectBindingsWizardPage;
import com.ibm.etools.msg.generator.wizards.pages.wsdl.WSDLGenSelectCategoriesWizardPage;
import com.ibm.etools.msg.generator.wizards.pages.wsdl.WSDLGenSelectMessageSetWizardPage;
import com.ibm.etools.msg.generator.wizards.pages.wsdl.WSDLGenSummaryPage;
import com.ibm.etools.msg.generator.wizards.pages.wsdl.WSDLGenWSDLDetailsWizardPage;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.msg.wsdl.WSDLMSGModelPlugin;
import com.ibm.etools.msg.wsdl.generator.SOAPOverHTTPBindingOptions;
import com.ibm.etools.msg.wsdl.generator.SOAPOverJMSBindingOptions;
import com.ibm.etools.msg.wsdl.generator.WSDLFromMessageSetOperation;
import com.ibm.etools.msg.wsdl.generator.WSDLFromMessageSetOptions;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ISetSelectionTarget;

/**
 * This wizard generates a new WSDL Model(.wsdl) file and sets the name and output location to those specified by the user in the different wizard pages.
 */

public class WSDLGenWizard extends Wizard implements INewWizard, IMSGGenWizardsConstants {

  public static final String copyright =
    "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
    "(c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

  private final static MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(WSDLGenWizard.class, "WBIMessageModel"); //$NON-NLS-1$

  private IStructuredSelection fSelection = null;

  // Wizard pages
  private WSDLGenInformationWizardPage fInfoPage;
  private WSDLGenSelectMessageSetWizardPage fMsetPage;
  private WSDLGenAttrWizardPage fAttrPage;
  private WSDLGenWSDLDetailsWizardPage fDetailsPage;
  private WSDLGenSelectCategoriesWizardPage fSelectCategoriesPage;
  private WSDLGenSelectBindingsWizardPage fSelectBindingsPage;
  private WSDLGenSOAPOverJMSBindingWizardPage fSOAPJMSBindingPage;
  private WSDLGenSOAPOverJMSServiceWizardPage fSOAPJMSServicePage;
  private WSDLGenSOAPOverHttpServiceWizardPage fSOAPHttpServicePage;
  private WSDLGenSummaryPage fSummaryPage;

  // Maps to keep track of entered Binding and Service names
  private java.util.HashMap fBindingNameMap;
  private java.util.HashMap fServiceNameMap;

  private String fSelectedMsetName;
  private boolean fShouldUpdateDefaults = false;

  private WSDLFromMessageSetOptions fOptions;
  private IMSGReport fMSGReport;
  private String fReportExtension = "wsdl.report.txt"; //$NON-NLS-1$

  // Set default style to Document
  private String fStyle = "document"; //$NON-NLS-1$

  public WSDLFromMessageSetOptions getOptions() {
    return fOptions;
  }

  /**
   * Constructor for WSDLGenWizard.
   */
  public WSDLGenWizard() {
    super();
  }

  /**
   * We will accept the selection in the workbench to see if we can initialize from it.
   * 
   * @see IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
   */
  public void init(IWorkbench workbench, IStructuredSelection selection) {
    fSelection = selection;

    setDefaultPageImageDescriptor(MSGGenWizardsPlugin.getPlugin().getImageDescriptor("icons/full/wizban/gen_wsdl.gif")); //$NON-NLS-1$ 

    setWindowTitle(MSGGenWizardsPlugin.getMSGString("WSDLGen.NewWizard.title")); //$NON-NLS-1$

    setNeedsProgressMonitor(true);

    fBindingNameMap = new HashMap();
    fServiceNameMap = new HashMap();
  }

  /*
   * @see Wizard#addPages
   */
  public void addPages() {

    /*
     * Specify the title of the wizard. All pages will share this title.
     */
    String title = MSGGenWizardsPlugin.getMSGString("WSDLGen.NewWizard.desc"); //$NON-NLS-1$

    /*
     * Create the wizard pages and add them to the wizard.
     */

    // Information Page
    fInfoPage = new WSDLGenInformationWizardPage("infoPage.id", fSelection); //$NON-NLS-1$
    fInfoPage.setTitle(title);
    fInfoPage.setDescription(MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Wizard.Info.Desc")); //$NON-NLS-1$

    // The information page is only added when its persisted "don't show again" setting allows it
    if (fInfoPage.getPersistedDontShowAgain()) {
      this.addPage(fInfoPage);
    }

    // Select message set page
    fMsetPage = new WSDLGenSelectMessageSetWizardPage("selectMsetPage.id", fSelection); //$NON-NLS-1$
    fMsetPage.setTitle(title);
    fMsetPage.setDescription(MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Select.MessageSet.Desc")); //$NON-NLS-1$

    this.addPage(fMsetPage);

    // destination container page
    fAttrPage = new WSDLGenAttrWizardPage("attrPage.id", fSelection); //$NON-NLS-1$
    fAttrPage.setTitle(title);
    fAttrPage.setDescription(MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Select.DestFolder.Desc")); //$NON-NLS-1$

    this.addPage(fAttrPage);

    // WSDL Details Page
    fDetailsPage = new WSDLGenWSDLDetailsWizardPage("detailsPage.id", fSelection); //$NON-NLS-1$
    fDetailsPage.setTitle(title);
    fDetailsPage.setDescription(MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.WSDL.Details.Desc")); //$NON-NLS-1$
    this.addPage(fDetailsPage);

    // Select categories page
    fSelectCategoriesPage = new WSDLGenSelectCategoriesWizardPage("selectCategoriesPage.id", fSelection); //$NON-NLS-1$
    fSelectCategoriesPage.setTitle(title);
    fSelectCategoriesPage.setDescription(MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Select.Categories.Desc")); //$NON-NLS-1$
    this.addPage(fSelectCategoriesPage);

    // Select Bindings Page

    fSelectBindingsPage = new WSDLGenSelectBindingsWizardPage("selectBindingsPage.id", fSelection); //$NON-NLS-1$
    fSelectBindingsPage.setTitle(title);
    fSelectBindingsPage.setDescription(MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Select.Bindings.Port.Addressing.Desc")); //$NON-NLS-1$
    this.addPage(fSelectBindingsPage);

    // SOAP over JMS Binding Page
    fSOAPJMSBindingPage = new WSDLGenSOAPOverJMSBindingWizardPage("SOAPJMSBindingPage.id", fSelection); //$NON-NLS-1$
    fSOAPJMSBindingPage.setTitle(title);
    fSOAPJMSBindingPage.setDescription(MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Specify.SOAP.JMS.Binding.Props.Desc")); //$NON-NLS-1$
    this.addPage(fSOAPJMSBindingPage);

    // SOAP over JMS Service Page
    fSOAPJMSServicePage = new WSDLGenSOAPOverJMSServiceWizardPage("SOAPJMSServicePage.id", fSelection); //$NON-NLS-1$
    fSOAPJMSServicePage.setTitle(title);
    fSOAPJMSServicePage.setDescription(MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Specify.SOAP.JMS.Service.Props.Desc")); //$NON-NLS-1$
    this.addPage(fSOAPJMSServicePage);

    // SOAP over http Service Page
    fSOAPHttpServicePage = new WSDLGenSOAPOverHttpServiceWizardPage("SOAPHttpServicePage.id", fSelection); //$NON-NLS-1$
    fSOAPHttpServicePage.setTitle(title);
    fSOAPHttpServicePage.setDescription(MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Specify.SOAP.Http.Service.Props.Desc")); //$NON-NLS-1$
    this.addPage(fSOAPHttpServicePage);

    // Summary page
    fSummaryPage = new WSDLGenSummaryPage("SummaryPage.id"); //$NON-NLS-1$
    fSummaryPage.setTitle(title);
    fSummaryPage.setDescription(MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.Desc")); //$NON-NLS-1$
    this.addPage(fSummaryPage);

  }

  /**
   * @see org.eclipse.jface.wizard.IWizard#getNextPage(IWizardPage)
   */
  public IWizardPage getNextPage(IWizardPage page) {

    IWizardPage candidateNextPage = null;

    // A null page means the wizard is asking for its first page. The info page is offered only
    // when showAgain() says so; otherwise the flow opens on the message set page.
    if (page == null) {
      // Start wizard from about page (if selected in a previous generation)
      if (fInfoPage.showAgain()) {
        candidateNextPage = fInfoPage;
      }
      else {
        candidateNextPage = fMsetPage;
      }

    }
    else if (page == fInfoPage) {
      candidateNextPage = fMsetPage;

    }
    else if (page == fMsetPage) {
      // Moving on from the message set page pushes the chosen set's folder name into the details
      // page. getMessageSetFolder() is dereferenced here without a null check, so it must be
      // non-null once this page is left.
      candidateNextPage = fAttrPage;
      // Need to pass the MessageSet name to WSDL Details Page here
      fDetailsPage.setMessageSetName(fMsetPage.getMessageSetFolder().getName());

    }
    else if (page == fAttrPage) {
      candidateNextPage = fDetailsPage;

    }
    else if (page == fDetailsPage) {
      candidateNextPage = fSelectCategoriesPage;

    }
    else if (page == fSelectCategoriesPage) {
      candidateNextPage = fSelectBindingsPage;

    }
    else if (page == fSelectBindingsPage) {
      // HTTP takes priority. When both bindings are chosen, the HTTP service page comes first and
      // then leads on to the JMS binding page. When neither is chosen, null is returned and there
      // is no next page.
      if (this.getSelectSOAPHttp()) {
        candidateNextPage = fSOAPHttpServicePage;
      }
      else if (this.getSelectSOAPJMS()) {
        candidateNextPage = fSOAPJMSBindingPage;
      }

    }
    else if (page == fSOAPJMSBindingPage) {
      candidateNextPage = fSOAPJMSServicePage;

    }
    else if (page == fSOAPJMSServicePage) {
      candidateNextPage = fSummaryPage;

    }
    else if (page == fSOAPHttpServicePage) {
      // This is the HTTP-then-JMS path for the case where both bindings were selected.
      if (this.getSelectSOAPJMS()) {
        candidateNextPage = fSOAPJMSBindingPage;
      }
      else {
        candidateNextPage = fSummaryPage;
      }
    }

    return candidateNextPage;
  }

  /**
   * @see org.eclipse.jface.wizard.IWizard#canFinish()
   */
  public boolean canFinish() {

    // If we have the name of a folder in the wizard, we can finish
    // (assuming infoPage has been dealt with)
    IWizardPage currentPage = getContainer().getCurrentPage();

    // Finish is never allowed while the info page is showing.
    if (currentPage == fInfoPage) {
      return false;
    }

    // On the message set page, a change of set against the previously remembered name raises
    // fShouldUpdateDefaults. The first visit only records the name, because fSelectedMsetName
    // starts as null. The attribute page then receives defaults.
    if (currentPage == fMsetPage) {
      if (fMsetPage.isPageComplete()) {
        if (fSelectedMsetName != null) {
          // Check if name has changed
          if (!getMessageSetName().equals(fSelectedMsetName)) {
            fShouldUpdateDefaults = true;
          }
        }

        fSelectedMsetName = getMessageSetName();
        checkDefaultSet(fAttrPage);
      }
    }

    // The bindings page must be complete before the service pages get defaults below, because
    // their choice depends on its selection.
    if (!fSelectBindingsPage.isPageComplete()) {
      return false;
    }

    if (!currentPage.isPageComplete()) {
      return false;
    }

    // Check which serviceProperties page we should be on
    if (fSelectBindingsPage.getSelectSOAPHttp()) {
      checkDefaultSet(fSOAPHttpServicePage);
    }
    else if (fSelectBindingsPage.getSelectSOAPJMS()) {
      checkDefaultSet(fSOAPJMSServicePage);
    }

    // The flag is cleared only after every checkDefaultSet call above has seen it. Moving this
    // reset earlier would stop the later pages from refreshing their defaults.
    if (fShouldUpdateDefaults) {
      // After changing defaults, don't keep changing it unless user has chosen to change message set name again
      fShouldUpdateDefaults = false;
    }

    // JMS pages are checked only when JMS is selected, so an unused JMS page cannot block Finish.
    if (fSelectBindingsPage.getSelectSOAPJMS() == true) {
      if (!fSOAPJMSBindingPage.isPageComplete()) {
        return false;
      }
      if (!fSOAPJMSServicePage.isPageComplete()) {
        return false;
      }
    }

    if (!fAttrPage.isPageComplete()) {
      return false;
    }
    if (!fSummaryPage.isPageComplete()) {
      return false;
    }

    return true;
  }

  // Check that the page has not been edited for the new set of information returned from the Select Message Set page - i.e. the default values have not been
  // set, OR the name of the Message Set has changed
  private void checkDefaultSet(IDefaultValuesWizardPage page) {
    // A page that has never had defaults always gets them. A page that already has them is
    // refreshed only when the message set name changed, so the user's edits survive otherwise.
    if (!page.isDefaultSet()) {
      page.setDefaults(this.getMessageSetName());
      return;
    }

    if (fShouldUpdateDefaults) {
      // Entered Message set name has changed, so set defaults again
      page.setDefaults(this.getMessageSetName());
    }

  }

  /*
   * Return the folder of the Message Set the user has selected
   */
  public IFolder getSelectedMessageSetFolder() {
    return fMsetPage.getMessageSetFolder();
  }

  /*
   * Return name of Selected Message Set
   */
  public String getMessageSetName() {
    // Returns null when no message set folder is selected. Callers such as performFinish pass the
    // result to Path unchecked.
    String name = null;
    IFolder folder = getSelectedMessageSetFolder();
    if (folder != null) {
      // The name comes from the message set helper rather than the folder name, so it can differ
      // from what getNextPage passes to the details page.
      name = new MSGMessageSetHelper(getSelectedMessageSetFolder()).getMessageSetName();
    }
    return name;
  }

  public String getCompanyDomainName() {
    return "definitions"; //$NON-NLS-1$
  }

  public boolean getSelectSOAPJMS() {
    return fSelectBindingsPage.getSelectSOAPJMS();
  }

  public boolean getSelectSOAPHttp() {
    return fSelectBindingsPage.getSelectSOAPHttp();
  }

  /*
   * Add name entry to list for checking for duplicates
   */
  public void addNameToMap(String messageNamespace, String name, int location) {
    // The value 201 picks the binding-name map; every other location value falls to the
    // service-name map. The same test appears in removeNameFromMap and checkBindingOrServiceName,
    // so all three must agree on it.
    if (location == 201) {
      fBindingNameMap.put(messageNamespace, name);
    }
    else {
      fServiceNameMap.put(messageNamespace, name);
    }
  }

  /*
   * Remove name entry from list (if name changed or deleted)
   */
  public void removeNameFromMap(String oldName, int location) {

    HashMap nameMap;
    if (location == 201) {
      nameMap = fBindingNameMap;
    }
    else {
      nameMap = fServiceNameMap;
    }

    // Get keys on the name map
    Set keys = nameMap.keySet();
    Iterator it = keys.iterator();

    // Every namespace whose stored name equals oldName is removed, not just the first. Removal
    // goes through the iterator so the key set can change during the loop without a
    // ConcurrentModificationException.
    while (it.hasNext()) {
      String namespace = (String)it.next();
      String name = (String)nameMap.get(namespace);
      if (name != null) {
        if (name.equals(oldName)) {
          // take out from map
          it.remove();
        }
      }

    }
  }

  /*
   * Check entered binding name with ones already used, returning the name already stored for
   * the namespace of the page if it differs from the entered name
   */
  public String checkBindingOrServiceName(String namespaceOfPage, String name, int location) {

    HashMap nameMap;
    if (location == 201) {
      nameMap = fBindingNameMap;
    }
    else {
      nameMap = fServiceNameMap;
    }

    // The result is null when the namespace has no entry yet or its stored name equals the entered
    // one. Only a different stored name is returned. For example, a map holding "ns1" ->
    // "ABinding" returns "ABinding" for an entry of "BBinding" and null for "ABinding".
    String existingName = (String)nameMap.get(namespaceOfPage);
    if (existingName != null) {
      // Entry exists
      if (existingName.equals(name)) {
        return null;
      }
    }
    else {
      // could be a new entry
      return null;
    }

    return existingName;

  }

  /**
   * Whether a deployable WSDL is generated: the WSDL goes into a folder of the selected message set
   * (not exported outside the workspace), where WSDLFromMessageSetOperation imports it into the
   * message set.
   */
  public boolean isGeneratingDeployableWSDL() {
    if (fAttrPage.isToExportFile()) {
      return false;
    }
    IContainer container = fAttrPage.getDestinationContainer();
    IFolder messageSetFolder = getSelectedMessageSetFolder();
    return container != null && messageSetFolder != null && messageSetFolder.getFullPath().isPrefixOf(container.getFullPath());
  }

  /**
   * The folder a deployable WSDL is generated into: the destination chosen on the attributes page.
   */
  public IContainer getDeployableWSDLContainer() {
    return fAttrPage.getDestinationContainer();
  }

  /**
   * @see org.eclipse.jface.wizard.IWizard#performFinish()
   */
  public boolean performFinish() {

    ResourceBundle resBundle = MSGGenWizardsPlugin.getPlugin().getResourceBundle();
    IFolder messageSetFolder = this.getSelectedMessageSetFolder();
    IContainer newDestinationContainer = fAttrPage.getDestinationContainer();
    Path newExternalPath = fAttrPage.getExternalTargetPath();

    // Set options as specified by user choices
    List containerList = fSelectCategoriesPage.getSelectedCategories();

    boolean needsSingleFile = fDetailsPage.isSingleFile();

    // Open Report File (if required) and print summary
    IPath reportLocation = new Path(getMessageSetName()).removeFileExtension().addFileExtension(fReportExtension);
    fMSGReport = new MSGReport(true, resBundle, messageSetFolder, reportLocation);

    // Set options for WSDLFromMessageSetOperation and
    // then perform operation

    if (fAttrPage.isToExportFile() == false) {
      // Internal export selected
      fOptions = new WSDLFromMessageSetOptions(messageSetFolder, newDestinationContainer, containerList, needsSingleFile);
    }
    else {
      // External export selected
      fOptions = new WSDLFromMessageSetOptions(messageSetFolder, newExternalPath, containerList, needsSingleFile);

    }

    // Set rest of options
    fOptions.setTargetNamespace(fDetailsPage.getWSDLNamespaceText());
    fOptions.setRPCNamespace(fDetailsPage.getRpcNamespaceText());
    fOptions.setBindingStyle(fDetailsPage.getStyleText());
    fOptions.setDefinitionName(fDetailsPage.getDefinitionNameText());

    // An operation MXSD file is set only when exactly one entry is checked on the summary page.
    // With zero entries or several, it stays unset.
    Object[] mxsdList = fSummaryPage.getChecked();
    if (mxsdList.length == 1) {
      IFile mxsdFile = (IFile)mxsdList[0];
      fOptions.setOperationMXSDFile(mxsdFile);
    }

    // Check if SOAP over JMS Bindings were selected
    if (this.getSelectSOAPJMS()) {
      SOAPOverJMSBindingOptions jmsBindingOptions = new SOAPOverJMSBindingOptions(fDetailsPage.getStyleText());
      jmsBindingOptions.setServiceName(fSOAPJMSServicePage.getServiceName());
      jmsBindingOptions.setRPCNamespace(fDetailsPage.getRpcNamespaceText());
      jmsBindingOptions.setPortName(fSOAPJMSServicePage.getPortName());
      jmsBindingOptions.setJMSAddressProvider(fSOAPJMSBindingPage.getJmsAddressProvider());
      fOptions.setSOAPOverJMSBindingOptions(jmsBindingOptions);
    }
    // Check if SOAP over HTTP Bindings were selected
    if (this.getSelectSOAPHttp()) {
      // Use the same style and literal binding values for http Binding
      // as we did for JMS Bindings
      SOAPOverHTTPBindingOptions httpOptions = new SOAPOverHTTPBindingOptions(fDetailsPage.getStyleText(), fDetailsPage.getStyleText());
      httpOptions.setBindingOperationSOAPActionURI(fSOAPHttpServicePage.getSOAPAction());
      httpOptions.setServiceName(fSOAPHttpServicePage.getServiceName());
      httpOptions.setRPCNamespace(fDetailsPage.getRpcNamespaceText());
      httpOptions.setPortName(fSOAPHttpServicePage.getPortName());
      httpOptions.setSOAPPortAddressURI(fSOAPHttpServicePage.getSOAPPortAddr());
      fOptions.setSOAPOverHTTPBindingOptions(httpOptions);
    }

    // The summary is written into the report before the operation runs, so it appears ahead of the
    // generation output.
    fMSGReport.addText(summariseChoices());

    WSDLFromMessageSetOperation wsdlOperation = new WSDLFromMessageSetOperation(fMSGReport, fOptions);

    try {
      // Create runnable type to run operation creation
      getContainer().run(false, true, wsdlOperation);
    }
    catch (InvocationTargetException e) {
      // CoreException, OperationCanceled, or unhandled exception
      if (e.getTargetException() instanceof CoreException) {
        CoreException ce = (CoreException)e.getTargetException();
        String msg = WSDLMSGModelPlugin.getMSGString("WSDLMSGModel.GenWSDLFileError.Title"); //$NON-NLS-1$
        Object[] subs = {getMessageSetName()};
        MSGUtilitiesPlugin.getPlugin().postError(330, msg, null, subs, e, ce.getStatus());
      }
      else {
        String msg = WSDLMSGModelPlugin.getMSGString("WSDLMSGModel.GenWSDLFileError.Title"); //$NON-NLS-1$
        Object[] subs = {getMessageSetName()};
        MSGUtilitiesPlugin.getPlugin().postError(330, msg, null, subs, e);
      }
      tc.error("performFinish(), Error creating Message Collection resource ", new Object[] {e.getTargetException()}); //$NON-NLS-1$      

    }
    catch (Exception e2) {
      // IllegalArgument exception, save exception, assertion failure
      String msg = WSDLMSGModelPlugin.getMSGString("WSDLMSGModel.GenWSDLFileError.Title"); //$NON-NLS-1$
      Object[] subs = {getMessageSetName()};
      MSGUtilitiesPlugin.getPlugin().postError(330, msg, null, subs, e2);
      tc.error("performFinish(), Error creating Message Collection resource ", new Object[] {e2}); //$NON-NLS-1$
    }

    // The report is always closed with summary counts, even after a failure, so the report file is
    // completed either way.
    if (fMSGReport != null) {
      String[] headingKeys = {
        "WSDLGen.Report.Summary.Error.Count", //$NON-NLS-1$ 
        "WSDLGen.Report.Summary.Warning.Count", //$NON-NLS-1$
        "WSDLGen.Report.Summary.Object.Count", //$NON-NLS-1$
        "WSDLGen.Report.Summary.Elapsed.Time" }; //$NON-NLS-1$

      fMSGReport.addSummary(headingKeys);

      String summaryPrefixKey = "WSDLGen.Report.Summary.File.Count"; //$NON-NLS-1$
      fMSGReport.close(summaryPrefixKey);

    }

    // Persist the "don't show again" setting of the information page for the next run of this wizard
    fInfoPage.persistDontShowAgain();

    // Select and reveal
    if (fAttrPage.isToExportFile() == false) {
      if (needsSingleFile) {
        if (newDestinationContainer != null) {
          IFile messageCol = fOptions.getServiceFile();
          if (messageCol != null) {
            selectAndReveal(messageCol);
          }
        }
      }
      else {
        if (newDestinationContainer != null) {
          // Show all WSDL generated files
          List allNewFiles = new ArrayList();
          IFile serviceF = fOptions.getServiceFile();
          IFile bindingF = fOptions.getBindingFile();
          IFile interfaceF = fOptions.getInterfaceFile();

          if (serviceF != null) {
            allNewFiles.add(serviceF);
          }
          if (bindingF != null) {
            allNewFiles.add(bindingF);
          }
          if (interfaceF != null) {
            allNewFiles.add(interfaceF);
          }

          if (!allNewFiles.isEmpty()) {
            selectAndReveal(allNewFiles);
          }
        }
      }
    }
    return true;
  }

  public boolean shouldUpdateDefaults() {
    return fShouldUpdateDefaults;
  }

  public void summariseChoices(StyledText sText) {
    // Determine whether a separate Rpc file will be created or not and insert appropriate message when rpc file name is unavailable
    String style;
    // Index 0 of the style values is the one that also shows the RPC namespace. Its lines, unlike
    // the other branch, have no space after the label.
    if (fDetailsPage.getStyleText().equals(_UI_WSDL_GEN_WIZARD_DETAILS_STYLE_VALUES[0])) {
      String rpcNamespace = fDetailsPage.getRpcNamespaceText();
      style = MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.SelectStyle") + fDetailsPage.getStyleText() + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
          MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.WSDLNamespace") + fDetailsPage.getWSDLNamespaceText() + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
          MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.RPCNamespace") + rpcNamespace + "\n"; //$NON-NLS-1$ //$NON-NLS-2$

    }
    else {

      style = MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.SelectStyle") + " " + fDetailsPage.getStyleText() + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
          MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.WSDLNamespace") + " " + fDetailsPage.getWSDLNamespaceText() + "\n"; //$NON-NLS-1$ //$NON-NLS-2$

    }

    String catfiles = MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.SelectedCategoryFiles") + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
    if (!fSelectCategoriesPage.getSelectedCategories().isEmpty()) {

      Iterator ite1 = fSelectCategoriesPage.getSelectedCategories().iterator();
      while (ite1.hasNext()) {
        catfiles += ((IFile)ite1.next()).getFullPath() + "\n"; //$NON-NLS-1$
      }
    }

    String bindings = MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.SelectedBindings") + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
    boolean http = fSelectBindingsPage.getSelectSOAPHttp();
    boolean jms = fSelectBindingsPage.getSelectSOAPJMS();
    if (http == true) {
      // When both bindings are chosen, the text holds a newline followed by ", SOAP over JMS."
      bindings += "SOAP over http. \n"; //$NON-NLS-1$
      if (jms == true) {
        bindings += ", SOAP over JMS."; //$NON-NLS-1$

      }
    }
    else if (jms == true) {
      bindings += "SOAP over JMS."; //$NON-NLS-1$
    }

    String makefiles = ""; //$NON-NLS-1$
    IContainer dest = ((WSDLGenAttrWizardPage)getPage("attrPage.id")).getDestinationContainer(); //$NON-NLS-1$
    IFolder messageSetFolder = this.getSelectedMessageSetFolder();
    MSGMessageSetHelper msgHelper = new MSGMessageSetHelper(messageSetFolder);

    boolean isSingle = ((WSDLGenWSDLDetailsWizardPage)getPage("detailsPage.id")).isSingleFile(); //$NON-NLS-1$

    String[] summary;

    if (fAttrPage.isToExportFile() == false) {
      // These names only predict the output: "<set>.wsdl", "<set>Binding.wsdl" and
      // "<set>Service.wsdl" under the destination. A single file is shown as the service file
      // name.
      IFile interfaceFile = dest.getFile(new Path(msgHelper.getMessageSetName() + "." + "wsdl")); //$NON-NLS-1$ //$NON-NLS-2$
      IFile bindingFile = dest.getFile(new Path(msgHelper.getMessageSetName() + "Binding" + "." + "wsdl")); //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$
      IFile serviceFile = dest.getFile(new Path(msgHelper.getMessageSetName() + "Service" + "." + "wsdl")); //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$

      if (isSingle) {
        makefiles += MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.Generated.Files") + "\n"; //$NON-NLS-1$  //$NON-NLS-2$
        makefiles += serviceFile.getFullPath().toString() + "\n"; //$NON-NLS-1$
      }
      else {
        makefiles += MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.Generated.Files") + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
        makefiles += interfaceFile.getFullPath().toString() + "\n"; //$NON-NLS-1$
        makefiles += bindingFile.getFullPath().toString() + "\n"; //$NON-NLS-1$
        makefiles += serviceFile.getFullPath().toString() + "\n"; //$NON-NLS-1$
      }

      // Chunks
      summary = new String[10];

      summary[0] = MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.Choices") + "\n"; //$NON-NLS-1$  //$NON-NLS-2$
      summary[1] = MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.MessageSetFolder"); //$NON-NLS-1$
      summary[2] = fMsetPage.getMessageSetFolder().getFullPath() + "\n"; //$NON-NLS-1$
      summary[3] = MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.DestinationFolder") + "\n"; //$NON-NLS-1$  //$NON-NLS-2$
      summary[3] += fAttrPage.getDestinationContainer().getFullPath() + "\n"; //$NON-NLS-1$
      summary[4] = MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.WSDLVersion") + " " + fDetailsPage.getWSDLVersion(); //$NON-NLS-1$  //$NON-NLS-2$
      summary[5] = MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.SOAPVersion") + " " + fDetailsPage.getSOAPVersion() + "\n"; //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$
      summary[6] = style;
      summary[7] = catfiles;
      summary[8] = bindings + "\n"; //$NON-NLS-1$
      summary[9] = makefiles;
    }
    else {
      Path newExternalPath = (Path)((WSDLGenAttrWizardPage)getPage("attrPage.id")).getExternalTargetPath(); //$NON-NLS-1$
      File interfaceFile = new File(newExternalPath.append(new Path(msgHelper.getMessageSetName() + "." + "wsdl")).toOSString()); //$NON-NLS-1$ //$NON-NLS-2$
      File bindingFile = new File(newExternalPath.append(
        new Path(msgHelper.getMessageSetName() + "Binding" + "." + "wsdl")).toOSString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      File serviceFile = new File(newExternalPath.append(
        new Path(msgHelper.getMessageSetName() + "Service" + "." + "wsdl")).toOSString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

      if (isSingle) {
        makefiles += MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.Generated.Files") + "\n"; //$NON-NLS-1$  //$NON-NLS-2$
        makefiles += serviceFile.getAbsolutePath() + "\n"; //$NON-NLS-1$
      }
      else {
        makefiles += MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.Generated.Files") + "\n"; //$NON-NLS-1$  //$NON-NLS-2$
        makefiles += interfaceFile.getAbsolutePath() + "\n"; //$NON-NLS-1$
        makefiles += bindingFile.getAbsolutePath() + "\n"; //$NON-NLS-1$
        makefiles += serviceFile.getAbsolutePath() + "\n"; //$NON-NLS-1$
      }
      // Chunks
      summary = new String[10];

      summary[0] = MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.Choices") + "\n"; //$NON-NLS-1$  //$NON-NLS-2$
      summary[1] = MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.MessageSetFolder"); //$NON-NLS-1$
      summary[2] = fMsetPage.getMessageSetFolder().getFullPath() + "\n"; //$NON-NLS-1$
      summary[3] = MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.DestinationFolder") + "\n"; //$NON-NLS-1$  //$NON-NLS-2$
      summary[3] += fAttrPage.getExternalTargetPath() + "\n"; //$NON-NLS-1$
      summary[4] = MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.WSDLVersion") + " " + fDetailsPage.getWSDLVersion(); //$NON-NLS-1$  //$NON-NLS-2$
      summary[5] = MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.SOAPVersion") + " " + fDetailsPage.getSOAPVersion() + "\n"; //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$
      summary[6] = style;
      summary[7] = catfiles;
      summary[8] = bindings + "\n"; //$NON-NLS-1$
      summary[9] = makefiles;
    }

    sText.setText(""); //$NON-NLS-1$
    for (int i = 0; i < summary.length; i++) {
      sText.append(summary[i]);
      sText.append(sText.getLineDelimiter());
    }
  }

  /**
   * This builds the same content as summariseChoices(StyledText) but returns it for the report
   * with "\n" delimiters. External file paths use getPath here, not getAbsolutePath, so relative
   * paths stay relative.
   */
  public String summariseChoices() {
    String delimiter = "\n"; //$NON-NLS-1$ 

    String style;
    if (fDetailsPage.getStyleText().equals(_UI_WSDL_GEN_WIZARD_DETAILS_STYLE_VALUES[0])) {
      String rpcNamespace = fDetailsPage.getRpcNamespaceText();
      style = MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.SelectStyle") + fDetailsPage.getStyleText() + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
          MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.WSDLNamespace") + fDetailsPage.getWSDLNamespaceText() + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
          MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.RPCNamespace") + rpcNamespace + "\n"; //$NON-NLS-1$ //$NON-NLS-2$

    }
    else {

      style = MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.SelectStyle") + " " + fDetailsPage.getStyleText() + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
          MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.WSDLNamespace") + " " + fDetailsPage.getWSDLNamespaceText() + "\n"; //$NON-NLS-1$ //$NON-NLS-2$

    }

    String catfiles = MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.SelectedCategoryFiles") + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
    if (!fSelectCategoriesPage.getSelectedCategories().isEmpty()) {

      Iterator ite1 = fSelectCategoriesPage.getSelectedCategories().iterator();
      while (ite1.hasNext()) {
        catfiles += ((IFile)ite1.next()).getFullPath() + "\n"; //$NON-NLS-1$
      }
    }

    String bindings = MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.SelectedBindings") + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
    boolean http = fSelectBindingsPage.getSelectSOAPHttp();
    boolean jms = fSelectBindingsPage.getSelectSOAPJMS();
    if (http == true) {
      bindings += "SOAP over http. \n"; //$NON-NLS-1$
      if (jms == true) {
        bindings += ", SOAP over JMS."; //$NON-NLS-1$

      }
    }
    else if (jms == true) {
      bindings += "SOAP over JMS."; //$NON-NLS-1$
    }

    String makefiles = ""; //$NON-NLS-1$
    IContainer dest = ((WSDLGenAttrWizardPage)getPage("attrPage.id")).getDestinationContainer(); //$NON-NLS-1$
    IPath newExternalPath = ((WSDLGenAttrWizardPage)getPage("attrPage.id")).getExternalTargetPath(); //$NON-NLS-1$
    IFolder messageSetFolder = this.getSelectedMessageSetFolder();
    MSGMessageSetHelper msgHelper = new MSGMessageSetHelper(messageSetFolder);
    boolean isSingle = ((WSDLGenWSDLDetailsWizardPage)getPage("detailsPage.id")).isSingleFile(); //$NON-NLS-1$

    String[] summary;

    if (fAttrPage.isToExportFile() == false) {
      IFile interfaceFile = dest.getFile(new Path(msgHelper.getMessageSetName() + "." + "wsdl")); //$NON-NLS-1$ //$NON-NLS-2$
      IFile bindingFile = dest.getFile(new Path(msgHelper.getMessageSetName() + "Binding" + "." + "wsdl")); //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$
      IFile serviceFile = dest.getFile(new Path(msgHelper.getMessageSetName() + "Service" + "." + "wsdl")); //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$

      if (isSingle) {
        makefiles += MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.Generated.Files") + "\n"; //$NON-NLS-1$  //$NON-NLS-2$
        makefiles += serviceFile.getFullPath().toString() + "\n"; //$NON-NLS-1$
      }
      else {
        makefiles += MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.Generated.Files") + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
        makefiles += interfaceFile.getFullPath().toString() + "\n"; //$NON-NLS-1$
        makefiles += bindingFile.getFullPath().toString() + "\n"; //$NON-NLS-1$
        makefiles += serviceFile.getFullPath().toString() + "\n"; //$NON-NLS-1$
      }

      // Chunks
      summary = new String[10];

      summary[0] = MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.Choices") + "\n"; //$NON-NLS-1$  //$NON-NLS-2$
      summary[1] = MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.MessageSetFolder"); //$NON-NLS-1$
      summary[2] = fMsetPage.getMessageSetFolder().getFullPath() + "\n"; //$NON-NLS-1$
      summary[3] = MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.DestinationFolder") + "\n"; //$NON-NLS-1$  //$NON-NLS-2$
      summary[3] += fAttrPage.getDestinationContainer().getFullPath() + "\n"; //$NON-NLS-1$
      summary[4] = MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.WSDLVersion") + " " + fDetailsPage.getWSDLVersion(); //$NON-NLS-1$  //$NON-NLS-2$
      summary[5] = MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.SOAPVersion") + " " + fDetailsPage.getSOAPVersion() + "\n"; //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$
      summary[6] = style;
      summary[7] = catfiles;
      summary[8] = bindings + "\n"; //$NON-NLS-1$
      summary[9] = makefiles;
    }
    else {
      File interfaceFile = new File(newExternalPath.append(new Path(msgHelper.getMessageSetName() + "." + "wsdl")).toOSString()); //$NON-NLS-1$ //$NON-NLS-2$
      File bindingFile = new File(newExternalPath.append(
        new Path(msgHelper.getMessageSetName() + "Binding" + "." + "wsdl")).toOSString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      File serviceFile = new File(newExternalPath.append(
        new Path(msgHelper.getMessageSetName() + "Service" + "." + "wsdl")).toOSString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

      if (isSingle) {
        makefiles += MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.Generated.Files") + "\n"; //$NON-NLS-1$  //$NON-NLS-2$
        makefiles += serviceFile.getPath() + "\n"; //$NON-NLS-1$
      }
      else {
        makefiles += MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.Generated.Files") + "\n"; //$NON-NLS-1$  //$NON-NLS-2$
        makefiles += interfaceFile.getPath() + "\n"; //$NON-NLS-1$
        makefiles += bindingFile.getPath() + "\n"; //$NON-NLS-1$
        makefiles += serviceFile.getPath() + "\n"; //$NON-NLS-1$
      }
      // Chunks
      summary = new String[10];

      summary[0] = MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.Choices") + "\n"; //$NON-NLS-1$  //$NON-NLS-2$
      summary[1] = MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.MessageSetFolder"); //$NON-NLS-1$
      summary[2] = fMsetPage.getMessageSetFolder().getFullPath() + "\n"; //$NON-NLS-1$
      summary[3] = MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.DestinationFolder") + "\n"; //$NON-NLS-1$  //$NON-NLS-2$
      // The report shows the external path in OS form, while the dialog version prints the IPath
      // directly.
      summary[3] += fAttrPage.getExternalTargetPath().toOSString() + "\n"; //$NON-NLS-1$
      summary[4] = MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.WSDLVersion") + " " + fDetailsPage.getWSDLVersion(); //$NON-NLS-1$  //$NON-NLS-2$
      summary[5] = MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Summary.SOAPVersion") + " " + fDetailsPage.getSOAPVersion() + "\n"; //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$
      summary[6] = style;
      summary[7] = catfiles;
      summary[8] = bindings + "\n"; //$NON-NLS-1$
      summary[9] = makefiles;
    }

    StringBuffer reportSummary = new StringBuffer();
    for (int i = 0; i < summary.length; i++) {
      reportSummary.append(summary[i]);
      reportSummary.append(delimiter);
    }

    return reportSummary.toString();
  }

  public String getStyle() {
    return fStyle;
  }

  public void setStyle(String style) {
    fStyle = style;
  }

  /**
   * Select and reveal the given resource in the active part.
   * 
   * @param selection
   */
  protected void selectAndReveal(final IResource selection) {

    // A null or missing resource is ignored, so a file that generation failed to create is never
    // selected.
    boolean exists = false;
    if (selection != null) {
      exists = selection.exists();
    }
    else {
      // Do not continue with unspecified resource
      return;
    }

    // Return if the resource does not exist
    if (exists == false) {
      return;
    }
    // Get the active workbench window
    IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();

    // Check for unexpected window object
    if (window == null) {
      return;
    }

    // Get the active workbench page

    final IWorkbenchPart focusPart = window.getActivePage().getActivePart();

    final Object element;
    if (selection instanceof IResource) {
      // The resource is mapped to its navigator logical element, so the selection matches what the
      // navigator shows.
      element = NavigatorUtils.getLogicalElementFromResource(selection);
    }
    else {
      element = selection;
    }

    // Run asynchronously
    if (focusPart instanceof ISetSelectionTarget) {
      // Selection is posted to the display queue to run after the wizard finishes, and only if the
      // active part can take a selection.
      getShell().getDisplay().asyncExec(new Runnable() {
        public void run() {
          StructuredSelection newSelection = new StructuredSelection(element);

          ((ISetSelectionTarget)focusPart).selectReveal(newSelection);
        }
      });
    }

  }

  protected void selectAndReveal(List selection) {

    if (selection == null) {
      return;
    }

    // Get the active workbench window
    IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();

    // Check for unexpected window object
    if (window == null) {
      return;
    }

    // Get the active workbench page

    final IWorkbenchPart focusPart = window.getActivePage().getActivePart();

    List resourceList = new ArrayList();
    Iterator iter = selection.iterator();
    while (iter.hasNext()) {
      IResource resource = (IResource)iter.next();
      // Resources that do not exist are dropped. Every list entry is cast to IResource, so a
      // non-resource entry would throw ClassCastException.
      if (resource.exists()) {
        if (resource instanceof IResource) {
          resourceList.add(NavigatorUtils.getLogicalElementFromResource(resource));
        }
        else {
          resourceList.add(resource);
        }
      }

    }

    // A final copy is needed so the anonymous Runnable can capture the list.
    final List toBeSelectedResources = resourceList;
    // Run asynchronously
    if (focusPart instanceof ISetSelectionTarget) {
      getShell().getDisplay().asyncExec(new Runnable() {
        public void run() {
          StructuredSelection newSelection = new StructuredSelection(toBeSelectedResources);
          ((ISetSelectionTarget)focusPart).selectReveal(newSelection);
        }
      });
    }

  }

}
