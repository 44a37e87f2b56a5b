package com.ibm.etools.msg.generator.wizards.general;

import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.generator.wizards.IMSGGenWizardsConstants;
import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPlugin;
import com.ibm.etools.msg.generator.wizards.pages.wsdl.WSDLGenInformationWizardPage;
import com.ibm.etools.msg.generator.wizards.pages.wsdl.deprecated.WSDLGenAttrWizardPage;
import com.ibm.etools.msg.generator.wizards.pages.wsdl.deprecated.WSDLGenSelectBindingsWizardPage;
import com.ibm.etools.msg.generator.wizards.pages.wsdl.deprecated.WSDLGenSelectCategoriesWizardPage;
import com.ibm.etools.msg.generator.wizards.pages.wsdl.deprecated.WSDLGenSummaryPage;
import com.ibm.etools.msg.generator.wizards.pages.wsdl.deprecated.WSDLGenWSDLDetailsWizardPage;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.msg.wsdl.IWSDLMSGModelNLConstants;
import com.ibm.etools.msg.wsdl.generator.SOAPOverHTTPBindingOptions;
import com.ibm.etools.msg.wsdl.generator.SOAPOverJMSBindingOptions;
import com.ibm.etools.msg.wsdl.generator.WSDLFromMessageSetOperation602;
import com.ibm.etools.msg.wsdl.generator.WSDLFromMessageSetOptions602;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ISetSelectionTarget;

/**
 * This is the wizard that generates the wsdl files out of the message sets.
 */
public class WSDLGenWizard602 extends Wizard implements INewWizard, IMSGGenWizardsConstants {

	static final public String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(WSDLGenWizard602.class,"WBIMessageModel");

	// The selection passed to the wizard from the workbench
	private IStructuredSelection fSelection = null;

	// The wizard pages

	private WSDLGenInformationWizardPage fInfoPage;
	private WSDLGenAttrWizardPage fAttrPage;
	private WSDLGenWSDLDetailsWizardPage fDetailsPage;
	private WSDLGenSelectCategoriesWizardPage fSelectCategoriesPage;
	private WSDLGenSelectBindingsWizardPage fConfigBindingsPage;
	private WSDLGenSummaryPage fSummaryPage;

	// Maps keyed on the service and binding names, the values are the collection file 
	// names.
	private HashMap fBindingNameMap; 
	private HashMap fServiceNameMap;
  
	// Records the name of the currently selected message set 	
	private String fSelectedMsetName;
	
	// Indicates whether the defaults in the data page should be updated to reflect the 
	// newly selected message set. Only if the current name is different to the last  
	// selected name do we wish to update the defaults.
	private boolean fShouldUpdateDefaults = false;
	
	private WSDLFromMessageSetOptions602 fOptions;
	private IMSGReport fMSGReport;
	private String fReportExtension = "wsdl.categories.report.txt"; //$NON-NLS-1$
	
	private String fStyle = "document";

	
	/**
	 * Returns the wizard option object.
	 * @return WSDLFromMessageSetOptions602
	 */
	public WSDLFromMessageSetOptions602 getOptions() {
		return fOptions;
	}


	public WSDLGenWizard602() {
		super();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		
		fSelection = selection;
		
	    // Get the image that is to be used in the wizard.
	    ImageDescriptor desc = MSGGenWizardsPlugin.getPlugin().getImageDescriptor("icons/full/wizban/gen_wsdl.gif"); //$NON-NLS-1$
		 setDefaultPageImageDescriptor(desc);
	    	    
		setWindowTitle(NLS.bind(_UI_WSDL_GENERATOR_TITLE, null));
		setNeedsProgressMonitor(true);
		
		// Initialise the maps containing the service and binding names.
		fBindingNameMap = new HashMap();
		fServiceNameMap = new HashMap();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {
		
		String descStr;
		descStr = NLS.bind(_UI_WSDL_GENERATOR_DESC, null);

		// Set up and add the information page.
		fInfoPage = new WSDLGenInformationWizardPage("infoPage602.id", fSelection);//$NON-NLS-1$
		fInfoPage.setTitle(descStr);
		fInfoPage.setDescription(NLS.bind(_UI_WSDL_GEN_WIZARD_INFO_DESC, null));
		// The info page is added only when the persisted flag returns true, so navigation below
		// must not assume fInfoPage is registered; getNextPage and canFinish still compare against
		// it by reference.
		if (fInfoPage.getPersistedDontShowAgain()) {		
			addPage(fInfoPage);
		}

		// Set up and add the attributes selection page.
		fAttrPage = new WSDLGenAttrWizardPage("attrPage602.id", fSelection);//$NON-NLS-1$
		fAttrPage.setTitle(descStr);
		fAttrPage.setDescription(NLS.bind(_UI_WSDL_GEN_SELECT_DEST_FOLDER_DESC, null));
		addPage(fAttrPage);

		// Set up and add the attributes page 2.
		fDetailsPage = new WSDLGenWSDLDetailsWizardPage("detailsPage602.id", fSelection);//$NON-NLS-1$
		fDetailsPage.setTitle(descStr);
		fDetailsPage.setDescription(NLS.bind(_UI_WSDL_GEN_WIZARD_DETAILS_DESC, null));
		addPage(fDetailsPage);

		// Set up and add the category selection page
		fSelectCategoriesPage = new WSDLGenSelectCategoriesWizardPage("selectCategoriesPage602.id", fSelection);//$NON-NLS-1$
		fSelectCategoriesPage.setTitle(descStr);
		fSelectCategoriesPage.setDescription(NLS.bind(_UI_WSDL_GEN_SELECT_CATEGORIES_DESC, null));
		addPage(fSelectCategoriesPage);

		// Set up and add the binding choices page : binds are JMS and SOAP/HTTP.
		fConfigBindingsPage = new WSDLGenSelectBindingsWizardPage("selectBindingsPage602.id", fSelection);//$NON-NLS-1$
		fConfigBindingsPage.setTitle(descStr);
		fConfigBindingsPage.setDescription(NLS.bind(_UI_WSDL_GEN_SELECT_BINDINGS_PORT_ADDRESSING_DESC, null));
		addPage(fConfigBindingsPage);

		// Set up and add the summary page.
		fSummaryPage = new WSDLGenSummaryPage("SummaryPage602.id"); //$NON-NLS-1$
		fSummaryPage.setTitle(descStr);
		fSummaryPage.setDescription(NLS.bind(_UI_WSDL_GEN_SUMMARY_PAGE_DESC, null));
		addPage(fSummaryPage);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#getNextPage(org.eclipse.jface.wizard.IWizardPage)
	 */
	public IWizardPage getNextPage(IWizardPage page) {

		BaseWizardPage nextPage = null;

		// A null page asks for the start page: the info page when it wants to be shown again,
		// otherwise the attribute page.
		if (page == null) {
			
			if (fInfoPage.showAgain()){
				nextPage = fInfoPage;
			} else {
		    nextPage = fAttrPage;
			}
		   		    
		} else if (page == fInfoPage) {
			nextPage = fAttrPage;
		} else if (page == fAttrPage) {				
			nextPage = fDetailsPage;
			// The details page is told the message set folder's name on every forward step from
			// the attribute page; this throws if no folder is selected, so the attribute page must
			// be complete before Next is enabled.
			fDetailsPage.setMessageSetName(fAttrPage.getMessageSetFolder().getName());		
		} else if (page == fDetailsPage) {
			nextPage = fSelectCategoriesPage;
		} else if (page == fSelectCategoriesPage) {			
			nextPage = fConfigBindingsPage;		
		} else if (page == fConfigBindingsPage) {
			nextPage = fSummaryPage;		
		}

		return nextPage;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#canFinish()
	 */
	public boolean canFinish() {

		// canFinish is polled by the container on every page change and field edit, so it also
		// serves as the hook that tracks the message set selection and refreshes binding defaults.
		IWizardPage currentPage = getContainer().getCurrentPage();

		if (currentPage == fInfoPage) {
			
			return false;
			
		} else if (currentPage == fAttrPage){
			
			if (fAttrPage.isPageComplete()){
				
				// Determine if the default values shold be updated. This will occur if :
				// a) this is the first message set selection, 
				// or 
				// b) a message set selection has been made and it has a different name 
				//    this selection. Changing the selection of the furthest advanced
				//    folder does not cause drop down combo to send a selection changed
				//    event, it is only when a different selection is made that this event
				//    is set.
				
				if (fSelectedMsetName != null){
					if (!getMessageSetName().equals(fSelectedMsetName)){
						fShouldUpdateDefaults = true;
					}
				}
				fSelectedMsetName = getMessageSetName();
			}
		}
		
		// The bindings page must be completely valid before Finish is allowed.
		if (!fConfigBindingsPage.isPageComplete()){
			return false;
		}
		if (!currentPage.isPageComplete()){
			return false;
		} else {
		   // Update the default SOAP action and port address if needed
			IDefaultValuesWizardPage thePage = fConfigBindingsPage;
			
			// Defaults are pushed into the bindings page each time the current page is complete;
			// the update flag is then cleared, so a name change refreshes the defaults once.
			checkDefaultSet(thePage);    
    		if (fShouldUpdateDefaults){  
    			fShouldUpdateDefaults = false;
    		}
		}
		
		//force validation on the first page,
		//otherwise an empty destination folder is still viable.
		if(!fAttrPage.isPageComplete()){
			return false;
		}

		
		if(!fSummaryPage.isPageComplete()) {
			return false;
		}
			

		return true;
	}

	/*
	 * Check whether the default soap action and soap port URI are already set
	 */
	private void checkDefaultSet(IDefaultValuesWizardPage page){
		// Defaults are written when the page has none yet, or when the message set name changed
		// since the last refresh.
		if (!page.isDefaultSet() || fShouldUpdateDefaults){
			page.setDefaults(getMessageSetName());
		}
	}
	
	/*
	 * Gets the Message Set folder
	 */
	public IFolder getSelectedMessageSetFolder(){
		return fAttrPage.getMessageSetFolder();
	}

	/*
	 * Gets the Message Set Name
	 */
	public String getMessageSetName(){
		// Returns null when no message set folder is selected; callers such as canFinish and
		// performFinish use the result without a null check.
		String msetName = null;
		if (getSelectedMessageSetFolder() != null){
			MSGMessageSetHelper msgSetHelper = new MSGMessageSetHelper(getSelectedMessageSetFolder());
			msetName = msgSetHelper.getMessageSetName();
		}
		return msetName;
	}

	/*
	 * Returns the company domain name, which is always 'definitions'
	 */
	public String getCompanyDomainName(){
		
		return "definitions"; //$NON-NLS-1$
	}	



	public boolean getSelectSOAPJMS(){
		return fConfigBindingsPage.getSelectSOAPJMS();		
	} 


	public boolean getSelectSOAPHttp() { 
		return fConfigBindingsPage.getSelectSOAPHttp();
	}
	
	/**
	 * 201 selects the binding map; every other file type ID goes to the service map. A repeated
	 * element name replaces the earlier file name.
	 */
	public void addNameToMap(final String iElementName, final String iParentFileName, 
					         final int iFileTypeID){
		// 201 identifies a binding file
		if (iFileTypeID == 201){
			fBindingNameMap.put(iElementName, iParentFileName);
		} else {
			fServiceNameMap.put(iElementName, iParentFileName);
		}
	}
	
	/**
	 * Removes every entry, in the map chosen by file type, whose value is the given file name;
	 * several element names can map to the same file.
	 */
	public void removeNameFromMap(final String iParentFileName, 
								  final int iFileTypeID){
		String mapElementValue;
		HashMap currentMap;	
		
		if (iFileTypeID == 201){
			currentMap = fBindingNameMap;
		} else {
			currentMap = fServiceNameMap;
		}

		// Iterate over a copy of the keys so entries can be removed safely
		for (String mapKey : new ArrayList<String>((Set<String>) currentMap.keySet())) {
			mapElementValue = (String)currentMap.get(mapKey);
			
			if (mapElementValue != null){
			if (mapElementValue.equals(iParentFileName)){
					currentMap.remove(mapKey);
				}
			}
		}
	}
	

	/**
	 * Returns the file that already owns iNameToCheck when that file is not the one being edited,
	 * otherwise null; so a name reused within its own file is not reported as a clash.
	 */
	public String checkBindingOrServiceName(final String iNameToCheck,
											 final String iNameBeingEdited,	
											 final int iFileTypeID){
		String parentFileExistingName = null;
	
		
		if (iFileTypeID == 201){
			String existingBindingFileName = (String)fBindingNameMap.get(iNameToCheck);
			
			if (existingBindingFileName != null){
				if (!existingBindingFileName.equals(iNameBeingEdited)){
					parentFileExistingName = existingBindingFileName;
				}
			}
		} else {
		    String existingServiceFileName = (String)fServiceNameMap.get(iNameToCheck);
			
			if (existingServiceFileName != null){
				
				if (!existingServiceFileName.equals(iNameBeingEdited)){
					parentFileExistingName = existingServiceFileName;
				}
			}
		}
		return parentFileExistingName;
	}
	
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {

		IFolder messageSetFolder = getSelectedMessageSetFolder();
		IContainer targetContainer = fAttrPage.getDestinationContainer();
		IPath externalTargetPath = fAttrPage.getExternalTargetPath();
		
		List inputFiles = fSelectCategoriesPage.getSelectedCategories();
		boolean singleWsdlFile = fDetailsPage.isSingleFile();
		// The report file is named from the message set name with its extension replaced, e.g.
		// "MySet" becomes "MySet.wsdl.categories.report.txt". A null name here would make the Path
		// constructor fail.
		IPath reportPath = new Path(getMessageSetName());

		reportPath = reportPath.removeFileExtension();
		reportPath = reportPath.addFileExtension(fReportExtension);
		fMSGReport = new MSGReport(true, messageSetFolder, reportPath);
		
		
		// Set up the options object that holds all the data to be passed onto
		// the generator operation.
			if (!fAttrPage.isToExportFile()) {
			fOptions = new WSDLFromMessageSetOptions602(messageSetFolder, targetContainer, inputFiles,singleWsdlFile);
		} else {

			fOptions = new WSDLFromMessageSetOptions602(messageSetFolder, (Path) externalTargetPath, inputFiles,singleWsdlFile);
		}
		
		
		fOptions.setTargetNamespace(fDetailsPage.getWSDLNamespaceText());
		fOptions.setRPCNamespace(fDetailsPage. getRpcNamespaceText());
		fOptions.setBindingStyle(fDetailsPage.getStyleText());
		// A rejected definition name aborts Finish and keeps the wizard open, before the report
		// text or the generator is run.
		if(!fOptions.setDefinitionName(fDetailsPage.getDefinitionNameText())) {
			return false;
		}
		

		if (fDetailsPage.getDocumentationText().length() > 0) {
			fOptions.setDocumentation(fDetailsPage.getDocumentationText());
		}
		Object[] checkMschema = fSummaryPage.getChecked();
		// An operation schema file is set only when exactly one entry is checked on the summary
		// page; none or several leave it unset.
		if (checkMschema.length == 1 )  fOptions.setOperationMXSDFile((IFile) checkMschema[0]);
		
		if (getSelectSOAPJMS()) {
			SOAPOverJMSBindingOptions bindingOption = new SOAPOverJMSBindingOptions(fDetailsPage.getStyleText());
			bindingOption.setServiceName(fConfigBindingsPage.getJMSServiceName());
			bindingOption.setRPCNamespace(fDetailsPage. getRpcNamespaceText());
			bindingOption.setPortName(fConfigBindingsPage.getJMSPortName());
			bindingOption.setJMSAddressProvider(fConfigBindingsPage.getJmsAddressProvider());
			fOptions.setSOAPOverJMSBindingOptions(bindingOption);
		}
		if  (getSelectSOAPHttp()) {
			// The style text is passed for both constructor arguments.
			SOAPOverHTTPBindingOptions bindingOption = new SOAPOverHTTPBindingOptions(fDetailsPage.getStyleText(),fDetailsPage.getStyleText());
			bindingOption.setBindingOperationSOAPActionURI(fConfigBindingsPage.getSOAPAction());
			bindingOption.setServiceName(fConfigBindingsPage.getServiceName());
			bindingOption.setRPCNamespace(fDetailsPage. getRpcNamespaceText());
			bindingOption.setPortName(fConfigBindingsPage.getPortName());
			bindingOption.setSOAPPortAddressURI(fConfigBindingsPage.getSOAPPortAddr());
			fOptions.setSOAPOverHTTPBindingOptions(bindingOption);
		}
		// Start the generator operation.
		fMSGReport.addText(summariseChoices());
		WSDLFromMessageSetOperation602 op = new WSDLFromMessageSetOperation602(fMSGReport,fOptions);

		try {
			// Runs in the UI thread (fork false) and is cancellable. Errors are posted and traced
			// but not rethrown, so Finish still returns true and the report is still closed below.
			getContainer().run(false, true, op);
		} catch (InvocationTargetException e) {
			// A CoreException cause carries its own IStatus, which is passed on to the error post;
			// any other cause is posted with the exception alone.
			if (e.getTargetException() instanceof CoreException) {
				CoreException ce = (CoreException) e.getTargetException();
				
				MSGUtilitiesPlugin.getPlugin().postError(330, 
						                     NLS.bind(IWSDLMSGModelNLConstants.GEN_WSDLFILE_ERROR_TITLE, null),
						                     null,new Object[] {getMessageSetName()},
						                     e, ce.getStatus());
				
			} else {
				MSGUtilitiesPlugin.getPlugin().postError(330, 
                        NLS.bind(IWSDLMSGModelNLConstants.GEN_WSDLFILE_ERROR_TITLE, null),
                        null,new Object[] {getMessageSetName()},
                        e);
			
			}
			
		tc.error("performFinish(), Error creating Message Collection resource ", new Object[]{e.getTargetException()}); //$NON-NLS-1$
		
		}  catch (Exception e) {
		    
			MSGUtilitiesPlugin.getPlugin().postError(330, 
	                     NLS.bind(IWSDLMSGModelNLConstants.GEN_WSDLFILE_ERROR_TITLE, null),
	                     null,new Object[] {getMessageSetName()},
	                     e);
			 
		 tc.error("performFinish(), Error creating Message Collection resource ", new Object[]{e});
		  
		}
		
		// Add the report summary and write the file
		if ( fMSGReport != null ) {
			String summaries[] = new String[] { WSDL_GEN_REPORT_SUMMARY_ERROR_COUNT,
					WSDL_GEN_REPORT_SUMMARY_WARNING_COUNT,
					WSDL_GEN_REPORT_SUMMARY_OBJECT_COUNT,
					WSDL_GEN_REPORT_SUMMARY_ELAPSED_TIME };
			// The summary and close happen after the operation whether it succeeded or failed, so
			// the report file always records the run's counts.
			fMSGReport.addSummary(summaries);
			fMSGReport.close( WSDL_GEN_REPORT_SUMMARY_FILE_COUNT );
		}
		
		// Write the persisted value for the Don't Show check box.
		fInfoPage.persistDontShowAgain();
		
		//select&reveal newly-generated files.  
		if (!fAttrPage.isToExportFile()) {
			if (singleWsdlFile) {
				if (targetContainer != null) {
					// In single-file mode only the service file is revealed; otherwise service,
					// binding and interface files that were created are revealed together.
					IFile filetoReveal = fOptions.getServiceFile();
					if (filetoReveal != null) {
						selectAndReveal(filetoReveal);
					} 
				}
			} else {
				if (targetContainer != null) {
					List filetoReveal = new ArrayList();
					IFile serviceFile = fOptions.getServiceFile();
					IFile bindingFile = fOptions.getBindingFile();
					IFile interfaceFile = fOptions.getInterfaceFile();
					if (serviceFile != null) {filetoReveal.add(serviceFile); }
					if (bindingFile != null) {filetoReveal.add(bindingFile); }
					if (interfaceFile != null) {filetoReveal.add(interfaceFile); }
					if (!filetoReveal.isEmpty()) {selectAndReveal(filetoReveal);}
				}
			}
		}
		return true;
	}

    public boolean shouldUpdateDefaults(){
        return fShouldUpdateDefaults;
    }
	

    /**
     * Fills the given StyledText with the summary using the widget's own line delimiter; the text
     * is rebuilt from scratch on every call.
     */
    public void summariseChoices(StyledText choices) {

    	String choicesStyle = "";
    	String choicesCategories ="";
    	String choicesBindings = ""; 
    	String[] choicesDetails;
    	
    	
		// Style
    	if (fDetailsPage.getStyleText().equals(_UI_WSDL_GEN_WIZARD_DETAILS_STYLE_VALUES[0]) ) {
			choicesStyle =  NLS.bind(_UI_WSDL_GEN_SUMMARY_SELECT_STYLE, null)
			                 + fDetailsPage.getStyleText() + "\n" + //$NON-NLS-2$
			                 NLS.bind(_UI_WSDL_GEN_SUMMARY_WSDL_NAMESPACE, null) + fDetailsPage.getWSDLNamespaceText()  + "\n" + //$NON-NLS-2$
			                 NLS.bind(_UI_WSDL_GEN_SUMMARY_RPC_NAMESPACE, null) + fDetailsPage.getRpcNamespaceText()  + "\n" ; //$NON-NLS-2$
    	} else {
			choicesStyle =  NLS.bind(_UI_WSDL_GEN_SUMMARY_SELECT_STYLE, null) + " " //$NON-NLS-1$
			+ fDetailsPage.getStyleText() + "\n" +     //$NON-NLS-1$
			NLS.bind(_UI_WSDL_GEN_SUMMARY_WSDL_NAMESPACE, null) + " " + fDetailsPage.getWSDLNamespaceText()  + "\n" ; //$NON-NLS-1$
    	}
		
		// Selected category files
		choicesCategories = NLS.bind(_UI_WSDL_GEN_SUMMARY_SELECTED_CATEGORY_FILES, null) + "\n"; 	//$NON-NLS-1$
		
		if (!fSelectCategoriesPage.getSelectedCategories().isEmpty()) {
		    for (Iterator iter = fSelectCategoriesPage.getSelectedCategories().iterator(); iter.hasNext();) {
		    	
		 	   IFile element = (IFile) iter.next();
		 	   choicesCategories = choicesCategories +  element.getFullPath() + "\n"; //$NON-NLS-1$
		    }
	    }




		// Bindings
		choicesBindings = NLS.bind(_UI_WSDL_GEN_SUMMARY_SELECTED_BINDINGS, null) + "\n"; //$NON-NLS-1$
		boolean hasHttp = fConfigBindingsPage.getSelectSOAPHttp();
		boolean hasJms =	fConfigBindingsPage.getSelectSOAPJMS();

		// With both bindings chosen the text reads "SOAP over http. " then a new line, then ",
		// SOAP over JMS.".
		if (hasHttp) {
			choicesBindings = choicesBindings +   "SOAP over http. \n"; //$NON-NLS-1$
			if (hasJms) {choicesBindings = 	choicesBindings + ", SOAP over JMS.";} //$NON-NLS-1$
			
		} else if (hasJms) {
			choicesBindings = choicesBindings + "SOAP over JMS.";  //$NON-NLS-1$
		}
    		// Looked up by page ID, which must match the ID used when the attribute page was
    		// created in addPages.
    		IContainer targetFolder = ((WSDLGenAttrWizardPage)this.getPage("attrPage602.id")).getDestinationContainer(); //$NON-NLS-1$
    		
    		IFolder messageSetFolder = getSelectedMessageSetFolder();
    		MSGMessageSetHelper msgSetHelper = new MSGMessageSetHelper(messageSetFolder);
    		    		
    		boolean hasSingleFile = ((WSDLGenWSDLDetailsWizardPage)this.getPage("detailsPage602.id")).isSingleFile(); //$NON-NLS-1$
    		String finishSummary = "";	 //$NON-NLS-1$
    		// If the user selected the Export option then show the target file names using the external target path.
    		if (!fAttrPage.isToExportFile()) {
        		// Expected names are derived from the message set name, e.g. "MySet" gives
        		// MySet.wsdl, MySetBinding.wsdl and MySetService.wsdl. Single-file mode lists only
        		// the service file name.
        		IFile defaultFile = targetFolder.getFile(new Path(msgSetHelper.getMessageSetName() + "." + "wsdl")); //$NON-NLS-1$ //$NON-NLS-2$

        		//optional names
        		String bindingWsdlFileName = msgSetHelper.getMessageSetName() + "Binding" + "." + "wsdl"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    		 	IFile bindingWsdlFile = targetFolder.getFile(new Path(bindingWsdlFileName));

    		 	String serviceWsdlFileName = msgSetHelper.getMessageSetName() + "Service" + "." + "wsdl"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    		 	IFile serviceWsdlFile = targetFolder.getFile(new Path(serviceWsdlFileName));
    		
    		 	if (hasSingleFile) {
	    			finishSummary = NLS.bind(_UI_WSDL_GEN_SUMMARY_GENERATED_FILES, null) +
						"\n" + serviceWsdlFile.getFullPath().toString() + "\n"; //$NON-NLS-1$				
			 	} else {
				finishSummary = NLS.bind(_UI_WSDL_GEN_SUMMARY_GENERATED_FILES, null) +
				"\n" + defaultFile.getFullPath().toString() + "\n" + 				 //$NON-NLS-1$
				bindingWsdlFile.getFullPath().toString() + "\n" +  //$NON-NLS-1$
				serviceWsdlFile.getFullPath().toString() + "\n" ; //$NON-NLS-1$				
    		 	}
        		
        		choicesDetails = new String[]{  
        				NLS.bind(_UI_WSDL_GEN_SUMMARY_CHOICES, null) + "\n",//$NON-NLS-1$
        				NLS.bind(_UI_WSDL_GEN_SUMMARY_MESSAGE_SET_FOLDER, null),						
						fAttrPage.getMessageSetFolder().getFullPath() + "\n", //$NON-NLS-1$
						NLS.bind(_UI_WSDL_GEN_SUMMARY_DESTINATION_FOLDER, null) + "\n" +
						fAttrPage.getDestinationContainer().getFullPath() + "\n", //$NON-NLS-1$
						NLS.bind(_UI_WSDL_GEN_SUMMARY_WSDL_VERSION, null) + " "  //$NON-NLS-1$
						+ fDetailsPage.getWSDLVersion(),
						NLS.bind(_UI_WSDL_GEN_SUMMARY_SOAP_VERSION, null) + " "  //$NON-NLS-1$
						+ fDetailsPage.getSOAPVersion() + "\n", //$NON-NLS-1$
						choicesStyle,		
						choicesCategories,				
		                choicesBindings + "\n", //$NON-NLS-1$
						finishSummary
        		};
    		} else {  //Export option
    			
    			IPath targetPath = ((WSDLGenAttrWizardPage)this.getPage("attrPage602.id")).getExternalTargetPath(); //$NON-NLS-1$
    			
    			//convert IPath to File type just to use it later
    			File defaultFile = new File(targetPath.append(new Path(msgSetHelper.getMessageSetName() + "." + "wsdl")).toOSString()); //$NON-NLS-1$ //$NON-NLS-2$
    			//optional names
    			String bindingWsdlFileName = msgSetHelper.getMessageSetName() + "Binding" + "." + "wsdl"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    			File bindingWsdlFile = new File(targetPath.append(new Path(bindingWsdlFileName)).toOSString());
    			String serviceWsdlFileName = msgSetHelper.getMessageSetName() + "Service" + "." + "wsdl"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    			File serviceWsdlFile = new File(targetPath.append(new Path(serviceWsdlFileName)).toOSString());
    			
	 		 	if (hasSingleFile) {
	    			finishSummary = NLS.bind(_UI_WSDL_GEN_SUMMARY_GENERATED_FILES, null) +
						"\n" + serviceWsdlFile.getAbsolutePath() + "\n"; //$NON-NLS-1$	
					} else {
	    			finishSummary = NLS.bind(_UI_WSDL_GEN_SUMMARY_GENERATED_FILES, null) +
					"\n" + defaultFile.getAbsolutePath() + "\n" +   //$NON-NLS-1$				
					bindingWsdlFile.getAbsolutePath() + "\n" +   //$NON-NLS-1$				
					serviceWsdlFile.getAbsolutePath() + "\n"; //$NON-NLS-1$				
	    		 	}

    			choicesDetails = new String[]{   
    					NLS.bind(_UI_WSDL_GEN_SUMMARY_CHOICES, null) + "\n",//$NON-NLS-1$
    					NLS.bind(_UI_WSDL_GEN_SUMMARY_MESSAGE_SET_FOLDER, null),						
						fAttrPage.getMessageSetFolder().getFullPath() + "\n", //$NON-NLS-1$
						NLS.bind(_UI_WSDL_GEN_SUMMARY_DESTINATION_FOLDER, null) + "\n" +						
						fAttrPage.getExternalTargetPath() + "\n", //$NON-NLS-1$
						NLS.bind(_UI_WSDL_GEN_SUMMARY_WSDL_VERSION, null) + " "  //$NON-NLS-1$
						+ fDetailsPage.getWSDLVersion(),
						NLS.bind(_UI_WSDL_GEN_SUMMARY_SOAP_VERSION, null) + " "  //$NON-NLS-1$
						+ fDetailsPage.getSOAPVersion() + "\n", //$NON-NLS-1$
						choicesStyle,		
						choicesCategories,				
		                choicesBindings + "\n", //$NON-NLS-1$
						finishSummary
					};
    			
    		}
    		// This buffer is not used; the lines are appended straight into the widget.
    		StringBuffer sb = new StringBuffer();
    		String newline = choices.getLineDelimiter();
    		// Cleared first so repeated calls replace the summary instead of adding to it.
    		choices.setText(""); //$NON-NLS-1$

    		// The actual string
		for(int i=0; i < choicesDetails.length; i++) {
			choices.append(choicesDetails[i]);
			choices.append(newline); 
		}
    }
    
	/**
	 * String form of the same summary, added to the report before generation. It always uses "\n"
	 * and shows export paths with getPath, so they can differ in form from the widget summary.
	 */
	public String summariseChoices() {
			
    	String choicesStyle = "";//$NON-NLS-1$
    	String choicesCategories ="";//$NON-NLS-1$
    	String choicesBindings = "";//$NON-NLS-1$ 
    	String[] choicesDetails;
    	
    	
		// Style
    	if (fDetailsPage.getStyleText().equals(_UI_WSDL_GEN_WIZARD_DETAILS_STYLE_VALUES[0]) ) {
			choicesStyle =  NLS.bind(_UI_WSDL_GEN_SUMMARY_SELECT_STYLE, null)
			                 + fDetailsPage.getStyleText() + "\n" + //$NON-NLS-2$
			                 NLS.bind(_UI_WSDL_GEN_SUMMARY_WSDL_NAMESPACE, null) + fDetailsPage.getWSDLNamespaceText()  + "\n" + //$NON-NLS-2$
			                 NLS.bind(_UI_WSDL_GEN_SUMMARY_RPC_NAMESPACE, null) + fDetailsPage.getRpcNamespaceText()  + "\n" ; //$NON-NLS-2$
    	} else {
			choicesStyle =  NLS.bind(_UI_WSDL_GEN_SUMMARY_SELECT_STYLE, null) + " " //$NON-NLS-1$
			+ fDetailsPage.getStyleText() + "\n" +     //$NON-NLS-1$
			NLS.bind(_UI_WSDL_GEN_SUMMARY_WSDL_NAMESPACE, null) + " " + fDetailsPage.getWSDLNamespaceText()  + "\n" ; //$NON-NLS-1$
    	}
		
		// Selected category files
		choicesCategories = NLS.bind(_UI_WSDL_GEN_SUMMARY_SELECTED_CATEGORY_FILES, null) + "\n"; 	//$NON-NLS-1$
		
		if (!fSelectCategoriesPage.getSelectedCategories().isEmpty()) {
		    for (Iterator iter = fSelectCategoriesPage.getSelectedCategories().iterator(); iter.hasNext();) {
		    	
		 	   IFile element = (IFile) iter.next();
		 	   choicesCategories = choicesCategories +  element.getFullPath() + "\n"; //$NON-NLS-1$
		    }
	    }




		// Bindings
		choicesBindings = NLS.bind(_UI_WSDL_GEN_SUMMARY_SELECTED_BINDINGS, null) + "\n"; //$NON-NLS-1$
		boolean hasHttp = fConfigBindingsPage.getSelectSOAPHttp();
		boolean hasJms =	fConfigBindingsPage.getSelectSOAPJMS();

		if (hasHttp) {
			choicesBindings = choicesBindings +   "SOAP over http. \n"; //$NON-NLS-1$
			if (hasJms) {choicesBindings = 	choicesBindings + ", SOAP over JMS.";} //$NON-NLS-1$
			
		} else if (hasJms) {
			choicesBindings = choicesBindings + "SOAP over JMS.";  //$NON-NLS-1$
		}
    		IContainer targetFolder = ((WSDLGenAttrWizardPage)this.getPage("attrPage602.id")).getDestinationContainer(); //$NON-NLS-1$
    		// Both targets are read up front; only the one matching the export choice is used
    		// below.
    		IPath targetPath = ((WSDLGenAttrWizardPage)this.getPage("attrPage602.id")).getExternalTargetPath(); //$NON-NLS-1$
    		
    		IFolder messageSetFolder = getSelectedMessageSetFolder();
    		MSGMessageSetHelper msgSetHelper = new MSGMessageSetHelper(messageSetFolder);
    		    		
    		boolean hasSingleFile = ((WSDLGenWSDLDetailsWizardPage)this.getPage("detailsPage602.id")).isSingleFile(); //$NON-NLS-1$
    		String finishSummary = "";	 //$NON-NLS-1$
    		
    		// If the user selected the Export option then show the target file names using the external target path.
    		if (!fAttrPage.isToExportFile()) {
        		IFile defaultFile = targetFolder.getFile(new Path(msgSetHelper.getMessageSetName() + "." + "wsdl")); //$NON-NLS-1$ //$NON-NLS-2$

        		//optional names
        		String bindingWsdlFileName = msgSetHelper.getMessageSetName() + "Binding" + "." + "wsdl"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    		 	IFile bindingWsdlFile = targetFolder.getFile(new Path(bindingWsdlFileName));

    		 	String serviceWsdlFileName = msgSetHelper.getMessageSetName() + "Service" + "." + "wsdl"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    		 	IFile serviceWsdlFile = targetFolder.getFile(new Path(serviceWsdlFileName));
    		
    		 	if (hasSingleFile) {
	    			finishSummary = NLS.bind(_UI_WSDL_GEN_SUMMARY_GENERATED_FILES, null) +
						"\n" + serviceWsdlFile.getFullPath().toString() + "\n"; //$NON-NLS-1$				
			 	} else {
				finishSummary = NLS.bind(_UI_WSDL_GEN_SUMMARY_GENERATED_FILES, null) +
				"\n" + defaultFile.getFullPath().toString() + "\n" + 				 //$NON-NLS-1$
				bindingWsdlFile.getFullPath().toString() + "\n" +  //$NON-NLS-1$
				serviceWsdlFile.getFullPath().toString() + "\n" ; //$NON-NLS-1$				
    		 	}
        		
        		choicesDetails = new String[]{  
        				NLS.bind(_UI_WSDL_GEN_SUMMARY_CHOICES, null) + "\n",//$NON-NLS-1$
        				NLS.bind(_UI_WSDL_GEN_SUMMARY_MESSAGE_SET_FOLDER, null),						
						fAttrPage.getMessageSetFolder().getFullPath() + "\n", //$NON-NLS-1$
						NLS.bind(_UI_WSDL_GEN_SUMMARY_DESTINATION_FOLDER, null) + "\n" +
						fAttrPage.getDestinationContainer().getFullPath() + "\n", //$NON-NLS-1$
						NLS.bind(_UI_WSDL_GEN_SUMMARY_WSDL_VERSION, null) + " "  //$NON-NLS-1$
						+ fDetailsPage.getWSDLVersion(),
						NLS.bind(_UI_WSDL_GEN_SUMMARY_SOAP_VERSION, null) + " "  //$NON-NLS-1$
						+ fDetailsPage.getSOAPVersion() + "\n", //$NON-NLS-1$
						choicesStyle,		
						choicesCategories,				
		                choicesBindings + "\n", //$NON-NLS-1$
						finishSummary
        		};
    		} else {  //Export option
    			
    			//convert IPath to File type just to use it later
    			File defaultFile = new File(targetPath.append(new Path(msgSetHelper.getMessageSetName() + "." + "wsdl")).toOSString()); //$NON-NLS-1$ //$NON-NLS-2$
    			//optional names
    			String bindingWsdlFileName = msgSetHelper.getMessageSetName() + "Binding" + "." + "wsdl"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    			File bindingWsdlFile = new File(targetPath.append(new Path(bindingWsdlFileName)).toOSString());
    			String serviceWsdlFileName = msgSetHelper.getMessageSetName() + "Service" + "." + "wsdl"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    			File serviceWsdlFile = new File(targetPath.append(new Path(serviceWsdlFileName)).toOSString());
    			
	 		 	if (hasSingleFile) {
	    			finishSummary = NLS.bind(_UI_WSDL_GEN_SUMMARY_GENERATED_FILES, null) +
						"\n" + serviceWsdlFile.getPath() + "\n"; //$NON-NLS-1$	
					} else {
	    			finishSummary = NLS.bind(_UI_WSDL_GEN_SUMMARY_GENERATED_FILES, null) +
					"\n" + defaultFile.getPath() + "\n" +   //$NON-NLS-1$				
					bindingWsdlFile.getPath() + "\n" +   //$NON-NLS-1$				
					serviceWsdlFile.getPath() + "\n"; //$NON-NLS-1$				
	    		 	}

    			choicesDetails = new String[]{  
    					NLS.bind(_UI_WSDL_GEN_SUMMARY_CHOICES, null) + "\n",//$NON-NLS-1$
    					NLS.bind(_UI_WSDL_GEN_SUMMARY_MESSAGE_SET_FOLDER, null),						
						fAttrPage.getMessageSetFolder().getFullPath() + "\n", //$NON-NLS-1$
						NLS.bind(_UI_WSDL_GEN_SUMMARY_DESTINATION_FOLDER, null) + "\n" +						
						fAttrPage.getExternalTargetPath().toOSString() + "\n", //$NON-NLS-1$
						NLS.bind(_UI_WSDL_GEN_SUMMARY_WSDL_VERSION, null) + " "  //$NON-NLS-1$
						+ fDetailsPage.getWSDLVersion(),
						NLS.bind(_UI_WSDL_GEN_SUMMARY_SOAP_VERSION, null) + " "  //$NON-NLS-1$
						+ fDetailsPage.getSOAPVersion() + "\n", //$NON-NLS-1$
						choicesStyle,		
						choicesCategories,				
		                choicesBindings + "\n", //$NON-NLS-1$
						finishSummary
					};
    			
    		}
    		StringBuffer sb = new StringBuffer();
    		
    		String newline = "\n"; //$NON-NLS-1$

    		//  The actual string
    		for(int i=0; i < choicesDetails.length; i++) {
    			sb.append(choicesDetails[i]);
    			sb.append(newline); 
    		}
		
		return sb.toString();
    }

	public String getStyle() {
		return fStyle;
	}


	public void setStyle(String style) {
		fStyle = style;
	}
	

	
	/*
	 * Selects and reveals the given resource in all parts of the active workbench window which
	 * implement ISetSelectionTarget. Checks if the resource which is about to be selected 
	 * already exists.
	 */
	protected void selectAndReveal(final IResource selectable) {
		// Nothing is revealed for a null or not yet existing resource, e.g. when generation
		// failed.
		if (selectable == null) return;
		final IResource resource = selectable;
		if (!resource.exists()) return;
		
		// validate the input
		IWorkbenchWindow window = PlatformUI.getWorkbench()
		.getActiveWorkbenchWindow();
		
		// There is no active window when the workbench is closing or not in the foreground;
		// revealing is then skipped.
		if (window == null) {
			return;
		}

		IWorkbenchPart finalActivePart = window.getActivePage()
		.getActivePart();

		Object toBeSelected = null;

		// convert the selectable into a logical object in WBI model based on navigator tree's ContentProvider
		if (resource instanceof IResource) {
			// The navigator shows logical model elements rather than raw resources, so the
			// resource is mapped before selection. The else branch can never run since the value
			// is always an IResource.
			toBeSelected = NavigatorUtils.getLogicalElementFromResource(resource);
		} else {
			toBeSelected = selectable;
		}
		
		// call the ISelection.selectReveal() method.
		// This gives focus to the active part.
		if (finalActivePart instanceof ISetSelectionTarget) {
			final ISetSelectionTarget target = (ISetSelectionTarget) finalActivePart;
			final Object finalSelection = toBeSelected;
			// Posted asynchronously so the selection happens after the wizard dialog has closed
			// and the active part can take focus.
			getShell().getDisplay().asyncExec(new Runnable() {
				public void run() {
					StructuredSelection selection = new StructuredSelection(
							finalSelection);
					target.selectReveal(selection);
				}
			});
		}
	}
	
	/*
	 * Multiple file version of selectAndReveal method.
	 * This method is called when several WSDL files are generated.
	 */
	protected void selectAndReveal(final List selectedResources) {
		if (selectedResources == null) return;
		
		// validate the input
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (window == null) {return;}

		IWorkbenchPart finalActivePart = window.getActivePage().getActivePart();

		List toBeSelectedResources = new ArrayList();
		
		for (Iterator iter = selectedResources.iterator(); iter.hasNext();) {
			IResource mxsdResource  = (IResource) iter.next();
			// Files that were not created are skipped, so the selection may end up empty.
			if (!mxsdResource.exists()) continue;

			Object toBeSelected = null;
			// convert the selectable into a logical object in WBI model based on navigator tree's ContentProvider
			if (mxsdResource instanceof IResource) {
				toBeSelected = NavigatorUtils.getLogicalElementFromResource(mxsdResource);
			} else{
				toBeSelected = mxsdResource;
			}
			toBeSelectedResources.add(toBeSelected);
		}
		
		// call the ISelection.selectReveal() method.
		// This gives focus to the active part.
		if (finalActivePart instanceof ISetSelectionTarget) {
			final ISetSelectionTarget target = (ISetSelectionTarget) finalActivePart;
			getShell().getDisplay().asyncExec(new Runnable() {
				public void run() {
					StructuredSelection selection = new StructuredSelection(toBeSelectedResources );
					target.selectReveal(selection);
				}
			});
		}
		
	}


}
