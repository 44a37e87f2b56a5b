/*
 * Converts every operation of a port type to wrapped style and can undo that conversion. For each
 * input and output message, execute builds one wrapper part whose element declaration gets one
 * local element per old part. It then deletes the old parts and records them, and any global
 * elements deleted with them, in two maps. undo(Operation) removes the wrapper parts and their
 * elements and re-adds what those maps hold. The maps are the only state shared between execute
 * and undo, so undo is only meaningful after execute has run on the same operations.
 */
package com.ibm.etools.msg.wsdl.ui.internal.editparts.interfaceSection;

import com.ibm.etools.msg.wsdl.ui.IEMessages;
import com.ibm.etools.msg.wsdl.ui.graphicaleditor.InterfaceEditor;
import com.ibm.etools.msg.wsdl.ui.internal.utils.IEUtil;
import com.ibm.wbit.model.utils.wsdl.WSDLUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.wsdl.Message;
import javax.xml.namespace.QName;

import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

/**
 * A command to undo/redo convert to wrapped style.
 * This command converts all the parts in request/response messages of
 * a portType into global elements with possible wrapped style.
 * 
 */
public class ChangeToWrappedCommand extends ChangeWSDLStyleCommand {
    
    /**
     * Global elements removed during conversion, grouped by the schema they came from, so undo can
     * put them back into the same schema's contents.
     */
    private Map<XSDSchema, List<XSDSchemaContent>> deletedGlobalElements;
    /**
     * Original parts removed from each message, kept in removal order so undo can re-add them to
     * the message they were taken from.
     */
    private Map<Message, List<Part>> deletedParts;


    public ChangeToWrappedCommand(PortType portType, InterfaceEditor editor, InterfaceConfigurationEditPart editpart) {
        super(portType, editor, editpart);
        deletedGlobalElements = new HashMap<XSDSchema, List<XSDSchemaContent>>(); 
        deletedParts = new HashMap<Message, List<Part>>(); 
    }

    /**
     * Converts each operation in list order; any exception stops the loop and is only printed, but
     * notifyEditor still runs so the editor shows whatever state was reached.
     */
    public void execute() {
        setLabel(IEMessages.ChangeWSDLStyleCommand_label_2);

        // Do the work
        List<Operation> operations;
        try {
            operations = portType.getOperations();
            for (int i=0; i<operations.size(); i++) {
                execute(operations.get(i));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        notifyEditor();
    }
    
    /**
     * Reverts each operation and then refreshes the editor; it relies on the maps filled by
     * execute and does not catch exceptions.
     */
    public void undo() {
        List<Operation> operations = portType.getOperations();
        for (int i=0; i<operations.size(); i++) {
            undo(operations.get(i));
        }
        notifyEditor();
    }

    /**
     * Records each element before removing it, so restoreDeletedGlobalElements can later re-add
     * exactly these elements to this schema.
     */
    protected void handlesDeletedGlobalElements(XSDSchema schema, List<XSDSchemaContent> globalElements) {
        for (int i=0; i<globalElements.size(); i++)
            preserveDeletedGlobalElements(schema, globalElements.get(i));
        schema.getContents().removeAll(globalElements);
    }
    
    /**
     * Creates the schema's list on first use; recording the same element twice adds it twice.
     */
    private void preserveDeletedGlobalElements(XSDSchema schema, XSDSchemaContent xsdContent) {
        List<XSDSchemaContent> content = (List<XSDSchemaContent>)deletedGlobalElements.get(schema);
        
        if(content == null) {
            content = new ArrayList<XSDSchemaContent>();
            deletedGlobalElements.put(schema, content);
        }
        content.add(xsdContent); 
    }

    /**
     * Re-adds the recorded elements and then drops the entry, so a second restore for the same
     * schema does nothing; a null or unrecorded schema is ignored.
     */
    private void restoreDeletedGlobalElements(XSDSchema schema) {
        List<XSDSchemaContent> content = (List<XSDSchemaContent>)deletedGlobalElements.get(schema);
        if(content != null) {
            schema.getContents().addAll(content);
            deletedGlobalElements.remove(schema);
        }
    }
    
    /**
     * Creates the message's list on first use; parts are appended in the order they are deleted.
     */
    private void preserveDeletedParts(Message msg, Part part) {
        List<Part> parts = (List<Part>)deletedParts.get(msg);
        
        if(parts == null) {
            parts = new ArrayList<Part>();
            deletedParts.put(msg, parts);
        }
        parts.add(part); 
    }
    
    /**
     * Returns the recorded parts for the message, or null if none were recorded.
     */
    private List<Part> findDeletedParts(Message msg) {
        List<Part> parts = (List<Part>)deletedParts.get(msg);
        if(parts != null)
            return parts;
        return null;
    }
    
    /**
     * Handles the input message first and then, only if the operation has an output, the output
     * message; both halves follow the same steps with a different part name and wrapper flag.
     */
    private void execute(Operation op) {
        // Process input message.
        Message msg = op.getInput().getMessage();
        
        String newPartName = null;
        
        // Now create a new wrapper part and a wrapper global element.
        Part newPart = WSDLFactory.eINSTANCE.createPart();
        // For an operation named "getQuote" the input wrapper part is named "getQuoteParameters".
        newPartName = op.getName()+"Parameters";
        newPart.setName(newPartName);
        // Passes 1 for the input side (the output side passes 2); the returned declaration gives
        // the wrapper part both its element declaration and its element QName.
        XSDElementDeclaration refElem = WSDLUtils.checkAndAddOperationWrapperElement(op, newPart, 1);
        
        newPart.setElementDeclaration(refElem);
        newPart.setElementName(new QName(refElem.getTargetNamespace(), refElem.getName()));
        
        // Each old part becomes a local element under the wrapper, named after the part and typed
        // by either its element's type or its own type definition.
        Collection<Part> parts = msg.getParts().values();
        // We have to loop over all parts. Create a local element inside of the wrapper element
        // for each part.
        for (Part part : parts) {        
            String inputPartName = "";
            Object elemDecl;
            XSDTypeDefinition xsdType;
            // Stays false here, so the branch below that rewires the local element to the original
            // declaration is not taken.
            boolean nillable = false;

            // Check if the part element has an element declaration.
            elemDecl = part.getElementDeclaration();
            if (elemDecl != null) {
                // This part is wsdlish.
                xsdType = ((XSDElementDeclaration) elemDecl).getType();
                inputPartName = part.getName();
            } else {
                // This is rpc/literal or some other style and not a real wsdlish part. 
                // Use the part name as the local element and create a local element in the global element.
                xsdType = part.getTypeDefinition();
                inputPartName = part.getName();
            }
            
            // A part with neither an element type nor a type definition gets no local element, but
            // it is still deleted and recorded below.
            if (xsdType != null) {
                XSDElementDeclaration xsdElem = WSDLUtils.addDocLiteralWrappedElementDeclaration(
                        newPart, xsdType.getTargetNamespace(), xsdType.getName(), null, op, 1, inputPartName);
                
                if (nillable) {
                    xsdElem.setName(null);
                    xsdElem.setTypeDefinition(null);
                    xsdElem.setResolvedElementDeclaration((XSDElementDeclaration)elemDecl);
                    if (xsdElem.getElement().getAttribute("nillable") != null)
                        xsdElem.getElement().removeAttribute("nillable");
                }
            } 
                 
            // The returned array's second and third entries are treated as the schema and the
            // global element removed with the part; both must be non-null to be recorded for undo.
            Object[] ret = IEUtil.deletePart(part, false);  
            Object xsdSchema = ret[1];
            Object elemDeclRet = ret[2];
            if (xsdSchema != null && elemDeclRet != null)
                preserveDeletedGlobalElements((XSDSchema)xsdSchema, (XSDElementDeclaration) elemDeclRet);
            preserveDeletedParts(msg, part);
        }
        // The wrapper part is added only after all old parts are processed, so the loop never sees
        // it.
        msg.addPart(newPart);
        
        // Process output message.
        if (op.getOutput() == null) {
            // No output message.
            return;
        }
        msg = op.getOutput().getMessage();
        
        // Now create a new wrapper part and a wrapper global element.
        newPart = WSDLFactory.eINSTANCE.createPart();
        // For "getQuote" the output wrapper part is named "getQuoteresult", with a lowercase r
        // unlike the "Response" suffix checked elsewhere.
        newPartName = op.getName()+"result";
        newPart.setName(newPartName);
        // Passes 2 for the output side; the rest mirrors the input half.
        refElem = WSDLUtils.checkAndAddOperationWrapperElement(op, newPart, 2);
        
        newPart.setElementDeclaration(refElem);
        newPart.setElementName(new QName(refElem.getTargetNamespace(), refElem.getName()));
        
        parts = msg.getParts().values();

        // We have to loop over all parts. Create a local element inside of the wrapper element
        // for each part.
        for (Part part : parts) {
            String outputPartName = "";
            Object elemDecl;
            XSDTypeDefinition xsdType; 
            boolean nillable = false;
            
            // Check if the part element has an element declaration.
            elemDecl = part.getElementDeclaration();
            if (elemDecl != null) {
                // This part is wsdlish.
                xsdType = ((XSDElementDeclaration) elemDecl).getType();
                outputPartName = part.getName();
            } else {
                // This is rpc/literal or some other style and not a real wsdlish part. 
                // Use the part name as the local element and create a local element in the global element.
                xsdType = part.getTypeDefinition();
                outputPartName = part.getName();
            }
            
            if (xsdType != null) {
                XSDElementDeclaration xsdElem = WSDLUtils.addDocLiteralWrappedElementDeclaration(
                        newPart, xsdType.getTargetNamespace(), xsdType.getName(), null, op, 2, outputPartName);
                
                if (nillable) {
                    xsdElem.setName(null);
                    xsdElem.setTypeDefinition(null);
                    xsdElem.setResolvedElementDeclaration((XSDElementDeclaration)elemDecl);
                    if (xsdElem.getElement().getAttribute("nillable") != null)
                        xsdElem.getElement().removeAttribute("nillable");
                }
            } 
                 
            // Same as the input side: the removed schema element is recorded only when the
            // returned schema and element are both non-null.
            Object[] ret = IEUtil.deletePart(part, false);  
            Object xsdSchema = ret[1];
            Object elemDeclRet = ret[2];
            if (xsdSchema != null && elemDeclRet != null) {
                preserveDeletedGlobalElements((XSDSchema)xsdSchema, (XSDElementDeclaration) elemDeclRet);
            }
            preserveDeletedParts(msg, part);
        }
        msg.addPart(newPart);
    }
    
    /**
     * Each current part is expected to have an element declaration, since its schema is read
     * without a null check; the element is removed from that schema before the part is deleted.
     */
    public void undo(Operation op) {
        XSDSchema schema = null;
        Message msg = op.getInput().getMessage();
        Collection<Part> parts = msg.getParts().values();
        // We have to loop over all parts.
        for (Part part : parts) {
            XSDElementDeclaration xsdElem = part.getElementDeclaration();
            schema = xsdElem.getSchema();
            schema.getContents().remove(xsdElem);
            IEUtil.deletePart(part, true);
        }
        // The original parts are re-added in the order they were recorded.
        List<Part> deletedParts = findDeletedParts(msg);
        if(deletedParts!=null) {
            for(int i=0; i<deletedParts.size(); i++)
                msg.addPart(deletedParts.get(i));
        }
        // Only elements recorded for the schema of the last part seen are restored; elements
        // recorded under another schema stay in the map.
        restoreDeletedGlobalElements(schema);
        
        if (op.getOutput() == null) {
            // No output message.
            return;
        }
            
        msg = op.getOutput().getMessage();
        parts = msg.getParts().values();
        // We have to loop over all parts.
        for (Part part : parts) {
            XSDElementDeclaration xsdElem = part.getElementDeclaration();
            schema = xsdElem.getSchema();
            schema.getContents().remove(xsdElem);
            IEUtil.deletePart(part, true);
        }
        deletedParts = findDeletedParts(msg);
        if(deletedParts!=null) {
            for(int i=0; i<deletedParts.size(); i++)
                msg.addPart(deletedParts.get(i));
        }
        // As on the input side, only the schema of the last output part seen is restored.
        restoreDeletedGlobalElements(schema);
    }
    
    /**
     * Compares schema objects by identity: true when the two declarations belong to different
     * schema instances.
     */
    private boolean needToTreatAsElementRef(XSDElementDeclaration xsdElem, XSDElementDeclaration msgElem) {
        if (xsdElem.getSchema() != msgElem.getSchema())
            return true;
        else
            return false;
    }
    
    /**
     * Deep-clones the declaration's DOM element and sets its name attribute to elemName if it has
     * one; returns null when the declaration has no DOM element.
     */
    private Element cloneAttribute(XSDElementDeclaration msgElem, String elemName) {
        Element newElem = null;
        Element origElem = msgElem.getElement();
        
        if (origElem != null) {
            newElem = (Element)origElem.cloneNode(true);
            Attr attr = newElem.getAttributeNode("name");
            if (attr != null)
                attr.setValue(elemName);
        }
        
        return newElem;
    }
}
