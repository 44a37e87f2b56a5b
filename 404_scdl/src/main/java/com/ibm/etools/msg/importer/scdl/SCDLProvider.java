/*
 * Drives a wizard that imports an SCA component description, read from a workspace file or a zip
 * archive, into a project or message set. getWizardPages creates one shared options object and
 * five pages that share it. getNextPage and canFinish then route the user from source selection
 * through component selection, validation errors, file overwrites and a summary. getOptions
 * prefers the options of the first component ticked on the component page and otherwise falls back
 * to the shared object, so most decisions follow the current component choice. The operation from
 * getFinishOperation copies schemas or builds a deployable WSDL, creates message definitions,
 * writes the SCA artifacts and updates the message set. operationAfterGetFinishOperation reveals
 * the result in the navigator and flags files that refer to it. The import report is created
 * lazily, shared between page checks and the finish step, and discarded after finishing or
 * cancelling.
 */
package com.ibm.etools.msg.importer.scdl;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.navigator.resource.viewer.NamespaceNavigator;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelCoreException;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.importer.framework.AbstractMsgModelImportWizardProvider;
import com.ibm.etools.msg.importer.framework.ExternalFileImporter;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.importer.framework.wizards.GenMsgDefinitionDecisionWizardPage;
import com.ibm.etools.msg.importer.scdl.operation.NewSCAArtifactOperation;
import com.ibm.etools.msg.importer.scdl.operation.ValidateSCDLForImport;
import com.ibm.etools.msg.importer.scdl.pages.SCAComponentSelectionPage;
import com.ibm.etools.msg.importer.scdl.pages.SCDLImportOptions;
import com.ibm.etools.msg.importer.scdl.pages.SCDLOverwriteFilesPage;
import com.ibm.etools.msg.importer.scdl.pages.SCDLSelectionPage;
import com.ibm.etools.msg.importer.scdl.pages.SCDLSelectionPageV8;
import com.ibm.etools.msg.importer.scdl.pages.SCDLSummaryPage;
import com.ibm.etools.msg.importer.wsdl.WsdlImporterDefinitionConstants;
import com.ibm.etools.msg.importer.wsdl.operation.NewDeployableWSDLOperation;
import com.ibm.etools.msg.importer.wsdl.operation.NewMSDFromWSDLOperation;
import com.ibm.etools.msg.importer.wsdl.pages.GenWSDLMsgErrorPage;
import com.ibm.etools.msg.importer.wsdl.pages.WSDLImportOptions;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.IMSGUtilitiesNLConstants;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFile;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageSetRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.scdlhelpers.SCDLHelper;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class SCDLProvider extends AbstractMsgModelImportWizardProvider {

    /**
     * Holds an SCDLSelectionPageV8 for message broker projects and an SCDLSelectionPage otherwise,
     * so the non-broker code paths below cast it to SCDLSelectionPage.
     */
    protected WizardPage                fSCDLSelectionPage;

    // This page is used to select which component to import
    protected SCAComponentSelectionPage fSCASelectPage;
    /**
     * Lists validation errors; getNextPage routes here only when the chosen component has
     * validation messages and the WS-I validation action is not 0.
     */
    protected GenWSDLMsgErrorPage    fGenWSDLMsgErrorPage;
    /**
     * Shows files the import would overwrite; its table is rebuilt by populateTable on every
     * canFinish and getNextPage call that has a component.
     */
    protected SCDLOverwriteFilesPage fSCDLOverwriteFilesPage;
    /**
     * Final page; getNextPage returns null once it is current.
     */
    protected SCDLSummaryPage        fSummaryPage;

    /**
     * Maps each finish operation instance to the message definition file it is expected to
     * produce. The anonymous operations do not override equals, so lookups match only the same
     * instance.
     */
    protected Hashtable fOperationToIFile = new Hashtable();

    /**
     * Created on first need by initializeReport; set to null after the finish operations are built
     * and on cancel, so the next import starts a new report.
     */
    protected IMSGReport fReport = null;
    
    /**
     * Screen position for the drag-and-drop tip; written by findElementInTree inside the
     * post-finish operation and reset to null as soon as the tip is shown.
     */
    private Point tooltipLocation = null;
    
    /**
     * The first assignment sets the result from component choice and page completeness, and every
     * later check can only turn it false. It also has side effects: it replaces fImportOptions
     * with the current options, configures the overwrite page, may create the report and refreshes
     * the conflict table.
     */
    public boolean canFinish(IWizardPage currPage) {

        boolean canFinish = true;

        // For canFinish in this page, the rule is that the user must have
        // selected a valid Named Element from the wsdl file

        // If the browsed path is an archive, we also need to check if
        // the selected namespace actually exists in that archive
        canFinish = getOptions().getSCDLComponent() != null && fSCDLSelectionPage.isPageComplete();

        // Perform yet another check to see if the WSDL is fine.
        // Since this is an archive, we ought to check it here.
        if (currPage == fSCDLSelectionPage) {
        
            // A source given as an archive must hold exactly one SCA component for finishing from
            // the selection page; with zero or several, the user has to go on to the component
            // page.
            IPath archiveAbsolutePath = getOptions().getSourceResourceAbsolutePath();

            if (SCDLHelper.isAnArchive(archiveAbsolutePath)) {
                ZipFile zipHandle = null;
                try {
                    // If the archive cannot be opened the IOException is swallowed, zipHandle
                    // stays null and the single-component check is skipped.
                    zipHandle = SCDLHelper.getArchiveHandle(getOptions().getSourceResourceAbsolutePath());
                }
                catch (IOException ioe) {}

                if (zipHandle != null) {
                    if (SCDLHelper.getAllSCAComponentsInArchive(zipHandle).size() != 1) {
                        canFinish = false;
                    }
                    try {
                        // The handle is closed as soon as the component count is known, and close
                        // failures are ignored.
                        zipHandle.close();
                    } catch (IOException e) {}

                }
            }
        }

        // An error shown on the component selection page blocks finishing while that page is
        // current.
        if (currPage == fSCASelectPage && fSCASelectPage.getErrorMessage() != null) {
           canFinish = false; 
        }

        if (getOptions().getSCDLComponent() != null && fSCDLSelectionPage.isPageComplete())
        {
            // From here fImportOptions refers to the first selected component's options, so later
            // casts and the getOptions fallback use that object.
            fImportOptions = getOptions();
            if (getOptions().hasErrors())
            {
                canFinish = false;
            }
        }

        if (getOptions().getSCDLComponent() != null)
        {
            // The overwrite page needs the current options before populateTable can compute
            // conflicts against them.
            fSCDLOverwriteFilesPage.setImportOptions((WSDLImportOptions)fImportOptions);
            
            if (fReport == null) {
                initializeReport();
            }
            
            ((WSDLImportOptions)fImportOptions).setReport(fReport);

            // Finishing is allowed with conflicts only once the overwrite page reports itself
            // complete.
            fSCDLOverwriteFilesPage.populateTable();
            if (fSCDLOverwriteFilesPage.conflictsExist() && !fSCDLOverwriteFilesPage.isPageComplete())
            {
                canFinish = false;
            }
        }
        
        // Only errors that come with at least one validation message block finishing here.
        if (getOptions().hasErrors() && getOptions().getValidationErrorMessages() != null && 
                getOptions().getValidationErrorMessages().size() > 0) {
            
            canFinish = false;
        }
        
        return canFinish;
    }

    public String getButtonLabel() {
        return SCDLPluginMessages.GenMsgDefinition_SCDL_ButtonLabel;
    }

    /**
     * Returns null to mean there is no further page. The checks run in order, so an earlier
     * matching branch wins over the overwrite and summary routing below.
     */
    public IWizardPage getNextPage(IWizardPage currPage) {

        // A null current page is handled here, which also keeps the equals calls further down from
        // running on null.
        if (currPage instanceof GenMsgDefinitionDecisionWizardPage || currPage == null)
            return fSCDLSelectionPage;

        else if (currPage instanceof SCDLSelectionPage || currPage instanceof SCDLSelectionPageV8) {
            
            // This is true when no component is known yet, or when components are already ticked
            // on the component page; in both cases the user returns to the component page.
            if (getOptions().getSCDLComponent() == null
                                    || (getOptions().getSCDLComponent() != null 
                                            && (fSCASelectPage.getOptionsForSelectedComponents() != null && fSCASelectPage.getOptionsForSelectedComponents().length > 0))) {
                
                // reset the input of the component selection page since the user may have changed the WSDL from the first page
                fSCASelectPage.resetTreeViewer();
                return fSCASelectPage;
            }
            else if (getOptions().getSCDLComponent() != null  && !getOptions().getValidationErrorMessages().isEmpty()
                     && getOptions().getWSIValidationAction() != 0) {
                // The argument is true when the options report no errors, so the page can show the
                // messages as non-blocking.
                fGenWSDLMsgErrorPage.showValidationErrorMessages(!getOptions().hasErrors());
                return fGenWSDLMsgErrorPage;
                }
            }
            
        //for Toolkit we need the page here even when there are no errors.
        if (currPage instanceof SCAComponentSelectionPage && !fImportOptions.isMessageBrokerProject()) {
            // Unlike the branch above, this always shows the messages as non-blocking, because it
            // passes false.
            if  (getOptions().getSCDLComponent() != null  && !getOptions().getValidationErrorMessages().isEmpty()
                    && getOptions().getWSIValidationAction() != 0) {
               fGenWSDLMsgErrorPage.setImportOptions(getOptions());
               fGenWSDLMsgErrorPage.showValidationErrorMessages(false);
               return fGenWSDLMsgErrorPage;
            }
              
          }
         
        
        // The overwrite page is offered only when moving on from a page other than itself or the
        // summary page, and only when populateTable finds conflicts; otherwise control falls
        // through to the summary.
        if (getOptions().getSCDLComponent() != null && !currPage.equals(fSCDLOverwriteFilesPage) && !currPage.equals(fSummaryPage))
        {
            fSCDLOverwriteFilesPage.setImportOptions((WSDLImportOptions)fImportOptions);
            
            if (fReport == null) {
                initializeReport();
            }
            
            ((WSDLImportOptions)fImportOptions).setReport(fReport);

            fSCDLOverwriteFilesPage.populateTable();
            if (fSCDLOverwriteFilesPage.conflictsExist())
            {
                return fSCDLOverwriteFilesPage;
            }
        }
        if (currPage instanceof SCDLSummaryPage)
        {
            return null;
        }
        // The summary contents are recomputed each time it is entered, so they reflect the latest
        // component choice.
        if (!getOptions().hasErrors()) {
            fSummaryPage.updateContents();
            return fSummaryPage;
        }

        return null;
    }

    /**
     * Only archives with the zip extension are registered for this importer.
     */
    public String[] getRegisteredFileExtensions() {

        String[] extensions = new String[1];
        extensions[0] = new String("zip");

        return extensions;
    }

    /**
     * Each call creates fresh options and new page instances, discarding any state from an earlier
     * run. All five pages receive the same options object, and the summary page also gets the
     * component page so it can read the chosen components.
     */
    public IWizardPage[] getWizardPages(IStructuredSelection selection) {

        List pages = new ArrayList();
        
        fImportOptions = new SCDLImportOptions();
        
        fImportOptions.setStructureSelection(selection);
        
        String wizardTitle = null;
        
        // Broker projects get the V8 title, description and selection page; the same title is then
        // used on every page.
        if (fImportOptions.isMessageBrokerProject()) {
            wizardTitle = SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDL_name_v8;
        }
        else {
            wizardTitle = SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDL_name;    
        }
        // SCDL selection page
        if (fImportOptions.isMessageBrokerProject()) {
            fSCDLSelectionPage = new SCDLSelectionPageV8("SelectSCDL.id", selection, (SCDLImportOptions) fImportOptions); //$NON-NLS-1$
            fSCDLSelectionPage.setDescription(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDL_desc_v8);
        }
        else {
            fSCDLSelectionPage = new SCDLSelectionPage("SelectSCDL.id", selection, (SCDLImportOptions) fImportOptions); //$NON-NLS-1$
            fSCDLSelectionPage.setDescription(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDL_desc);
        }
        fSCDLSelectionPage.setTitle(wizardTitle);
        pages.add(fSCDLSelectionPage);

        // Component selection page
        fSCASelectPage = new SCAComponentSelectionPage("SelectComponent.id", selection, (SCDLImportOptions) fImportOptions);
        fSCASelectPage.setTitle(wizardTitle);  
        fSCASelectPage.setDescription(SCDLPluginMessages.GenMsgDefinition_WizardPage_SCDL_Select_Desc);
        pages.add(fSCASelectPage);
 
        // This page allows the user to select what files to overwrite, if there are any files to available to overwrite.  
        
        fSCDLOverwriteFilesPage = new SCDLOverwriteFilesPage("SCDLOverwriteFilesPage.id", selection, (SCDLImportOptions) fImportOptions); //$NON-NLS-1$
        fSCDLOverwriteFilesPage.setTitle(wizardTitle);
        fSCDLOverwriteFilesPage.setDescription(NLS.bind(WsdlImporterDefinitionConstants._UI_WIZARD_PAGE_WSDL_OVERWRITE_FILES_PAGE, null));
        pages.add(fSCDLOverwriteFilesPage);
                      
        fGenWSDLMsgErrorPage = new GenWSDLMsgErrorPage("GenWSDLMsgErrorPage.id", selection, (WSDLImportOptions) fImportOptions); //$NON-NLS-1$
        fGenWSDLMsgErrorPage.setTitle(wizardTitle);
        fGenWSDLMsgErrorPage.setDescription(SCDLPluginMessages.GenMsgDefinition_WizardPage_WSDLErrors_text);
        pages.add(fGenWSDLMsgErrorPage);         
        
        // Summary page
        
        fSummaryPage = new SCDLSummaryPage("SCDLSummaryPage.id", selection, (SCDLImportOptions) fImportOptions, fSCASelectPage); //$NON-NLS-1$
        fSummaryPage.setTitle(wizardTitle);
        fSummaryPage.setDescription(SCDLPluginMessages.GenMsgDefinition_WizardPage_Summary_desc);
        pages.add(fSummaryPage);
        
        // Clear the validated wsdl's
        ValidateSCDLForImport.clearValidatedWSDLs();

        return (IWizardPage[]) pages.toArray(new IWizardPage[0]);
    }

    /**
     * The container is not kept; nothing in this class uses it.
     */
    public void setContainer(IWizardContainer container) {

        // ignore

    }

    // get the first selected component
    protected SCDLImportOptions getOptions() {
        
        // This must not run before getWizardPages, because fSCASelectPage is null until then. When
        // several components are ticked, only the first one's options are used.
        SCDLImportOptions[] importOptionsArray = fSCASelectPage.getOptionsForSelectedComponents();
        if (importOptionsArray != null && importOptionsArray.length > 0) {
            return importOptionsArray[0];
        }  else {
            return (SCDLImportOptions) fImportOptions;
        }

        
    }

    /**
     * Builds the finish operation but does not run it. The expected .mxsd path is computed now
     * from fImportOptions and stored against the operation, while the operation body uses
     * getOptions when it runs.
     */
    public WorkspaceModifyOperation getFinishOperation(IMSGReport report) {

        // Inner class to allow for a single operation
        WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {
            protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
                
                SCDLImportOptions options = getOptions();
                
                // The V8 page has no backup choice, so broker imports always request the resource
                // import at this point.
                options.setToImportResource(fSCDLSelectionPage instanceof SCDLSelectionPage ? 
                                                ((SCDLSelectionPage)fSCDLSelectionPage).isBackingUpWSDL() : true);
                options.updateResourceCopyMap();
                // SOAP schemas are imported only for non-broker projects that also import the
                // WSDL.
                options.setImportSOAPSchemas(!options.isMessageBrokerProject() && options.isWillImportWSDL());
                if (options.isWillImportWSDL())
                {	
                	
                	if (fImportOptions.isMessageBrokerProject()) {
                		
                		//copy the imported xsd files into the project instead of creating the deployable WSDL
                		//Get map (source-> target location)
                		//trim out the target locations. 
                		//set the values as target location-file-name
                	
                		Map<IPath,IPath>copyMap = options.getCopyMap();
                    
                		Map<IPath,IPath>trimmedMap = new HashMap<IPath,IPath>(); 
                		
                		// Each copy-map entry is retargeted under the selected folder or project,
                		// except .export and .import files, which are left out of the copy.
                		for  (IPath key : copyMap.keySet() ) {
                			
                			if (!key.getFileExtension().equals("export") && !key.getFileExtension().equals("import")) {
                				IPath sourcePath = null;
                				
                				// For entries read from an archive, the "archive:" device is
                				// removed before the path is used as the source.
                				if (key.getDevice() != null && key.getDevice().equals("archive:"))  {
                					IPath devicePath  =  new Path (key.setDevice(null).toString());
                					sourcePath  = new Path(devicePath.setDevice(null).toString());
                				}
                				
                				// If the source WSDL was renamed during import, its last segment
                				// is swapped for the new name so the target keeps the renamed file
                				// name.
                				String renamedSourceName  = (String)options.getRenamedSourceWSDLs().get(sourcePath.toString());
                				if (renamedSourceName!=null) {
                					
                					sourcePath  =  sourcePath.removeLastSegments(1).append(renamedSourceName);
                				}
                				
                	        	// Makes the source relative to the external root. For example,
                	        	// with an external path /a/b (2 segments) and a source
                	        	// /a/b/x/y.xsd, this leaves x/y.xsd; with project /P and no folder
                	        	// chosen, the target becomes /P/x/y.xsd.
                	        	IPath deviceStrippedresult  = sourcePath.removeFirstSegments(options.getExternalResourcePath().segmentCount());
                	        	Path finalPath  = new Path(deviceStrippedresult.setDevice(null).toString());

                	        	IPath targetFolder= options.getSelectedFolder()==null? options.getSelectedProject().getFullPath():options.getSelectedFolder().getFullPath();
                	        	
                				trimmedMap.put(key,targetFolder.append(finalPath));
                				
                
                			}
                		}
                		ExternalFileImporter.importExternalXSDFiles(trimmedMap);
                		//don't recreate xsd files if the wsdl is available
                		options.setToImportResource(false);
                	}
                	else {
                		  // Processed files are cleaned before running so earlier state is not
                		  // reused; the operation gets a one-unit sub-monitor.
                		  NewDeployableWSDLOperation dWSDLOp = new NewDeployableWSDLOperation(report, options);
                          dWSDLOp.cleanProcessedFiles();
                          dWSDLOp.run(new SubProgressMonitor(monitor, 1));
                          monitor.worked(1);
                    }
                }

                if (!fImportOptions.isMessageBrokerProject()) {
                // Run the create an MSD Definition.
                
                    NewMSDFromWSDLOperation mOperation = new NewMSDFromWSDLOperation(report, options);
                    // Inside this non-broker branch the value passed is always false.
                    mOperation.setEmitXsd(fImportOptions.isMessageBrokerProject());

                        if (!options.isWillImportWSDL()) {
                            // When the WSDL itself is not imported, the definition operation is
                            // told not to ignore missing bindings.
                            mOperation.setIgnoreNoBindings(false);
                        }
                        mOperation.run(monitor);

                }
                
                // Run the SCA' and SCDL' Export/Import operation
                NewSCAArtifactOperation scdlOperation = new NewSCAArtifactOperation(report, options);
                // The SCA artifact step runs for both broker and non-broker imports, after any
                // WSDL or schema work.
                scdlOperation.run(new SubProgressMonitor(monitor, 1));
                monitor.worked(1);
                
                // If it's not for the broker, add an XMLWF if the message set has none
                // and add the helpful domains if requested, then save the message set
                if (!fImportOptions.isMessageBrokerProject()) {
                    
                    MSGMessageSetHelper msHelper = new MSGMessageSetHelper(options.getSelectedMessageSet());
                    
                    MRMessageSet ms = msHelper.getMessageSet();
                    MRMessageSetRepHelper msRepHelper = new MRMessageSetRepHelper(ms);
                    
                    boolean anyChanges = false;
                    // An XML wire format named DEFAULT_XMLWF_NAME followed by "1" is added only
                    // when the message set has no XML representation and the selection page asks
                    // for one.
                    if (msRepHelper.getMRXMLMessageSetRep().size() == 0
                            && ((SCDLSelectionPage)fSCDLSelectionPage).isAddXWF()) {
                        
                        MRXMLMessageSetRep xmlRep = msRepHelper.createMRXMLMessageSetRep(IMSGUtilitiesNLConstants.DEFAULT_XMLWF_NAME + "1"); //$NON-NLS-1$
                        ms.getMRMessageSetRep().add(xmlRep);
                        
                        anyChanges = true;
                    }   
                    
                    // XMLNSC is always added when helpful domains are requested; SOAP is added
                    // only when the WSDL is imported.
                    if (((SCDLSelectionPage)fSCDLSelectionPage).isAddingHelpfulDomains()) {
                        
                        MRMessageSetHelper.addSupportedMessageDomains(ms, "XMLNSC");
                        if (options.isWillImportWSDL()) {
                            MRMessageSetHelper.addSupportedMessageDomains(ms, "SOAP");
                        }
                        anyChanges = true;
                    }
                    
                    // The message set is saved only when one of the two changes above was made,
                    // and any save failure is rethrown as MSGModelCoreException.
                    if (anyChanges) {
                        ResourceSetHelper resHelper = MSGResourceSetHelperFactory.getResourceSetHelper(ms.eResource().getResourceSet(), 1);
                        try {
                            resHelper.saveEMFFile(monitor, ms, msHelper.getMessageSetFile(), 1000);
                        }
                        catch(Exception e) {
                            throw new MSGModelCoreException(e);
                        }
                    }
                
                }
            }
        };

        // Need to set the IFile in the case that the create an MSD was not run,
        // it's needed by the Summary page at the end, and we just need to get it here from the selected message set

        IPath mxsd = null;
        
        // removeLastSegments(count - 2) keeps the first two segments of the message definition
        // path. For example, /Proj/Set/ns/a.mxsd has 4 segments, so 2 are removed to give
        // /Proj/Set; the namespace-derived folder and the file name are then appended.
        if (((SCDLImportOptions)fImportOptions).isWillImportWSDL()) {
            XGenSchemaFile wsdlXGenModel = ((SCDLImportOptions)fImportOptions).getWSDLDefinitionSchema();
            mxsd = fImportOptions.getMsdFile().removeLastSegments(fImportOptions.getMsdFile().segmentCount() - 2)
                                      .append(URIToPackageGeneratorHelper.getPathFromNamespaceURI(wsdlXGenModel.getTargetNamespace()))
                                      .append(wsdlXGenModel.getSerializedFileName());
        }
        else {
            // In this case, we don't know the name of the mxsd file that was created but we do know the Interface Target Namespace
        mxsd = fImportOptions.getMsdFile().removeLastSegments(fImportOptions.getMsdFile().segmentCount() - 2)
                .append(URIToPackageGeneratorHelper.getPathFromNamespaceURI(((SCDLImportOptions)fImportOptions).getInterfaceNamespace()))
                .append(((SCDLImportOptions)fImportOptions).getMXSDCreatedFromWSDLName());
        }

        if (mxsd != null) {
            // The resolved file is stored against this operation instance;
            // getIFileForWorkspaceOperation returns it on request.
            IFile eFile = WorkbenchUtil.getFile(mxsd);
            fOperationToIFile.put(operation, eFile);
        }

        return operation;
    }

    /**
     * The project refresh and the report reset below happen when this method is called, not when
     * the returned operation later executes.
     */
    public WorkspaceModifyOperation operationAfterGetFinishOperation() {

        // Inner class to allow for a single operation
        WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {
            protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {

                IFile scdlArtifactIFile = null;

                // If the artifact was renamed, the file is looked up in the same folder under the
                // new name.
                scdlArtifactIFile = getOptions().getSCAArtifactInWorkspace();
                if (getOptions().getRenamedSCAArtifact() != null) {
                    scdlArtifactIFile = WorkbenchUtil.getFile(scdlArtifactIFile.getFullPath().removeLastSegments(1).append(getOptions().getRenamedSCAArtifact()));
                }

                // select the imported interface in the navigator
                if (!fImportOptions.isExecutingTestCase()) {
                    IViewPart viewpart = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView("com.ibm.etools.mft.navigator.resource");
                    if (viewpart instanceof NamespaceNavigator) {
                        NamespaceNavigator navigator = (NamespaceNavigator) viewpart;
                        // The project is collapsed and disposed items are removed before revealing
                        // the artifact, so the later bounds lookup uses the refreshed tree.
                        navigator.getTreeViewer().collapseToLevel(getOptions().getSelectedProject(), -1);

                        // remove disposed elements
                        navigator.getTreeViewer().searchForDiposedElements(getOptions().getSelectedProject());

                        navigator.getTreeViewer().reveal(scdlArtifactIFile);
                        findElementInTree(navigator, scdlArtifactIFile);

                    }
                }
                
                // The tip appears only when findElementInTree could place it, and the position is
                // cleared so a later run does not reuse it.
                if(tooltipLocation != null){
                    SCDLDragAndDropNextSteps.showSCDLDragAndDropTipIfNecessary(tooltipLocation, true, scdlArtifactIFile.getName());
                    tooltipLocation = null;
                }
                
                
                
                //enumerate references and to workflows and post warnings if appropriate
                
                ReferencedTable  referencedSymbolTable = (ReferencedTable)URIPlugin.getInstance().getDependencyGraphSchema().getTable("Builder.ReferenceTable");
              
                // The query matches the artifact's full path with its leading slash dropped; for
                // example, /Proj/a.export is looked up as Proj/a.export.
                IRow[] rows=  referencedSymbolTable.selectRows(new String[]{"REFERENCED_SYMBOL"}, new String[]{(scdlArtifactIFile.getFullPath().toString()).substring(1)});
                
                // Collects referencing paths already marked, so each referencing file gets at most
                // one warning per run.
                HashSet flowReferences  = new HashSet();

                
                for (int i=0; i < rows.length; i++) {
                    Path flowReference  =new Path((String) rows[i].getColumnValue(referencedSymbolTable.OBJ_ABSOLUTE_URI_COLUMN));

                    // Only references with more than one segment are used, since the first segment
                    // is removed below to form the workspace file path.
                    if (flowReference!=null && 
                            flowReference.segmentCount() > 1 &&
                                             !flowReferences.contains(flowReference)) {
                        
                        flowReferences.add(flowReference);
                        
                        // The device and first segment are stripped and the rest is resolved as a
                        // file under the workspace root.
                        IPath documentPName = flowReference.setDevice(null).removeFirstSegments(1);
                        IResource  fileResource  = ResourcesPlugin.getWorkspace().getRoot().getFile(documentPName);
                        // Each marker is a warning naming the imported artifact, with its location
                        // set to the artifact path without the leading slash.
                        IMarker marker=  fileResource.createMarker("com.ibm.etools.msg.msgmodel.utilities.scareimportmarker");
                        marker.setAttribute(IMarker.MESSAGE,NLS.bind(SCDLPluginMessages.GenMsgDefinition_FlowDependency_Warning,new Object[]{scdlArtifactIFile.getName()}));
                        marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_WARNING);
                        marker.setAttribute(IMarker.PRIORITY, IMarker.PRIORITY_NORMAL);
                        marker.setAttribute(IMarker.LOCATION, (scdlArtifactIFile.getFullPath().toString()).substring(1));                       
                    }
                    
                }
            }
        };

        try {
            // Refresh failures are ignored, so the returned operation is handed back even if the
            // project could not be refreshed.
            getOptions().getSelectedProject().refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
        } catch (CoreException e) {
            // Ignore the CoreException
        }

        fReport = null;
        return operation;
    }

    /**
     * Positions the tip one row below the artifact's tree item, clamped to the tree's client area
     * and converted to display coordinates. For example, bounds (x 10, y 40, width 100, height 20)
     * in a 300 by 200 area give (10, 60); x is limited to 300 - 100 = 200 and y to 200 - 20 = 180.
     * If the item or its bounds cannot be found, tooltipLocation is left unchanged.
     */
    private void findElementInTree(NamespaceNavigator navigator, IFile scdlIFile) {
        Object element = navigator.getTreeViewer().findResourceInTree(scdlIFile);
        if (element != null) { // do nothing if we can't find the element
            navigator.getTreeViewer().makeVisible(element);
            Rectangle bounds = navigator.getTreeViewer().getItemBounds(element);
            if (bounds == null)
                return; //we can't place it without the bounds
            // Multiplying by 1 makes the offset exactly one item height.
            int tooltipOffset = bounds.height * 1;
            tooltipLocation = new Point(bounds.x, bounds.y + tooltipOffset);
            tooltipLocation.x = Math.min(tooltipLocation.x, ((Tree) navigator.getTreeViewer().getControl()).getClientArea().width - bounds.width);
            tooltipLocation.y = Math.min(tooltipLocation.y, ((Tree) navigator.getTreeViewer().getControl()).getClientArea().height - bounds.height);
            // convert the location to an absolute location
            tooltipLocation = Display.getCurrent().map(navigator.getTreeViewer().getControl(), null, tooltipLocation);
        }
    }

    public IFile getIFileForWorkspaceOperation(WorkspaceModifyOperation operation) {

        // Returns null for an operation that was never registered.
        return (IFile) fOperationToIFile.get(operation);
    }

    public void setIFileForWorkspaceOperation(WorkspaceModifyOperation operation, IFile ifile) {

        // Replaces any file already mapped to the same operation instance.
        fOperationToIFile.put(operation, ifile);
    }

    /**
     * Returns the existing report if there is one; otherwise it builds one in the selected project
     * for broker imports, or in the selected message set folder otherwise. The file name is the
     * source's last segment plus ".report.txt" under the namespace-derived folder; for example,
     * source /tmp/app.zip gives app.zip.report.txt. If no container is available, nothing is
     * created and null is returned.
     */
    public IMSGReport initializeReport() {

        // If a report is already around, return the one in context
        if (fReport != null) {
            return fReport;
        }

        IPath reportFilePath = null;

        // Start from the absolute resource path
        IPath srcResourceAbsolutePath = getOptions().getSourceResourceAbsolutePath();

        IContainer reportContainer = fImportOptions.isMessageBrokerProject()? fImportOptions.getSelectedProject():(IContainer) fImportOptions.getSelectedMessageSet();
        
        reportFilePath = URIToPackageGeneratorHelper.getPathFromNamespaceURI(getOptions().getInterfaceNamespace()).append(new Path(srcResourceAbsolutePath.lastSegment() + ".report.txt"));

        if (reportContainer != null && reportFilePath != null) {
            fReport = new MSGReport(true, reportContainer, reportFilePath);
            {
                if (fReport != null && srcResourceAbsolutePath != null) {
                    fReport.addInfoExternalFile(IGenMsgDefinitionConstants.IMPORT_REPORT_IMPORT_FILE, srcResourceAbsolutePath.toOSString());
                    if (!fImportOptions.isMessageBrokerProject()) {
                        // For non-broker imports the message set container is treated as a folder
                        // so the wire format check can inspect it.
                        addWarnings(fReport, new MSGMessageSetHelper((IFolder) reportContainer));
                    }
                }
            }
        }

        return fReport;
    }
    
    /**
     * Records an error entry with id 224 when the options do not ask for default wire formats and
     * the message set has no XML representation.
     */
    private void addWarnings(IMSGReport reportFile, MSGMessageSetHelper msHelper){
        // the message set report file gets the default wire format warning if appropriate
        // but we check to see if the default wire formats have been requested in the options.  If so we
        // don't issue the warning.
        if ( (this.getOptions() == null || !this.getOptions().isToCreateDefaultWireFormat()) ) {
            List<MRXMLMessageSetRep> reps = msHelper.getMRXMLMessageSetRep();
            if (reps.isEmpty()){
                reportFile.addError(224, new String[0]);
            }
                
        }      
       
    }

    /**
     * Closes and drops any open report, then refreshes the project if one is selected. Returning
     * null means no cancel operation is supplied.
     */
    public WorkspaceModifyOperation getCancelOperation() {

        if (fReport != null) {
            fReport.close(IGenMsgDefinitionConstants.IMPORT_REPORT_SUMMARY_FILE_COUNT);
        }

        fReport = null;

        // Only refresh the project if there is one to refresh.
        if (getOptions() != null && getOptions().getSelectedProject() != null) {
            try {
                getOptions().getSelectedProject().refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
            } catch (CoreException e) {
                // Ignore the CoreException
            }
        }

        return null;
    }

    /**
     * Always false, so no message definition file is opened after this import.
     */
    public boolean isShouldOpenMXSD() {

        return false;
    }

}
