/*
 * Generates WSDL interface, binding and service definitions from message set messages, together
 * with the XML schema those definitions need. executeOperation drives the flow: it validates the
 * target files, generates schema through XSDGenerationHelper, has
 * WSDLFromMessageSetDefinitionManager create the definitions, fills the types section, builds one
 * port type with its operations and messages, hands these to the SOAP/JMS and SOAP/HTTP binding
 * operations, and then saves the definitions. The port type, its operations, the role-usage map
 * and the element declaration map are instance state that is filled lazily or by earlier steps, so
 * generateTypes must run before any messages are built. For rpc binding style it also writes an
 * operation mxsd schema, and when output lands in the message set folder it imports the WSDL and
 * removes the intermediate XSD files.
 */
package com.ibm.etools.msg.wsdl.generator;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageRep;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MRWSDLRoleUsageKind;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.msg.coremodel.utilities.BaseOperation;
import com.ibm.etools.msg.coremodel.utilities.ICoreModelUtilitiesNLConstants;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.MRMsgCollectionHelper;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelCoreException;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.msgmodel.MROutputPolicyForXsiTypeAttributeKind;
import com.ibm.etools.msg.msgmodel.MRXMLMessageRep;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.wsdl.IWSDLMSGModelNLConstants;
import com.ibm.etools.msg.wsdl.IWSDLMsgModelNLMessages;
import com.ibm.etools.msg.wsdl.WSDLGenerationException;
import com.ibm.etools.msg.wsdl.helpers.InlineSchemaIntoTypesHelper;
import com.ibm.etools.msg.wsdl.helpers.SOAPEnvelopeHelper;
import com.ibm.etools.msg.wsdl.helpers.SOAPTreeHelper;
import com.ibm.etools.msg.wsdl.helpers.WSDLOperationsHelper;
import com.ibm.etools.msg.wsdl.util.MSDFromWSDLSchemaCreator;
import com.ibm.etools.msg.wsdl.util.WSDLUtil;
import com.ibm.etools.msg.wsdl.util.XGenWSDLOperation;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.Operation;
import javax.wsdl.OperationType;
import javax.wsdl.Part;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Types;
import org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement;
import org.eclipse.wst.wsdl.internal.impl.MessageImpl;
import org.eclipse.wst.wsdl.internal.impl.PartImpl;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Node;

/**
 * 
 * The MRM generate WSDL from messageset operation.
 * 
 *
 */
public class WSDLFromMessageSetOperation extends BaseOperation {
	
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


	/**
	 * Options are read throughout and also written back: the generate-into-message-set flag and
	 * the encoding style map are stored into them during execution.
	 */
	private WSDLFromMessageSetOptions fOptions;
	/**
	 * Created in executeOperation. Every port type, message and part is created on its interface
	 * definition, so it must be set before getOrCreatePortType or getOrCreatePortTypeOperations is
	 * called.
	 */
	private WSDLFromMessageSetDefinitionManager fDefinitionManager;
	/**
	 * Built once by getOrCreatePortType and then reused, so both binding operations attach to the
	 * same port type instance.
	 */
	private javax.wsdl.PortType fPortType;
	/**
	 * Null until getOrCreatePortTypeOperations first runs; after that the cached list is returned,
	 * so operations and their messages are generated only once per instance.
	 */
	private java.util.List fPortTypeOperations;
	/**
	 * Maps a message's element name to its WSDL role usage kind (body, fault, header or header
	 * fault) and is passed to the binding operations. A later put for the same name replaces the
	 * earlier one, so a message used both as an output and as a header ends as HEADER_LITERAL,
	 * because headers are processed after body and fault roles.
	 */
	private Map fMessagesRoleUsages = new HashMap();
	
	/**
	 * Maps the local name of each WSDL message already added to the interface definition to its
	 * namespace. It is checked before definition.addMessage, so a name such as getQuote_in is
	 * added to the definition only once.
	 */
	private HashMap allMessages = new HashMap();
	
	/*
	 * Map from MRMessage to the XSD element declaration in the inlined schema (used for the inline file format).
	 */
	Hashtable<MRMessage, XSDElementDeclaration> fMRMessageToXSDElementDeclaration = new Hashtable<MRMessage, XSDElementDeclaration>();
	
	/**
	 * 
	 * A wrapper class for {@link MRMessage}
	 * 
	 */
	class WSDLMSGModelMessage {
		/**
		 * The wrapped message set message; it supplies the element declaration used for the part.
		 */
		private com.ibm.etools.msg.coremodel.MRMessage fMsg;
		/**
		 * Set only after generateMessageAndParts has produced a message and that message has been
		 * given its QName.
		 */
		private javax.wsdl.Message fWSDLMessage;
		/**
		 * The fault and header flags are fixed at construction; the input and output flags default
		 * to false and are set afterwards through setIsInput and setIsOutput.
		 */
		private boolean fIsFault;
		private boolean fIsHeader;
		private boolean fIsInput;
		private boolean fIsOutput;
		
		WSDLMSGModelMessage(com.ibm.etools.msg.coremodel.MRMessage msg, boolean isFault, boolean isHeader) {
			fMsg = msg;
			fIsFault = isFault;
			fIsHeader = isHeader;
		}
		
		void setWSDLMessage(javax.wsdl.Message wsdlMessage) {
			fWSDLMessage = wsdlMessage;
		}
		
		javax.wsdl.Message getWSDLMessage() {
			return fWSDLMessage;
		}
		
		com.ibm.etools.msg.coremodel.MRMessage getMRMessage() {
			return fMsg;
		}
		
		boolean isFault() {
			return fIsFault;
		}
		
		boolean isHeader() {
			return fIsHeader;
		}
		
		void setIsInput(boolean flag) {
			fIsInput = flag;
		}
		
		void setIsOutput(boolean flag) {
			fIsOutput = flag;
		}
		
		/**
		 * Builds the suffix used in port type input, output and fault names. Input and output take
		 * precedence over the fault flag: an input header fault gives InputHeaderFault, an input
		 * body gives Input whatever the fault flag is, and a fault that is neither input nor
		 * output gives Fault. Anything else falls back to the message set message name.
		 */
		String getRoleName() {
			if (fIsInput) {
				if (fIsHeader) {
					return fIsFault ? "InputHeaderFault" : "InputHeader"; //$NON-NLS-2$ //$NON-NLS-1$
				}
				else {
					return "Input"; //$NON-NLS-1$
				}
			}
			else if (fIsOutput) {
				if (fIsHeader) {
					return fIsFault ? "OutputHeaderFault" : "OutputHeader"; //$NON-NLS-2$ //$NON-NLS-1$
				}
				else {
					return "Output"; //$NON-NLS-1$
				}
			}
			else if (fIsFault){
				return "Fault"; //$NON-NLS-1$
			}
			else {
				return fMsg.getName();
			}
		}
	}

	/**
	 * The constructor.
	 * 
	 * @param report The report to write information to.
	 * @param options The WSDLFromMessageSetOptions contains all information that is needed for WSDL generation. 
	 */
	public WSDLFromMessageSetOperation(IMSGReport report, WSDLFromMessageSetOptions options) {
		super(report);
		this.fOptions = options;
	}
	
	/**
	 * Return the WSDLFromMessageSetOptions which contains all information that is needed for WSDL generation.
	 */
	public WSDLFromMessageSetOptions getOptions() {
		return fOptions;
	}

	/**
	 * @see com.ibm.etools.msg.coremodel.utilities.BaseOperation#commandLineInvokeOperation(IProgressMonitor)
	 */
	public void commandLineInvokeOperation(IProgressMonitor monitor) throws CoreException {
		// Any exception thrown by executeOperation is caught here and not rethrown, so this method
		// returns normally even when generation failed.
		try {
			executeOperation(monitor);
		}
		catch(Exception e) {
			
		}
	}
	
	/**
	 * @see com.ibm.etools.msg.coremodel.utilities.BaseOperation#executeOperation(IProgressMonitor)
	 */
	protected void executeOperation(IProgressMonitor monitor)
		throws CoreException, InvocationTargetException, InterruptedException {

		// All six file references are read up front; which three of them are required depends on
		// whether the export option is set.
		IFile interfaceFile = getOptions().getInterfaceFile();
		IFile bindingFile = getOptions().getBindingFile();
		IFile serviceFile = getOptions().getServiceFile();
		File externalInterfaceFile = getOptions().getExternalInterfaceFile();
		File externalBindingFile = getOptions().getExternalBindingFile();
		File externalServiceFile = getOptions().getExternalServiceFile();
		MSGMessageSetHelper messageSetHelper = getOptions().getMessageSetHelper();

		try {
			// Without export, the workspace interface, binding and service IFiles must all be
			// non-null; otherwise an error is posted and the method returns before doing any work.
			if (!fOptions.isToExportWSDLFile()) {
				
			    if (interfaceFile == null ||
						bindingFile == null ||
						serviceFile == null) {
			
					String msg = NLS.bind(ICoreModelUtilitiesNLConstants._INCORRECT_PARAMS_ERROR_TITLE, null);
					Object[] msgParms = new Object[1];
					msgParms[0] = this.getClass().toString() + "execute()";//$NON-NLS-1$
					
					MSGUtilitiesPlugin.getPlugin().postError(114, msg, null, msgParms, null);
					return;
			    }
			}
			else {
				// With export, the external java.io.File targets are required instead, with the
				// same error and early return when any of them is missing.
				if (externalInterfaceFile == null ||
					externalBindingFile == null ||
							externalServiceFile == null) {
					
					String msg = NLS.bind(ICoreModelUtilitiesNLConstants._INCORRECT_PARAMS_ERROR_TITLE, null);
					Object[] msgParms = new Object[1];
					msgParms[0] = this.getClass().toString() + "execute()";//$NON-NLS-1$
					
					MSGUtilitiesPlugin.getPlugin().postError(114, msg, null, msgParms, null);
					return;
				}
			}
				
			// The task has 10 units, consumed as five worked(2) calls, one after each major stage
			// below.
			monitor.beginTask(IWSDLMsgModelNLMessages.Task_WSDLGen_generating, 10);
			
			// Generate any XML schema and get information about what was generated.
			XSDGenerationHelper xsdGenHelper = null;
			// Schema files go to the generation folder in the workspace case and to the export
			// path in the export case.
			if (!fOptions.isToExportWSDLFile()) {
				xsdGenHelper = new XSDGenerationHelper(messageSetHelper, fOptions.getAllOperationMessages(), fOptions.getGenerationFolder());				
			}
			else {
				xsdGenHelper = new XSDGenerationHelper(messageSetHelper, fOptions.getAllOperationMessages(), fOptions.getExportWSDLPath());				
			}

			// Is generation folder a the messageset folder (or a subfolder).
			// If nothing is specified for generation folder, this will be the messageset
			// otherwise, it will be whatever location is specified by the user.
			boolean generateIntoMSetFolder = 
				!(fOptions.isToExportWSDLFile()) 
					&&
					messageSetHelper.getMessageSetFolder().getFullPath().matchingFirstSegments(fOptions.getServiceFilePath())
					==
					messageSetHelper.getMessageSetFolder().getFullPath().segmentCount();
			// True only when not exporting and the message set folder path is a prefix of the
			// service file path. For example, folder /P/MS has 2 segments; service path
			// /P/MS/gen/S.wsdl shares its first 2 segments, so the flag is true, while
			// /P/Other/S.wsdl shares only 1 and gives false. It is stored in the options because
			// isPartGenerationElemStyle and generateTypes read it later.
			fOptions.setGenerateIntoMSetFolder(generateIntoMSetFolder);
			
			// If user wants to export the xsd's flatly into the location, and the generation folder is not the mset, then we will do so.
			if (fOptions.isExportXSDsFlat() && !fOptions.isGenerateIntoMSetFolder()) {
				// Flat export of XSDs is honoured only when the output is outside the message set
				// folder.
				xsdGenHelper.setExportXSDsFlat(true);
			}
			// Schema files are generated for every file format except 2; for format 2, the inline
			// format, generateTypes inlines the message set schemas directly.
			if (fOptions.getFileFormat() != 2) {
				xsdGenHelper.generateXMLSchemaFiles(fReport, monitor, 2);
			}			
			monitor.worked(2);
			
			
			
			// Generate the WSDL definition object contents.
			fDefinitionManager = new WSDLFromMessageSetDefinitionManager(getOptions(), xsdGenHelper, fReport);
			// The definition manager needs the XSD helper, so it is created after schema
			// generation. The external variant of genDefinitions is used when exporting.
			if (!fOptions.isToExportWSDLFile()) {
				fDefinitionManager.genDefinitions(monitor);
			}
			else {
				fDefinitionManager.genDefinitionsExternal(monitor);
			}
			monitor.setTaskName(IWSDLMsgModelNLMessages.Task_WSDLGen_generatingTypes);
			
			// generateTypes must run before the port type is built. For the inline format it fills
			// fMRMessageToXSDElementDeclaration, which getXSDElementDeclaration reads when
			// creating parts, and generatePart looks up global elements through the types section
			// created here.
			generateTypes(monitor);			
			monitor.worked(2);

			// Builds the port type, its operations and messages, and any requested bindings.
			generateWSDLDefinitionContents(monitor);
			monitor.worked(2);

			
			// Check if generating into the MSet - and if so import the generated files.
			if (fOptions.isGenerateIntoMSetFolder()) {
				monitor.setTaskName(IWSDLMsgModelNLMessages.Task_WSDLGen_importIntoMSet);
				// The service definition is imported in every case; for file format 1 the binding
				// and interface definitions are imported as well. The SOAP envelope and SOAP tree
				// schemas are then copied into the message set folder alongside them.
				DeployableWSDLHelper.importWSDLToMSet(fDefinitionManager.getServiceDefinition(), null);
				if (fOptions.getFileFormat() == 1) {
					DeployableWSDLHelper.importWSDLToMSet(fDefinitionManager.getBindingDefinition(), null);
					DeployableWSDLHelper.importWSDLToMSet(fDefinitionManager.getInterfaceDefinition(), null);
				}
				
                // copy the SOAP 1.1 envelope schema to the messageset folder
				SOAPEnvelopeHelper.eInstance.copySoap11XSD(new NullProgressMonitor(),  messageSetHelper.getMessageSetFolder(),true);
				
				// copy the SOAP tree schema to the messageset folder
				SOAPTreeHelper.eInstance.copySoapTreeXSD(new NullProgressMonitor(),  messageSetHelper.getMessageSetFolder(),true);
			}				
			monitor.worked(2);
			
			
			// Save the WSDL files
			monitor.setTaskName(IWSDLMsgModelNLMessages.Task_WSDLGen_write);
			// The rpc step below reads its bindings from these in-memory definitions.
			fDefinitionManager.saveDefinitions(monitor);
			// if rpc, create mxsd for operations
			if (fOptions.getBindingStyle().equals("rpc")) { //$NON-NLS-1$
				// process each binding in the definition
				Definition def;
				// Bindings are taken from the service definition unless the file format is 1, in
				// which case they come from the separate binding definition.
				if (fOptions.getFileFormat() != 1)
					def = fDefinitionManager.getServiceDefinition();
				else
					def = fDefinitionManager.getBindingDefinition();
				Map bindingMap = def.getBindings();
				Iterator it = bindingMap.keySet().iterator();
				while (it.hasNext()) {
					Binding binding = (Binding)bindingMap.get(it.next());
					// One operation schema is built per binding, using only that binding's
					// operations, because the name list holds just its local name.
					List bindingNamesList = new ArrayList();
					bindingNamesList.add(binding.getQName().getLocalPart());
					
					XGenWSDLOperation [] operations = WSDLOperationsHelper.getInstance().getWSDLOperations(def, fReport,bindingNamesList);
					
					// The new schema targets the rpc namespace, uses the xsd prefix for the
					// schema-for-schema namespace and maps tns to the WSDL target namespace.
					XSDSchema schema = EMFUtil.getXSDFactory().createXSDSchema();
					schema.setTargetNamespace(fOptions.getRPCNamespace());
					schema.setSchemaForSchemaQNamePrefix("xsd"); //$NON-NLS-1$
					Map map = schema.getQNamePrefixToNamespaceMap();
					map.put(schema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$
					map.put("tns", fOptions.getTargetNamespace()); //$NON-NLS-1$
					
					// The creator first processes the binding's operations; populateSchema fills
					// the schema later, after a resource exists for it.
					MSDFromWSDLSchemaCreator creator = new MSDFromWSDLSchemaCreator(schema, fReport, messageSetHelper.getMessageSetFolder());
					creator.processOperations(operations);
					IFile operationMXSD = fOptions.getOperationMXSDFile();
					// Nothing is written for this binding when no operation mxsd file is
					// configured.
					if (operationMXSD != null) {
						String location = URIToPackageGeneratorHelper.getFileLocationFromNamespaceURI(messageSetHelper.getMessageSetName(), fOptions.getRPCNamespace(),
                            operationMXSD.getName());
						// When the configured file lacks the mxsd extension, .mxsd is appended to
						// the last segment of the computed location rather than replacing any
						// existing extension, so a last segment ops.xsd becomes ops.xsd.mxsd.
						if (operationMXSD.getFileExtension() == null || !"mxsd".equals(operationMXSD.getFileExtension())) { //$NON-NLS-1$
							location = new Path(location).addFileExtension("mxsd").toString(); //$NON-NLS-1$
						}
						// The location is resolved relative to the project that holds the message
						// set folder.
						IFile file = messageSetHelper.getMessageSetFolder().getProject().getFile(location);
						// Before saving, include and import locations in the schema are rewritten
						// to point at mxsd files located from their namespaces.
						updateSchemaLocationForImportsAndIncludes(messageSetHelper.getMessageSetFolder(), schema, true);
						// A fresh resource set is used. If the created resource is an mxsd
						// resource without a message collection, one is created from the schema
						// and attached, and only then is the schema populated and saved.
						ResourceSetHelper resourceSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper(new ResourceSetImpl(), 1);
						Resource res = resourceSetHelper.createResource(file, schema);
						if (res instanceof MXSDResourceImpl) {
							if (((MXSDResourceImpl)res).getMRMsgCollection() == null) {
								MRMsgCollection messageSet = ((MXSDResourceImpl)res).createMRMsgCollection(schema);
								((MXSDResourceImpl)res).setMRMsgCollection(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(messageSet).getMRMsgCollection());
							}
						}
						creator.populateSchema(true);
						resourceSetHelper.saveEMFFile(schema, file);
					}
					
				}
			}
			monitor.worked(2);
			
			
			// If generating into Msetfolder remove the generated XSDs 
			if (fOptions.isGenerateIntoMSetFolder()) {
				// Once the WSDL has been imported into the message set, the intermediate XSD files
				// are deleted together with any parent folders left empty; entries without an
				// IFile are skipped.
				for (Iterator<XSDGenerationHelper.XMLSchemaFile> files = fDefinitionManager.getXSDGenerationHelper().getGeneratedFiles().iterator(); files.hasNext();) {
					XSDGenerationHelper.XMLSchemaFile schemaFile = files.next();			
					if (schemaFile.getXSDFile() != null) {
						IContainer parent = schemaFile.getXSDFile().getParent();
						schemaFile.getXSDFile().delete(true, new NullProgressMonitor());					
						deleteFolderIfEmpty(parent);
					}
				}
			}
			
		} catch (Exception cause) {
			// WSDLGenerationException is unwrapped to its inner exception, CoreException is
			// rethrown unchanged, and anything else is wrapped in MSGModelCoreException.
			if (cause instanceof WSDLGenerationException)
				throw new MSGModelCoreException(((WSDLGenerationException)cause).getWrappedException());
			else if (cause instanceof CoreException) {
				CoreException ce = (CoreException)cause;
				throw ce;
			}
			else
				throw new MSGModelCoreException(cause);
		} finally {
			// Runs on every exit, including the early returns after parameter validation.
			monitor.done();
		}
	}
	
	/**
	 * Creates a wrapper mxsd that has the given target namespace and a single include of the
	 * schema at serviceFile, and returns the wrapper's workspace path. The file name is the last
	 * segment of serviceFile without its extension plus a fixed suffix, so .../common/Base.mxsd
	 * gives Base_WSDLGenWrapper.mxsd. The file is placed under the project's first message set
	 * folder, at a location derived from the namespace. A CoreException from saving is rethrown as
	 * is; other failures are wrapped in MSGModelCoreException.
	 */
	protected IPath createWrapperMXSD(String tns, IProject project, IPath serviceFile) throws CoreException {
		String mxsdFileName = serviceFile.removeFileExtension().lastSegment() + "_WSDLGenWrapper" + "." + "mxsd"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		IFile file = URIToPackageGeneratorHelper.getFileFromNamespaceURI(MessageSetUtils.getFirstMessageSetFolder(project), tns, mxsdFileName);
		
		IPath mxsdPath = project.getLocation().append(file.getFullPath().removeFirstSegments(1));
		
		ResourceSetHelper resourceSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper(new ResourceSetImpl(), 1);
		MRMsgCollection coll = resourceSetHelper.createMRMsgCollection(file, tns, "tns"); //$NON-NLS-1$
		XSDInclude include = XSDFactory.eINSTANCE.createXSDInclude();
		// The include location is the relative path DeployableWSDLHelper computes between the
		// wrapper file's path and serviceFile.
		include.setSchemaLocation(DeployableWSDLHelper.getRelativePath(project.getFullPath().append(file.getFullPath().removeFirstSegments(1)), serviceFile).toString());
		coll.getXSDSchema().getContents().add(include);
	    try {
		    resourceSetHelper.saveEMFFile(coll, file);
	    } catch (Exception e) {
	    	if (e instanceof CoreException) {
	    		CoreException ce = (CoreException)e;
				throw ce;
	    	}
	    	else
	    		throw new MSGModelCoreException(e);
	    }
	    return file.getFullPath();
	}
	
	/**
	 * Deletes the folder if it has no members and then checks its parent the same way, so a chain
	 * of emptied folders is removed from the bottom up. The walk stops at the first folder that
	 * still has members, or when a CoreException occurs, which is swallowed.
	 */
	private void deleteFolderIfEmpty(IContainer folder) {
		try {	
			if (folder.members().length == 0) {
				IContainer parent = folder.getParent();
				folder.delete(true, new NullProgressMonitor());			
				deleteFolderIfEmpty(parent);
			}
		} catch (CoreException e) {
			
		}
	}
	
	/**
	 * Create a resource for the schema and give it a new MRMsgCollection if it has none.
	 */
	private void createResourceSet(XSDSchema xsd, IFile file)  {
		XSDSchema xsdSchema = xsd;
		ResourceSetHelper resourceSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper(new ResourceSetImpl(), 1);
		Resource res = resourceSetHelper.createResource(file, xsdSchema);
		if (res instanceof MXSDResourceImpl) {
			if (((MXSDResourceImpl)res).getMRMsgCollection() == null) {
				MRMsgCollection messageSet = ((MXSDResourceImpl)res).createMRMsgCollection(xsdSchema);
				((MXSDResourceImpl)res).setMRMsgCollection(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(messageSet).getMRMsgCollection());
			}
		}	
	}
	
	/**
	 * The port type and its operations are built first, so the binding operations receive the same
	 * cached instances. Bindings are generated only when the options ask for them, JMS first and
	 * then HTTP, each only if its options object is present.
	 */
	private void generateWSDLDefinitionContents(IProgressMonitor monitor) throws CoreException {
				
		getOrCreatePortType();
		getOrCreatePortTypeOperations();

		if (getOptions().isGenerateBinding()) {
			if (fOptions.getSOAPOverJMSBindingOptions() != null) {
				// The SOAP/JMS transport URI depends on whether the W3C form is selected.
				if (fOptions.getSOAPOverJMSBindingOptions().isW3C()){
					fOptions.getSOAPOverJMSBindingOptions().setBindingSOAPTransport("http://www.w3.org/2010/soapjms/"); //$NON-NLS-1$
				}
				else {
					fOptions.getSOAPOverJMSBindingOptions().setBindingSOAPTransport("http://schemas.xmlsoap.org/soap/jms"); //$NON-NLS-1$
				}
				// Binding names are the message set or project name plus a fixed suffix, so a set
				// named Orders gives OrdersSOAP_JMS_Binding.
				fOptions.getSOAPOverJMSBindingOptions().setBindingName(
						fOptions.getMessageSetOrProjectName() + "SOAP_JMS_Binding"); //$NON-NLS-1$
				// getOrCreatePortTypeOperations stored the encoding style map in the options,
				// which is why it can be copied here only after the operations exist.
				fOptions.getSOAPOverJMSBindingOptions().setEncodingStyle(fOptions.getEncodingStyle());
				SOAPOverJMSBindingOperation op = new SOAPOverJMSBindingOperation(
						getReport(), getOptions().getSOAPOverJMSBindingOptions(),
						fDefinitionManager, getOrCreatePortType(),
						this.getOrCreatePortTypeOperations(), fMessagesRoleUsages); 
				// Only the JMS binding receives the operation type as its operation SOAP style.
				op.setBindingOperationSOAPStyle(getOptions().getOperationType());
				op.commandLineInvokeOperation(monitor);			
			}

			if (getOptions().getSOAPOverHTTPBindingOptions() != null) {
				fOptions.getSOAPOverHTTPBindingOptions().setBindingSOAPTransport("http://schemas.xmlsoap.org/soap/http"); //$NON-NLS-1$
				fOptions.getSOAPOverHTTPBindingOptions().setBindingName(
						fOptions.getMessageSetOrProjectName() + "SOAP_HTTP_Binding"); //$NON-NLS-1$
				fOptions.getSOAPOverHTTPBindingOptions().setEncodingStyle(fOptions.getEncodingStyle());
				SOAPOverHTTPBindingOperation op = new SOAPOverHTTPBindingOperation(
						getReport(), getOptions().getSOAPOverHTTPBindingOptions(),
						fDefinitionManager, getOrCreatePortType(),
						this.getOrCreatePortTypeOperations(), fMessagesRoleUsages);
				op.commandLineInvokeOperation(monitor);
			}
		}
	}

	/**
	 * @return This method will return the WSDL Definition manager which represents the WSDL definitions.
	 */
	public WSDLFromMessageSetDefinitionManager getDefinitionManager() {
		return fDefinitionManager;
	}

	/*
	 * PortType
	 */
	protected javax.wsdl.PortType getOrCreatePortType() {
		// Creates the port type lazily on the interface definition, names it from the options
		// under the interface target namespace, and adds every cached operation to it.
		// setUndefined(false) marks it as defined in this document rather than as a reference.
		if (fPortType == null ) {
			fPortType = fDefinitionManager.getInterfaceDefinition().createPortType();
			fPortType.setUndefined(false);
			String tns = fDefinitionManager.getInterfaceDefinition().getTargetNamespace();
			fPortType.setQName(WSDLUtil.createQName(tns, getOptions().getPortTypeName()));
			fDefinitionManager.getInterfaceDefinition().addPortType(fPortType);
			fReport.addInfo(IWSDLMSGModelNLConstants.CREATING_PORT_TYPE, fPortType.getQName().getLocalPart());
			java.util.List operations = getOrCreatePortTypeOperations();
			for (Iterator it = operations.iterator(); it.hasNext();) {
				javax.wsdl.Operation op = (javax.wsdl.Operation) it.next();
				fPortType.addOperation(op);
			}
			
		}

		return fPortType;
	}

	/**
	 * Builds one WSDL operation per WSDLOperationOptions entry, in option order, and caches the
	 * list. For each entry it records xsi:type output policies and role usages, adds input, output
	 * and faults according to the operation kind, and then appends header parts to the input and
	 * output messages.
	 */
	protected java.util.List getOrCreatePortTypeOperations() {
		if (fPortTypeOperations == null) {			
			fPortTypeOperations = new ArrayList();
			
				// Shared across all operations and stored in the options after the loop. It is
				// keyed by element name, so the last XML representation seen for a name wins.
				HashMap encodingStyles = new HashMap();
				for (Iterator wsdlOperationsIter = getOptions().getWSDLOperations().iterator(); wsdlOperationsIter.hasNext();) {
					WSDLOperationOptions wsdlOpOptions = (WSDLOperationOptions)wsdlOperationsIter.next();					
					fReport.addInfo(IWSDLMSGModelNLConstants.CREATING_PORT_TYPE_OPERATION, wsdlOpOptions.getName());				
					Definition definition = fDefinitionManager.getInterfaceDefinition();
					Operation op = definition.createOperation();
					op.setUndefined(false);
					op.setName(wsdlOpOptions.getName());
					String operationName = wsdlOpOptions.getName();
					
					// Prefix for input, output and fault names, so operation getQuote gives
					// getQuote_Input and getQuote_Output.
					String messageNamePrefix = operationName + '_';
					Iterator mrMessageIter = wsdlOpOptions.getAllMessages().iterator();
					while (mrMessageIter.hasNext()) {
						MRMessage mrMessage = (MRMessage)mrMessageIter.next();
						Iterator reps = mrMessage.getMRMessageRep().iterator();
						while (reps.hasNext()) {
							MRMessageRep mrMessageRep = (MRMessageRep) reps.next();
							
							// The getOutputPolicyForXsiTypeAttribute MRXMLMessRep method only gets defined on XMLMessageRep
							if (mrMessageRep instanceof MRXMLMessageRep) {
								MROutputPolicyForXsiTypeAttributeKind encodingStyle = ((MRXMLMessageRep)mrMessageRep).getOutputPolicyForXsiTypeAttribute();
								String messageName = ((XSDElementDeclaration) mrMessage.getMessageDefinition().getSchemaObject()).getName();
								encodingStyles.put(messageName, encodingStyle);
							}
						}
					}
					
					// Body and fault role usages are recorded before headers, so header roles
					// recorded by processHeaderAndHeaderFaults overwrite them for the same element
					// name.
					if (wsdlOpOptions.getInput() != null) {
						String messageName = ((XSDElementDeclaration) wsdlOpOptions.getInput().getMessageDefinition().getSchemaObject()).getName();
						fMessagesRoleUsages.put(messageName, MRWSDLRoleUsageKind.BODY_LITERAL);
					}
					
					if (wsdlOpOptions.getOutput() != null) {
						String messageName = ((XSDElementDeclaration) wsdlOpOptions.getOutput().getMessageDefinition().getSchemaObject()).getName();
						fMessagesRoleUsages.put(messageName, MRWSDLRoleUsageKind.BODY_LITERAL);
					}
					for (Iterator faults = wsdlOpOptions.getFaults().iterator(); faults.hasNext();) {
						com.ibm.etools.msg.coremodel.MRMessage msg = (com.ibm.etools.msg.coremodel.MRMessage)faults.next();
						String messageName = ((XSDElementDeclaration) msg.getMessageDefinition().getSchemaObject()).getName();
						fMessagesRoleUsages.put(messageName, MRWSDLRoleUsageKind.FAULT_LITERAL);
					}					

					// Add input.					
					if (!wsdlOpOptions.isNotificationOperation()) {
						op = addInputToPortType(wsdlOpOptions, definition, op, messageNamePrefix);
					}

					// If not a one way operation add outputs.
					if (!wsdlOpOptions.isOneWayOperation()) {
						op = addOutputToPortType(wsdlOpOptions, definition, op, messageNamePrefix);
					}

					// Add faults unless it is a one way or notification operation.
					if (!wsdlOpOptions.isOneWayOperation() && !wsdlOpOptions.isNotificationOperation()) {
						op = addFaultsToPortType(wsdlOpOptions, definition, op, messageNamePrefix);
					}
					
					// Headers are added to the operation's input and output messages only when
					// those messages exist, so a one-way operation's output headers are not used.
					if (op.getInput() != null) {
						processHeaderAndHeaderFaults(definition, (Message)op.getInput().getMessage(),  wsdlOpOptions.getInputHeaders(), wsdlOpOptions.getName());
					}
					if (op.getOutput() != null) {
						processHeaderAndHeaderFaults(definition, (Message)op.getOutput().getMessage(),  wsdlOpOptions.getOutputHeaders(), wsdlOpOptions.getName());
					}
					
					
					((org.eclipse.wst.wsdl.Operation)op).setStyle(OperationType.SOLICIT_RESPONSE);
				
				fPortTypeOperations.add(op);
			  }
				// The encoding style map replaces any earlier value in the options; the binding
				// operations read it later.
				fOptions.setEncodingStyle(encodingStyles);
		}
		
		return fPortTypeOperations;
	}	
	
	/**
	 * Adds a part for each header, and for each of its header faults, directly into the given
	 * input or output message, and records their role usages as header or header fault. A header
	 * whose element declaration cannot be found contributes no part.
	 */
	private java.util.List<Message> processHeaderAndHeaderFaults(Definition definition, javax.wsdl.Message wsdlMessage, List<WSDLOperationOptions.Header> headers, String opName) {
		List<Message> headerMessages = new ArrayList<Message>();
		for (Iterator<WSDLOperationOptions.Header> headersIter = headers.iterator(); headersIter.hasNext();) {
			WSDLOperationOptions.Header header = headersIter.next();
			String messageName = ((XSDElementDeclaration) header.getMessage().getMessageDefinition().getSchemaObject()).getName();
			fMessagesRoleUsages.put(messageName, MRWSDLRoleUsageKind.HEADER_LITERAL);
			// Headers are wrapped as non-fault headers and header faults as fault headers, so
			// isPartGenerationElemStyle gives both of them element parts.
			WSDLMSGModelMessage wsdlMSGMsg = new WSDLMSGModelMessage(header.getMessage(), false, true);
			Part headerPart = generatePart(definition,getXSDElementDeclaration(header.getMessage()), wsdlMSGMsg); 
			if (headerPart != null) {
				wsdlMessage.addPart(headerPart); 
			}
			for (Iterator<MRMessage> headerFaults = header.getHeaderFaults().iterator(); headerFaults.hasNext();) {
				com.ibm.etools.msg.coremodel.MRMessage headerFault = headerFaults.next();
				String messageName2 = ((XSDElementDeclaration) headerFault.getMessageDefinition().getSchemaObject()).getName();
				fMessagesRoleUsages.put(messageName2, MRWSDLRoleUsageKind.HEADER_FAULT_LITERAL);
				WSDLMSGModelMessage wsdlMSGFaultMsg = new WSDLMSGModelMessage(headerFault, true, true);
				Part headerFaultPart = generatePart(definition,getXSDElementDeclaration(headerFault), wsdlMSGFaultMsg); 
				if (headerFaultPart != null) {
					wsdlMessage.addPart(headerFaultPart);  
				}
				
			}
			
		}
		return headerMessages;
	}


	/**
	 * Adds one fault per generated fault message. Each fault is named prefix plus role name, such
	 * as getQuote_Fault, and refers to a message named like getQuote_fault1.
	 */
	private javax.wsdl.Operation addFaultsToPortType(WSDLOperationOptions wsdlOpOptions, Definition definition, javax.wsdl.Operation op, String messageNamePrefix) {
		java.util.List<WSDLMSGModelMessage> faultMsgs = generateFaultMessages(wsdlOpOptions);
		for (Iterator<WSDLMSGModelMessage> faultMsgsIter = faultMsgs.iterator(); faultMsgsIter.hasNext();) {
			WSDLMSGModelMessage faultMsg = faultMsgsIter.next();					
			fReport.addInfo(IWSDLMSGModelNLConstants.CREATING_MESSAGE, faultMsg.getWSDLMessage().getQName().getLocalPart());
			// The message is added to the definition only the first time its local name is seen,
			// but a fault element is still created and attached to the operation each time.
			if (!(allMessages.containsKey(faultMsg.getWSDLMessage().getQName().getLocalPart()))) {
				definition.addMessage(faultMsg.getWSDLMessage());
				allMessages.put(faultMsg.getWSDLMessage().getQName().getLocalPart(), faultMsg.getWSDLMessage().getQName().getNamespaceURI());
			}
			javax.wsdl.Fault fault = definition.createFault();
			fault.setName(messageNamePrefix + faultMsg.getRoleName());
			fault.setMessage(faultMsg.getWSDLMessage());
			op.addFault(fault);
		}
		return op;
	}

	/**
	 * Follows the input pattern: the message, named like getQuote_out, is added to the definition
	 * once, and an output named prefix plus role, such as getQuote_Output, is set on the
	 * operation. Nothing is set when no message comes back.
	 */
	private javax.wsdl.Operation addOutputToPortType(WSDLOperationOptions wsdlOpOptions, Definition definition, javax.wsdl.Operation op, String messageNamePrefix) {
		WSDLMSGModelMessage outMsg = generateOutputMessage(wsdlOpOptions);					
		if (outMsg != null) {
			fReport.addInfo(IWSDLMSGModelNLConstants.CREATING_MESSAGE, outMsg.getWSDLMessage().getQName().getLocalPart());
			if (!(allMessages.containsKey(outMsg.getWSDLMessage().getQName().getLocalPart()))) {
				definition.addMessage(outMsg.getWSDLMessage());
				allMessages.put(outMsg.getWSDLMessage().getQName().getLocalPart(), outMsg.getWSDLMessage().getQName().getNamespaceURI());
			}
			javax.wsdl.Output output = definition.createOutput();
			output.setName(messageNamePrefix + outMsg.getRoleName());
			output.setMessage(outMsg.getWSDLMessage());
			op.setOutput(output);
		}
		return op;
	}

	/**
	 * Creates the input message, adds it to the interface definition unless a message with that
	 * local name was already added, and sets an input named prefix plus role, such as
	 * getQuote_Input, on the operation.
	 */
	private javax.wsdl.Operation addInputToPortType(WSDLOperationOptions wsdlOpOptions, Definition definition, javax.wsdl.Operation op, String messageNamePrefix) {
		WSDLMSGModelMessage inMsg = generateInputMessage(wsdlOpOptions);					
		if (inMsg != null) {
			fReport.addInfo(IWSDLMSGModelNLConstants.CREATING_MESSAGE, ((MessageImpl)inMsg.getWSDLMessage()).getQName().getLocalPart());
			if (!allMessages.containsKey(inMsg.getWSDLMessage().getQName().getLocalPart())) {
				definition.addMessage(inMsg.getWSDLMessage()); 
				allMessages.put(inMsg.getWSDLMessage().getQName().getLocalPart(), inMsg.getWSDLMessage().getQName().getNamespaceURI());
			}
			javax.wsdl.Input input = definition.createInput();
			input.setName(messageNamePrefix + inMsg.getRoleName());
			input.setMessage(inMsg.getWSDLMessage());
			op.setInput(input);
		}
		return op;
	}
	
	/**
	 * Wraps the option's input message as an input body and builds a WSDL message named the
	 * operation name plus _in, in the interface target namespace. Returns null when no message was
	 * built.
	 */
	private WSDLMSGModelMessage generateInputMessage(WSDLOperationOptions wsdlOpOptions) {
		WSDLMSGModelMessage wsdlMsg = new WSDLMSGModelMessage(wsdlOpOptions.getInput(), false, false); 
		wsdlMsg.setIsInput(true);
		javax.wsdl.Message msg = generateMessageAndParts( fDefinitionManager.getInterfaceDefinition(), new Object[]{wsdlMsg});
		
		if (msg != null) {
			msg.setQName(WSDLUtil.createQName(fDefinitionManager.getInterfaceDefinition().getTargetNamespace(), wsdlOpOptions.getName() + "_in")); //$NON-NLS-1$
			wsdlMsg.setWSDLMessage(msg);
		}
		else {
			return null;
		}
		
		return wsdlMsg;
	}
	
	/**
	 * Mirrors generateInputMessage for the output, using the _out suffix.
	 */
	private WSDLMSGModelMessage generateOutputMessage(WSDLOperationOptions wsdlOpOptions) {
		WSDLMSGModelMessage wsdlMsg = new WSDLMSGModelMessage(wsdlOpOptions.getOutput(), false, false); 
		wsdlMsg.setIsOutput(true);
		javax.wsdl.Message msg = generateMessageAndParts( fDefinitionManager.getInterfaceDefinition(), new Object[]{wsdlMsg});
		
		if (msg != null) {
			msg.setQName(WSDLUtil.createQName(fDefinitionManager.getInterfaceDefinition().getTargetNamespace(), wsdlOpOptions.getName() + "_out")); //$NON-NLS-1$
			wsdlMsg.setWSDLMessage(msg);
		}
		else {
			return null;
		}

		return wsdlMsg;			
	}

	/**
	 * Creates one wrapped fault message per fault, in option order. The counter starts at 1 and
	 * advances only for messages that were built, so names run getQuote_fault1, getQuote_fault2
	 * and so on without gaps.
	 */
	private java.util.List<WSDLMSGModelMessage> generateFaultMessages(WSDLOperationOptions wsdlOpOptions) {
		java.util.List<WSDLMSGModelMessage> faultMsgs = new ArrayList<WSDLMSGModelMessage>();
		int count = 1;
		for (Iterator<MRMessage> faults = wsdlOpOptions.getFaults().iterator(); faults.hasNext();) {
			WSDLMSGModelMessage wsdlMsg = new WSDLMSGModelMessage(faults.next(), true, false); 
			
			javax.wsdl.Message msg = generateMessageAndParts( fDefinitionManager.getInterfaceDefinition(), new Object[]{wsdlMsg});
			
			if (msg != null) {
				msg.setQName(WSDLUtil.createQName(fDefinitionManager.getInterfaceDefinition().getTargetNamespace(), wsdlOpOptions.getName() + "_fault" + count++)); //$NON-NLS-1$
				wsdlMsg.setWSDLMessage(msg);
				faultMsgs.add(wsdlMsg);
			}
		}		
		return faultMsgs;
	}
	

	
	/**
	 * Creates a defined WSDL message and adds one part per wrapped message in the array. A wrapper
	 * whose element declaration is not found contributes no part, so the message can end up with
	 * no parts.
	 */
	private javax.wsdl.Message generateMessageAndParts(Definition definition, Object[] messages) {
		javax.wsdl.Message msg = definition.createMessage();
		msg.setUndefined(false);
		for (int i = 0; i < messages.length; i++) {
			WSDLMSGModelMessage wsdlMsg = (WSDLMSGModelMessage)messages[i];
			Part part = generatePart(definition,
					getXSDElementDeclaration(wsdlMsg.getMRMessage()), 
					wsdlMsg);
			if (part != null) {
				msg.addPart(part);
			}
		}
		return msg;
	}
	
	/**
	 * Returns null when the element declaration is null; otherwise the part is named after the
	 * element. It refers to an element for document style, or for faults, headers and any message
	 * generated into the message set folder. Other rpc messages get a type reference instead, so
	 * an rpc input body outside the message set whose element Req has an anonymous type gets a
	 * type QName with local name Req.
	 */
	private Part generatePart(Definition defn, XSDElementDeclaration xsdElementDecl, WSDLMSGModelMessage wsdlMSGMessage) {
		if (xsdElementDecl != null) { 
			Part part = defn.createPart();
			part.setName(xsdElementDecl.getName());
			if (fOptions.getBindingStyle().equals("document") || isPartGenerationElemStyle(wsdlMSGMessage)) { //$NON-NLS-1$
				// if the element has no target namespace, look up the global element declaration and reference it.
				if (xsdElementDecl.getTargetNamespace() == null) {
					// The lookup goes through the definition's types section, which generateTypes
					// must already have filled.
					XSDElementDeclaration resolvedElementDecl = WSDLUtil.findGlobalElementDeclaration((Types) defn.getTypes(), xsdElementDecl);
					if (resolvedElementDecl != null) {
						part.setElementName(WSDLUtil.createQName(resolvedElementDecl.getTargetNamespace(), resolvedElementDecl.getName()));
						((PartImpl)part).setElementDeclaration(resolvedElementDecl);
					}
					else {
						// With no global match, the element QName uses the definition's target
						// namespace, because the element's own namespace is null on this path.
						part.setElementName(WSDLUtil.createQName(xsdElementDecl.getTargetNamespace() != null ? xsdElementDecl.getTargetNamespace() : defn.getTargetNamespace(), xsdElementDecl.getName()));
					}
				}
				else {
					// A namespaced element is referenced directly, and its declaration object is
					// attached to the part.
					part.setElementName(WSDLUtil.createQName(xsdElementDecl.getTargetNamespace(), xsdElementDecl.getName()));
					((PartImpl)part).setElementDeclaration(xsdElementDecl);
				}
			}
			else {
				// if the element has no target namespace, look up the type of the global element declaration.
				if (xsdElementDecl.getTargetNamespace() == null) {
					// Resolution yields the global element's type, whose namespace and name become
					// the part's type QName.
					XSDTypeDefinition resolvedTypeDefinition = WSDLUtil.findGlobalElementDeclarationType((Types)defn.getTypes(), xsdElementDecl);
					if (resolvedTypeDefinition != null) {  
						part.setTypeName(WSDLUtil.createQName(resolvedTypeDefinition.getTargetNamespace(), resolvedTypeDefinition.getName()));
						((PartImpl)part).setTypeDefinition(resolvedTypeDefinition);
					}
					else {
						part.setElementName(WSDLUtil.createQName(xsdElementDecl.getTargetNamespace() != null ? xsdElementDecl.getTargetNamespace() : defn.getTargetNamespace(), xsdElementDecl.getName()));
					}
				}
				else {
					// an anonymous type takes the name of its element
					String name = xsdElementDecl.getType().getName() == null ? xsdElementDecl.getName() :  xsdElementDecl.getType().getName();
					part.setTypeName(WSDLUtil.createQName(xsdElementDecl.getType().getTargetNamespace(), name));
					((PartImpl)part).setTypeDefinition(xsdElementDecl.getType());
				}
			}
			
			return part;
		}
		return null;
	}

	// Faults and headers always get element parts; other messages only when generating into the message set folder.
	private boolean isPartGenerationElemStyle(WSDLMSGModelMessage wsdlMSGMessage) {
		if (wsdlMSGMessage.isFault() || wsdlMSGMessage.isHeader()){
			return true;
		}
		
		if (fOptions.isGenerateIntoMSetFolder()) {
			return true;
		}
		
		return false;
	}
	
	/*
	 * generate the types element using the schema files generated
	 */
	private Types generateTypes(IProgressMonitor monitor) throws CoreException {
			// The dependent schemas are the includes and imports the definition manager collected
			// from the inlined XSDs. If there are none and the format is not 2, no types section
			// is created and null is returned.
			HashSet depSchemas = fDefinitionManager.getInlinedXSDSchemaIncludesImports();
			if (!depSchemas.isEmpty() || 2 == fOptions.getFileFormat()) {
				Definition definition =	fDefinitionManager.getInterfaceDefinition();
				XSDFactory factory = EMFUtil.getXSDFactory();
				Types types = (Types)definition.createTypes();
				Node docNode = null;
				Node typesNode = null;
				// The DOM definitions element is looked up only when documentation is configured;
				// a copy of the schema element is appended under it at the end.
				if (fOptions.getDocumentation() != null) {
					docNode = DeployableWSDLHelper.getChildNodeWithLocalName(((org.eclipse.wst.wsdl.Definition)definition).getDocument(), "definitions"); //$NON-NLS-1$
				}
				definition.setTypes(types);
				InlineSchemaIntoTypesHelper helper = new InlineSchemaIntoTypesHelper(fOptions.getMessageSetHelper(), monitor);
				// Format 2 inlines each operation message's whole message set schema into the
				// types, once per schema. Schemas inlined in this call are tracked in a set, and
				// the helper also reports schemas it inlined earlier; in either case its existing
				// extensibility element is reused.
				if (fOptions.getFileFormat() == 2) {
					HashSet schemas = new HashSet();
					List messages = fOptions.getAllOperationMessages();
					for (Iterator iterator = messages.iterator(); iterator.hasNext();) {
						XSDSchemaExtensibilityElement schemaExt = null;
						MRMessage element = (MRMessage) iterator.next();
						MRMsgCollection mrSchema = MRMsgCollectionHelper.getInstance().getMRMsgCollection(element);
						if (schemas.contains(mrSchema.getXSDSchema()) || helper.hasThisSchemaBeenInlined(mrSchema.getXSDSchema())) {
							schemaExt = helper.getInlinedSchemaObject(mrSchema.getXSDSchema());
						}
						else {
							schemaExt = helper.addInlineSchemaToTypes(definition, types, mrSchema.getXSDSchema());
							schemas.add(mrSchema.getXSDSchema());
						}
						
						XSDElementDeclaration xsdElementDecl = MRMessageHelper.getInstance().getXSDElementDeclaration(element);
						if (xsdElementDecl != null && schemaExt != null) {
							// The element is resolved by name in the message set schema and
							// recorded for the message, so getXSDElementDeclaration returns that
							// declaration for format 2. A message without an element declaration
							// or an inlined schema is not recorded.
							XSDElementDeclaration resolvedElementDecl = mrSchema.getXSDSchema().resolveElementDeclaration(xsdElementDecl.getName());
			
							fMRMessageToXSDElementDeclaration.put(element, resolvedElementDecl);
						}
					}
					// The format 2 path returns here without adding any includes or imports.
					return types;
				}
				// Other formats get one new schema in the types section that only references the
				// dependent schemas.
				XSDSchemaExtensibilityElement schemaExt = helper.createXSDSchemaForTypes(definition);
				XSDSchema schema = schemaExt.getSchema();
				types.addExtensibilityElement(schemaExt);
	
				// Each include or import is inserted at index 0, so they end up ahead of any other
				// content and in reverse order of iteration.
				for (Iterator documents = depSchemas.iterator(); documents.hasNext();) {
					DependingSchema dependingSchema = (DependingSchema) documents.next();
					if (dependingSchema.getType() == WSDLFromMessageSetDefinitionManager.INCLUDE) {
						String schemaLocation = dependingSchema.getSchemaLocation();
						// When generating into the message set, a location with an extension has
						// that extension replaced by mxsd, so common/Base.xsd becomes
						// common/Base.mxsd, and the result is made relative to the interface file
						// by way of the message set folder.
						if (fOptions.isGenerateIntoMSetFolder() && schemaLocation.lastIndexOf(".") > 0) { //$NON-NLS-1$
							schemaLocation = schemaLocation.substring(0, schemaLocation.lastIndexOf(".") + 1) + "mxsd"; //$NON-NLS-1$ //$NON-NLS-2$
							schemaLocation = DeployableWSDLHelper.getRelativePath(fOptions.getInterfaceFilePath(),
									getOptions().getMessageSetHelper().getMessageSetFolder().getFullPath().append(schemaLocation)).toString();
							// An included schema with no target namespace is not included
							// directly. A wrapper mxsd carrying the interface target namespace is
							// created to include it, and the include here points at the wrapper
							// instead, relative to the interface file for format 1 or to the
							// service file otherwise.
							if (dependingSchema.getTargetNamespace() == null || dependingSchema.getTargetNamespace().equals("")) { //$NON-NLS-1$
								IPath interfacePath = fOptions.getFileFormat() == 1 ? fOptions.getInterfaceFilePath() : fOptions.getServiceFile().getFullPath();
								IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(interfacePath.segment(0));
								// The schema's workspace path is resolved from the folder that
								// holds that file, and the project is taken from its first
								// segment.
								IPath p = interfacePath.removeLastSegments(1).append(schemaLocation);
								IPath mxsdPath = createWrapperMXSD(
										fDefinitionManager.getInterfaceDefinition().getTargetNamespace(),
										project,
										p);
								schemaLocation = DeployableWSDLHelper.getRelativePath(interfacePath, mxsdPath).toString();
							}
						}
						XSDInclude include = factory.createXSDInclude();	
						include.setSchemaLocation(schemaLocation);
						schema.getContents().add(0, include);
					}
					else if (dependingSchema.getType() == WSDLFromMessageSetDefinitionManager.IMPORT) {
						String schemaLocation = dependingSchema.getSchemaLocation();
						// Imports get the same mxsd rewrite but no wrapper, and they keep the
						// dependent schema's namespace.
						if (fOptions.isGenerateIntoMSetFolder() && schemaLocation.lastIndexOf(".") > 0) { //$NON-NLS-1$
							schemaLocation = schemaLocation.substring(0, schemaLocation.lastIndexOf(".") + 1) + "mxsd"; //$NON-NLS-1$ //$NON-NLS-2$
							schemaLocation = DeployableWSDLHelper.getRelativePath(fOptions.getInterfaceFilePath(),
									getOptions().getMessageSetHelper().getMessageSetFolder().getFullPath().append(schemaLocation)).toString();
						}
						XSDImport imp = factory.createXSDImport();
						imp.setSchemaLocation(schemaLocation);
				        imp.setNamespace(dependingSchema.getTargetNamespace());
						schema.getContents().add(0, imp);
					}
				}
				// updateElement regenerates the schema's DOM, so the added includes and imports
				// are present before the element is copied or serialised.
				schema.updateElement();
				if (fOptions.getDocumentation() != null) {
					if (docNode != null) {
						if (typesNode == null)
							typesNode = DeployableWSDLHelper.getChildNodeWithLocalName(docNode, "types"); //$NON-NLS-1$
						typesNode.appendChild(typesNode.getOwnerDocument().importNode(schema.getElement(), true));
					}
				}
				((org.eclipse.wst.wsdl.Definition)definition).updateElement(true);
				return types; 
			}
			return null;
	}
	
	/**
	 * Rewrites each include and import location in xsdSchema to a folder that
	 * URIToPackageGeneratorHelper derives from the schema's namespace and the referenced
	 * namespace, plus the original file name with its extension set to mxsd or xsd according to
	 * doMXSD. Remote http or ftp locations are kept. A failure for one entry prints its stack
	 * trace and leaves that location unchanged, and the loop continues.
	 */
	public void updateSchemaLocationForImportsAndIncludes(IFolder parentFolder, XSDSchema xsdSchema, boolean doMXSD) {
		List includes = XSDHelper.getSchemaHelper().getIncludes(xsdSchema);
		List imports = XSDHelper.getSchemaHelper().getImports(xsdSchema);
		
		for (Iterator it = includes.iterator(); it.hasNext();) {
			XSDInclude include = (XSDInclude)it.next();
			String location = include.getSchemaLocation();
			
			if (!modifySchemaLocation(location))
				continue;
			
			try {
				// For includes, the referenced namespace comes from the resolved schema's original
				// version, or is the empty string when the include did not resolve.
				String relativeLocation = URIToPackageGeneratorHelper.getSchemaLocation(parentFolder, xsdSchema.getTargetNamespace(), include.getResolvedSchema() != null ? include.getResolvedSchema().getOriginalVersion().getTargetNamespace() : "");  //$NON-NLS-1$
				IPath schemaPath = new Path(location);
				if (doMXSD) {
					schemaPath = schemaPath.removeFileExtension().addFileExtension("mxsd"); //$NON-NLS-1$
				}
				else {
					schemaPath = schemaPath.removeFileExtension().addFileExtension("xsd"); //$NON-NLS-1$
				}
				// For example, location ../common/Base.xsd with doMXSD true keeps only Base.mxsd,
				// which is appended to the computed folder.
				include.setSchemaLocation(new Path(relativeLocation).append(schemaPath.lastSegment()).toString());
			} catch (Exception e) {
				e.printStackTrace();
			} 
			
			
		}

		for (Iterator it = imports.iterator(); it.hasNext();) {
			XSDImport import2 = (XSDImport)it.next();
			String location = import2.getSchemaLocation();
			
			if (!modifySchemaLocation(location))
				continue;
			
			try {
				// Imports use their declared namespace attribute instead of a resolved schema.
				String relativeLocation = URIToPackageGeneratorHelper.getSchemaLocation(parentFolder, xsdSchema.getTargetNamespace(), import2.getNamespace());
				IPath schemaPath = new Path(location);
				if (doMXSD) {
					schemaPath = schemaPath.removeFileExtension().addFileExtension("mxsd"); //$NON-NLS-1$
				}
				else {
					schemaPath = schemaPath.removeFileExtension().addFileExtension("xsd"); //$NON-NLS-1$
				}
				import2.setSchemaLocation(new Path(relativeLocation).append(schemaPath.lastSegment()).toString());
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}						
	}
	
	/**
	 * Outside format 2 the declaration comes from the schema generated by XSDGenerationHelper. For
	 * format 2 it comes from the map generateTypes filled, which gives null for a message not
	 * recorded there.
	 */
	private XSDElementDeclaration getXSDElementDeclaration(MRMessage msg) {
		if (fOptions.getFileFormat() != 2) 
			return fDefinitionManager.getXSDGenerationHelper().getGeneratedElementDeclaration(msg);
		else 
			// For Inline case the real XSD Element Declaration is needed.
			return fMRMessageToXSDElementDeclaration.get(msg);
	}
	
	/**
	 * Returns false only for locations starting with http or ftp, which also covers https and
	 * ftps, so updateSchemaLocationForImportsAndIncludes leaves those untouched.
	 */
	private boolean modifySchemaLocation(String location) {
		if (location != null && (location.startsWith("http") || location.startsWith("ftp"))) //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		return true;
	}
}
