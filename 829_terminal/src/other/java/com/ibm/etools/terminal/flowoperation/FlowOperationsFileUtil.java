package com.ibm.etools.terminal.flowoperation;

import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.terminal.SeqFlowUtil;
import com.ibm.etools.terminal.scratchpad.Scratchpad;
import com.ibm.etools.wsdl.WSDLPackage;
import com.ibm.etools.wsdl.XSDSchemaExtensibilityElement;
import com.ibm.etools.wsdl.impl.DefinitionImpl;
import com.ibm.etools.wsdl.impl.OperationImpl;
import com.ibm.etools.wsdl.impl.TypesImpl;
import com.ibm.etools.wsdl.util.WSDLResourceImpl;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.OperationType;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.PortType;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.ide.IDE;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSchema;

/**
 * Provides methods to create <i>.wsdl</i> files and to handle some specific processing related to
 * flow operations.
 */
public class FlowOperationsFileUtil {
    public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Creates a new <i>.wsdl</i> file for flow operations, named after the passed-in file name without its
     * extension.
     * 
     * @param wsdlFile
     * @return boolean
     */
    public static boolean createFlowOperationsFile(IFile wsdlFile) {
        // create a Definition to be associated with the new .wsdl file
        Definition definition = WSDLPackage.eINSTANCE.getWSDLFactory().createDefinition();

        // build up the default namespace, etc.
        String bareFileName = wsdlFile.getName();
        // The extension is cut at the last dot. A name with no dot makes lastIndexOf return -1 and
        // substring throw, so the file name must have an extension; "Foo.wsdl" gives "Foo".
        bareFileName = bareFileName.substring(0, bareFileName.lastIndexOf('.'));
        definition.setTargetNamespace("http://operation." + bareFileName + ".org/Schema/definitions");
        definition.addNamespace("wsdl", "http://schemas.xmlsoap.org/wsdl/");
        // "opns" is mapped to the target namespace, so port type and message QNames built from it
        // serialise with that prefix.
        definition.addNamespace("opns", definition.getTargetNamespace());
        definition.setQName(new QName(bareFileName));
        // An empty Types element is created here so that later getOrCreateXSDSchema calls can cast
        // getTypes() to TypesImpl without a null check.
        definition.setTypes(definition.createTypes());

        PortType pt = definition.createPortType();
        pt.setQName(new QName(definition.getTargetNamespace(), bareFileName));
        pt.setUndefined(false);

        definition.addPortType(pt);

        // associate the basic Definition with the provided file
        return saveFlowOperationsFile(wsdlFile, definition);
    }

    /**
     * Saves the flow operations definition into the <i>.wsdl</i> resource.
     * 
     * @param wsdlFile
     * @param flowOperationsDef
     * @return boolean
     */
    public static boolean saveFlowOperationsFile(final IFile wsdlFile, final Definition flowOperationsDef) {
        // The method reports failure only through the return value; exceptions are caught and
        // printed, never rethrown.
        boolean success = true;
        // Create a runnable that we can execute later to save the changes
        WorkspaceModifyOperation op = new WorkspaceModifyOperation() {

            public void execute(IProgressMonitor monitor) throws InvocationTargetException {
                try {
                    ResourceSet resourceSet = new ResourceSetImpl();

                    org.eclipse.emf.common.util.URI wsdlURI = org.eclipse.emf.common.util.URI.createPlatformResourceURI(wsdlFile.getFullPath().toString());
                    // The cast assumes the resource factory registered for the file's extension
                    // produces WSDLResourceImpl, so a file name with any other extension makes
                    // this cast fail.
                    WSDLResourceImpl resource = (WSDLResourceImpl) resourceSet.createResource(wsdlURI);

                    // clear out the DOM element and document, or the new
                    // definition will fail to be saved.
                    ((DefinitionImpl) flowOperationsDef).setElement(null);
                    ((DefinitionImpl) flowOperationsDef).setDocument(null);

                    ((DefinitionImpl) flowOperationsDef).updateElement();

                    // Adding the definition to the resource must come after updateElement, so the
                    // save writes the freshly rebuilt DOM.
                    resource.getContents().add(flowOperationsDef);
                    resource.save(new HashMap());
                    // set the default editor for the file to the
                    // custom editor for .wsdl flow operation files
                    IDE.setDefaultEditor(wsdlFile, "com.ibm.etools.sfm.external.editors.NeoOperationsEditor.id");
                } catch (Exception e) {
                    // Wrapping the exception lets WorkspaceModifyOperation.run propagate it, where
                    // the caller's catch turns it into a false result.
                    throw new InvocationTargetException(e);
                }
            }
        };
        // run the operation
        try {
            // Running the change as a WorkspaceModifyOperation batches the resource changes into
            // one workspace operation.
            op.run(new NullProgressMonitor());
        } catch (Exception e) {
            System.err.println("FlowOperationsFileUtil.saveFlowOperationsFile - Exception caught while saving" + wsdlFile.getFullPath().toString());
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * Returns the flow operation <i>Definition</i> from the <i>.wsdl</i> file.
     * 
     * @param wsdlFile
     * @return Definition
     */
    public static Definition getFlowOperationsDefinition(IFile wsdlFile) {
        org.eclipse.emf.common.util.URI wsdlURI = org.eclipse.emf.common.util.URI.createPlatformResourceURI(wsdlFile.getFullPath().toString());
        Resource resource = null;
        ResourceSet resourceSet = new ResourceSetImpl();
        Definition wsdlDefinition = null;
        try {
            resource = resourceSet.createResource(wsdlURI);
            // The definition is read before the finally unloads the resource. After unload, the
            // returned Definition may no longer be fully usable, so callers should read what they
            // need right away.
            resource.load(resourceSet.getLoadOptions());
            if (resource instanceof WSDLResourceImpl) {
                wsdlDefinition = ((WSDLResourceImpl) resource).getDefinition();
            }
        } catch (IOException e) {
            // An IOException yields null; other runtime failures are not caught here.
            System.err.println("FlowOperationsFileUtil.getFlowOperationsDefinition - error loading file " + wsdlFile.getFullPath().toString());
            e.printStackTrace();
        } finally {
            if ((resource != null) && resource.isLoaded()) {
                resource.unload();
            }
        }
        return wsdlDefinition;
    }

    /**
     * Returns a new notification operation added to the first port type in the provided Definition's list of port types.
     * 
     * @param wsdlDefinition
     * @param defaultOperationName
     * @return the new operation
     */
    public static Operation createOperationInDefinition(Definition wsdlDefinition, String defaultOperationName) {
        Operation op = wsdlDefinition.createOperation();
        op.setName(defaultOperationName);
        // A new operation has neither input nor output yet, so notification matches what
        // updateOperationStyle would set for it.
        op.setStyle(OperationType.NOTIFICATION); // "notification" is the only allowed option initially
        op.setUndefined(false); // i.e. it is known to EMF as an Operation

        // Only the first port type is used; the map iteration order decides which one that is, and
        // an empty port type map throws NoSuchElementException.
        PortType pt = (PortType) wsdlDefinition.getPortTypes().values().iterator().next();
        pt.addOperation(op); // since only one allowed for now...

        return op;
    }

    /**
     * Returns, if it exists, the single <i>Operation</i> in the provided Definition. Note that this implementation
     * assumes that there is exactly one operation in the first PortType in the Definition.
     * 
     * @param wsdlDefinition
     * @return Operation
     */
    public static Operation getFlowOperation(Definition wsdlDefinition) {
        Operation op = null;

        // Same rule as in createOperationInDefinition: the first port type in the map, and an
        // empty map throws rather than returning null.
        PortType pt = (PortType) wsdlDefinition.getPortTypes().values().iterator().next();
        List opList = pt.getOperations();

        if (opList != null) {
            if (opList.size() > 0) {
                // Only the first operation is returned. Null is returned when the list is null or
                // empty, but a definition with no port type throws.
                op = (Operation) opList.get(0);
            }
        }
        return op;
    }

    /**
     * Associates the given message with the operation's <i>input</i> and returns the <i>Input</i> that was created.
     * 
     * @param wsdlDefinition
     * @param wsdlOperation
     * @param inputMRMessage
     * @return Input
     */
    public static Input createOperationInputMessage(Definition wsdlDefinition, Operation wsdlOperation, MRMessage inputMRMessage) {
        /*
         * create the association between the Definition and the new MRMsg 1.TypesImpl.addExtensibilityElement(schema
         * element) includes the given schema into the Definition 2.Create/find the Message in the Definition (The
         * Message has nothing to do with the new MRMsg, and has no knowledge of either MRMsg or the .msgset
         * resource) 3.Add a Part to the Message and point the part at the input message element name
         * 
         * associate the operation (we know how many messages per operation from the operation "style") - whatever
         * "style" is currently set
         */
        XSDSchema wsdlSchema = getOrCreateXSDSchema(wsdlDefinition);
        // The message's schema is included before the WSDL message is created, so the part's
        // element name can refer to it.
        includeMessageInDefinitionSchema(wsdlSchema, inputMRMessage);

        Message defMessage = createDefinitionMessageFromMRMessage(wsdlDefinition, inputMRMessage);

        Input defInput = wsdlDefinition.createInput();
        defInput.setMessage(defMessage);
        defInput.setName(MRMessageHelper.getInstance().getMRMessageName(inputMRMessage));
        wsdlOperation.setInput(defInput);

        // The style is recomputed after the input is set, since whether an output exists decides
        // one-way or request-response.
        updateOperationStyle(wsdlOperation);

        return defInput;
    }

    /**
     * Associates the given message with the operation's <i>output</i> and returns the <i>Output</i> that was created.
     * 
     * @param wsdlDefinition
     * @param wsdlOperation
     * @param outputMRMessage
     * @return Output
     */
    public static Output createOperationOutputMessage(Definition wsdlDefinition, Operation wsdlOperation, MRMessage outputMRMessage) {

        XSDSchema wsdlSchema = getOrCreateXSDSchema(wsdlDefinition);
        includeMessageInDefinitionSchema(wsdlSchema, outputMRMessage);

        Message defMessage = createDefinitionMessageFromMRMessage(wsdlDefinition, outputMRMessage);

        Output defOutput = wsdlDefinition.createOutput();
        defOutput.setMessage(defMessage);
        defOutput.setName(MRMessageHelper.getInstance().getMRMessageName(outputMRMessage));
        wsdlOperation.setOutput(defOutput);

        // The style is recomputed after the output is set; with no input, the operation stays a
        // notification.
        updateOperationStyle(wsdlOperation);

        return defOutput;
    }

    /**
     * Returns, if it exists, the <i>.msgset</i> file associated with the Operation <i>Input</i> message for the given
     * Definition. Note that this implementation assumes that there is only one operation in the Definition, and that the
     * operation has at most one <i>input</i> message.
     * 
     * @param wsdlDefinition
     * @return IFile
     */
    public static IFile getInputMessageFile(Definition wsdlDefinition) {
        Operation op = FlowOperationsFileUtil.getFlowOperation(wsdlDefinition);

        Input i = null;
        if (op != null) {
            i = op.getInput();
        }
        Message m = null;
        if (i != null) {
            m = (Message) i.getMessage();
        }

        // A null message, or no operation or input, flows through to give a null file.
        return getMessageFileFromMessage(wsdlDefinition, m);
    }

    /**
     * Returns, if it exists, the <i>MRMessage</i> name for the Operation <i>Input</i> message for the given Definition.
     * Note that this implementation assumes that there is only one operation in the Definition, and that the operation
     * has at most one <i>input</i> message.
     * 
     * @param wsdlDefinition
     * @return String
     */
    public static String getInputMessageName(Definition wsdlDefinition) {
        Operation op = FlowOperationsFileUtil.getFlowOperation(wsdlDefinition);

        Input i = null;
        if (op != null) {
            i = op.getInput();
        }
        Message m = null;
        if (i != null) {
            m = (Message) i.getMessage();
        }

        return getElementNameFromMessage(wsdlDefinition, m);
    }

    /**
     * Returns the <i>.msgset</i> file associated with the Operation <i>Output</i> message for the given Definition. Note
     * that this implementation assumes that there is only one operation in the Definition, and that the operation has at
     * most one <i> output</i> message.
     * 
     * @param wsdlDefinition
     * @return IFile
     */
    public static IFile getOutputMessageFile(Definition wsdlDefinition) {
        Operation op = FlowOperationsFileUtil.getFlowOperation(wsdlDefinition);

        Output o = null;
        if (op != null) {
            o = op.getOutput();
        }
        Message m = null;
        if (o != null) {
            m = (Message) o.getMessage();
        }

        return getMessageFileFromMessage(wsdlDefinition, m);
    }

    /**
     * Returns the <i>MRMessage</i> name for the Operation <i>Output</i> message for the given Definition. Note that this
     * implementation assumes that there is only one operation in the Definition, and that the operation has at most one
     * <i> output</i> message.
     * 
     * @param wsdlDefinition
     * @return String
     */
    public static String getOutputMessageName(Definition wsdlDefinition) {
        Operation op = FlowOperationsFileUtil.getFlowOperation(wsdlDefinition);

        Output o = null;
        if (op != null) {
            o = op.getOutput();
        }
        Message m = null;
        if (o != null) {
            m = (Message) o.getMessage();
        }

        return getElementNameFromMessage(wsdlDefinition, m);
    }

    /**
     * Returns the <i>MRMessage</i> name associated with the given <i>Message</i>.
     * 
     * @param wsdlDefinition
     * @param associatedMessage
     * @return String
     */
    private static String getElementNameFromMessage(Definition wsdlDefinition, Message associatedMessage) {
        String msgElementName = null;

        Part msgPart = null;
        if (associatedMessage != null) {
            Map parts = associatedMessage.getParts();
            if (parts != null) {
                // Only the first part of the message is read; an empty parts map throws
                // NoSuchElementException rather than yielding null.
                msgPart = (Part) parts.values().iterator().next();
            }
        }
        if (msgPart != null) {
            // The local part holds a "prefix:name" string, because
            // createDefinitionMessageFromMRMessage builds it that way, so the text after the last
            // colon is taken. For example "xsd1:Order" gives "Order", and a name with no colon is
            // kept as it is.
            msgElementName = msgPart.getElementName().getLocalPart();
            if (msgElementName.lastIndexOf(':') != -1) {
                msgElementName = msgElementName.substring(msgElementName.lastIndexOf(':') + 1);
            }
        }
        return msgElementName;
    }

    /**
     * Returns the <i>.msgset</i> file associated with the given <i>Message</i> and Definition.
     * 
     * @param wsdlDefinition
     * @param associatedMessage
     * @return IFile
     */
    private static IFile getMessageFileFromMessage(Definition wsdlDefinition, Message associatedMessage) {
        IFile msgFile = null;

        Part msgPart = null;
        if (associatedMessage != null) {
            Map parts = associatedMessage.getParts();
            if (parts != null) {
                // Only the first part of the message is read; an empty parts map throws
                // NoSuchElementException.
                msgPart = (Part) parts.values().iterator().next();
            }
        }
        String msgElementName = null;
        if (msgPart != null) {
            msgElementName = msgPart.getElementName().getLocalPart();
            if (msgElementName.lastIndexOf(':') != -1) {
                msgElementName = msgElementName.substring(msgElementName.lastIndexOf(':') + 1);
            }
        }

        /*
         * need to check all msgsets included into the Definition's associated schema for the one that contains the
         * given msgElementName; each XSDInclude in the schema's contents references a .msgset file whose
         * MRMsgCollection lists the MRMessages
         */

        if (msgElementName != null) {
            XSDSchema wsdlSchema = getOrCreateXSDSchema(wsdlDefinition);

            List includeStatements = wsdlSchema.getContents();
            boolean foundMsgSet = false;
            // The scan stops at the first include whose message collection holds a message with
            // the matching name, so if a name occurs in two message sets, the earlier include
            // wins.
            for (int i = 0; (i < includeStatements.size()) && !foundMsgSet; i++) {
                if (includeStatements.get(i) instanceof XSDInclude) {
                    XSDInclude includeStmt = (XSDInclude) includeStatements.get(i);
                    IFile includedFile = PlatformProtocol.getWorkspaceFile(org.eclipse.emf.common.util.URI.createURI(includeStmt.getSchemaLocation()));
                    // load the message collection
                    MRMsgCollection scratchMsgCollection = Scratchpad.getScratchpadMessageMsgCollection(includedFile);
                    if (scratchMsgCollection != null) {
                        List messageList = scratchMsgCollection.getMRMessage();
                        for (int j = 0; j < messageList.size(); j++) {
                            MRMessage inputMessage = (MRMessage) messageList.get(j);
                            if (MRMessageHelper.getInstance().getMRMessageName(inputMessage).equals(msgElementName)) {
                                msgFile = includedFile;
                                foundMsgSet = true;
                                // The break leaves only the inner loop; the collection is still
                                // unloaded below before the outer loop sees foundMsgSet and stops.
                                break;
                            }
                        }
                        // unload the collection
                        Scratchpad.unloadScratchpadMessageMsgCollection(scratchMsgCollection);
                    }
                }
            }
        }
        return msgFile;
    }

    /**
     * Finds or create a new schema in the Definition's Types list.
     * 
     * @param wsdlDefinition
     * @return org.eclipse.xsd.XSDSchema
     */
    private static XSDSchema getOrCreateXSDSchema(Definition wsdlDefinition) {
        TypesImpl wsdlTypes = (TypesImpl) wsdlDefinition.getTypes();
        List typeList = wsdlTypes.getExtensibilityElements();
        XSDSchema wsdlSchema = null;

        // look for an existing schema
        boolean schemaNotFound = true;
        Object elt = null;
        // Only the first schema extensibility element is considered. If its schema is null, the
        // loop still stops and a new schema is created and added next to it.
        for (int i = 0; i < typeList.size(); i++) {
            elt = typeList.get(i);
            if (elt instanceof XSDSchemaExtensibilityElement) {
                wsdlSchema = ((XSDSchemaExtensibilityElement) elt).getSchema();
                if (wsdlSchema != null) {
                    schemaNotFound = false;
                }
                break;
            }
        }
        if (schemaNotFound) {
            wsdlSchema = XSDPackage.eINSTANCE.getXSDFactory().createXSDSchema();
            wsdlSchema.setElementFormDefault(XSDForm.get(0));
            wsdlSchema.setAttributeFormDefault(XSDForm.get(0));
            wsdlSchema.setSchemaForSchemaQNamePrefix("xsd");
            wsdlSchema.setTargetNamespace(wsdlDefinition.getTargetNamespace() + "service");
            wsdlSchema.getQNamePrefixToNamespaceMap().put(wsdlSchema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema");
            // The DOM element is rebuilt after the prefix map is filled, so the serialised schema
            // carries the "xsd" prefix declaration.
            wsdlSchema.updateElement();
            // The "xsd1" prefix registered here is the one hard-coded in
            // createDefinitionMessageFromMRMessage, so part element names resolve to this schema's
            // namespace.
            wsdlDefinition.addNamespace("xsd1", wsdlSchema.getTargetNamespace());

            XSDSchemaExtensibilityElement schemaExt = WSDLPackage.eINSTANCE.getWSDLFactory().createXSDSchemaExtensibilityElement();
            schemaExt.setSchema(wsdlSchema);
            wsdlTypes.addExtensibilityElement(schemaExt);
            // The schema is added both as an extensibility element and to the schemas list,
            // because the search above reads only the extensibility elements.
            wsdlTypes.getSchemas().add(wsdlSchema);
        }
        return wsdlSchema;
    }

    /**
     * Adds the XML Schema representation associated with the <i>MRMessage</i> as an <i>XSDInclude</i> into the given
     * schema.
     * 
     * @param wsdlSchema
     * @param inputMRMessage
     */
    private static void includeMessageInDefinitionSchema(XSDSchema wsdlSchema, MRMessage inputMRMessage) {
        org.eclipse.emf.common.util.URI mrMessageURI = inputMRMessage.eResource().getURI();

        org.eclipse.xsd.XSDInclude xsdInclude = XSDPackage.eINSTANCE.getXSDFactory().createXSDInclude();
        xsdInclude.setSchemaLocation(mrMessageURI.toString());
        // A new include is added on every call, even if one with the same location is already
        // there, so repeated calls add duplicate includes.
        wsdlSchema.getContents().add(xsdInclude);
    }

    /**
     * Creates and returns a new <i>wsdl.Message</i> in the given Definition that points at the given MRMessage in the
     * Definition's schema.
     * 
     * @param wsdlDefinition
     * @param inputMRMessage
     * @return Message
     */
    private static Message createDefinitionMessageFromMRMessage(Definition wsdlDefinition, MRMessage inputMRMessage) {
        // The prefix must match the one registered in getOrCreateXSDSchema. Both the QName
        // namespace URI and the local part carry the prefix, and readers strip the text before the
        // last colon.
        String namespace = "xsd1"; // temporary hack
        // assumes namespaces are set in the order of created prefixes
        String msgName = MRMessageHelper.getInstance().getMRMessageName(inputMRMessage);
        Message defMessage = wsdlDefinition.createMessage();
        defMessage.setUndefined(false);
        defMessage.setQName(new QName(wsdlDefinition.getTargetNamespace(), msgName));
        Part defPart = wsdlDefinition.createPart();
        defPart.setName(msgName);
        defPart.setElementName(new QName(namespace, namespace + ":" + msgName));
        defMessage.addPart(defPart);

        // Every call adds a new message. If a message with the same QName already exists,
        // addMessage decides whether it is replaced.
        wsdlDefinition.addMessage(defMessage);

        return defMessage;
    }

    /**
     * Sets the operation "style" based on how many messages have been associated with the operation.
     * 
     * @param wsdlOperation
     */
    private static void updateOperationStyle(Operation wsdlOperation) {
        // The style follows from which messages are set: input and output give request-response,
        // input alone gives one-way, and anything without an input gives notification.
        if (wsdlOperation.getInput() != null) {
            if (wsdlOperation.getOutput() != null) // inout operation
                wsdlOperation.setStyle(OperationType.REQUEST_RESPONSE); // ...potential problem wrt WSDL 1.1 vs WSDL 1.2 here
            else
                // operation has 1 input
                wsdlOperation.setStyle(OperationType.ONE_WAY);
        } else
            // operation has no input, so it's an output-only operation
            wsdlOperation.setStyle(OperationType.NOTIFICATION);
    }

    /**
     * Returns the flow operation IFile referenced by the sequence of the given flow file.
     * @param flowFile
     * @return IFile of operation associated with flow file or null
     */

    public static IFile getOperationFileFromFlow(IFile flowFile) {

        IFile operationFile = null;
        Resource flowResource = SeqFlowUtil.load(flowFile);
        
        // This throws NullPointerException if the flow has no sequence or the load returned null.
        // In that case the resource is not unloaded.
        com.ibm.etools.wsdl.Operation operation = SeqFlowUtil.getSequenceFromFlowResource(flowResource).getOperation();
        // Only OperationImpl exposes getEnclosingDefinition, whose location is taken as the
        // operation file's URI.
        if(operation!=null && operation instanceof OperationImpl){
        	operationFile = PlatformProtocol.getWorkspaceFile(org.eclipse.emf.common.util.URI.createURI(((OperationImpl)operation).getEnclosingDefinition().getLocation()));
        }
        if ((flowResource != null) && flowResource.isLoaded()){
            flowResource.unload();
        }
        return operationFile;
}
}
