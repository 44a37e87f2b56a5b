/*
 * Runs a multi-page Eclipse wizard that collects a binding type (web service or MQ), a WSDL
 * interface and binding settings, then generates an SCA import or export artifact in the selected
 * project. addPages builds six pages, getNextPage routes between them by binding type and by
 * whether a new WSDL is to be created, and canFinish enables Finish only when the pages on that
 * route are complete. performFinish copies page values into an SCAGenOption, generates or exports
 * WSDL where needed, runs CreateSCAArtifactOperation and reveals the new file in the navigator.
 * init runs before addPages so that every page receives the stored selection, and the report that
 * the WSDL helpers write to and close is created in performFinish.
 */
package com.ibm.etools.msg.generator.wizards.sca.generate;

import com.ibm.etools.mft.navigator.interfaces.IMessageConstants;
import com.ibm.etools.mft.navigator.resource.viewer.NamespaceNavigator;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.generator.wizards.IMSGGenWizardsConstants;
import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPlugin;
import com.ibm.etools.msg.generator.wizards.general.IDefaultValuesWizardPage;
import com.ibm.etools.msg.generator.wizards.general.WSDLGenWizard;
import com.ibm.etools.msg.generator.wizards.wsdl.export.WSDLExportOperation;
import com.ibm.etools.msg.generator.wizards.wsdl.export.WSDLExportOptions;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.msg.wsdl.IWSDLMSGModelNLConstants;
import com.ibm.etools.msg.wsdl.generator.SOAPOverHTTPBindingOptions;
import com.ibm.etools.msg.wsdl.generator.WSDLFromMessageSetOperation;
import com.ibm.etools.msg.wsdl.generator.WSDLFromMessageSetOptions;
import com.ibm.wsspi.sca.scdl.SCDLPackage;

import java.lang.reflect.InvocationTargetException;

import javax.wsdl.PortType;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.wsdl.Definition;

/**
 * The SCA Generation Wizard.
 */

public class SCAGenerateWizard extends WSDLGenWizard implements INewWizard, IMSGGenWizardsConstants {

    // Trace utilities
    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(WSDLGenWizard.class, "WBIMessageModel");

    /**
     * Selection captured in init and handed to every page constructor; it stays null until init
     * has run.
     */
    private IStructuredSelection fSelection = null;

    //Wizard Pages
    SCAGeneralPage generalPage; // General page where SCA artifact is created
    private SCASelectWSDLPage wsdlSelectPage; //Select the WSDL interface for the generated SCA import/export artifact
    private SCACreateWSDLOperations wsdlCreateOpsPage; // Page to edit the operations that would constitute the generated WSDL
    /**
     * Supplies the service name, port name, SOAP action and port address that both WSDL generation
     * helpers copy into their SOAP options.
     */
    private SCAWebServiceBindingWizardPage webserviceBindingsPage;
    /**
     * Supplies the queue managers, channel, host, port, queues, data binding handlers and
     * correlation ID that performFinish copies into the option, for the MQ binding only.
     */
    private MQBindingsWizardPage mqBindingsPage;
    private SCASummaryPage summaryPage; // Summary page that is displayed before finish is hit

    /**
     * Set by canFinish when the artifact name on the general page changes, and cleared in the same
     * call once checkDefaultSet has reapplied the defaults.
     */
    private boolean fShouldUpdateDefaults = false; // flag to indicate if defaults should be edited
    /**
     * Last artifact name seen on a complete general page; it prefixes the generated port type
     * name, so "Order" gives "OrderPortType".
     */
    private String fCurrentSCAArtifactName;
    /**
     * Created anew in performFinish; the WSDL helpers add summaries to it and close it after their
     * operations run.
     */
    private IMSGReport fMSGReport; // The report object used during generation
    /**
     * Appended as the new extension of the message set name, so a set named "MySet" yields a
     * report named "MySet." followed by this string.
     */
    private String fReportExtension = IMessageConstants.SCA_FOLDER_NAME + "gen.report.txt"; //$NON-NLS-1$
    private IWorkbench fWorkbench;

    /**
     * Cleared on every canFinish call and set from the summary page in performFinish; callers read
     * it through isLaunchExportWizard.
     */
    private boolean isLaunchExportWizard; //Flag to indicate if the Export wizard should be launched

    /**
     * Starts true and is cleared in init only when the first selected element is a folder in a
     * message set project; it decides whether the project or the message set folder is used as the
     * WSDL root and as the name source.
     */
    private boolean isMessageBroker = true; //Flag to track if the Selected Project is a Message Broker Project or a Message Set Project

    /**
     * Add pages to the wizard
     */
    public void addPages() {

        // All pages share this title and differ only in their descriptions; getNextPage, not the
        // order of addPage calls, decides which page follows which.
        String wizardTitle = SCAGenerateWizardMessages.wizardTitle;

        generalPage = new SCAGeneralPage("general.id", fSelection);
        generalPage.setTitle(wizardTitle);
        generalPage.setDescription(SCAGenerateWizardMessages.generalPageDesc);
        addPage(generalPage);

        wsdlSelectPage = new SCASelectWSDLPage("wsdlSelect.id", fSelection);
        wsdlSelectPage.setTitle(wizardTitle);
        wsdlSelectPage.setDescription(SCAGenerateWizardMessages.wsdlPageDesc);
        addPage(wsdlSelectPage);

        // Anonymous subclass so the operations page asks the general page for the message set
        // folder each time, picking up the user's current choice rather than a value fixed at
        // construction.
        wsdlCreateOpsPage = new SCACreateWSDLOperations("wsdlCreateOps.id", fSelection) //$NON-NLS-1$
        {
            protected IFolder getMessageSetFolder() {
                return SCAGenerateWizard.this.generalPage.getMessageSetFolder();
            }
        };
        wsdlCreateOpsPage.setTitle(wizardTitle);
        wsdlCreateOpsPage.setDescription(SCAGenerateWizardMessages.createOpsDesc);
        addPage(wsdlCreateOpsPage);

        // The wizard itself is passed so the bindings page can query wizard state such as the
        // message set and artifact name.
        webserviceBindingsPage = new SCAWebServiceBindingWizardPage(this, "webserviceBinding.id", fSelection);
        webserviceBindingsPage.setTitle(wizardTitle);
        webserviceBindingsPage.setDescription(SCAGenerateWizardMessages.webserviceBindingDesc);
        addPage(webserviceBindingsPage);

        mqBindingsPage = new MQBindingsWizardPage("mqBinding.id", fSelection);
        mqBindingsPage.setTitle(wizardTitle);
        mqBindingsPage.setDescription(SCAGenerateWizardMessages.mqBindingDesc);
        addPage(mqBindingsPage);

        summaryPage = new SCASummaryPage("summary.id", fSelection);
        summaryPage.setTitle(wizardTitle);
        summaryPage.setDescription(SCAGenerateWizardMessages.summaryDesc);
        addPage(summaryPage);

    }

    /**
     * Delegates to the general page, which owns the import/export choice.
     */
    public boolean isOutboundComponent() {
        return generalPage.isOutboundComponent();
    }

    /**
     * Get the next wizard page after the passed in page
     */
    public IWizardPage getNextPage(IWizardPage page) {
        // Default result, so an unrecognised page, or the general page with any other binding
        // type, leads back to the general page.
        BaseWizardPage nextPage = generalPage;

        if (page == generalPage) {
            // Only the WebService and MQ binding types move forward to interface selection.
            if (generalPage.getBindingType() == "WebService" || generalPage.getBindingType() == "MQ") {
                nextPage = wsdlSelectPage;
            }
        } else if (page == wsdlSelectPage) {
            // Creating a new WSDL always goes through the operations page first, for both binding
            // types.
            if (wsdlSelectPage.isCreateWSDL()) {
                nextPage = wsdlCreateOpsPage;
            } else if (generalPage.getBindingType() == "MQ") {
                nextPage = mqBindingsPage;
                // The MQ page refreshes its displayed properties each time it is reached, whether
                // from this route or from the operations page.
                mqBindingsPage.updatePropertiesDisplay();
            } else {
                // A web service using an existing WSDL skips the bindings page, because
                // performFinish takes the binding, service and port from the selection page.
                nextPage = summaryPage;
            }
        } else if (page == wsdlCreateOpsPage) {
            // Leaving the operations page marks it as visited; canFinish requires this before
            // finishing a web service with a new WSDL.
            wsdlCreateOpsPage.setUserEditedPage(true);
            if (generalPage.getBindingType() == "WebService") {
                // The port address field is refreshed before the bindings page is shown.
                webserviceBindingsPage.updatePortAddressUI();
                nextPage = webserviceBindingsPage;
            } else if (generalPage.getBindingType() == "MQ") {
                nextPage = mqBindingsPage;
                mqBindingsPage.updatePropertiesDisplay();
            }
        } else if (page == webserviceBindingsPage) {
            nextPage = summaryPage;
        } else if (page == mqBindingsPage) {
            nextPage = summaryPage;
        } else if (page == summaryPage) {
            // Null tells the wizard container that there is no page after the summary.
            nextPage = null;
        }
        return nextPage;

    }

    /**
     * Returns flag indicating if Finish button should be displayed.
     * This is dependent on if all the mandatory values are entered in the
     * pages that comprise this wizard. 
     */
    public boolean canFinish() {
        // The container calls this to update its buttons, so the side effects below also run on
        // every button refresh.
        IWizardPage currentPage = getContainer().getCurrentPage();

        // Reset on each evaluation; only performFinish sets it from the summary page.
        isLaunchExportWizard = false;
        // Tracks artifact name changes: if the user completes the page as "A" and later edits it
        // to "B", the next call sees "B" differ from "A", raises the update flag and records "B".
        if (currentPage == generalPage && generalPage.isPageComplete()) {
            if (fCurrentSCAArtifactName != null && !generalPage.getSCAArtifactName().equals(fCurrentSCAArtifactName)) {
                fShouldUpdateDefaults = true;
            }
            fCurrentSCAArtifactName = generalPage.getSCAArtifactName();
        }

        // Applies message set defaults to the web service bindings page when it has none yet or
        // the artifact name changed; this runs for every binding type.
        checkDefaultSet(webserviceBindingsPage);

        // The flag is consumed here so defaults are reapplied only once per name change.
        if (fShouldUpdateDefaults) {
            fShouldUpdateDefaults = false;
        }

        // The MQ route needs only a complete MQ bindings page to finish.
        if ("MQ".equals(generalPage.getBindingType())) {
            if (!mqBindingsPage.isPageComplete()) {
                return false;
            }
        }

        // The web service route needs a complete interface selection, a visited operations page
        // when a new WSDL is created, and a complete bindings page.
        if ("WebService".equals(generalPage.getBindingType())) {
            if (!wsdlSelectPage.isPageComplete()) {
                return false;
            }
            if (wsdlSelectPage.isCreateWSDL() && !wsdlCreateOpsPage.hasUserVisitedPage()) {
                return false;
            }
            if (generalPage.getBindingType().equals("WebService") && !webserviceBindingsPage.isPageComplete()) {
                return false;
            }
            if (generalPage.getBindingType().equals("MQ") && !mqBindingsPage.isPageComplete()) {
                return false;
            }
        }

        // Any binding type other than MQ or WebService allows Finish without further checks.
        return true;
    }

    /**
     * Used to create the SCA artifact. 
     */
    public boolean performFinish() {

        // Hold data entered by the user in an SCAGenOption object. This will be used in the operation.
        SCAGenOption option = new SCAGenOption();
        // These general values are copied for every binding type before any generation starts.
        option.setSelectedProject(generalPage.getSelectedProject());
        option.setComponentType(generalPage.getSCAComponentType());
        option.setComponentName(generalPage.getSCAArtifactName());
        option.setBindingType(generalPage.getBindingType());

        // For MQ the selected interface may be null here; the MQ branch below then fills it from a
        // generated WSDL.
        if (generalPage.getBindingType().equals("MQ")) {
            option.setRequestQManager(mqBindingsPage.getQueueManager());
            option.setChannel(mqBindingsPage.getChannel());
            option.setHostname(mqBindingsPage.getHostname());
            option.setPort(mqBindingsPage.getPortName());
            option.setRequestQueue(mqBindingsPage.getRequestQueue());
            option.setRequestDataBindingHandler(mqBindingsPage.getRequestDataBinding());
            option.setResponseDataBindingHandler(mqBindingsPage.getResponseDataBinding());
            option.setCorrelationID(mqBindingsPage.getCorrelationID());
            option.setResponseQueue(mqBindingsPage.getResponseQueue());
            option.setResponseQManager(mqBindingsPage.getResponseQM());
            option.setInterface(wsdlSelectPage.getSelectedInterface());
        }

        // Report path example: a message set named "MySet.mset" loses ".mset" and gains the report
        // extension from fReportExtension.
        IPath reportPath = new Path(getMessageSetName()).removeFileExtension().addFileExtension(fReportExtension);

        // Create a report for the generation
        fMSGReport = new MSGReport(true, generalPage.getSelectedProject(), reportPath);

        // Read before generation starts, so the flag is set even when generation fails.
        isLaunchExportWizard = summaryPage.isLaunchExportWizard();

        // Every failure in the block is posted to the user and traced but never rethrown, and the
        // method returns true either way, so the wizard closes.
        try {
            option.init(fMSGReport, new NullProgressMonitor());

            if ("WebService".equals(generalPage.getBindingType())) {
                if (wsdlSelectPage.isCreateWSDL()) // Need to create a WSDL
                {
                    // Create the WSDL
                    Definition wsdlDef = createWSDLForWebServiceBinding(option);

                    // Make this definition available to the operation through the option object passed in
                    option.setWsdlDef(wsdlDef);
                    // The service QName pairs the namespace chosen on the selection page with the
                    // service name from the bindings page.
                    option.setSourceService(new QName(wsdlSelectPage.getWSDLNamespace(), webserviceBindingsPage.getServiceName()));
                    // Takes the first key of the generated definition's binding map, in the map's
                    // key order.
                    option.setSourceBinding((QName) wsdlDef.getBindings().keySet().toArray()[0]);
                    option.setSourcePort(webserviceBindingsPage.getPortName());
                } else {
                    // With an existing WSDL, the source details come from the selection page and
                    // the WSDL is exported to the generated folder before the artifact is built.
                    option.setSourceWSDL(wsdlSelectPage.getDeployableWSDL());
                    option.setSourceBinding(wsdlSelectPage.getSelectedBinding());
                    option.setSourceService(wsdlSelectPage.getSelectedService());
                    option.setSourcePort(wsdlSelectPage.getSelectedPort());

                    // Always export the WSDL.
                    addDeployableWSDL(fMSGReport, option);
                }
            } else if (generalPage.getBindingType().equals("MQ")) {
                //Call this to create the option.getInterface()
                if (option.getInterface() == null) {
                    // No interface was selected, so a WSDL is generated without a binding
                    // (shouldGenerateWSDLBinding is false for MQ) and its first port type becomes
                    // the interface.
                    Definition wsdlDef = createExternalWSDL(option);

                    // If the generated definition has no port types, the interface stays null.
                    if (wsdlDef.getPortTypes() != null && wsdlDef.getPortTypes().size() > 0) {
                        PortType portType = (PortType) wsdlDef.getPortTypes().values().iterator().next();
                        option.setInterface(portType);
                    }
                } else {
                    // A selected interface has its WSDL exported to the generated folder, as on
                    // the web service route.
                    option.setSourceWSDL(wsdlSelectPage.getDeployableWSDL());
                    addDeployableWSDL(fMSGReport, option);
                }
            }

            // Create this operation.
            CreateSCAArtifactOperation op = new CreateSCAArtifactOperation(fMSGReport, option);
            // Runs the operation on the UI thread and lets the user cancel; failures inside it
            // arrive wrapped in InvocationTargetException.
            getContainer().run(false, true, op);
            // Refreshes the whole project so the files just written exist in the workspace before
            // the navigator tries to reveal them.
            generalPage.getSelectedProject().refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());

            // The reveal is skipped when there is no active workbench window.
            if (PlatformUI.getWorkbench().getActiveWorkbenchWindow() != null) {
                Object nav = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView("com.ibm.etools.mft.navigator.resource"); //$NON-NLS-1$

                if (nav instanceof NamespaceNavigator) {

                    // Builds the artifact path, for example project "/P" and component "Order"
                    // give "/P/SCA/Order.insca" for an import and "/P/SCA/Order.outsca" otherwise.
                    IPath path = generalPage.getSelectedProject().getFullPath().append("SCA").append(option.getComponentName()) //$NON-NLS-1$
                            .addFileExtension(option.getComponentType() == SCDLPackage.eINSTANCE.getImport() ? "insca" : "outsca"); //$NON-NLS-1$ //$NON-NLS-2$

                    ((NamespaceNavigator) nav).getTreeViewer().reveal(WorkbenchUtil.getFile(path));

                }
            }

            // Reached only when nothing above threw.
            option.done(fMSGReport);

        } catch (InvocationTargetException ex) {
            // When the wrapped cause is a CoreException, its status is passed to the error dialog
            // so its details are shown.
            if (ex.getTargetException() instanceof CoreException) {
                CoreException ce = (CoreException) ex.getTargetException();

                String title = NLS.bind(IWSDLMSGModelNLConstants.GEN_WSDLFILE_ERROR_TITLE, null);
                Object[] params = { getMessageSetName() };
                MSGUtilitiesPlugin.getPlugin().postError(330, title, null, params, ex, ce.getStatus());

            } else {
                String title = NLS.bind(IWSDLMSGModelNLConstants.GEN_WSDLFILE_ERROR_TITLE, null);
                Object[] params = { getMessageSetName() };
                MSGUtilitiesPlugin.getPlugin().postError(330, title, null, params, ex);
            }
            // Traces the wrapped cause rather than the wrapper.
            tc.error("performFinish(), Error creating Message Collection resource ", new Object[] { ex.getTargetException() }); //$NON-NLS-1$
        } catch (Exception ex) {
            String title = NLS.bind(IWSDLMSGModelNLConstants.GEN_WSDLFILE_ERROR_TITLE, null);
            Object[] params = { getMessageSetName() };
            MSGUtilitiesPlugin.getPlugin().postError(330, title, null, params, ex);
            // Trace errors to log
            tc.error("performFinish(), Error creating Message Collection resource ", new Object[] { ex }); //$NON-NLS-1$

        }
        return true;
    }

    /**
     * Exports the option's source WSDL into the generated folder, flattening directories and
     * overwriting files; export failures and interruptions are swallowed, so callers continue
     * regardless.
     */
    protected void addDeployableWSDL(IMSGReport report, SCAGenOption option) {
        WSDLExportOptions dwOptions = new WSDLExportOptions(3, "", option.getSourceWSDL()); //$NON-NLS-1$
        dwOptions.setOverwriteFiles(true);
        dwOptions.setFlattenWSDLDirectories(true);
        dwOptions.setExportToExternalLocation(true);
        dwOptions.setExportLocation(new Path(option.getGeneratedFolder().toString()));
        dwOptions.setPreventReintegrationOfInlineTypes(true);
        WSDLExportOperation wsdlExportOperation = new WSDLExportOperation(report, dwOptions);

        try {
            wsdlExportOperation.run(new NullProgressMonitor());
        } catch (InvocationTargetException e) {
            // Export failures are ignored
        } catch (InterruptedException e) {
            // Interruption of the export is ignored
        }
    }

    /**
     * The deployable WSDL is written into the message set first; the external WSDL is then
     * generated and its interface definition returned for the binding and service details.
     */
    protected Definition createWSDLForWebServiceBinding(SCAGenOption option) {
        createDeployableWSDLInMessageSet(option);
        return createExternalWSDL(option);
    }

    /**
     * Generates the WSDL inside the message set folder, in a subfolder derived from the target
     * namespace; only the first constructor argument differs between broker and message set
     * projects.
     */
    private void createDeployableWSDLInMessageSet(SCAGenOption option) {
        WSDLFromMessageSetOptions wsdlFMboptions;

        if (isMessageBroker) {
            wsdlFMboptions = new WSDLFromMessageSetOptions(isMessageBroker, generalPage.getMessageSetFolder().getFolder(
                    URIToPackageGeneratorHelper.getPathFromNamespaceURI(wsdlSelectPage.getWSDLNamespace())), 0);
        } else {
            wsdlFMboptions = new WSDLFromMessageSetOptions(generalPage.getMessageSetFolder(), generalPage.getMessageSetFolder()
                    .getFolder(URIToPackageGeneratorHelper.getPathFromNamespaceURI(wsdlSelectPage.getWSDLNamespace())), 0);
        }

        // Uses the name recorded by canFinish, so the port type matches the artifact name seen on
        // the general page.
        wsdlFMboptions.setPortTypeName(fCurrentSCAArtifactName + "PortType"); //$NON-NLS-1$
        // Always generates a binding here, unlike createExternalWSDL, which asks
        // shouldGenerateWSDLBinding.
        wsdlFMboptions.setGenerateBinding(true);
        wsdlFMboptions.setWSDLOperations(wsdlCreateOpsPage.getAllOperations());
        wsdlFMboptions.setTargetNamespace(wsdlSelectPage.getWSDLNamespace());
        wsdlFMboptions.setBindingStyle("document"); //$NON-NLS-1$
        wsdlFMboptions.setDefinitionName(generalPage.getSCAArtifactName());

        // Binding style and use are both "document", matching the binding style set above.
        SOAPOverHTTPBindingOptions soapOptions = new SOAPOverHTTPBindingOptions("document", //$NON-NLS-1$
                "document"); //$NON-NLS-1$

        soapOptions.setBindingOperationSOAPActionURI(webserviceBindingsPage.getSOAPAction());
        soapOptions.setServiceName(webserviceBindingsPage.getServiceName());
        soapOptions.setPortName(webserviceBindingsPage.getPortName());
        soapOptions.setSOAPPortAddressURI(webserviceBindingsPage.getSOAPPortAddr());

        wsdlFMboptions.setSOAPOverHTTPBindingOptions(soapOptions);

        WSDLFromMessageSetOperation op = new WSDLFromMessageSetOperation(fMSGReport, wsdlFMboptions);

        // Errors are posted and traced but not rethrown, so the report below is still summarised
        // and closed.
        try {
            getContainer().run(false, true, op);
        } catch (InvocationTargetException ex) {
            if (ex.getTargetException() instanceof CoreException) {
                CoreException ce = (CoreException) ex.getTargetException();

                String title = NLS.bind(IWSDLMSGModelNLConstants.GEN_WSDLFILE_ERROR_TITLE, null);
                Object[] params = { getMessageSetName() };
                MSGUtilitiesPlugin.getPlugin().postError(330, title, null, params, ex, ce.getStatus());

            } else {
                String title = NLS.bind(IWSDLMSGModelNLConstants.GEN_WSDLFILE_ERROR_TITLE, null);
                Object[] params = { getMessageSetName() };
                MSGUtilitiesPlugin.getPlugin().postError(330, title, null, params, ex);
            }
            tc.error("performFinish(), Error creating Message Collection resource ", new Object[] { ex.getTargetException() }); //$NON-NLS-1$
        } catch (Exception ex) {
            String title = NLS.bind(IWSDLMSGModelNLConstants.GEN_WSDLFILE_ERROR_TITLE, null);
            Object[] params = { getMessageSetName() };
            MSGUtilitiesPlugin.getPlugin().postError(330, title, null, params, ex);
            // Trace errors to log
            tc.error("performFinish(), Error creating Message Collection resource ", new Object[] { ex }); //$NON-NLS-1$

        }
        // Adds the error, warning, object and elapsed-time summaries and closes the report with
        // the file count.
        if (fMSGReport != null) {
            String[] summaries = { WSDL_GEN_REPORT_SUMMARY_ERROR_COUNT, WSDL_GEN_REPORT_SUMMARY_WARNING_COUNT,
                    WSDL_GEN_REPORT_SUMMARY_OBJECT_COUNT, WSDL_GEN_REPORT_SUMMARY_ELAPSED_TIME };

            fMSGReport.addSummary(summaries);
            fMSGReport.close(WSDL_GEN_REPORT_SUMMARY_FILE_COUNT);
        }
    }

    /**
     * Generates the WSDL into the option's generated folder and returns the interface definition
     * held by the operation's definition manager.
     */
    private Definition createExternalWSDL(SCAGenOption option) {
        WSDLFromMessageSetOptions wsdlFMbOptions;

        if (isMessageBroker) {
            wsdlFMbOptions = new WSDLFromMessageSetOptions(option.getSelectedProject(), new Path(option.getGeneratedFolder()
                    .toString()), 0);
        } else {
            wsdlFMbOptions = new WSDLFromMessageSetOptions(generalPage.getMessageSetFolder(), new Path(option.getGeneratedFolder()
                    .toString()), 0);
        }

        wsdlFMbOptions.setPortTypeName(fCurrentSCAArtifactName + "PortType"); //$NON-NLS-1$
        // A binding is generated only for the WebService binding type.
        wsdlFMbOptions.setGenerateBinding(shouldGenerateWSDLBinding(option));
        wsdlFMbOptions.setWSDLOperations(wsdlCreateOpsPage.getAllOperations());
        wsdlFMbOptions.setTargetNamespace(wsdlSelectPage.getWSDLNamespace());
        wsdlFMbOptions.setBindingStyle("document"); //$NON-NLS-1$
        // Generated schemas keep their directory structure instead of being written flat.
        wsdlFMbOptions.setExportXSDsFlat(false);
        wsdlFMbOptions.setDefinitionName(generalPage.getSCAArtifactName());

        SOAPOverHTTPBindingOptions soapOptions = new SOAPOverHTTPBindingOptions("document", //$NON-NLS-1$
                "document"); //$NON-NLS-1$

        soapOptions.setBindingOperationSOAPActionURI(webserviceBindingsPage.getSOAPAction());
        soapOptions.setServiceName(webserviceBindingsPage.getServiceName());
        soapOptions.setPortName(webserviceBindingsPage.getPortName());
        soapOptions.setSOAPPortAddressURI(webserviceBindingsPage.getSOAPPortAddr());

        wsdlFMbOptions.setSOAPOverHTTPBindingOptions(soapOptions);

        // Reuses the report created in performFinish, so messages from this run join the same
        // report.
        WSDLFromMessageSetOperation op = new WSDLFromMessageSetOperation(fMSGReport, wsdlFMbOptions);

        try {
            getContainer().run(false, true, op);
        } catch (InvocationTargetException ex) {
            if (ex.getTargetException() instanceof CoreException) {
                CoreException ce = (CoreException) ex.getTargetException();

                String title = NLS.bind(IWSDLMSGModelNLConstants.GEN_WSDLFILE_ERROR_TITLE, null);
                Object[] params = { getMessageSetName() };
                MSGUtilitiesPlugin.getPlugin().postError(330, title, null, params, ex, ce.getStatus());

            } else {
                String title = NLS.bind(IWSDLMSGModelNLConstants.GEN_WSDLFILE_ERROR_TITLE, null);
                Object[] params = { getMessageSetName() };
                MSGUtilitiesPlugin.getPlugin().postError(330, title, null, params, ex);
            }
            tc.error("performFinish(), Error creating Message Collection resource ", new Object[] { ex.getTargetException() }); //$NON-NLS-1$
        } catch (Exception ex) {
            String title = NLS.bind(IWSDLMSGModelNLConstants.GEN_WSDLFILE_ERROR_TITLE, null);
            Object[] params = { getMessageSetName() };
            MSGUtilitiesPlugin.getPlugin().postError(330, title, null, params, ex);
            // Trace errors to log
            tc.error("performFinish(), Error creating Message Collection resource ", new Object[] { ex }); //$NON-NLS-1$

        }
        // Summarises and closes the shared report the same way as the deployable WSDL step.
        if (fMSGReport != null) {
            String[] summaries = { WSDL_GEN_REPORT_SUMMARY_ERROR_COUNT, WSDL_GEN_REPORT_SUMMARY_WARNING_COUNT,
                    WSDL_GEN_REPORT_SUMMARY_OBJECT_COUNT, WSDL_GEN_REPORT_SUMMARY_ELAPSED_TIME };

            fMSGReport.addSummary(summaries);
            fMSGReport.close(WSDL_GEN_REPORT_SUMMARY_FILE_COUNT);
        }

        wsdlFMbOptions.getExternalServiceFile();
        // performFinish reads bindings or port types from this definition, depending on the
        // binding type.
        return (Definition) op.getDefinitionManager().getInterfaceDefinition();
    }

    /**
     * Should the WSDL Binding be Generated? 
     * 
     * @param option SCA GenOption 
     * @return true if WSDL Binding should be generated
     */
    protected boolean shouldGenerateWSDLBinding(SCAGenOption option) {
        // For Generating WS SCA components - we create WSDL Bindings.
        // For creating MQ SCA components - we don't create WSDL Bindings
        if (option.getBindingType() == "WebService") {
            // Any binding type other than WebService, including MQ, gives false.
            return true;
        }
        return false;
    }

    /*
     * @see IWorkbenchWizard#init
     */
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        // The base wizard is initialised before the selection is stored, and the pages built later
        // in addPages receive that selection.
        super.init(workbench, selection);
        fSelection = selection;

        //Check if the passed in selection is a Message Broker Project or a Message Set Project
        if (fSelection != null && fSelection.getFirstElement() != null && fSelection.getFirstElement() instanceof IFolder) {
            // Example: a folder selected inside a message set project sets the flag to false, so
            // names and WSDL roots come from the message set folder.
            isMessageBroker = !MessageSetUtils.isMessageSetProject(((IFolder) fSelection.getFirstElement()).getProject());
        }

        fWorkbench = workbench;

        setWindowTitle(SCAGenerateWizardMessages.wizardTitle);
        ImageDescriptor imageDesc = MSGGenWizardsPlugin.getPlugin().getImageDescriptor("icons/full/wizban/gen_wsdl.gif"); //$NON-NLS-1$
        setDefaultPageImageDescriptor(imageDesc);

        // Next and Previous are always shown because getNextPage, not the page order, drives
        // navigation.
        setForcePreviousAndNextButtons(true);
    }

    /**
     * Set the defaults for creating the WSDL deployable interface
     * 
     * @param page
     */
    private void checkDefaultSet(IDefaultValuesWizardPage page) {
        // Defaults are (re)applied from the message set name when the page has none or the
        // artifact name changed, and the page is then revalidated so its completion state is
        // current.
        if (!page.isDefaultSet() || fShouldUpdateDefaults) {
            page.setDefaults(getMessageSetName());
            ((BaseWizardPage) page).validatePage();
        }
    }

    public IFolder getSelectedMessageSet() {
        return generalPage.getMessageSetFolder();
    }

    public String getMessageSetName() {
        // Example: in a broker project "P" the name is "P"; otherwise it is the selected message
        // set folder's name.
        return isMessageBroker ? generalPage.getSelectedProject().getName() : generalPage.getMessageSetFolder().getName();
    }

    public boolean isLaunchExportWizard() {
        return isLaunchExportWizard;
    }

    public SCAGeneralPage getGeneralPage() {
        return generalPage;
    }

    public String getCurrentSCAArtifactName() {
        return fCurrentSCAArtifactName;
    }

    /**
     * Request-response operations are checked on whichever page defines the interface: the
     * operations page for a new WSDL, otherwise the selection page.
     */
    public boolean interfaceHasRROperations() {
        if (wsdlSelectPage.isCreateWSDL()) {
            return wsdlCreateOpsPage.hasRROperations();
        }
        return wsdlSelectPage.hasRROperations();
    }

    public boolean isMessageBroker() {
        return isMessageBroker;
    }
}
