/*
 * Generates WSDL interface, binding and service definitions from the message categories of a
 * message set, written either into the workspace or to external files. executeOperation checks the
 * target files, writes the XML Schema files, has the definition manager create the definitions,
 * adds an inline types schema, builds one port type with one operation per category, and then runs
 * the SOAP over JMS and SOAP over HTTP binding operations against that shared port type before
 * saving. The port type, its operation list, the role usage map and the record of added messages
 * are each built once and reused by the later steps. For the rpc binding style it also derives an
 * operation schema from each binding and can save it as an mxsd file in the message set.
 */
package com.ibm.etools.msg.wsdl.generator;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageCategoryMember;
import com.ibm.etools.msg.coremodel.MRMessageCategoryUsageKind;
import com.ibm.etools.msg.coremodel.MRMessageRep;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MRWSDLRoleUsageKind;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.msg.coremodel.utilities.BaseOperation;
import com.ibm.etools.msg.coremodel.utilities.ICoreModelUtilitiesNLConstants;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelCoreException;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.msgmodel.MROutputPolicyForXsiTypeAttributeKind;
import com.ibm.etools.msg.msgmodel.MRXMLMessageRep;
import com.ibm.etools.msg.msgmodel.utilities.MRMessageCategoryHelper;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.wsdl.IWSDLMSGModelNLConstants;
import com.ibm.etools.msg.wsdl.WSDLGenerationException;
import com.ibm.etools.msg.wsdl.helpers.WSDLOperationsHelper;
import com.ibm.etools.msg.wsdl.util.MSDFromWSDLSchemaCreator;
import com.ibm.etools.msg.wsdl.util.WSDLUtil;
import com.ibm.etools.msg.wsdl.util.XGenWSDLOperation;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.Fault;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.OperationType;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.PortType;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.Types;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement;
import org.eclipse.wst.wsdl.internal.impl.MessageImpl;
import org.eclipse.wst.wsdl.internal.impl.PartImpl;
import org.eclipse.wst.wsdl.internal.impl.WSDLFactoryImpl;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * This operation creates WSDL definitions from an MSGModel message set
 * project.
 */
public class WSDLFromMessageSetOperation602 extends BaseOperation {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Options given to the constructor; they hold the target files, binding style and namespaces,
     * and getOrCreatePortTypeOperations writes the encoding map back into them.
     */
    private WSDLFromMessageSetOptions602 fOptions;

    /**
     * Created in executeOperation for each run; it owns the interface, binding and service
     * definitions, and most methods below assume it is already set.
     */
    private WSDLFromMessageSetDefinitionManager602 fDefinitionManager;

    /**
     * Created lazily by getOrCreatePortType, so the SOAP binding operations all receive the same
     * port type.
     */
    private PortType fPortType;

    /**
     * Null until getOrCreatePortTypeOperations first runs; after that the same list is returned,
     * so operations are never built twice.
     */
    private List fPortTypeOperations; // List of Operation
                                                             // objects

    private Map fMessagesRoleUsages = new HashMap();
    /**
     * Maps the local name of each WSDL message already added to the interface definition to its
     * namespace URI; add*ToPortType check it so that a message met again in another category is
     * not added twice.
     */
    private HashMap allMessages = new HashMap();

    /**
     * WSDL message contains a WSDL message element ie. wsdl:message
     */
    public class WSDLMSGModelMessage {

        /**
         * Pairs a generated WSDL message with the category members whose element declarations
         * became its parts, so the caller can name the input, output or fault after the members'
         * role.
         */
        public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

        /**
         * Message built by generateMessageAndParts and named by the generate*Message methods.
         */
        private Message fMessage; // The WSDL Message generated for the category members

        /**
         * Members in the order they were handed to generateMessageAndParts; for faults this array
         * always holds one member.
         */
        private MRMessageCategoryMember[] fMessageCategoryMembers;

        public WSDLMSGModelMessage(
                Message message,
                MRMessageCategoryMember[] messageCategoryMembers) {
            fMessage = message;
            fMessageCategoryMembers = messageCategoryMembers;
        }

        public Message getMessage() {
            return fMessage;
        }

        public MRMessageCategoryMember[] getMessageCategoryMembers() {
            return fMessageCategoryMembers;
        }

        public String getRoleName() {
            // Takes the role name of the first member only, so the array needs at least one
            // member; an input of several members is named after the first.
            return fMessageCategoryMembers[0].getRoleName();
        }
    }

    public WSDLFromMessageSetOperation602(IMSGReport report,
            WSDLFromMessageSetOptions602 options) {
        // The report goes to the base operation and is later reached as fReport or getReport().
        super(report);
        fOptions = options;
    }
   
    /**
     * Get the options for this command.
     * 
     * @return WSDLFromMessageSetOptions
     */
    public WSDLFromMessageSetOptions getOptions() {
        // The field is a WSDLFromMessageSetOptions602 but is returned under the wider type, which
        // is why other methods here cast the result back.
        return fOptions;
    }

    /**
     * Invokes the operation and absorbs all exceptions.
     * This is used for commandline invocation of this operation.
     * @param monitor The progress monitor.
     * @throws CoreException
     *
     */
    public void commandLineInvokeOperation(IProgressMonitor monitor)
    throws CoreException {
        try {
            // Any exception from executeOperation, including the CoreException it declares, is
            // discarded here, so a caller learns of failure only through the report or posted
            // errors.
            executeOperation(monitor);
        } catch (Exception e) {
            // ignore
        } 
    }

    /**
     * Core operation of this command. Invokes the WSDL generator code.
     * 
     * @param monitor
     * Progress monitor
     */
    protected void executeOperation(IProgressMonitor monitor)
    throws CoreException, InvocationTargetException, InterruptedException {
        // Workspace files are checked when generating into the workspace; the external
        // java.io.File targets are checked when exporting.
        IFile interfaceWSDLFile = getOptions().getInterfaceFile();
        IFile bindingWSDLFile = getOptions().getBindingFile();
        IFile serviceWSDLFile = getOptions().getServiceFile();
        File exportInterfaceWSDLFile = getOptions().getExternalInterfaceFile();
        File exportBindingWSDLfile = getOptions().getExternalBindingFile();
        File exportServiceWSDLFile = getOptions().getExternalServiceFile();

        MSGMessageSetHelper msetHelper = getOptions().getMessageSetHelper();
        try {        


            // Each mode needs all three of its targets; if any is missing an error is posted and
            // the method returns before any work, and the finally block still calls monitor.done.
            if (!fOptions.isToExportWSDLFile()) {
                if (interfaceWSDLFile == null || bindingWSDLFile == null
                        || serviceWSDLFile == null) {
                    String msg = NLS
                    .bind(
                            ICoreModelUtilitiesNLConstants._INCORRECT_PARAMS_ERROR_TITLE,
                            (Object[]) null);
                    Object[] args = new Object[1];
                    // The class name plus the method label becomes the single argument of the
                    // posted error message.
                    args[0] = this.getClass().toString() + "execute()";//$NON-NLS-1
                    MSGUtilitiesPlugin.getPlugin().postError(
                            114, msg,
                            null, args, null);
                    return;
                }
            } else { // generate external wsdl file
                if (exportInterfaceWSDLFile == null
                        || exportBindingWSDLfile == null
                        || exportServiceWSDLFile == null) {
                    String msg = NLS
                    .bind(
                            ICoreModelUtilitiesNLConstants._INCORRECT_PARAMS_ERROR_TITLE,
                            (Object[]) null);
                    Object[] args = new Object[1];
                    args[0] = this.getClass().toString() + "execute()";//$NON-NLS-1
                    MSGUtilitiesPlugin.getPlugin().postError(
                            114, msg,
                            null, args, null);
                    return;
                }
            }

            // Ten units in all; schema generation below reports two of them and the definition
            // manager and bindings use the same monitor.
            monitor.beginTask("", 10); //$NON-NLS-1$

            XSDGenerationHelper xsdGenerationHelper = null;
            // Both helpers take the same message set and categories and differ only in the output
            // location: the generation folder in the workspace or the export path.
            if(!fOptions.isToExportWSDLFile()){
                xsdGenerationHelper = new XSDGenerationHelper(
                        fOptions.getMessageSetHelper(), fOptions
                        .getGenerationFolder(), fOptions
                        .getMessageCategoryHelpers());
            }
            else{
                xsdGenerationHelper = new XSDGenerationHelper(
                        fOptions.getMessageSetHelper(), fOptions
                        .getExportWSDLPath(), fOptions
                        .getMessageCategoryHelpers());
            }

            // The schema files have to exist before the definition manager is built, since it
            // takes this helper and the definitions refer to the generated element declarations.
            xsdGenerationHelper.generateXMLSchemaFiles(fReport, monitor, 2); // worked 2 out of 10 units
            fDefinitionManager = new WSDLFromMessageSetDefinitionManager602(
                    (WSDLFromMessageSetOptions602) getOptions(),
                    xsdGenerationHelper, fReport);
            if (!fOptions.isToExportWSDLFile()) {
                // The definitions must exist before generateTypes and
                // generateWSDLDefinitionContents, which read the interface definition from the
                // manager.
                fDefinitionManager.genDefinitions(monitor);
            } else {
                fDefinitionManager.genDefinitionsExternal(monitor);
            }


            // Types are added before the port type is built so that generateMessageAndParts can
            // look up global declarations in the inline schema.
            generateTypes();
            generateWSDLDefinitionContents(monitor);

            // Imports into the message set only when the service file lies inside the message set
            // folder, that is when the service path shares every segment of the folder path; for
            // example folder /Proj/MSet has 2 segments, so /Proj/MSet/wsdl/S.wsdl matches 2 and is
            // imported, while /Proj/Other/S.wsdl matches 1 and is not.
            if (!fOptions.isToExportWSDLFile()
                    && msetHelper
                    .getMessageSetFolder()
                    .getFullPath()
                    .matchingFirstSegments(
                            fOptions.getServiceFilePath()) == msetHelper
                            .getMessageSetFolder().getFullPath().segmentCount()) {
                // only import file to mset if the user intends to put the file
                // in a folder under mset
                DeployableWSDLHelper.importWSDLToMSet(fDefinitionManager
                        .getServiceDefinition(), null);
                // With the single file option only the service definition is imported, as it then
                // holds everything; otherwise the binding and interface definitions are imported
                // too.
                if (!fOptions.isSingleFileOption()) {
                    DeployableWSDLHelper.importWSDLToMSet(fDefinitionManager
                            .getBindingDefinition(), null);
                    DeployableWSDLHelper.importWSDLToMSet(fDefinitionManager
                            .getInterfaceDefinition(), null);
                }
            }

            // Saving happens after the imports and before the rpc schema step, which reads the
            // definitions but does not change them.
            fDefinitionManager.saveDefinitions(monitor);

            // The extra operation schema is made only for the rpc style; document style parts
            // point to elements that already exist in the generated schemas.
            if (fOptions.getBindingStyle().equals("rpc")) { //$NON-NLS-1$

                // Generate the RPC Schema
                // create a XSDSchema EMF
                Definition wsdlDef = null;
                // Bindings live in the service definition with the single file option and in the
                // binding definition otherwise.
                if (fOptions.isSingleFileOption()) {
                    wsdlDef = fDefinitionManager.getServiceDefinition();
                } else {
                    wsdlDef = fDefinitionManager.getBindingDefinition();
                }

                Map bindingsMap = wsdlDef.getBindings();

                for (Object element : bindingsMap.keySet()) {
                    Binding binding = (Binding) bindingsMap.get(element);

                    List bindingNames = new ArrayList();
                    // Operations are gathered one binding at a time, so each pass builds a schema
                    // from just that binding's operations.
                    bindingNames.add(binding.getQName().getLocalPart());

                    WSDLOperationsHelper opHelper = WSDLOperationsHelper
                    .getInstance();
                    XGenWSDLOperation[] operations = opHelper.getWSDLOperations(
                            wsdlDef, fReport, bindingNames);

                    // A fresh schema in the rpc namespace with the standard xsd prefix and tns
                    // bound to the WSDL target namespace, so the types the creator writes can
                    // refer to the message set namespace.
                    XSDSchema schema = EMFUtil.getXSDFactory().createXSDSchema();
                    schema.setTargetNamespace(fOptions.getRPCNamespace());
                    schema.setSchemaForSchemaQNamePrefix("xsd"); //$NON-NLS-1$
                    Map nsMap = schema.getQNamePrefixToNamespaceMap();
                    nsMap.put(schema.getSchemaForSchemaQNamePrefix(),
                            "http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$
                    nsMap.put("tns", fOptions.getTargetNamespace()); //$NON-NLS-1$

                    // Add the operations to the schema
                    MSDFromWSDLSchemaCreator creator = new MSDFromWSDLSchemaCreator(
                            schema, fReport, fOptions.getMessageSetHelper()
                            .getMessageSetFolder());
                    creator.processOperations(operations);

                    // import the schema as a mxsd file
                    IFile file = fOptions.getOperationMXSDFile();
                    // Without an operation mxsd file in the options the schema is built but
                    // nothing is saved.
                    if (file != null) {
                        String mxsdNamespace = fOptions.getRPCNamespace();
                        String fileLocation = URIToPackageGeneratorHelper
                        .getFileLocationFromNamespaceURI(fOptions
                                .getMessageSetHelper().getMessageSetName(),
                                mxsdNamespace, file.getName());
                        // Appends the mxsd extension when the file has none or a different one;
                        // for example a location ending in Ops becomes Ops.mxsd, while Ops.mxsd is
                        // left alone.
                        if (file.getFileExtension() == null
                                || !"mxsd".equals(file.getFileExtension())) { //$NON-NLS-1$
                            IPath iPath = new Path(fileLocation);
                            fileLocation = (iPath.addFileExtension("mxsd"))
                            .toString();
                        }
                        // The location is resolved against the project of the message set folder,
                        // not against the folder itself.
                        IFile mxsdFile = fOptions.getMessageSetHelper()
                        .getMessageSetFolder().getProject().getFile(
                                fileLocation);
                        // Passing true points local includes and imports at their .mxsd names
                        // inside the message set before the schema is saved.
                        updateSchemaLocationForImportsAndIncludes(fOptions
                                .getMessageSetHelper().getMessageSetFolder(),
                                schema, true);
                        ResourceSetHelper helper = MSGResourceSetHelperFactory
                        .getResourceSetHelper(new ResourceSetImpl(),
                                1);

                        // A new resource set is used for each save, so this schema is not mixed
                        // with resources loaded elsewhere.
                        Resource rs = helper.createResource(mxsdFile, schema);
                        if (rs instanceof MXSDResourceImpl) {
                            // An mxsd resource needs a message collection; one is created from the
                            // schema only when the resource does not already have one.
                            if (((MXSDResourceImpl) rs).getMRMsgCollection() == null) {
                                MRMsgCollection mset = ((MXSDResourceImpl) rs)
                                .createMRMsgCollection(schema);
                                ((MXSDResourceImpl) rs).setMRMsgCollection(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(mset).getMRMsgCollection());
                            }
                        }
                        // The schema is filled after the resource and collection exist and before
                        // it is written.
                        creator.populateSchema(true);
                        helper.saveEMFFile(schema, mxsdFile);
                    }
                }

            }

        } catch (Exception e) {
            // A WSDLGenerationException is unwrapped to its cause, a CoreException passes through
            // unchanged, and every other exception, including InterruptedException, is wrapped in
            // an MSGModelCoreException.
            if (e instanceof WSDLGenerationException) {
                throw new MSGModelCoreException(
                        ((WSDLGenerationException) e).getWrappedException());
            } else if (e instanceof CoreException) {
                throw (CoreException) e;
            } else {
                throw new MSGModelCoreException(e);
            }            

        } finally {
            // Runs on every exit, including the early returns after a failed parameter check.
            monitor.done();
        }
    }

    private void createResourceSet(XSDSchema rpcSchema, IFile mxsdFile) {
        XSDSchema schemaEMF = rpcSchema;
        String schemaLocation = rpcSchema.getSchemaLocation();

        ResourceSetHelper helper = MSGResourceSetHelperFactory
                .getResourceSetHelper(new ResourceSetImpl(),
                        1);
        Resource rs = helper.createResource(mxsdFile, schemaEMF);
        if (rs instanceof MXSDResourceImpl) {
            if (((MXSDResourceImpl) rs).getMRMsgCollection() == null) {
                MRMsgCollection mset = ((MXSDResourceImpl) rs)
                .createMRMsgCollection(schemaEMF);
                ((MXSDResourceImpl) rs).setMRMsgCollection(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(mset).getMRMsgCollection());
            }

        }
    }

    private void generateWSDLDefinitionContents(IProgressMonitor monitor)
    throws CoreException {
        // Called first so the operations are built and fOptions holds the encoding map before it
        // is copied into the binding options below; it also sets fPortType, which
        // getOrCreatePortTypeOperations relies on.
        getOrCreatePortType();
        // Each binding kind runs only when its options are present, so zero, one or both bindings
        // may be produced.
        if (getOptions().getSOAPOverJMSBindingOptions() != null) {
            fOptions
            .getSOAPOverJMSBindingOptions()
            .setBindingSOAPTransport(
                    "http://schemas.xmlsoap.org/soap/jms"); //$NON-NLS-1$
            // The binding name is the message set name plus a fixed suffix, for example MySet
            // becomes MySetSOAP_JMS_Binding.
            fOptions.getSOAPOverJMSBindingOptions().setBindingName(
                    fOptions.getMessageSetHelper().getMessageSetName()
                    + "SOAP_JMS_Binding"); //$NON-NLS-1$
            fOptions.getSOAPOverJMSBindingOptions().setEncodingStyle(
                    fOptions.getEncodingStyle());
            // Both binding operations receive the same manager, port type, operation list and role
            // usage map, so they bind the same operations.
            SOAPOverJMSBindingOperation602 soapBindingOperation = new SOAPOverJMSBindingOperation602(
                    getReport(), getOptions().getSOAPOverJMSBindingOptions(),
                    fDefinitionManager, getOrCreatePortType(),
                    getOrCreatePortTypeOperations(), fMessagesRoleUsages);
            soapBindingOperation
            .setBindingOperationSOAPStyle(getOptions().getOperationType());
            // Called through the discarding entry point, so a failure inside this binding does not
            // stop the HTTP binding from running.
            soapBindingOperation.commandLineInvokeOperation(monitor);
        }

        if (getOptions().getSOAPOverHTTPBindingOptions() != null) {
            fOptions
            .getSOAPOverHTTPBindingOptions()
            .setBindingSOAPTransport(
                    "http://schemas.xmlsoap.org/soap/http"); //$NON-NLS-1$
            // Same naming rule as the JMS binding, for example MySet becomes
            // MySetSOAP_HTTP_Binding.
            fOptions.getSOAPOverHTTPBindingOptions().setBindingName(
                    fOptions.getMessageSetHelper().getMessageSetName()
                    + "SOAP_HTTP_Binding"); //$NON-NLS-1$
            fOptions.getSOAPOverHTTPBindingOptions().setEncodingStyle(
                    fOptions.getEncodingStyle());
            SOAPOverHTTPBindingOperation soapHTTPBindingOperation = new SOAPOverHTTPBindingOperation(
                    getReport(), getOptions().getSOAPOverHTTPBindingOptions(),
                    fDefinitionManager, getOrCreatePortType(),
                    getOrCreatePortTypeOperations(), fMessagesRoleUsages);
            soapHTTPBindingOperation.commandLineInvokeOperation(monitor);
        }
    }

    /**
     * @return Returns the definitionManager.
     */
    public WSDLFromMessageSetDefinitionManager602 getDefinitionManager() {
        return fDefinitionManager;
    }

    protected PortType getOrCreatePortType() {
        // Built once; the QName pairs the interface definition's target namespace with the port
        // type name from the options.
        if (fPortType == null) {
            fPortType = fDefinitionManager.getInterfaceDefinition()
            .createPortType();
            fPortType.setUndefined(false);
            String nsURI = fDefinitionManager.getInterfaceDefinition()
            .getTargetNamespace();
            fPortType.setQName(WSDLUtil.createQName(nsURI, getOptions()
                    .getPortTypeName()));
            fDefinitionManager.getInterfaceDefinition().addPortType(fPortType);
            fReport.addInfo(IWSDLMSGModelNLConstants.CREATING_PORT_TYPE, fPortType.getQName().getLocalPart());

            // Building the operation list happens after fPortType is assigned, since operations
            // that carry a description are added straight to fPortType while the list is built;
            // the rest are added by this loop.
            for (Iterator iter = getOrCreatePortTypeOperations().iterator(); iter
            .hasNext();) {
                Operation op = (Operation) iter.next();
                fPortType.addOperation(op);
            }
        }
        return fPortType;
    }

    protected List getOrCreatePortTypeOperations() {
        // Built once; each message category helper from the options yields one operation named
        // after the category.
        if (fPortTypeOperations == null) {
            Map encodingMap = null;
            fPortTypeOperations = new ArrayList();
            
            // Maps each message's element declaration name to its xsi:type output policy
            encodingMap = new HashMap();
            
            for (Iterator iter = ((WSDLFromMessageSetOptions602) getOptions())
                    .getMessageCategoryHelpers().iterator(); iter.hasNext();) {
                MRMessageCategoryHelper helper = (MRMessageCategoryHelper) iter
                .next();

                String categoryName = helper.getMRMessageCategory().getName();
                // The category's file path appears only in the report message.
                IFile file = MSGResourceHelper.getIFileFromEMFObject(helper.getMRMessageCategory());
                fReport.addInfo(
                        IWSDLMSGModelNLConstants.CREATING_PORT_TYPE_OPERATION,
                        categoryName,
                        file.getFullPath().toOSString());

                Definition definition = fDefinitionManager
                .getInterfaceDefinition();
                Operation operation = definition.createOperation();
                operation.setUndefined(false);
                operation.setName(categoryName);

                // For example category Order gives the prefix Order_, so an input whose role is
                // Request is named Order_Request.
                String opName = categoryName + '_'; // prefix for input, output and fault names
                

                //Create an encoding map
                for (Iterator messageIter = helper.getMRMessages().iterator(); messageIter.hasNext(); ) {
                    MRMessage mrMessage = (MRMessage)messageIter.next();
                    for (Iterator msgRepIter = mrMessage.getMRMessageRep().iterator(); msgRepIter.hasNext(); ) {
                        MRMessageRep messageRep = (MRMessageRep) msgRepIter.next();
                        if (messageRep instanceof MRXMLMessageRep) {
                            MRXMLMessageRep xmlMessageRep = (MRXMLMessageRep)messageRep;
                            MROutputPolicyForXsiTypeAttributeKind encodingStyle = xmlMessageRep.getOutputPolicyForXsiTypeAttribute();
                            // The schema object of each message definition is cast to an element
                            // declaration, so another kind of object would raise a
                            // ClassCastException.
                            String elementDeclName = ((XSDElementDeclaration)mrMessage.getMessageDefinition().getSchemaObject()).getName();
                            encodingMap.put(elementDeclName, encodingStyle);
                        }
                    }
                }

                // Records the WSDL role usage of each member under its element declaration name;
                // the binding operations receive this map, and a repeated name keeps the last
                // usage seen.
                for (
                Iterator msgIter = helper.getMRMessageCategory()
                .getMRMessageCategoryMember().iterator();
                msgIter.hasNext();) {
                    MRMessageCategoryMember msgMember = (MRMessageCategoryMember) msgIter
                    .next();
                    String elementDeclName = ((XSDElementDeclaration)msgMember.getMRMessage().getMessageDefinition().getSchemaObject()).getName();                    
					MRWSDLRoleUsageKind mrWsdlRoleUsage = msgMember.getWsdlRoleUsage();                    

                    //Put the element declaration name to role usage map here.
                    fMessagesRoleUsages.put(elementDeclName, mrWsdlRoleUsage);
                }
                
                // A notification category gets no input, a one way category gets no output, and
                // only categories that are neither get faults; for example a request response
                // category gets input, output and faults, while a one way category gets only an
                // input.
                if (!helper.getMRMessageCategory().getCategoryUsage().equals(
                        MRMessageCategoryUsageKind.NOTIFICATION_LITERAL)) {
                    // Can have an input
                    operation = addInputToPortType(helper, definition,
                            operation, opName);
                }
                if (!helper.getMRMessageCategory().getCategoryUsage().equals(
                        MRMessageCategoryUsageKind.ONEWAY_LITERAL)) {
                    // Can have an output
                    operation = addOutputToPortType(helper, definition,
                            operation, opName);
                }
                if (!(helper.getMRMessageCategory().getCategoryUsage()
                        .equals(MRMessageCategoryUsageKind.ONEWAY_LITERAL) || helper
                        .getMRMessageCategory().getCategoryUsage().equals(
                                MRMessageCategoryUsageKind.NOTIFICATION_LITERAL))) {
                    // Can have faults
                    operation = addFaultToPortType(helper, definition,
                            operation, opName);
                }

                org.eclipse.wst.wsdl.Operation opImpl = (org.eclipse.wst.wsdl.Operation) operation;
                // Every operation is given the same style whatever its category usage.
                opImpl.setStyle(OperationType.SOLICIT_RESPONSE);
                
                // If the category has a description, add it as a documentation element
                if (helper.getMRMessageCategory().getDescription() != null && !helper.getMRMessageCategory().getDescription().equals("")) {
                	fPortType.addOperation(operation);
                	WSDLUtil.addDocumentation(definition, helper
                        .getMRMessageCategory().getDescription(), opImpl);
                }
                else {
                	fPortTypeOperations.add(operation);
                }
            }

            // Stores the element name to output policy map in the options, where
            // generateWSDLDefinitionContents hands it to the binding options.
            fOptions.setEncodingStyle((HashMap) encodingMap);
        }

        return fPortTypeOperations;
    }    

    private Operation addFaultToPortType(MRMessageCategoryHelper helper,
            Definition definition, Operation operation, String opName) {

        // One fault entry per fault member that generateFaultMessages returns.
        List faultMessages = generateFaultMessages(helper);
        for (Iterator iter1 = faultMessages.iterator(); iter1.hasNext();) {
            WSDLMSGModelMessage wsdlMessage = (WSDLMSGModelMessage) iter1
            .next();

            fReport.addInfo(IWSDLMSGModelNLConstants.CREATING_MESSAGE, wsdlMessage.getMessage().getQName().getLocalPart());
            // The check uses only the local name, so a message is added to the definition once
            // even if it comes up again, but each fault below still points to this run's message
            // object.
            if (!allMessages.containsKey(wsdlMessage.getMessage().getQName().getLocalPart())) {
                definition.addMessage(wsdlMessage.getMessage());
                allMessages.put(wsdlMessage.getMessage().getQName().getLocalPart(), wsdlMessage.getMessage().getQName().getNamespaceURI());
            }

            Fault fault = definition.createFault();
            // The fault name is the operation prefix plus the member role name, for example Order_
            // with role Error gives Order_Error.
            fault.setName(opName + wsdlMessage.getRoleName());
            fault.setMessage(wsdlMessage.getMessage());
            operation.addFault(fault);
        }
        return operation;
    }

    private Operation addOutputToPortType(MRMessageCategoryHelper helper,
            Definition definition, Operation operation, String opName) {
        WSDLMSGModelMessage outputMessage = generateOutputMessage(helper);
        // A null output message leaves the operation without an output.
        if (outputMessage != null) {
        	fReport.addInfo(IWSDLMSGModelNLConstants.CREATING_MESSAGE, outputMessage.getMessage().getQName().getLocalPart());
            // Same duplicate check by local name as for faults and inputs.
            if (!allMessages.containsKey(outputMessage.getMessage().getQName().getLocalPart())) {
                definition.addMessage(outputMessage.getMessage());
                allMessages.put(outputMessage.getMessage().getQName().getLocalPart(), outputMessage.getMessage().getQName().getNamespaceURI());
            }
            Output output = definition.createOutput();
            // The output name is the operation prefix plus the role name of the first output
            // member.
            output.setName(opName + outputMessage.getRoleName());
            output.setMessage(outputMessage.getMessage());
            operation.setOutput(output);
        }
        return operation;
    }

    private Operation addInputToPortType(MRMessageCategoryHelper helper,
            Definition definition, Operation operation, String opName) {
        WSDLMSGModelMessage inputMessage = generateInputMessage(helper);
        if (inputMessage != null) {
            // The message is cast to the WSDL model class here only to read its name for the
            // report.
            fReport.addInfo(IWSDLMSGModelNLConstants.CREATING_MESSAGE, ((MessageImpl) inputMessage.getMessage()).getQName().getLocalPart());
            if (!allMessages.containsKey(inputMessage.getMessage().getQName().getLocalPart())) {
                definition.addMessage(inputMessage.getMessage());
                allMessages.put(inputMessage.getMessage().getQName().getLocalPart(), inputMessage.getMessage().getQName().getNamespaceURI());
            }
            Input input = definition.createInput();
            // The input name is the operation prefix plus the role name of the first input member.
            input.setName(opName + inputMessage.getRoleName());
            input.setMessage(inputMessage.getMessage());
            operation.setInput(input);
        }
        return operation;
    }

    private WSDLMSGModelMessage generateInputMessage(
            MRMessageCategoryHelper helper) {
        MRMessageCategoryMember[] msgs = helper.getWSDLInputs();
        Message message = null;
        WSDLMSGModelMessage inputMessage = null;
        // All input members of the category become parts of one message.
        message = generateMessageAndParts(fDefinitionManager
                .getInterfaceDefinition(), msgs);
        if (message != null) {
            // The input message is named after the category with an _in suffix in the interface
            // target namespace, for example Order becomes Order_in.
            message.setQName(WSDLUtil.createQName(fDefinitionManager
                    .getInterfaceDefinition().getTargetNamespace(), helper
                    .getMRMessageCategory().getName()
                    + "_in")); //$NON-NLS-1$
            inputMessage = new WSDLMSGModelMessage(message, msgs);
        }
        return inputMessage;
    }

    private WSDLMSGModelMessage generateOutputMessage(
            MRMessageCategoryHelper helper) {
        MRMessageCategoryMember[] msgs = helper.getWSDLOutputs();
        Message message = null;
        WSDLMSGModelMessage outputMessage = null;
        // All output members of the category become parts of one message.
        message = generateMessageAndParts(fDefinitionManager
                .getInterfaceDefinition(), msgs);
        if (message != null) {
            // The output message is named after the category with an _out suffix, for example
            // Order becomes Order_out.
            message.setQName(WSDLUtil.createQName(fDefinitionManager
                    .getInterfaceDefinition().getTargetNamespace(), helper
                    .getMRMessageCategory().getName()
                    + "_out")); //$NON-NLS-1$
            outputMessage = new WSDLMSGModelMessage(message, msgs);
        }
        return outputMessage;
    }    

    /**
     * Generates one fault message for each WSDL fault member of the category.
     * 
     * @param helper the message category helper
     * @return list of WSDLMSGModelMessage objects
     */
    private List generateFaultMessages(MRMessageCategoryHelper helper) {
        List faultMessages = new ArrayList();
        Message faultMessage = null;
        WSDLMSGModelMessage faultWSDLMSGModelMessage = null;
        // Unlike input and output, each fault member becomes its own single part message.
        for (Iterator iterator = helper.getWSDLFaults().iterator(); iterator
        .hasNext();) {
            MRMessageCategoryMember msgMember = (MRMessageCategoryMember) iterator
            .next();
            // each fault msgMember is an array of length 1
            MRMessageCategoryMember[] msg = new MRMessageCategoryMember[1];
            msg[0] = msgMember;
            faultMessage = generateMessageAndParts(fDefinitionManager
                    .getInterfaceDefinition(), msg);
            if (faultMessage != null) {
                // Every fault message of a category gets the same name, the category name with a
                // _fault suffix, for example Order_fault.
                faultMessage.setQName(WSDLUtil.createQName(fDefinitionManager
                        .getInterfaceDefinition().getTargetNamespace(), helper
                        .getMRMessageCategory().getName()
                        + "_fault")); //$NON-NLS-1$
                faultWSDLMSGModelMessage = new WSDLMSGModelMessage(
                        faultMessage, msg);
                faultMessages.add(faultWSDLMSGModelMessage);
            }
        }
        return faultMessages;
    }

    private Message generateMessageAndParts(Definition definition,
            Object[] messageCategoryMember) {
        // Always returns a new message, possibly without parts; members without a generated
        // element declaration add no part.
        Message message = definition.createMessage();
        String namespaceURI = definition.getTargetNamespace();
        message.setUndefined(false);
        for (int i = 0; i < messageCategoryMember.length; i++) {
            // The fDefinitionManager variable points to the Interface
            // wsdl definition
            MRMessageCategoryMember msgCatmember = (MRMessageCategoryMember) messageCategoryMember[i];
            // The element declaration comes from the schemas written by the XSD generation helper
            // for this member.
            XSDElementDeclaration elemDecl = fDefinitionManager
            .getXSDGenerationHelper().getGeneratedElementDeclaration(
                    msgCatmember);
            if (elemDecl != null) {
                Part part = definition.createPart();
                part.setName(elemDecl.getName());
                // For rpc-style messages, parts are bound to XML Schema types
                // using the "type" attribute; document style and element style
                // parts use the "element" attribute.
                if (fOptions.getBindingStyle().equals("document") //$NON-NLS-1$
                        || isPartGenerationElemStyle(msgCatmember)) {
                    // need to find global element declaration
                    if (elemDecl.getTargetNamespace() == null) {
                        XSDElementDeclaration globalElemDecl = WSDLUtil
                        .findGlobalElementDeclaration((Types) definition
                                .getTypes(), elemDecl);
                        if (globalElemDecl != null) {
                            part.setElementName(WSDLUtil.createQName(globalElemDecl.getTargetNamespace(), globalElemDecl.getName()));
                            ((PartImpl)part).setElementDeclaration(globalElemDecl);
                        }
                    } else {
                        part.setElementName(WSDLUtil.createQName(elemDecl.getTargetNamespace(), elemDecl.getName()));
                        ((PartImpl)part).setElementDeclaration(elemDecl);
                    }
                } else {
                    // In the type branch a declaration without a namespace uses the type of the
                    // matching global element, if one exists in the types section.
                    if (elemDecl.getTargetNamespace() == null) {
                    	// Use the XSD type instead
                        XSDTypeDefinition typeDef = WSDLUtil
                        .findGlobalElementDeclarationType((Types) definition
                                .getTypes(), elemDecl);
                        if (typeDef == null) {                        
                        	// When no type is found the part falls back to the element attribute;
                        	// the declaration's namespace is null on this path, so the
                        	// definition's target namespace is used.
                        	part.setElementName(WSDLUtil.createQName((elemDecl.getTargetNamespace() != null ? elemDecl.getTargetNamespace() : definition.getTargetNamespace()), elemDecl.getName()));
                        }
                        else {
                        	part.setTypeName(WSDLUtil.createQName(typeDef.getTargetNamespace(), typeDef.getName()));
                        	((PartImpl)part).setTypeDefinition(typeDef);
                        }

                    } else {
                    	// anonymous types fall back to the element name
                    	String name = elemDecl.getType().getName();
                    	// An anonymous type has no name, so the element name stands in; for
                    	// example element Order with an anonymous type gives a part type QName of
                    	// Order in the type's namespace.
                    	if (name == null)
                    		name = elemDecl.getName();
                        part.setTypeName(WSDLUtil.createQName(elemDecl.getType().getTargetNamespace(), name));
                        ((PartImpl)part).setTypeDefinition(elemDecl.getType());
                    }
                }
                message.addPart(part);
            }
        }
        return message;
    }

    private boolean isPartGenerationElemStyle(
            MRMessageCategoryMember msgCatmember) {
        // Reads the numeric values of the member's WSDL role and role usage enumerations.
        int wsRoleNumber = msgCatmember.getWsdlRole().getValue();
        int wsRoleUsageNumber = msgCatmember.getWsdlRoleUsage().getValue();

        // Element style is chosen when the role value is 2 or the role usage value is 1 or 3; any
        // other combination gives false.
        if ((wsRoleNumber == 2 || (wsRoleUsageNumber == 1 || wsRoleUsageNumber == 3 )))
            return true;

        return false;
    }

    /**
     * Adds a types section with an inline schema that includes or imports
     * the schemas the interface definition depends on.
     * 
     * @return the created types, or null if there are no depending schemas
     */
    private Types generateTypes() {
        // The schemas the definition manager recorded as needing an include or import from the
        // interface definition.
        HashSet schemas = fDefinitionManager
        .getInlinedXSDSchemaIncludesImports();
        // With no such schemas the interface definition keeps whatever types it already has and
        // null is returned.
        if (schemas.isEmpty())
            return null;
        Definition def = fDefinitionManager.getInterfaceDefinition();
        XSDFactory xsdFactory = EMFUtil.getXSDFactory();
        Types types = (Types) def.createTypes();
        XSDSchema schema = xsdFactory.createXSDSchema();
        // The inline schema takes the definition's base URI as its location so relative include
        // and import locations resolve against the WSDL file.
        schema.setSchemaLocation(def.getDocumentBaseURI());
        Map nsMap = schema.getQNamePrefixToNamespaceMap();
        schema.setSchemaForSchemaQNamePrefix("xsd"); //$NON-NLS-1$
        nsMap.put("xsd", "http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$ //$NON-NLS-2$
        schema.setTargetNamespace(def.getTargetNamespace());
        // The mrm prefix is bound to the definition's target namespace, which is also the inline
        // schema's target namespace.
        nsMap.put("mrm", schema.getTargetNamespace()); //$NON-NLS-1$        
        // Synchronises the schema's DOM element with the model before the schema is placed in the
        // types section.
        schema.updateElement();
        XSDSchemaExtensibilityElement schemaElement = ((WSDLFactory) new WSDLFactoryImpl())
        .createXSDSchemaExtensibilityElement();
        schemaElement.setSchema(schema);
        types.addExtensibilityElement(schemaElement);
        def.setTypes(types);

        for (Iterator iterator = schemas.iterator(); iterator.hasNext();) {
            DependingSchema dependingSchema = (DependingSchema) iterator
            .next();
            // Types other than INCLUDE and IMPORT add nothing.
            if (dependingSchema.getType() == WSDLFromMessageSetDefinitionManager602.INCLUDE) {
                String location = dependingSchema.getSchemaLocation();
                XSDInclude xsdInclude = xsdFactory.createXSDInclude();
                xsdInclude.setSchemaLocation(location);
                // Each directive is inserted at the front, so all of them stay ahead of any later
                // schema content as XML Schema requires; the directives themselves end up in the
                // reverse of the set's iteration order.
                schema.getContents().add(0, xsdInclude);
            } else if (dependingSchema.getType() == WSDLFromMessageSetDefinitionManager602.IMPORT) {
                String location = dependingSchema.getSchemaLocation();
                XSDImport xsdImport = xsdFactory.createXSDImport();
                xsdImport.setSchemaLocation(location);
                // An import carries the depending schema's target namespace, while an include has
                // none, since included schemas share the inline schema's namespace.
                xsdImport.setNamespace(dependingSchema.getTargetNamespace());
                schema.getContents().add(0, xsdImport);
            }
        }       
        
        // Updated again so the DOM reflects the includes and imports just added.
        schema.updateElement();
        return types;
    }
    
    /**
     * Points the schema locations of local includes and imports to their
     * location within the message set folder.
     * 
     * @param messageSetFolder the message set folder
     * @param schema the schema to update
     * @param moveFiles true for mxsd file extensions, false for xsd
     */
    public void updateSchemaLocationForImportsAndIncludes(
            IFolder messageSetFolder, XSDSchema schema, boolean moveFiles) {
        // Rewrites each include and import of the schema; absolute http or ftp locations are left
        // as they are.
        List includes = XSDHelper.getSchemaHelper().getIncludes(schema);
        List imports = XSDHelper.getSchemaHelper().getImports(schema);

        for (Iterator iter = includes.iterator(); iter.hasNext();) {

            XSDInclude xsdInclude = (XSDInclude) iter.next();
            String sLocation = xsdInclude.getSchemaLocation();
            if (!modifySchemaLocation(sLocation)) {
                continue;
            }
            String containerNSURI = schema.getTargetNamespace();
            try {
                // The include's namespace is taken from the schema it resolves to and stays empty
                // when it is unresolved; this namespace and the container namespace decide the
                // folder.
                String namespaceURI = "";
                if (xsdInclude.getResolvedSchema() != null)
                    namespaceURI = xsdInclude.getResolvedSchema()
                    .getOriginalVersion().getTargetNamespace();
                String schemaFolder = URIToPackageGeneratorHelper
                .getSchemaLocation(messageSetFolder, containerNSURI,
                        namespaceURI);                
                // Only the last segment of the old location is kept, with its extension changed;
                // for example ../common/Address.xsd with moveFiles true becomes the computed
                // folder followed by Address.mxsd.
                IPath path = new Path(sLocation);
                if (moveFiles) {
                    path = path.removeFileExtension().addFileExtension("mxsd"); //$NON-NLS-1$
                } else {
                    path = path.removeFileExtension().addFileExtension("xsd"); //$NON-NLS-1$
                }
                xsdInclude.setSchemaLocation(new Path(
                        schemaFolder).append(
                                path.lastSegment()).toString());
            } catch (Exception e) {
                // A failure is printed and the loop goes on, so that include keeps its old
                // location.
                e.printStackTrace();
            }
        }

        for (Iterator iter = imports.iterator(); iter.hasNext();) {
            XSDImport xsdImport = (XSDImport) iter.next();
            String sLocation = xsdImport.getSchemaLocation();
            if (!modifySchemaLocation(sLocation)) {
                continue;
            }
            String containerNSURI = schema.getTargetNamespace();
            // Imports give the folder lookup the namespace named on the import itself, not one
            // from a resolved schema.
            String namespaceURI = xsdImport.getNamespace();
            try {
                String schemaFolder = URIToPackageGeneratorHelper
                .getSchemaLocation(messageSetFolder, containerNSURI,
                        namespaceURI);
                IPath path = new Path(sLocation);
                if (moveFiles) {
                    path = path.removeFileExtension().addFileExtension("mxsd"); //$NON-NLS-1$
                } else {
                    path = path.removeFileExtension().addFileExtension("xsd"); //$NON-NLS-1$
                }
                xsdImport.setSchemaLocation(new Path(
                        schemaFolder).append(
                                path.lastSegment()).toString());
            } catch (Exception e) {
                // As with includes, a failure keeps that import's old location and the loop
                // continues.
                e.printStackTrace();
            }            
        }
    }

    private boolean modifySchemaLocation(String sLocation) {
        // The prefix test is case sensitive and also matches https and ftps; a null location
        // returns true.
        if (sLocation != null
                && (sLocation.startsWith("http") || sLocation.startsWith("ftp"))) //$NON-NLS-1$//$NON-NLS-2$
        {
            return false;
        }
        return true;
    }
    
    
}
