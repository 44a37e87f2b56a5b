/*
 * Base for commands that switch a port type's WSDL style. It holds the port type, editor and edit
 * part, and reports the port type's resource as the one the command changes. It supplies shared
 * steps: refreshing the editor after a change, collecting schema global elements that do not match
 * any operation name, cloning element declarations together with their DOM, and comparing DOM
 * attribute sets. Subclasses decide what happens to the collected global elements through
 * handlesDeletedGlobalElements.
 */
package com.ibm.etools.msg.wsdl.ui.internal.editparts.interfaceSection;

import com.ibm.etools.msg.wsdl.ui.graphicaleditor.InterfaceEditor;
import com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * Base class for changing WSDL style command.
 * 
 */
public abstract class ChangeWSDLStyleCommand extends AbstractEditModelCommand {

    protected PortType portType;
    protected InterfaceEditor editor;
    protected InterfaceConfigurationEditPart editPart;

    public ChangeWSDLStyleCommand(PortType portType, InterfaceEditor editor, InterfaceConfigurationEditPart editPart) {
        this.portType = portType;
        this.editor = editor;
        this.editPart = editPart;
    }

    /**
     * Reports only the resource that contains the port type.
     */
    public Resource[] getResources() {
        Resource[] res = new Resource[1];
        res[0] = portType.eResource();
        return res;
    }

    /**
     * Delegates to redo; subclasses such as ChangeToWrappedCommand override execute with their own
     * work.
     */
    public void execute() {
        redo();
    }

    /**
     * For each operation it fires a notification on the operation's container with the port type
     * as notifier and new value, then selects that operation in the editor, so the last operation
     * ends up selected. editPart must be non-null, since only editor is null-checked.
     */
    protected void notifyEditor() {
        List operations = portType.getOperations();
        for (int i = 0; i < operations.size(); i++) {
            ((Operation) operations.get(i)).eContainer()
                    .eNotify(new ENotificationImpl((EObjectImpl) portType, 1, 1, null, portType));
            if (editor != null) {
                editor.selectModelObject((EObject) operations.get(i));
            }
        }
        editPart.refresh();
    }

    /**
     * Example: with an operation "add", global elements "add" and "addResponse" are kept, while
     * "addRequest" is collected and passed to handlesDeletedGlobalElements. The port type's
     * container must be a Definition with a Types section.
     */
    protected void removeGlobalElementForWrappedStyle() {
        List<String> operationNames = new ArrayList<String>();
        List<Operation> operations = portType.getOperations();
        for (int i = 0; i < operations.size(); i++) {
            Operation op = (Operation)operations.get(i);
            operationNames.add(op.getName());
        }

        // loop thru all the schemas in Types tag.
        List<XSDSchemaExtensibilityElement> extensibilityElements = ((Definition) portType.getContainer()).getTypes()
                .getExtensibilityElements();
        for (int i = 0; i < extensibilityElements.size(); i++) {
            XSDSchemaExtensibilityElement schemaExtensibilityElement = (XSDSchemaExtensibilityElement) extensibilityElements
                    .get(i);
            XSDSchema xsdSchema = schemaExtensibilityElement.getSchema();

            List components = xsdSchema.getContents();
            Iterator iterator = components.iterator();
            // A fresh list per schema, so each handlesDeletedGlobalElements call only receives
            // elements from that schema.
            List<XSDSchemaContent> globalElements = new ArrayList<XSDSchemaContent>();
            
            while (iterator.hasNext()) {
                XSDSchemaContent xsdComponent = (XSDSchemaContent) iterator.next();

                if (xsdComponent instanceof XSDElementDeclaration) {
                    String elmName = ((XSDElementDeclaration) xsdComponent).getName();

                    // Only delete it, if it does NOT belong to any operation(s).
                    if (!isOperationName(elmName, operationNames))
                        globalElements.add((XSDElementDeclaration) xsdComponent);
                }
            }

            handlesDeletedGlobalElements(xsdSchema, globalElements);
        }
    }
    
    /**
     * Receives one schema and the global elements chosen in it, which may be an empty list.
     */
    protected abstract void handlesDeletedGlobalElements(XSDSchema schema, List<XSDSchemaContent> globalElements);

    /**
     * A name matches an operation name exactly or with "Response" appended; elmName must be
     * non-null because equals is called on it.
     */
    protected boolean isOperationName(String elmName, List<String> operationNames) {
        for (int i = 0; i < operationNames.size(); i++) {
            String tmpName = operationNames.get(i);
            if (elmName.equals(tmpName) || elmName.equals(tmpName + "Response")) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Same test as isOperationName but reads names from the operations; here a null elmName
     * returns false, while a null operation name would throw.
     */
    protected boolean isOperationName2(String elmName, List<Operation> operations) {
        for (int i = 0; i<operations.size(); i++) {
            String tmpName = operations.get(i).getName();
            String responseName = tmpName + "Response";
            if (tmpName.equals(elmName) || responseName.equals(elmName))
                return true;
        }        
        
        return false;
    }
    
    /**
     * Returns a cloned element declaration, renamed to the given local name when it is not null.
     */
    protected XSDElementDeclaration cloneElementDeclaration(XSDElementDeclaration xsdElem, String localElementName)
    {
        // The model clone and the DOM clone are made separately, and both get the new name, so the
        // cloned declaration and its XML element stay in step.
        XSDElementDeclaration clonedXSDElementDecl = (XSDElementDeclaration) xsdElem
        .cloneConcreteComponent(true, false);
        if (localElementName != null)
            clonedXSDElementDecl.setName(localElementName);
        
        Element xsdElement = xsdElem.getElement();
        if (xsdElement != null) {
            Element newXsdElement = (Element) xsdElement.cloneNode(true);
            if (localElementName != null) {
                Attr attr = newXsdElement.getAttributeNode("name");               
                if (attr != null)
                    attr.setValue(localElementName);
            }
            clonedXSDElementDecl.setElement( newXsdElement );
        }
        
        return clonedXSDElementDecl;
    }
    
    /**
     * Matches attributes regardless of order: each attribute of the first map must equal some
     * attribute of the second by name and value, and either both namespaces are null or both are
     * equal. Example: a="1" b="2" against b="2" a="1" returns true, while a mismatch in count
     * returns false at once.
     */
    protected boolean compareAttr(NamedNodeMap nnm1, NamedNodeMap nnm2)
    {
        if (nnm1.getLength() != nnm2.getLength())
            return false;
        
        Boolean[] equalResult = new Boolean[nnm1.getLength()];
        for (int i=0; i<nnm1.getLength(); i++) {
            Attr attr1 = (Attr)nnm1.item(i);
            String attrName1 = attr1.getName();
            String attrNs1 = attr1.getNamespaceURI();
            String attrValue1 = attr1.getValue();
            
            equalResult[i] = false;
            for (int j=0; j<nnm2.getLength(); j++) {
                Attr attr2 = (Attr)nnm2.item(j);
                String attrName2 = attr2.getName();
                String attrNs2 = attr2.getNamespaceURI();
                String attrValue2 = attr2.getValue();
                
                if(attrNs1!=null && attrNs2!=null && attrName1.equals(attrName2) && attrValue1.equals(attrValue2) && attrNs1.equals(attrNs2)) {
                    equalResult[i] = true;
                    break;
                }
                else if(attrNs1==null && attrNs2==null && attrName1.equals(attrName2) && attrValue1.equals(attrValue2)) {
                    equalResult[i] = true;
                    break;
                }
            }
            
            if (!equalResult[i])
                return false;
        }
        
        boolean allTrue = true;
        for (int i=0; i<equalResult.length; i++)
            allTrue = allTrue && equalResult[i].booleanValue();
        
        return (allTrue) ? true : false;
    }

}
