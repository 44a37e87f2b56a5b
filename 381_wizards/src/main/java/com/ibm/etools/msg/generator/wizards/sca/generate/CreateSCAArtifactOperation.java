/*
 * Builds an SCA import or export component from the wizard's generation options, binds it to
 * either a Web service or an MQ transport, and saves it as a file. executeOperation runs
 * createSCDLComponent and then saveSCDLComponent, and that order is required. The create step
 * stores the new component in the scaComponent field, and the save step reads it back to name the
 * file and to reach its EMF resource. After saving, the save step looks up files that reference
 * the component's .insca or .outsca symbol in the builder's reference table. It puts a warning
 * marker on each of those files. Any exception from either step is rethrown wrapped in an
 * MSGModelCoreException.
 */
package com.ibm.etools.msg.generator.wizards.sca.generate;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.msg.coremodel.utilities.BaseOperation;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelCoreException;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.importer.scdl.SCDLPluginMessages;
import com.ibm.wsspi.sca.scdl.DocumentRoot;
import com.ibm.wsspi.sca.scdl.Export;
import com.ibm.wsspi.sca.scdl.Import;
import com.ibm.wsspi.sca.scdl.InteractionStyle;
import com.ibm.wsspi.sca.scdl.InterfaceSet;
import com.ibm.wsspi.sca.scdl.Part;
import com.ibm.wsspi.sca.scdl.ReliabilityAttribute;
import com.ibm.wsspi.sca.scdl.SCDLFactory;
import com.ibm.wsspi.sca.scdl.SCDLPackage;
import com.ibm.wsspi.sca.scdl.mq.ExportCorrelId;
import com.ibm.wsspi.sca.scdl.mq.ExportMsgId;
import com.ibm.wsspi.sca.scdl.mq.ImportMsgId;
import com.ibm.wsspi.sca.scdl.mq.MQConnection;
import com.ibm.wsspi.sca.scdl.mq.MQExportBinding;
import com.ibm.wsspi.sca.scdl.mq.MQExportMethodBinding;
import com.ibm.wsspi.sca.scdl.mq.MQFactory;
import com.ibm.wsspi.sca.scdl.mq.MQImportBinding;
import com.ibm.wsspi.sca.scdl.mq.MQImportMethodBinding;
import com.ibm.wsspi.sca.scdl.mq.MQReceiveQueue;
import com.ibm.wsspi.sca.scdl.mq.MQResponseCorrelationSchemeType;
import com.ibm.wsspi.sca.scdl.mq.MQSendQueue;
import com.ibm.wsspi.sca.scdl.mq.MsgTypeOverride;
import com.ibm.wsspi.sca.scdl.mq.ReplyToOverride;
import com.ibm.wsspi.sca.scdl.mq.RequestType;
import com.ibm.wsspi.sca.scdl.mq.RequestType1;
import com.ibm.wsspi.sca.scdl.mq.ResponseType;
import com.ibm.wsspi.sca.scdl.mq.ResponseType1;
import com.ibm.wsspi.sca.scdl.mqbase.MQBASEFactory;
import com.ibm.wsspi.sca.scdl.mqbase.MQClientConfiguration;
import com.ibm.wsspi.sca.scdl.mqbase.MQConfiguration;
import com.ibm.wsspi.sca.scdl.util.SCDLResourceFactoryImpl;
import com.ibm.wsspi.sca.scdl.util.SCDLResourceImpl;
import com.ibm.wsspi.sca.scdl.webservice.WebServiceExportBinding;
import com.ibm.wsspi.sca.scdl.webservice.WebServiceFactory;
import com.ibm.wsspi.sca.scdl.webservice.WebServiceImportBinding;
import com.ibm.wsspi.sca.scdl.wsdl.WSDLFactory;
import com.ibm.wsspi.sca.scdl.wsdl.WSDLPortType;
import com.ibm.xwt.wsdl.binding.soap12.SOAP12Address;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.wsdl.Operation;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xml.type.util.XMLTypeUtil;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.wsdl.Port;
import org.eclipse.wst.wsdl.Service;
import org.eclipse.wst.wsdl.binding.soap.SOAPAddress;

/**
 * This class contains the methods to import/export the selected Interface as a Web Service or MQ Message Set interface.
 */
public class CreateSCAArtifactOperation extends BaseOperation
{
	/** The generation options */
	private SCAGenOption options;
	/** Import/export component */
	private EObject scaComponent;
	/** Constant for "address" */
	private static final String SOAP_ADDRESS = "address";
	/** Constant for "location" */
	private static final String SOAP_LOCATION_ATTRIBUTE = "location";
	
	
	/**
	 * This method is a constructor  
	 * @param report
	 * @param options
	 */
	public CreateSCAArtifactOperation(IMSGReport report, SCAGenOption options) {
		// The options are kept unchanged and read by every create and save step. Nothing is
		// validated here, so missing values only surface when those steps use them.
		super(report);
		this.options = options;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.coremodel.utilities.BaseOperation#commandLineInvokeOperation(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void commandLineInvokeOperation(IProgressMonitor monitor) throws CoreException {
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.coremodel.utilities.BaseOperation#executeOperation(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void executeOperation(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		// Creation must come first because saveSCDLComponent dereferences scaComponent, which is
		// null until createImport or createExport assigns it.
		try{
			createSCDLComponent();
			saveSCDLComponent();
		}catch(Exception e){
			// Checked and runtime failures alike end up here, including a NumberFormatException
			// from the MQ port parsing.
			throw new MSGModelCoreException(e);
		}
	}

	/**
	 * Saves the component and marks the files that reference it.
	 * @throws Exception
	 */
	private void saveSCDLComponent() throws Exception {
		Map options = new HashMap();
		// With this option the component file is written in UTF-8, whatever the platform default
		// encoding is.
		options.put(XMLResource.OPTION_ENCODING, "UTF-8");
		//Save the imported/exported component as a file
		String fileName = ((Part)scaComponent).getName()+"."+((this.options.isInbound())?"import":"export");
		// The resource was created with a null URI, so it gets a file URI under the generated
		// folder before saving. For example, a component named Orders with isInbound true is
		// written as Orders.import. The extension follows isInbound, not the component type chosen
		// in createSCDLComponent.
		scaComponent.eResource().setURI(URI.createFileURI(this.options.getGeneratedFolder().getAbsolutePath()+"/"+fileName));
		scaComponent.eResource().save(options);
		
		//Add markers to the bindings to bring up warning in the imported project
		IPath lPath;
		ReferencedTable lOBJ_ReferencedTable = null;
		
		// The builder's reference table records which workspace files refer to which symbols. Its
		// rows are queried below by referenced symbol.
		lOBJ_ReferencedTable = (ReferencedTable) URIPlugin.getInstance().getDependencyGraphSchema().getTable("Builder.ReferenceTable"); //$NON-NLS-1$	
			    
		String[] arrStr_selectedColumns = new String[1];
		arrStr_selectedColumns[0] = "REFERENCED_SYMBOL";
		    
		// The marker symbol uses a different extension from the saved file. With the example
		// above, the symbol is Orders.insca while the file is Orders.import.
		String sscaFileName = ((Part)scaComponent).getName()+"."+((this.options.isInbound())?"insca":"outsca");
		// The key has the form project/SCA/symbol. For example, project P and component Orders
		// inbound give P/SCA/Orders.insca.
		String key = this.options.getSelectedProject().getName()+"/"+"SCA"+"/"+sscaFileName;
		
		
		// Only rows whose REFERENCED_SYMBOL column equals the key are returned. When nothing
		// references it, the array is empty and no markers are created.
		IRow[] arrOBJ_IRowRecords = lOBJ_ReferencedTable.selectRows(arrStr_selectedColumns, new String[] { key });
		
		// Absolute paths already marked are collected here, so a file that appears in several rows
		// gets one marker only.
		HashSet fileSet = new HashSet();

	    for (int lINT_RecordIndex = 0; lINT_RecordIndex < arrOBJ_IRowRecords.length; lINT_RecordIndex++)
	    {
	     	// Each row's absolute URI column is read as a path, which is then mapped back to a
	     	// workspace file.
	     	lPath = new Path((String) arrOBJ_IRowRecords[lINT_RecordIndex].getColumnValue(lOBJ_ReferencedTable.OBJ_ABSOLUTE_URI_COLUMN));
	        // Paths with fewer than two segments are skipped, so at least one segment remains
	        // after the first one is stripped below.
	        if ((lPath != null) && (lPath.segmentCount() >= 2)) {
	        	
	        	if (!fileSet.contains(lPath)) {
	        		fileSet.add(lPath);
	        		// The set above holds the original absolute path. The device and the first
	        		// segment are then dropped, and the rest is resolved as a path relative to the
	        		// workspace root.
	        		lPath = lPath.setDevice(null).removeFirstSegments(1);
	        		IFile lOBJ_File = ResourcesPlugin.getWorkspace().getRoot().getFile(lPath);
	        		// Each call creates a new marker of this type. Running the operation again
	        		// adds another marker to a file that already has one.
	        		IMarker lOBJ_Marker = lOBJ_File.createMarker("com.ibm.etools.msg.msgmodel.utilities.scareimportmarker"); //$NON-NLS-1$	
	        		// The warning text names the referenced .insca or .outsca symbol, and the
	        		// location attribute carries the full lookup key.
	        		lOBJ_Marker.setAttribute(IMarker.MESSAGE, NLS.bind(SCDLPluginMessages.GenMsgDefinition_FlowDependency_Warning, sscaFileName ));	
	        		lOBJ_Marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_WARNING);	        	
	        		lOBJ_Marker.setAttribute(IMarker.PRIORITY, IMarker.PRIORITY_NORMAL);	  
	        		lOBJ_Marker.setAttribute(IMarker.LOCATION, key);
	        		
	        	}
	        }
	        
	    }
	}
	
	/**
	 * This method creates the SCDL component that is saved later.
	 */
	protected void createSCDLComponent() {
		// The option's component type is compared by identity with the SCDL Import class. Any
		// other value, including null, produces an export.
		if(this.options.getComponentType() == SCDLPackage.eINSTANCE.getImport()){
			createImport();
		}else{
			createExport();
		}
	}
	
	/**
	 *  This method creates a SCDL-Export component
	 */
	protected void createExport() {
		// A fresh resource is created for each call. The document root is added to it so that
		// scaComponent.eResource() is available when saving.
		SCDLResourceImpl resource = (SCDLResourceImpl) SCDLResourceFactoryImpl.INSTANCE.createResource(null);
		DocumentRoot documentRoot = SCDLFactory.eINSTANCE.createDocumentRoot();
		Export exportComp = SCDLFactory.eINSTANCE.createExport();
		resource.getContents().add(documentRoot); 
		// The export is published through the shared field here, before its name, interfaces and
		// binding are filled in.
		scaComponent = exportComp;		
		documentRoot.setExport(exportComp);
		exportComp.setName(this.options.getComponentName());
		exportComp.setDisplayName(exportComp.getName());
		// The interface set is built first and is the same for both binding branches. With the MQ
		// binding it also marks the interface as preferring asynchronous interaction.
		InterfaceSet interfaces = addInterfaces();
		exportComp.setInterfaceSet(interfaces);
		// Binding types other than WebService and MQ leave the export with its interfaces but no
		// binding.
		if(this.options.getBindingType().equals("WebService")){
			WebServiceExportBinding wsBinding = WebServiceFactory.eINSTANCE.createWebServiceExportBinding();
			wsBinding.setExport(exportComp);
			// The configured source service is looked up in the WSDL definition. Its namespace and
			// local name become the binding's service QName.
			Service serv = (Service)this.options.getWsdlDef().getService(this.options.getSourceService());
			wsBinding.setService(XMLTypeUtil.createQName(serv.getQName().getNamespaceURI(), serv.getQName().getLocalPart(), null));
			Port port = (Port)serv.getPort(this.options.getSourcePort());
			// The port QName pairs the service's namespace with the selected port's name.
			wsBinding.setPort(XMLTypeUtil.createQName(serv.getQName().getNamespaceURI(), port.getName(), null));
			exportComp.setBinding(wsBinding);
		}else if(this.options.getBindingType().equals("MQ")){
			MQExportBinding mqExpBinding = MQFactory.eINSTANCE.createMQExportBinding();
			mqExpBinding.setExport(exportComp);
			// A new connection object is built for this binding from the request queue manager,
			// host, port and channel options.
			MQConnection conn = this.getConnectionObject();
			mqExpBinding.setConnection(conn);
			RequestType1 req = MQFactory.eINSTANCE.createRequestType1();
			MQReceiveQueue reqDest = MQFactory.eINSTANCE.createMQReceiveQueue();
			reqDest.setQueue(this.options.getRequestQueue());
			req.setDestination(reqDest);
			req.setBodyDataBinding(this.options.getRequestDataBindingHandler());
			// The function selector is a fixed value and does not depend on any option.
			req.setFunctionSelector("com.ibm.websphere.sca.mq.selector.impl.TargetFunctionNameProperty");
			mqExpBinding.setRequest(req);
			//the response gets set only if a response queue is given
			if(this.options.getResponseQueue() != null){
				// The response part exists only when a response queue is configured. Without one,
				// the export binding has a request part only.
				ResponseType1 resp = MQFactory.eINSTANCE.createResponseType1();
				MQSendQueue respDest = MQFactory.eINSTANCE.createMQSendQueue();
				respDest.setQueue(this.options.getResponseQueue());
				// If no response queue manager is given, an empty string is stored instead of
				// leaving the attribute unset.
				if(this.options.getResponseQManager() != null){
					respDest.setQmgr(this.options.getResponseQManager());
				}else{
					respDest.setQmgr("");
				}
				resp.setDestination(respDest);
				// A correlation option equal to the wizard's fromMsgId text selects FROM_MSG_ID.
				// Any other non-null value selects FROM_CORREL_ID, and null leaves the correlation
				// ID unset.
				if(this.options.getCorrelationID() != null && this.options.getCorrelationID().equals(SCAGenerateWizardMessages.fromMsgId)){
					resp.setCorrelId(ExportCorrelId.FROM_MSG_ID_LITERAL);
				}else if(this.options.getCorrelationID() != null){
					resp.setCorrelId(ExportCorrelId.FROM_CORREL_ID_LITERAL);
				}
				resp.setBodyDataBinding(this.options.getResponseDataBindingHandler());
				// The export's response gets a new message ID and keeps the reply-to and message
				// type as they are. The import request below overrides both instead.
				resp.setMsgId(ExportMsgId.NEW_LITERAL);
				resp.setReplyTo(ReplyToOverride.PRESERVE_LITERAL);
				resp.setMsgType(MsgTypeOverride.PRESERVE_LITERAL);
				mqExpBinding.setResponse(resp);
			}
			//Set the Method name -- one for each operation of the interface.
			MQExportMethodBinding exMthdBinding = null;
			// One method binding is added per interface operation, with the operation name used
			// for both the method and the native method. An interface without operations yields no
			// method bindings.
			for(Operation operation: (List<Operation>)this.options.getInterface().getOperations()){
				exMthdBinding = MQFactory.eINSTANCE.createMQExportMethodBinding();
				exMthdBinding.setMethod(operation.getName());
				exMthdBinding.setNativeMethod(operation.getName());
				mqExpBinding.getMethodBinding().add(exMthdBinding);
			}
			//Default setting
			mqExpBinding.setAsyncReliability(ReliabilityAttribute.ASSURED_LITERAL);
			// These default settings apply to every MQ export and are not taken from the options.
			mqExpBinding.setContextPropagationEnabled(false);
			exportComp.setBinding(mqExpBinding);
		}
	}

	/**
	 * This method creates a SCDL-Import component
	 */
	protected void createImport() {
		// Mirrors createExport: a fresh resource holds the document root, and the import is stored
		// in scaComponent for the save step.
		SCDLResourceImpl resource = (SCDLResourceImpl) SCDLResourceFactoryImpl.INSTANCE.createResource(null);
		DocumentRoot documentRoot = SCDLFactory.eINSTANCE.createDocumentRoot();
		Import importComp = SCDLFactory.eINSTANCE.createImport();
		resource.getContents().add(documentRoot); 
		scaComponent = importComp;		
		documentRoot.setImport(importComp);
		importComp.setName(this.options.getComponentName());
		importComp.setDisplayName(importComp.getName());
		InterfaceSet interfaces = addInterfaces();
		importComp.setInterfaceSet(interfaces);
		// As in the export, binding types other than WebService and MQ leave the import with no
		// binding.
		if(this.options.getBindingType().equals("WebService")){
			WebServiceImportBinding wsBinding = WebServiceFactory.eINSTANCE.createWebServiceImportBinding();
			wsBinding.setImport(importComp);
			javax.wsdl.Service serv = this.options.getWsdlDef().getService(this.options.getSourceService());
			wsBinding.setService(XMLTypeUtil.createQName(serv.getQName().getNamespaceURI(), serv.getQName().getLocalPart(), null));
			javax.wsdl.Port port = serv.getPort(this.options.getSourcePort());
			wsBinding.setPort(XMLTypeUtil.createQName(serv.getQName().getNamespaceURI(), port.getName(), null));
			// The endpoint comes from the port's first SOAP address element. It is null when the
			// port has neither a SOAP 1.1 nor a SOAP 1.2 address.
			wsBinding.setEndpoint(getEndPoint(port));
			importComp.setBinding(wsBinding);
		}else if(this.options.getBindingType().equals("MQ")){
			MQImportBinding mqImpBinding = MQFactory.eINSTANCE.createMQImportBinding();
			mqImpBinding.setImport(importComp);
			MQConnection conn = this.getConnectionObject();
			mqImpBinding.setConnection(conn);
			// On the import side the request goes to a send queue and the response comes from a
			// receive queue, the reverse of the export.
			RequestType req = MQFactory.eINSTANCE.createRequestType();
			MQSendQueue reqDest = MQFactory.eINSTANCE.createMQSendQueue();
			reqDest.setQueue(this.options.getRequestQueue());
			req.setDestination(reqDest);
			req.setBodyDataBinding(this.options.getRequestDataBindingHandler());
			// Each request gets a new message ID, and its reply-to and message type are overridden
			// rather than preserved.
			req.setMsgId(ImportMsgId.NEW_LITERAL);
			req.setReplyTo(ReplyToOverride.OVERRIDE_LITERAL);
			req.setMsgType(MsgTypeOverride.OVERRIDE_LITERAL);
			mqImpBinding.setRequest(req);
			//the response gets set only if a response queue is given
			if(this.options.getResponseQueue() != null){
				// Only the destination and data binding are set on the import response.
				// Correlation is configured on the binding itself further down.
				ResponseType resp = MQFactory.eINSTANCE.createResponseType();
				MQReceiveQueue respDest = MQFactory.eINSTANCE.createMQReceiveQueue();
				respDest.setQueue(this.options.getResponseQueue());
				resp.setDestination(respDest);
				resp.setBodyDataBinding(this.options.getResponseDataBindingHandler());
				mqImpBinding.setResponse(resp);
			}
			//Set the Method name -- one for each operation of the interface.
			MQImportMethodBinding imBinding = null;
			// Import method bindings carry only the operation name as the method. Unlike the
			// export, no native method is set.
			for(Operation operation: (List<Operation>)this.options.getInterface().getOperations()){
				imBinding = MQFactory.eINSTANCE.createMQImportMethodBinding();
				imBinding.setMethod(operation.getName());
				mqImpBinding.getMethodBinding().add(imBinding);
			}
			//This is set only if a response queue is specified.
			if(this.options.getResponseQueue() != null){
				// This uses the same response-queue test as above, so a correlation scheme is
				// never set without a response part.
				mqImpBinding.setResponseCorrelationScheme(MQResponseCorrelationSchemeType.CORREL_ID_COPIED_FROM_MSG_ID_LITERAL);
			}
			mqImpBinding.setContextPropagationEnabled(false);
			importComp.setBinding(mqImpBinding);
		}
	}
	
	/**
	 * This method gets the connection object to be added to the MQ Import/Export component.
	 * @return
	 */
	protected MQConnection getConnectionObject() {
		// The request queue manager is the one used for the connection in both imports and
		// exports. The response queue manager is only used on the export's response destination.
		MQConnection conn = MQFactory.eINSTANCE.createMQConnection();
		MQConfiguration mqConfiguration = MQBASEFactory.eINSTANCE.createMQConfiguration();
		conn.setMqConfiguration(mqConfiguration);
		//Setting the CCSID to 819 by default
		mqConfiguration.setCCSID(819);
		mqConfiguration.setQueueManager(this.options.getRequestQManager());
		MQClientConfiguration clientConfiguration = MQBASEFactory.eINSTANCE.createMQClientConfiguration();
		clientConfiguration.setHostname(this.options.getHostname());
		// The port option is a string parsed here. For example, 5000 becomes 5000, while a null or
		// non-numeric value throws NumberFormatException out of the create step.
		clientConfiguration.setPort(Integer.parseInt(this.options.getPort()));
		clientConfiguration.setChannel(this.options.getChannel());
		mqConfiguration.setClientConfig(clientConfiguration);
		return conn;
	}
	
	/**
	 * This method returns the location of the end point address. 
	 * @param port
	 * @return
	 */
	protected String getEndPoint(javax.wsdl.Port port) {
		//Set the End Point URI
		List<?> extensibilityElements = (port.getExtensibilityElements());
		// Stays null when no SOAP address element is found, and that null is what the import
		// binding receives.
		String portAddress = null;

		// if either SOAP 1.1 or SOAP 1.2 address element found, get the end
		// point address
		for (Object tmp:extensibilityElements) {
			// Extensibility elements are checked in order, and the first SOAP 1.1 or SOAP 1.2
			// address ends the search.
			if (tmp instanceof SOAPAddress) {
				portAddress = ((SOAPAddress) tmp).getLocationURI();
				break;
			} else if (tmp instanceof SOAP12Address) {
				portAddress = ((SOAP12Address) tmp).getLocationURI();
				break;
			}
		}

		return portAddress;
	}
	
	/**
	 * Returns a set of InterfaceSet to be set to the import/export.
	 * Also sets the preferred interface style to Async for MQ Bindings
	 * @return
	 */
	protected InterfaceSet addInterfaces(){
		// Exactly one WSDL port type is placed in the set for every binding type.
		InterfaceSet interfaceSet = SCDLFactory.eINSTANCE.createInterfaceSet();
		WSDLPortType portType = WSDLFactory.eINSTANCE.createWSDLPortType();
		// For Web service bindings, the port type QName comes from the chosen WSDL binding's port
		// type rather than from the selected interface.
		if("WebService".equals(this.options.getBindingType())){
			portType.setPortType(XMLTypeUtil.createQName(this.options.getWsdlBinding().getPortType().getQName().getNamespaceURI(), this.options.getWsdlBinding().getPortType().getQName().getLocalPart(), null));
		}else if("MQ".equals(this.options.getBindingType())){			
			// For MQ bindings, the selected interface's own QName is used, and asynchronous
			// interaction is marked as preferred.
			portType.setPortType(XMLTypeUtil.createQName(this.options.getInterface().getQName().getNamespaceURI(), this.options.getInterface().getQName().getLocalPart(), null));
			portType.setPreferredInteractionStyle(InteractionStyle.ASYNC_LITERAL);
		}
		// For any other binding type, the port type is still added, but with no QName set.
		interfaceSet.getInterfaces().add(portType);
		return interfaceSet;
	}
}
