/*
 * Holds the settings used to generate WSDL from a message set: the message category files, the
 * namespaces, the port type and operation type, the SOAP over JMS and SOAP over HTTP binding
 * options, and where the interface, binding and service WSDL files go. Each constructor stores a
 * message set helper and either a workspace generation folder or an external export path, then
 * calls initialize. initialize fills in defaults and works out the three output files from the
 * message set name. The export flag set by the constructor decides whether the IFile or the
 * java.io.File targets are filled, and which path the path getters return. Most other members are
 * plain accessors that generator code reads and writes.
 */
package com.ibm.etools.msg.wsdl.generator;

import com.ibm.etools.msg.builder.MarkerUtilities;
import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.MRMessageCategoryHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLHelper;
import com.ibm.etools.msg.wsdl.WSDLMSGModelConstants;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProvider;
import com.ibm.etools.msg.wsdl.generator.jms.JMSAddressProviderSpecific;
import com.ibm.etools.msg.wsdl.generator.jms.JMSPropertyValues;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.wsdl.internal.util.WSDLResourceFactoryImpl;

/**
 * This is the get/set option for options related WSDL generation from a
 * message set.
 */

public class WSDLFromMessageSetOptions602 extends WSDLFromMessageSetOptions {
	public final static String copyright = "Licensed Material - Property of Northwind Systems 5724-E11, 5724-E26 (c)Copyright Northwind Systems 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems."; //$NON-NLS-1$
	/**
	 * Category files, cast to IFile when read; getMessageCategoryHelpers reads this list once to
	 * build fMessageCategoryHelpers.
	 */
	private List fMessageCategoryFiles;
	/**
	 * Stays null until getMessageCategoryHelpers is first called, then holds the cached helpers.
	 */
	private List fMessageCategoryHelpers;
	private MSGMessageSetHelper fMessageSetHelper;
	private String fTargetNamespace;
	private String fRPCNamespace;
	private String fPortTypeName;
	private String fOperationType;
	private SOAPOverJMSBindingOptions fSOAPOverJMSBindingOptions;
	private SOAPOverHTTPBindingOptions fSOAPOverHTTPBindingOptions;
	private boolean fSingleFileOption;
	private IFile fXSDGenFile;
	private String fBindingStyle;
	private String fSOAPOperationBindingStyle;
	private HashMap fEncodingStyle;
	private IFile fOperationMXSDFile;
	private File fExternalInterfaceFile;
	private File fExternalBindingFile;
	private File fExternalServiceFile;
	/**
	 * True only when the export Path constructor was used; initialize and the path getters use it
	 * to choose the java.io.File targets over the workspace IFile targets.
	 */
	private boolean toExportWSDLFile;


	/**
	 * Constructor for the concrete options class requires message category
	 * files (contains one or more WSDL enabled message category), the message
	 * set folder and the folder the WSDL files are generated into.
	 */
	public WSDLFromMessageSetOptions602(IFolder folder,
			IContainer generationFolder, List messageCategoryFiles) {
		// fSingleFileOption is not set here, so it stays false unless setSingleFileOption is
		// called later.
		fMessageCategoryFiles = messageCategoryFiles;
		fMessageSetHelper = new MSGMessageSetHelper(folder);

		fGenerationFolder = generationFolder;
		toExportWSDLFile = false;
		exportWSDLPath = null;

		// initialize must come last because it reads fMessageSetHelper, fGenerationFolder and the
		// export flag set above. fGenerationFolder must be non-null, since the workspace branch
		// calls getFile on it.
		initialize();
	}

	/**
	 * Constructor for the concrete options class requires message category
	 * files (contains one or more WSDL enabled message category), the message
	 * set folder and the folder the WSDL files are generated into.
	 */

	public WSDLFromMessageSetOptions602(IFolder folder,
			IContainer generationFolder, List messageCategoryFiles,
			boolean singleFileOption) {
		fMessageCategoryFiles = messageCategoryFiles;
		fMessageSetHelper = new MSGMessageSetHelper(folder);

		fGenerationFolder = generationFolder;
		fSingleFileOption = singleFileOption;
		toExportWSDLFile = false;
		exportWSDLPath = null;

		initialize();
	}


	/**
	 * Constructor for exporting the WSDL files to a path outside the
	 * workspace.
	 */
	public WSDLFromMessageSetOptions602(IFolder folder,
			Path exportWSDLPath, List messageCategoryFiles, boolean singleFileOption) {
		fMessageCategoryFiles = messageCategoryFiles;
		fMessageSetHelper = new MSGMessageSetHelper(folder);

		// An export-mode object has no workspace folder: initialize takes its else branch and
		// builds the targets under exportWSDLPath, and getGenerationFolder returns null.
		fGenerationFolder = null;
		fSingleFileOption = singleFileOption;
		toExportWSDLFile = true;
		this.exportWSDLPath = exportWSDLPath;

		initialize();
	}


	public WSDLFromMessageSetOptions602(IFolder folder) {

		fMessageSetHelper = new MSGMessageSetHelper(folder);
		// Output defaults to a folder named wsdlGeneration at the root of the message set folder's
		// project; getFolder only returns a handle, so the folder need not exist yet.
		fGenerationFolder = folder.getProject().getFolder("wsdlGeneration"); //$NON-NLS-1$
		// Here the category files come from the message set helper instead of from the caller.
		fMessageCategoryFiles = fMessageSetHelper
				.getWSDLMessageCategoryFiles(null);
		toExportWSDLFile = false;
		exportWSDLPath = null;

		initialize();
	}

	/**
	 * Fills the options with fixed sample values. It first resets the defaults through initialize,
	 * then builds the JMS and HTTP binding options. Their binding and service names are the
	 * message set name plus a suffix; for example, set MS1 gives MS1SOAP_JMS_Binding and
	 * MS1SOAP_HTTP_Service.
	 */
	@Override
	public void initTestOptions() {

		initialize();

		setOperationType(WSDLMSGModelConstants._ONE_WAY_OPERATION_);
		// The later call wins, so the operation type ends as request-response.
		setOperationType(WSDLMSGModelConstants._REQUEST_RESPONSE_OPERATION_);

		// The binding style is whatever setBindingStyle stored earlier; initialize does not set
		// it, so it may be null here.
		SOAPOverJMSBindingOptions bopt = new SOAPOverJMSBindingOptions(
				fBindingStyle);
		bopt.setBindingName(getMessageSetHelper().getMessageSetName()
				+ "SOAP_JMS_Binding"); //$NON-NLS-1$
		bopt.setServiceName(getMessageSetHelper().getMessageSetName()
				+ "SOAP_JMS_Service"); //$NON-NLS-1$
		bopt.setPortName("JMSSOAPPort"); // $NON-NLS-1$

		bopt.setRPCNamespace(getRPCNamespace());

		JMSPropertyValues propertyValues = new JMSPropertyValues();
		propertyValues
				.addJMSProperyValue(
						"WSDLBinding",
						"string",
						"http://tempuri.org/StandardMessageSet/definitions:DefaultOperationJMS_SOAP_Binding"); // $NON-NLS-1$
		propertyValues.addJMSProperyValue("WSDLOperation", "string", //$NON-NLS-1$
				"DefaultOperation"); // $NON-NLS-1$
		bopt.setJMSPropertyValuesForBindingInput(propertyValues);

		// The address provider takes the message set name and the target namespace that initialize
		// has just reset; setDefaults fills in its remaining values.
		JMSAddressProvider addressProvider = new JMSAddressProviderSpecific(
				getMessageSetHelper().getMessageSetName(),
				getTargetNamespace());
		addressProvider.setDefaults();
		bopt.setJMSAddressProvider(addressProvider);

		setSOAPOverJMSBindingOptions(bopt);

		SOAPOverHTTPBindingOptions httpopt = new SOAPOverHTTPBindingOptions(
				fBindingStyle, fSOAPOperationBindingStyle);

		httpopt
				.setBindingName(getMessageSetHelper().getMessageSetName()
						+ "SOAP_HTTP_Binding"); //$NON-NLS-1$
		httpopt.setBindingOperationSOAPActionURI(""); //$NON-NLS-1$
		httpopt.setBindingSOAPTransport("http://schemas.xmlsoap.org/soap/http"); //$NON-NLS-1$

		httpopt.setPortName("SOAP_HTTP_Port"); //$NON-NLS-1$

		httpopt.setServiceName(getMessageSetHelper().getMessageSetName()
				+ "SOAP_HTTP_Service"); //$NON-NLS-1$

		httpopt.setSOAPPortAddressURI("http://localhost:7800/"); // $NON-NLS-1$

		setSOAPOverHTTPBindingOptions(httpopt);

		// This runs after the options object is stored, yet it still takes effect, because
		// setSOAPOverHTTPBindingOptions keeps the same reference.
		httpopt.setRPCNamespace(getRPCNamespace());
	}

	/**
	 * Resets the naming defaults and output targets from the message set name. It overwrites any
	 * target namespace, definition name, port type or operation type set before, so callers change
	 * options only after this runs.
	 */
	@Override
	protected void initialize() {

		// by default the targetnamespace is tempuri.org
		setTargetNamespace("tempuri.org"); //$NON-NLS-1$

		// by default the definition name is the same as the message set name
		setDefinitionName(getMessageSetHelper().getMessageSetName());

		// by default the port type name is the message set name followed by "PortType"
		setPortTypeName(getMessageSetHelper().getMessageSetName() + "PortType"); //$NON-NLS-1$
		
		setOperationType(WSDLMSGModelConstants._REQUEST_RESPONSE_OPERATION_);
		
		// create the files that will be generated
		if (!isToExportWSDLFile()) {		
		
			// In workspace mode, a set named MS1 gives MS1.wsdl, MS1Binding.wsdl and
			// MS1Service.wsdl in the generation folder. These are only handles, and no file is
			// created here.
			fInterfaceFile = fGenerationFolder.getFile(new Path(
				fMessageSetHelper.getMessageSetName() + "." //$NON-NLS-1$
						+ "wsdl")); //$NON-NLS-1$
			
			fBindingFile = fGenerationFolder.getFile(new Path(
					fMessageSetHelper.getMessageSetName() + "Binding" //$NON-NLS-1$
							+ "." //$NON-NLS-1$
							+ "wsdl")); //$NON-NLS-1$
			
			fServiceFile = fGenerationFolder.getFile(new Path(
					fMessageSetHelper.getMessageSetName() + "Service" //$NON-NLS-1$
							+ "." //$NON-NLS-1$
							+ "wsdl")); //$NON-NLS-1$
		}
		
		else {
			// Export mode uses the same three names under exportWSDLPath, turned into OS path
			// strings, so exportWSDLPath must be non-null here.
			fExternalInterfaceFile = new File(exportWSDLPath.append(
					fMessageSetHelper.getMessageSetName() + "." //$NON-NLS-1$
							+ "wsdl").toOSString()); //$NON-NLS-1$
			
			fExternalBindingFile = new File(exportWSDLPath.append(
					fMessageSetHelper.getMessageSetName() + "Binding" //$NON-NLS-1$
							+ "." //$NON-NLS-1$
							+ "wsdl").toOSString()); //$NON-NLS-1$
			
			fExternalServiceFile = new File(exportWSDLPath.append(
					fMessageSetHelper.getMessageSetName() + "Service" //$NON-NLS-1$
							+ "." //$NON-NLS-1$
							+ "wsdl").toOSString()); //$NON-NLS-1$
		}
		
		// Maps the wsdl extension to the WSDL resource factory in the message set's resource set,
		// so later loads of .wsdl files through that set are parsed as WSDL models. Each
		// initialize call replaces the earlier mapping.
		fMessageSetHelper.getResourceSetHelper().getResourceSet()
				.getResourceFactoryRegistry().getExtensionToFactoryMap().put(
						"wsdl", new WSDLResourceFactoryImpl()); //$NON-NLS-1$

	}

	/**
	 * Returns true only for a non-null file with the extension category whose loaded category is
	 * WSDL enabled and which MarkerUtilities.isValid accepts; any exception while loading or
	 * checking leaves the result false.
	 */
	public static boolean isValidMRMessageCategory(IFile file) {
		boolean result = false;
		if (file != null) {
			if ("category".equals(file //$NON-NLS-1$
					.getFileExtension())) {
				try {
					ResourceSetHelper helper = MSGResourceSetHelperFactory
							.getResourceSetHelper(file);
					MRMessageCategory element = helper
							.loadMRMessageCategory(file);
					MRMessageCategoryHelper mchelper = new MRMessageCategoryHelper(
							element);
					if (mchelper.isWSDLMessageCategory()) {
						if (MarkerUtilities.isValid(file)) {
							result = true;
						} else {
							result = false;
						}
					}
				} catch (Exception e) {
				}
			}
		}
		return result;
	}


	/**
	 * Builds a new list of the four operation types on each call, so callers may change it without
	 * touching this object.
	 */
	@Override
	public List getValidOperationTypes() {
		List result = new ArrayList();
		result.add(WSDLMSGModelConstants._ONE_WAY_OPERATION_);
		result.add(WSDLMSGModelConstants._NOTIFICATION_OPERATION_);
		result.add(WSDLMSGModelConstants._REQUEST_RESPONSE_OPERATION_);
		result.add(WSDLMSGModelConstants._SOLICIT_RESPONSE_OPERATION_);
		return result;
	}

	@Override
	public MSGMessageSetHelper getMessageSetHelper() {
		return fMessageSetHelper;
	}

	@Override
	public ResourceSetHelper getResourceSetHelper() {
		return getMessageSetHelper().getResourceSetHelper();
	}

	@Override
	public String getOperationType() {
		return fOperationType;
	}

	@Override
	public void setOperationType(String string) {
		fOperationType = string;
	}

	@Override
	public void setTargetNamespace(String string) {
		fTargetNamespace = string;
	}

	/**
	 * The company domain name is stored as the target namespace, so both setters write
	 * fTargetNamespace.
	 */
	@Override
	public void setCompanyDomainName(String string) {
		setTargetNamespace(string);
	}

	@Override
	public String getTargetNamespace() {
		return fTargetNamespace;
	}

	public List getWSDLMessageCateogryFiles() {
		return fMessageCategoryFiles;
	}

	@Override
	public SOAPOverJMSBindingOptions getSOAPOverJMSBindingOptions() {
		return fSOAPOverJMSBindingOptions;
	}

	@Override
	public void setSOAPOverJMSBindingOptions(
			SOAPOverJMSBindingOptions jmsBindingOptions) {
		fSOAPOverJMSBindingOptions = jmsBindingOptions;
	}

	/**
	 * The stored name comes back converted by convertToNMToken, so this getter may differ from
	 * what setPortTypeName received (by default, the message set name plus PortType).
	 */
	@Override
	public String getPortTypeName() {
		return DeployableWSDLHelper.convertToNMToken(fPortTypeName);
	}

	@Override
	public void setPortTypeName(String string) {
		fPortTypeName = string;
	}

	@Override
	public SOAPOverHTTPBindingOptions getSOAPOverHTTPBindingOptions() {
		return fSOAPOverHTTPBindingOptions;
	}

	@Override
	public void setSOAPOverHTTPBindingOptions(
			SOAPOverHTTPBindingOptions httpBindingOptions) {
		fSOAPOverHTTPBindingOptions = httpBindingOptions;
	}

	@Override
	public IContainer getGenerationFolder() {
		return fGenerationFolder;
	}

	@Override
	public IFile getInterfaceFile() {
		return fInterfaceFile;
	}

	/**
	 * Builds the helpers once, on the first call. A file whose load throws is skipped, so the list
	 * can be shorter than the file list, and later changes to the file list are not reflected.
	 */
	public List getMessageCategoryHelpers() {

		if (fMessageCategoryHelpers == null) {
			fMessageCategoryHelpers = new ArrayList();
			Iterator i = getWSDLMessageCateogryFiles().iterator();
			while (i.hasNext()) {
				IFile file = (IFile) i.next();
				try {

					MRMessageCategory category = getMessageSetHelper()
							.getResourceSetHelper().loadMRMessageCategory(
									file);
					MRMessageCategoryHelper helper = new MRMessageCategoryHelper(
							category);
					fMessageCategoryHelpers.add(helper);
				} catch (Exception ex) {
					// eat up the exception
				}
			}
		}

		return fMessageCategoryHelpers;
	}

	@Override
	public IFile getBindingFile() {
		return fBindingFile;
	}

	@Override
	public IFile getServiceFile() {
		return fServiceFile;
	}

	/**
	 * Is a single file being requested
	 */
	public boolean isSingleFileOption() {
		return fSingleFileOption;
	}

	public void setSingleFileOption(boolean singleFile) {
		fSingleFileOption = singleFile;
	}

	@Override
	public IFile getXSDGenFile() {
		return fXSDGenFile;
	}

	@Override
	public void setXSDGenFile(IFile xsdGenFile) {
		fXSDGenFile = xsdGenFile;
	}

	@Override
	public String getRPCNamespace() {
		return fRPCNamespace;
	}

	@Override
	public void setRPCNamespace(String string) {
		fRPCNamespace = string;
	}

	@Override
	public String getBindingStyle() {
		return fBindingStyle;
	}

	@Override
	public void setBindingStyle(String string) {
		fBindingStyle = string;
	}

	@Override
	public String getSOAPOperationBindingStyle() {
		return fSOAPOperationBindingStyle;
	}

	@Override
	public void setSOAPOperationBindingStyle(String string) {
		fSOAPOperationBindingStyle = string;
	}

	@Override
	public HashMap getEncodingStyle() {
		return fEncodingStyle;
	}

	@Override
	public void setEncodingStyle(HashMap table) {
		fEncodingStyle = table;
	}

	@Override
	public IFile getOperationMXSDFile() {
		return fOperationMXSDFile;
	}

	@Override
	public void setOperationMXSDFile(IFile file) {
		fOperationMXSDFile = file;
	}

	@Override
	public File getExternalBindingFile() {
		return fExternalBindingFile;
	}


	@Override
	public File getExternalInterfaceFile() {
		return fExternalInterfaceFile;
	}


	@Override
	public File getExternalServiceFile() {
		return fExternalServiceFile;
	}

	/**
	 * In export mode this returns the absolute path of the external binding file, otherwise the
	 * workspace full path of the binding IFile; it returns null when that target was never set.
	 * The interface and service path getters below follow the same pattern.
	 */
	@Override
	public IPath getBindingFilePath() {
		if (isToExportWSDLFile()) {
			return (fExternalBindingFile == null ? null
					: (new Path(fExternalBindingFile.getAbsolutePath())));
		}
		return (fBindingFile == null ? null : fBindingFile.getFullPath());
	}

	@Override
	public IPath getInterfaceFilePath() {
		if (isToExportWSDLFile()) {
			return (fExternalInterfaceFile == null ? null
					: (new Path(fExternalInterfaceFile.getAbsolutePath())));
		}
		return (fInterfaceFile == null ? null : fInterfaceFile.getFullPath());
	}


	@Override
	public IPath getServiceFilePath() {
		if (isToExportWSDLFile()) {
			return (fExternalServiceFile == null ? null
					: (new Path(fExternalServiceFile.getAbsolutePath())));
		}
		return (fServiceFile == null ? null : fServiceFile.getFullPath());
	}

	@Override
	public boolean isToExportWSDLFile() {
		return toExportWSDLFile;
	}


	@Override
	public Path getExportWSDLPath() {
		return exportWSDLPath;
	}	
}
