package com.ibm.etools.msg.wsdl.generator;

import com.ibm.etools.msg.builder.MarkerUtilities;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.MRMessageCategoryHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLHelper;
import com.ibm.etools.msg.wsdl.IWSDLMSGModelNLConstants;
import com.ibm.etools.msg.wsdl.WSDLMSGModelConstants;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProvider;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProviderSpecific;
import com.ibm.etools.msg.wsdl.generator.jms.JMSPropertyValues;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.wsdl.internal.util.WSDLResourceFactoryImpl;

/**
 * 
 * This is a container class used to store the WSDL and XSD generation options.
 *
 */
public class WSDLFromMessageSetOptions {

	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	protected IFile fInterfaceFile;
	protected IFile fBindingFile;
	protected IFile fServiceFile;
	protected IContainer fGenerationFolder;

	private MSGMessageSetHelper fMessageSetHelper;
	private String fTargetNamespace;
	private String fRPCNamespace;
	protected String fDefinitionName;
	private String fPortTypeName;
	private String fOperationType;
	private SOAPOverJMSBindingOptions fSOAPOverJMSBindingOptions;
	private SOAPOverHTTPBindingOptions fSOAPOverHTTPBindingOptions;
	private IFile fXSDGenFile;
	private String fBindingStyle;
	private String fSOAPOperationBindingStyle;
	private HashMap fEncodingStyle;
	private IFile fOperationMXSDFile;

	// Used instead of the workspace files when toExportWSDLFile is set
	private File fExternalInterfaceFile;
	private File fExternalBindingFile;
	private File fExternalServiceFile;
	
	private boolean toExportWSDLFile;
	protected Path exportWSDLPath;
	private List<WSDLOperationOptions> fWSDLOperations;
	private boolean fExportXSDsFlat = false;
	private boolean fGenerateIntoMSet = false;
	private String fDocumentation = null;
	
	/**
	 * File layout modes; MULTI_FILE_OPTION is the only one that validates the interface and
	 * binding files.
	 */
	public static final int SINGLE_FILE_OPTION = 0;
	public static final int MULTI_FILE_OPTION = 1;
	public static final int TRUE_SINGLE_FILE_OPTION = 2;
	private int fFileFormat;
	
	WSDLFromMessageSetOptions() {
		
	}
	
	protected boolean fGenerateBinding = true;
	private boolean isMessageBroker = false;
	private IProject fProject;
	
	public WSDLFromMessageSetOptions(IFolder aMASet, IContainer aGenFolder, List aXSDList) {
		this.fMessageSetHelper = new MSGMessageSetHelper(aMASet);
		this.fGenerationFolder = aGenFolder;
		toExportWSDLFile = false;
		exportWSDLPath = null;
		initialize();
	}
	
	/**
	 * Generation from the message category files the user chose: each valid WSDL message category
	 * (isValidMRMessageCategory) becomes a WSDL operation (see createOperationsFromCategories); a
	 * single file is SINGLE_FILE_OPTION, else MULTI_FILE_OPTION.
	 */
	public WSDLFromMessageSetOptions(IFolder aMASet, IContainer aGenFolder, List messageCategoryFiles, boolean singleFile) {
		this(aMASet, aGenFolder, singleFile ? SINGLE_FILE_OPTION : MULTI_FILE_OPTION);
		setWSDLOperations(createOperationsFromCategories(messageCategoryFiles));
	}

	/** As the constructor above, exporting the WSDL files to the external directory. */
	public WSDLFromMessageSetOptions(IFolder aMASet, Path externalWSDLDirectoryPath, List messageCategoryFiles, boolean singleFile) {
		this(aMASet, externalWSDLDirectoryPath, singleFile ? SINGLE_FILE_OPTION : MULTI_FILE_OPTION);
		setWSDLOperations(createOperationsFromCategories(messageCategoryFiles));
	}

	/**
	 * One WSDL operation for each valid WSDL message category file: named after the category, of the
	 * kind its category usage gives (request-response, solicit-response, one-way, notification), with
	 * the messages of the category's WSDL input, output and fault members.
	 */
	private List<WSDLOperationOptions> createOperationsFromCategories(List messageCategoryFiles) {
		List<WSDLOperationOptions> operations = new ArrayList<WSDLOperationOptions>();
		for (Object next : messageCategoryFiles) {
			IFile categoryFile = (IFile) next;
			if (!isValidMRMessageCategory(categoryFile)) {
				continue;
			}
			MRMessageCategoryHelper helper;
			try {
				helper = new MRMessageCategoryHelper(getResourceSetHelper().loadMRMessageCategory(categoryFile));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			String name = helper.getMRMessageCategory().getName();
			WSDLOperationOptions operation;
			switch (helper.getMRMessageCategory().getCategoryUsage().getValue()) {
			case com.ibm.etools.msg.coremodel.MRMessageCategoryUsageKind.SOLICITRESPONSE:
				operation = WSDLOperationOptionsFactory.createSolicitReplyOperation(name);
				break;
			case com.ibm.etools.msg.coremodel.MRMessageCategoryUsageKind.ONEWAY:
				operation = WSDLOperationOptionsFactory.createOneWayOperation(name);
				break;
			case com.ibm.etools.msg.coremodel.MRMessageCategoryUsageKind.NOTIFICATION:
				operation = WSDLOperationOptionsFactory.createNotificationOperation(name);
				break;
			default:
				operation = WSDLOperationOptionsFactory.createRequestResponseOperation(name);
			}
			if (helper.getWSDLInput() != null) {
				operation.addInput(helper.getWSDLInput().getMRMessage());
			}
			if (helper.getWSDLOutput() != null) {
				operation.addOutput(helper.getWSDLOutput().getMRMessage());
			}
			for (Object fault : helper.getWSDLFaults()) {
				operation.addFault(((com.ibm.etools.msg.coremodel.MRMessageCategoryMember) fault).getMRMessage());
			}
			operations.add(operation);
		}
		return operations;
	}

	public WSDLFromMessageSetOptions(IFolder aMASet, IContainer aGenFolder, int fileFormat) {
		this.fMessageSetHelper = new MSGMessageSetHelper(aMASet);
		this.fGenerationFolder = aGenFolder;
		this.fFileFormat = fileFormat;
		toExportWSDLFile = false;
		exportWSDLPath = null;
		initialize();
	}
	
	public WSDLFromMessageSetOptions(boolean isMessageBroker, IContainer aGenFolder, int fileFormat) {
		// aGenFolder must not be null here, because its project becomes fProject.
		this.fProject = aGenFolder.getProject();
		this.isMessageBroker = isMessageBroker;
		this.fGenerationFolder = aGenFolder;
		this.fFileFormat = fileFormat;
		toExportWSDLFile = false;
		exportWSDLPath = null;
		initializeBroker();
	}

	/**
	 * 
	 * Use this constructor to generate WSDL files to externally
	 * specified location.
	 * 
	 */
	public WSDLFromMessageSetOptions(IFolder aMASet, Path externalWSDLDirectoryPath, int fileFormat) {
		this.fMessageSetHelper = new MSGMessageSetHelper(aMASet);
		this.fGenerationFolder = null;
		this.fFileFormat = fileFormat;
		toExportWSDLFile = true;
		exportWSDLPath = externalWSDLDirectoryPath;
		initialize();
	}
	
	/**
	 * 
	 * Use this constructor to generate WSDL files to externally
	 * specified location.
	 * 
	 */
	public WSDLFromMessageSetOptions(IProject aProject, Path externalWSDLDirectoryPath, int fileFormat) {
		this.fProject = aProject;
		this.isMessageBroker = true;
		this.fGenerationFolder = null;
		this.fFileFormat = fileFormat;
		toExportWSDLFile = true;
		exportWSDLPath = externalWSDLDirectoryPath;
		initializeBroker();
	}
	
	/**
	 * 
	 * Generates into the "wsdlGeneration" folder of the message set's project.
	 */
	public WSDLFromMessageSetOptions(IFolder aMASet) {
		this.fMessageSetHelper = new MSGMessageSetHelper(aMASet);
		// The "wsdlGeneration" folder handle is only referenced here; nothing in this class
		// creates it.
		this.fGenerationFolder = aMASet.getProject().getFolder("wsdlGeneration");
		toExportWSDLFile = false;
		exportWSDLPath = null;
		
		initialize();
	}

	/**
	 * 
	 * For test purposes.
	 *
	 */
	public void initTestOptions() {

		initialize();
		// The second call below overrides this one, so the test options end up as a
		// request-response operation.
		setOperationType(WSDLMSGModelConstants._ONE_WAY_OPERATION_);
		setOperationType(WSDLMSGModelConstants._REQUEST_RESPONSE_OPERATION_);

		SOAPOverJMSBindingOptions sOJMSO = new SOAPOverJMSBindingOptions(fBindingStyle);
		sOJMSO.setBindingName(getMessageSetHelper().getMessageSetName() + "SOAP_JMS_Binding");
		sOJMSO.setServiceName(getMessageSetHelper().getMessageSetName() + "SOAP_JMS_Service");
		sOJMSO.setPortName("JMSSOAPPort");
		sOJMSO.setRPCNamespace(getRPCNamespace());
		JMSPropertyValues jMSPropertyValues = new JMSPropertyValues();
		
		jMSPropertyValues.addJMSProperyValue("WSDLBinding","string", "http://tempuri.org/StandardMessageSet/definitions:"+"DefaultOperationJMS_SOAP_Binding");
		jMSPropertyValues.addJMSProperyValue("WSDLOperation","string", "DefaultOperation");
		sOJMSO.setJMSPropertyValuesForBindingInput(jMSPropertyValues);	
		JMSAddressProvider jMSAddressProvider = new JMSAddressProviderSpecific(getMessageSetHelper().getMessageSetName(),getTargetNamespace());
		jMSAddressProvider.setDefaults();
		
		sOJMSO.setJMSAddressProvider(jMSAddressProvider);
		setSOAPOverJMSBindingOptions(sOJMSO);
		SOAPOverHTTPBindingOptions sOHOB = new SOAPOverHTTPBindingOptions(fBindingStyle, fSOAPOperationBindingStyle);
		sOHOB.setBindingName(getMessageSetHelper().getMessageSetName() + "SOAP_HTTP_Binding");
		sOHOB.setBindingOperationSOAPActionURI("");
		sOHOB.setBindingSOAPTransport("http://schemas.xmlsoap.org/soap/http");
		sOHOB.setPortName("SOAP_HTTP_Port");
		sOHOB.setServiceName(getMessageSetHelper().getMessageSetName() + "SOAP_HTTP_Service");
		sOHOB.setSOAPPortAddressURI("http://localhost:7800/");
		setSOAPOverHTTPBindingOptions(sOHOB);

		// Set after the options object is installed; the object is the same instance, so the
		// stored options see this namespace.
		sOHOB.setRPCNamespace(getRPCNamespace());
	}
	
	/**
	 * 
	 * Initializes the WSDL options to default values.
	 *
	 */
	protected void initialize() {
		// Runs from every message set constructor, which must set fGenerationFolder,
		// toExportWSDLFile and exportWSDLPath first, because setDefinitionName below builds the
		// output file handles from them.
		setTargetNamespace("tempuri.org");
		// This also derives the interface, binding and service file names, so a message set named
		// "Orders" gives Orders.wsdl, OrdersBinding.wsdl and OrdersService.wsdl.
		setDefinitionName(getMessageSetHelper().getMessageSetName());
		setPortTypeName(getMessageSetHelper().getMessageSetName() + "PortType");
		setOperationType(WSDLMSGModelConstants._REQUEST_RESPONSE_OPERATION_);

		// Registers the wsdl resource factory in the resource set's factory registry
		
		getResourceSetHelper().getResourceSet().getResourceFactoryRegistry().getExtensionToFactoryMap()
                             .put("wsdl", new WSDLResourceFactoryImpl());
		

	}
	
	/**
	 * 
	 * Initializes the WSDL options to default values.
	 *
	 */
	protected void initializeBroker() {
		setTargetNamespace("tempuri.org");
		// Broker mode names the definition and port type after the project, because there is no
		// message set helper; fProject must be set before this runs.
		setDefinitionName(fProject.getName());
		setPortTypeName(fProject.getName() + "PortType");
		setOperationType(WSDLMSGModelConstants._REQUEST_RESPONSE_OPERATION_);

		// Registers the wsdl resource factory in the resource set's factory registry
		getResourceSetHelper().getResourceSet().getResourceFactoryRegistry().getExtensionToFactoryMap()
                             .put("wsdl", new WSDLResourceFactoryImpl());
	}
	
	

	/**
	 * Returns true if the aCategory is an WSDL message category and contains no errors or warnings.
	 * 
	 * @param aCategory
	 * @return
	 */
	public static boolean isValidMRMessageCategory(IFile aCategory) {
		// Only files with the "category" extension are examined; null and other extensions return
		// false without loading anything.
		if (aCategory == null || !"category".equals(aCategory.getFileExtension())) {
			return false;
		}

		try {
			ResourceSetHelper helper = MSGResourceSetHelperFactory.getResourceSetHelper(aCategory);
			MRMessageCategoryHelper mrmcHelper = new MRMessageCategoryHelper(helper.loadMRMessageCategory(aCategory));

			// Both conditions are required: the category must be a WSDL message category and must
			// carry no error or warning markers.
			if (mrmcHelper.isWSDLMessageCategory() && MarkerUtilities.isValid(aCategory)) {
				return true;
			}
		} catch (Exception e) {
			// Any failure while loading the category counts as invalid rather than propagating.
			return false;
		}

		return false;
	}

	/**
	 * Returns a list of operation types to be presented to the user.
	 * 
	 * @return
	 */
	public List getValidOperationTypes() {

		// A new list on every call, so callers may change it freely.
		List list = new ArrayList();
		list.add(WSDLMSGModelConstants._ONE_WAY_OPERATION_);
		list.add(WSDLMSGModelConstants._NOTIFICATION_OPERATION_);
		list.add(WSDLMSGModelConstants._REQUEST_RESPONSE_OPERATION_);
		list.add(WSDLMSGModelConstants._SOLICIT_RESPONSE_OPERATION_);

		return list;
	}


	/**
	 * @return Returns the fMessageSetHelper.
	 */
	public MSGMessageSetHelper getMessageSetHelper() {
		return fMessageSetHelper;
	}


	/**
	 * @return Returns the project name for a broker project, otherwise the message set name.
	 */
	public String getMessageSetOrProjectName(){
		// In broker mode fMessageSetHelper is never set, so the project name is used instead.
		if(isMessageBroker){
			return fProject.getName();
		}else{
			return fMessageSetHelper.getMessageSetName();
		}
	}
	
	/**
	 * @return Returns a new broker resource set helper for a broker project, otherwise the message set's one.
	 */
	public ResourceSetHelper getResourceSetHelper(){
		if(isMessageBroker){
			// Each call creates a new ResourceSetImpl, so two calls in broker mode never return
			// the same resource set.
			return MSGResourceSetHelperFactory.getResourceSetHelper(new ResourceSetImpl(), 2);
			
		}else{
			return fMessageSetHelper.getResourceSetHelper();
		}
	}

	/**
	 * @return Returns the fOperationType.
	 */
	public String getOperationType() {
		return fOperationType;
	}

	/**
	 * @param aOperationType The fOperationType to set.
	 */
	public void setOperationType(String aOperationType) {
		fOperationType = aOperationType;
	}

	/**
	 * @param targetNamespace The fTargetNamespace to set.
	 */
	public void setTargetNamespace(String targetNamespace) {
		fTargetNamespace = targetNamespace;
	}

	public void setCompanyDomainName(String companyDomain) {
		// Same field as the target namespace; the last of the two setters called wins.
		setTargetNamespace(companyDomain);
	}

	/**
	 * @return Returns the fTargetNamespace.
	 */
	public String getTargetNamespace() {
		return fTargetNamespace;
	}

	/**
	 * @return Returns the fDefinitionName.
	 */
	public String getDefinitionName() {
		// Converts the stored name to an NMToken on every read, so the value returned can differ
		// from the one passed to setDefinitionName.
		return DeployableWSDLHelper.convertToNMToken(this.fDefinitionName);
	}
	
	/**
	 * Returns true if the files are editable.
	 * 
	 * @param aFiles
	 * @return boolean
	 */
	protected boolean validateEdit(IFile[] aFiles) {
		// Only read-only files go to the workspace check; writable files need no permission, and
		// an empty array is passed when every file is writable.
		List readOnlyList = new ArrayList();
		for (int i = 0; i < aFiles.length; i++) {
			if (aFiles[i].isReadOnly()) {
				readOnlyList.add(aFiles[i]);
			}
		}
		IFile[] readOnlyIFiles = (IFile[]) readOnlyList.toArray(new IFile[0]);

		IStatus status = ResourcesPlugin.getWorkspace().validateEdit(readOnlyIFiles, WorkbenchUtil.getActiveWorkbenchShell());

		// A null status is treated as success so that the severity check below cannot fail on
		// null.
		if (status == null) {
			status = Status.OK_STATUS;
		}

		if (status.getSeverity() != IStatus.OK) {
			// Tells the user why the edit was refused before returning false.
			MessageDialog.openError(WorkbenchUtil.getActiveWorkbenchShell(), NLS.bind(IWSDLMSGModelNLConstants.NOT_VALID_EDIT_TITLE, null), NLS.bind(IWSDLMSGModelNLConstants.NOT_VALID_EDIT_MSG, status.getMessage()));
			return false;
		}

		return true;
	}
	/**
	 * @param definitionName The fDefinitionName to set.
	 */
	public boolean setDefinitionName(String definitionName) {
		// The raw name is stored and used for the file names; only getDefinitionName converts it
		// to an NMToken.
		fDefinitionName = definitionName;
		
		// Workspace files unless exporting to an external location
		if (!isToExportWSDLFile()) {
			
			// Workspace mode needs a non-null fGenerationFolder; the external-path constructors
			// set it to null and take the other branch instead.
			fInterfaceFile = fGenerationFolder.getFile(new Path(fDefinitionName + "." + "wsdl"));
			fBindingFile = fGenerationFolder.getFile(new Path(fDefinitionName + "Binding" + "." + "wsdl"));
			fServiceFile = fGenerationFolder.getFile(new Path(fDefinitionName + "Service" + "." + "wsdl"));
			
			boolean isOK = true;
			// Multi-file output writes all three documents, so all three must be editable;
			// single-file modes write only the service file, so only that one is checked.
			// fFileFormat defaults to SINGLE_FILE_OPTION (0) when a constructor does not set it.
			if (getFileFormat() == MULTI_FILE_OPTION) {
				isOK = isOK && validateEdit(new IFile[]{fInterfaceFile, fBindingFile, fServiceFile}); 
			} else {
				isOK = isOK && validateEdit(new IFile[]{fServiceFile});
			}

			// The file handles are updated even when this returns false; false only means the user
			// or workspace refused to make a file writable.
			return isOK;

		} else {
			// Export mode builds plain java.io.File objects under exportWSDLPath and skips the
			// editability check, so it always returns true.
			fExternalInterfaceFile = new File(exportWSDLPath.append((fDefinitionName + "." + "wsdl")).toOSString());
			fExternalBindingFile = new File(exportWSDLPath.append((fDefinitionName + "Binding" + "." + "wsdl")).toOSString());
			fExternalServiceFile = new File(exportWSDLPath.append(
				(fDefinitionName + "Service" + "." + "wsdl")).toOSString());
		}
		return true;
	}

	/**
	 * @return Returns the fSOAPOverJMSBindingOptions.
	 */
	public SOAPOverJMSBindingOptions getSOAPOverJMSBindingOptions() {
		return fSOAPOverJMSBindingOptions;
	}

	/**
	 * @param overJMSBindingOptions The fSOAPOverJMSBindingOptions to set.
	 */
	public void setSOAPOverJMSBindingOptions(SOAPOverJMSBindingOptions overJMSBindingOptions) {
		fSOAPOverJMSBindingOptions = overJMSBindingOptions;
	}

	/**
	 * @return Returns the fPortTypeName.
	 */
	public String getPortTypeName() {
		// Converted to an NMToken on every read, in the same way as the definition name.
		return DeployableWSDLHelper.convertToNMToken(this.fPortTypeName);
	}

	/**
	 * @param portTypeName The fPortTypeName to set.
	 */
	public void setPortTypeName(String portTypeName) {
		fPortTypeName = portTypeName;
	}

	/**
	 * @return Returns the fSOAPOverHTTPBindingOptions.
	 */
	public SOAPOverHTTPBindingOptions getSOAPOverHTTPBindingOptions() {
		return fSOAPOverHTTPBindingOptions;
	}

	/**
	 * @param overHTTPBindingOptions The fSOAPOverHTTPBindingOptions to set.
	 */
	public void setSOAPOverHTTPBindingOptions(SOAPOverHTTPBindingOptions overHTTPBindingOptions) {
		fSOAPOverHTTPBindingOptions = overHTTPBindingOptions;
	}

	/**
	 * @return Returns the fGenerationFolder.
	 */
	public IContainer getGenerationFolder() {
		return fGenerationFolder;
	}

	/**
	 * @return Returns the fInterfaceFile.
	 */
	public IFile getInterfaceFile() {
		return fInterfaceFile;
	}

	/**
	 * @return Returns the fBindingFile.
	 */
	public IFile getBindingFile() {
		return fBindingFile;
	}

	/**
	 * @return Returns the fServiceFile.
	 */
	public IFile getServiceFile() {
		return fServiceFile;
	}

	/**
	 * @return Returns the fXSDGenFile.
	 */
	public IFile getXSDGenFile() {
		return fXSDGenFile;
	}

	/**
	 * @param genFile The fXSDGenFile to set.
	 */
	public void setXSDGenFile(IFile genFile) {
		fXSDGenFile = genFile;
	}

	/**
	 * @return Returns the fRPCNamespace.
	 */
	public String getRPCNamespace() {
		return fRPCNamespace;
	}

	/**
	 * @param namespace The fRPCNamespace to set.
	 */
	public void setRPCNamespace(String namespace) {
		fRPCNamespace = namespace;
	}

	/**
	 * @return Returns the fBindingStyle.
	 */
	public String getBindingStyle() {
		return fBindingStyle;
	}

	/**
	 * @param bindingStyle The fBindingStyle to set.
	 */
	public void setBindingStyle(String bindingStyle) {
		fBindingStyle = bindingStyle;
	}

	public String getSOAPOperationBindingStyle() {
		return fSOAPOperationBindingStyle;
	}
	
	public void setSOAPOperationBindingStyle(String soapOperationBindingStyle) {
		fSOAPOperationBindingStyle = soapOperationBindingStyle;
	}
	
	/**
	 * @return Returns the fEncodingStyle.
	 */
	public HashMap getEncodingStyle() {
		return fEncodingStyle;
	}

	/**
	 * @param encodingStyle The fEncodingStyle to set.
	 */
	public void setEncodingStyle(HashMap encodingStyle) {
		fEncodingStyle = encodingStyle;
	}

	/**
	 * Returns the fOperationMXSDFile.
	 * 
	 * @return the fOperationMXSDFile.
	 * 
	 */
	public IFile getOperationMXSDFile() {
		return fOperationMXSDFile;
	}

	/**
	 * Sets the fOperationMXSDFile.
	 * 
	 * @param operationMXSDFile
	 *          the fOperationMXSDFile to set.
	 * 
	 */
	public void setOperationMXSDFile(IFile operationMXSDFile) {
		this.fOperationMXSDFile = operationMXSDFile;
	}

	public File getExternalBindingFile() {
		return fExternalBindingFile;
	}

	public File getExternalInterfaceFile() {
		return fExternalInterfaceFile;
	}

	public File getExternalServiceFile() {
		return fExternalServiceFile;
	}
	
	public IPath getBindingFilePath() {
		if(isToExportWSDLFile()) {
			// Returns null until setDefinitionName has created the file for the current mode.
			return fExternalBindingFile != null ? new Path(fExternalBindingFile.getAbsolutePath()) : null;
		}
		
		return fBindingFile != null ? fBindingFile.getFullPath() : null;
	}
	
	public IPath getInterfaceFilePath() {
		if(isToExportWSDLFile()) {
			return fExternalInterfaceFile != null ? new Path(fExternalInterfaceFile.getAbsolutePath()) : null;
		}
		
		return fInterfaceFile != null ? fInterfaceFile.getFullPath() : null;
	}
	
	public IPath getServiceFilePath() {
		if(isToExportWSDLFile()) {
			return fExternalServiceFile != null ? new Path(fExternalServiceFile.getAbsolutePath()) : null;
		}
		
		return fServiceFile != null ? fServiceFile.getFullPath() : null;
	}

	/**
	 * Returns true if to export WSDL to external location.
	 * Default: false
	 * 
	 * @return
	 */
	public boolean isToExportWSDLFile() {
		return toExportWSDLFile;
	}

	/**
	 * Returns the export WSDL path.
	 * Default: null;
	 * 
	 * @return
	 */
	public Path getExportWSDLPath() {
		return exportWSDLPath;
	}

	public List<WSDLOperationOptions> getWSDLOperations() {
		return fWSDLOperations;
	}

	public void setWSDLOperations(List<WSDLOperationOptions> aWsdlOperations) {
		fWSDLOperations = aWsdlOperations;
	}
	
	/**
	 * Returns the distinct messages of all WSDL operations.
	 * @return
	 */
	public List<MRMessage> getAllOperationMessages(){
		// A set removes messages shared by several operations; the returned list has no defined
		// order. setWSDLOperations must have been called, since iterating a null list throws.
		HashSet messageStructureSet = new HashSet();
		for(WSDLOperationOptions option : getWSDLOperations()){
			messageStructureSet.addAll(option.getAllMessages());
		}		
		List theList = new ArrayList();
		theList.addAll(messageStructureSet);
		return theList;
	}
  
	public boolean isExportXSDsFlat(){
		return fExportXSDsFlat;
	}
	
	public void setExportXSDsFlat(boolean exportFlat){
		fExportXSDsFlat = exportFlat;
	}
	
	public String getDocumentation(){
		return fDocumentation;
	}
		
	public void setDocumentation(String documentation){
		fDocumentation = documentation;
	}
	
	public int getFileFormat() {
		return fFileFormat;
	}

	public boolean isGenerateIntoMSetFolder(){
		return fGenerateIntoMSet;
	}
	
	public void setGenerateIntoMSetFolder(boolean generateIntoMSet){
		fGenerateIntoMSet = generateIntoMSet;
	}

	public boolean isGenerateBinding() {
		return fGenerateBinding;
	}

	public void setGenerateBinding(boolean fGenerateBinding) {
		this.fGenerateBinding = fGenerateBinding;
	}

	public IProject getProject() {
		return fProject;
	}
}
