package com.ibm.etools.sfm.obws.generation;

import com.ibm.cics.gen.api.Factory;
import com.ibm.cics.gen.api.IAssistantParameters;
import com.ibm.cics.gen.api.IAssistantResponse;
import com.ibm.cics.gen.api.ICICSWebServicesAssistant;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.flowoperation.FlowOperationsFileUtil;
import com.ibm.etools.xmlent.cics.pijv.gen.preferences.WebServicesAssistantPreferencesStore;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.ExtensibilityElement;
import org.eclipse.wst.wsdl.binding.soap.SOAPBinding;

/*******************************************************************************
 * Generates a wsbind file by invoking CICS Web Services Assistant
 * with a wsdl file.  
 * The wsbind file is placed in the same directory as the wsdl.
 * Copybooks and the logfile are placed in a temporary subfolder,
 * which is deleted after generation unless debugging is enabled.
 *******************************************************************************/
public class WSBINDGenerator {

	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2006, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	// Web Services Assistant response and parameters
	IAssistantResponse response;
	IAssistantParameters parameters;
	
	// Location of copybooks
	IFolder tempFolder;
	boolean tempFolderCreated;
	
	// Input - wsdl file
	IFile wsdlFile;
	
	// Output - wsbind file
	IFile wsbindFile;
	
	private static final String CPY_EXT = ".cpy"; //$NON-NLS-1$
	private static final String WSBIND_EXT = ".wsbind"; //$NON-NLS-1$
	private static final String WSDL_EXT = ".wsdl"; //$NON-NLS-1$
	private static final String LOG_EXT = ".log"; //$NON-NLS-1$
	
	public WSBINDGenerator(IFile wsdlFile) {
		// The WSDL's flow operations definition is passed on so that the SOAP binding name can be
		// looked up.
		this(wsdlFile, (Definition)FlowOperationsFileUtil.getFlowOperationsDefinition(wsdlFile));
	}
	
	/*
	 * Creates the unique temporary copybooks folder for CICS Web Services Assistant.
	 * Sets properties the CICS Web Services Assistant tool.
	 */
	@SuppressWarnings("unchecked")
	public WSBINDGenerator(IFile wsdlFile, Definition definition) {

		// Get unique name and service location (both wsdl and wsbind)
		String shortname = wsdlFile.getLocation().removeFileExtension().lastSegment();
		// The cast assumes the WSDL sits in a folder, not directly in a project.
		IFolder servicesFolder = (IFolder) wsdlFile.getParent();
		String directory = servicesFolder.getLocation().toOSString()
				+ System.getProperty("file.separator"); //$NON-NLS-1$
		
		// Set wsdl and wsbind files
		this.wsdlFile = wsdlFile;
		this.wsbindFile = servicesFolder.getFile(shortname + WSBIND_EXT);
		
		// Create temporary folder to put wsbind artifacts
		this.tempFolder = servicesFolder.getFolder("SFMBIND" + shortname); //$NON-NLS-1$
		// If the folder already existed, or creating it failed, this flag stays false. A create
		// failure is only logged, and construction goes on.
		this.tempFolderCreated = false;
		if (!tempFolder.exists()){
			try {
				tempFolder.create(true, true, null);
				this.tempFolderCreated = true;
			} catch (CoreException cex){
				Ras.writeMsg(IStatus.ERROR,cex.getMessage(), cex);
			}
		}
		String tempDirectory = tempFolder.getLocation().toOSString()
			+ System.getProperty("file.separator"); //$NON-NLS-1$
		
		// Initialize Web Services Assistant
		parameters = Factory.createAssistantParameters();
		parameters.setParamLANG("COBOL"); //$NON-NLS-1$
		parameters.setParamPDSLIB(tempDirectory);
		// Request and response copybooks get fixed member names inside the temporary folder, which
		// is what keeps them apart per WSDL.
		parameters.setParamREQMEM("I.cpy"); //$NON-NLS-1$
		parameters.setParamRESPMEM("O.cpy"); //$NON-NLS-1$
		// The wsbind output path matches wsbindFile, which is in the same directory as the WSDL.
		parameters.setParamWSBIND(directory + shortname + WSBIND_EXT);
		parameters.setParamWSDL(directory + shortname + WSDL_EXT);
		parameters.setParamLOGFILE(tempDirectory + shortname + LOG_EXT);
		
		String soapBindingName = getSoapBindingName(definition);
		if (soapBindingName != null) {
			// If the WSDL has no SOAP binding, BINDING is not set and the assistant uses its own
			// default.
			parameters.setParamBINDING(soapBindingName);
		}
		
		// Get current mapping level and char_varying mode from the preference store
		WebServicesAssistantPreferencesStore cwsaPrefs = new WebServicesAssistantPreferencesStore();
		parameters.setParamMAPPING_LEVEL(cwsaPrefs.getMAPPING_LEVEL());
		parameters.setParamCHAR_VARYING(cwsaPrefs.getCHAR_VARYING_WS2LS());
	}
	
	/*
	 * Retrieve the name of the first binding that has a soap binding element
	 * 
	 * @param definition
	 */
	private String getSoapBindingName(Definition definition) {
	
		String soapBindingName = null;
		boolean soapBindingFound = false;
		
		List bindingsList = definition.getEBindings();
		// Stops at the first binding that has a SOAPBinding extensibility element, so only that
		// binding's local name is returned.
		for (int iBindingsList = 0; iBindingsList < bindingsList.size() && !soapBindingFound; ++iBindingsList) {
			Binding binding = (Binding)bindingsList.get(iBindingsList);
			List exList = binding.getEExtensibilityElements();
			for (int iExList = 0; iExList < exList.size() && !soapBindingFound; ++iExList) {
				ExtensibilityElement element = (ExtensibilityElement)exList.get(iExList);
				if (element instanceof SOAPBinding) {
					soapBindingName = binding.getQName().getLocalPart();
					soapBindingFound = true;
				}
			}
		}
		return soapBindingName;
	}
	

	/*
	 * Generate wsbind file by calling CICS Web Services Assistant
	 * and return its return code.
	 */
	public int generateWSBIND() {
		ICICSWebServicesAssistant cwsa = Factory.createCICSWebServicesAssistant();
		// The response is kept so the message getters can read it. Before this runs, those getters
		// return null.
		response = cwsa.DFHWS2LS(parameters);	
		
		// remove the copybook temporary folder 
		// to ensure there are no odd intermediates or leftover files
	
		if (! Ras.debug) {
			try {
				// Deletes the folder even when it existed beforehand. Delete failures are ignored,
				// and debug mode keeps the copybooks and the log.
				tempFolder.delete(true,null);
			} catch (Exception re) {
				
			}
		}
	
		return response.getReturnCode();
	}
	
	
	/*
	 * Gets all messages from the response 
	 */
	public String[] getAllMessages(){
		
		String[] rc = null;
		if (response != null) rc = response.getAllMessages();
		return rc;
	}

	/*
	 * Gets error messages from the response 
	 */
	public String[] getErrorMessages(){
	
		String[] rc = null;
		if (response != null) rc = response.getErrorMessages();
		return rc;
	}

	/*
	 * Gets informational messages from the response 
	 */
	public String[] getInformationalMessages(){
	
		String[] rc = null;
		if (response != null) rc = response.getInformationalMessages();
		return rc;
	}

	/*
	 * Gets status messages from the response 
	 */
	public String[] getStatusMessages(){
	
		String[] rc = null;
		if (response != null) rc = response.getStatusMessages();
		return rc;
	}

	/*
	 * Gets warning messages from the response 
	 */
	public String[] getWarningMessages(){
		
		String[] rc = null;
		if (response != null) rc = response.getWarningMessages();
		return rc;
	}
	
	/*
	 * Gets generated wsbind file 
	 * 
	 * @return wsbindFile
	 */
	public IFile getWsbindFile(){
		return wsbindFile;
	}

	/*
	 * Gets used wsdl file 
	 * 
	 * @return wsdlFile
	 */
	public IFile getWsdlFile(){
		return wsdlFile;
	}

	/*
	 * Sets the codepage of the wsbind file.
	 * 
	 * @param wsbindCodepage
	 */
	public void setWsbindCodepage(String wsbindCodepage){
		// Takes effect only if called before generateWSBIND.
		parameters.setParamCCSID(wsbindCodepage);
	}

}
