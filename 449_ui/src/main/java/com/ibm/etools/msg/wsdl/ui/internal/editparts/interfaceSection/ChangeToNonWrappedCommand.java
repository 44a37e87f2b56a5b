/*
 * Converts every operation of a port type from wrapped style, where a part references a wrapper
 * element, to non-wrapped style, with one part per child field of that wrapper, and can reverse
 * this. For each input and output part, execute makes a new part per child field of the wrapper's
 * complex type. It reuses the resolved global element for element references and clones local
 * elements into new global elements. It then removes the wrapper from its schema and deletes the
 * old part. The removed wrappers are kept in deletedWraperElements, which undo reads to restore
 * them by name, so undo relies on execute having run first on the same instance.
 */
package com.ibm.etools.msg.wsdl.ui.internal.editparts.interfaceSection;

import com.ibm.etools.msg.wsdl.ui.IEMessages;
import com.ibm.etools.msg.wsdl.ui.graphicaleditor.InterfaceEditor;
import com.ibm.etools.msg.wsdl.ui.internal.utils.IEUtil;
import com.ibm.wbit.model.utils.xsd.XSDUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Message;
import javax.xml.namespace.QName;

import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.w3c.dom.NamedNodeMap;

public class ChangeToNonWrappedCommand extends ChangeWSDLStyleCommand {

    public static final String copyright = "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example Vendor Corporation 2005, 2015 - All Rights Reserved. " //$NON-NLS-1$
            + "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$
            + "Schedule Contract with Example Vendor Corp.".intern(); //$NON-NLS-1$

    /**
     * Wrapper elements removed by execute, grouped by their schema; undo looks them up here by
     * operation name, so the map must live between execute and undo.
     */
    private Map<XSDSchema, List<XSDElementDeclaration>> deletedWraperElements =
            new HashMap<XSDSchema, List<XSDElementDeclaration>>();

    public ChangeToNonWrappedCommand(PortType portType, InterfaceEditor interfaceEditor,
            InterfaceConfigurationEditPart part) {
        super(portType, interfaceEditor, part);
    }

    /**
     * Errors are caught per operation, so a failure is printed and the remaining operations are
     * still converted; the editor is notified once at the end.
     */
    public void execute() {
        setLabel(IEMessages.ChangeWSDLStyleCommand_label_1);
        List operations = portType.getOperations();
        for (int i = 0; i < operations.size(); i++) {
            try {
                execute((Operation) operations.get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        notifyEditor();
    }

    /**
     * Unlike execute, one try block surrounds the loop, so the first failing operation stops the
     * rest and skips removeGlobalElementForWrappedStyle.
     */
    public void undo() {
        List operations = portType.getOperations();
        try {
            for (int i = 0; i < operations.size(); i++) {
                undo((Operation) operations.get(i));
            }
            removeGlobalElementForWrappedStyle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyEditor();
    }

    private void addNSPrefix(Definition def, String prefix, String URI) {
        if (def.getNamespace(URI) == null) {
            def.addNamespace(prefix, URI);
        }
    }

    /**
     * Expects an input message whose parts each reference an element with a complex type;
     * otherwise the cast or call throws, and execute() catches it.
     */
    private void execute(Operation operation) {
    	
        Collection parts = operation.getInput().getMessage().getParts().values();
        for (Iterator iter = parts.iterator(); iter.hasNext();) {
            Part part = (Part) iter.next();
            XSDElementDeclaration el = part.getElementDeclaration();
            // The children of the wrapper's complex type become the new parts, one per field, in
            // their order.
            List childFields = XSDUtils.getChildFields((XSDComplexTypeDefinition) el.getTypeDefinition());
            XSDSchema schema = (XSDSchema) el.getSchema();

            for (int i = 0; i < childFields.size(); i++) {
                XSDFeature child = (XSDFeature) childFields.get(i);
                Part nPart = WSDLFactory.eINSTANCE.createPart();
                operation.getInput().getMessage().addPart(nPart);

                String namespace = schema.getTargetNamespace();
                String name = child.getName();
                // A feature without a type is an element reference.
                if (this.isElementRef(child)) {
                    // The resolved global declaration is reused as is; if it does not resolve, the
                    // new part is left without a name or element.
                    XSDElementDeclaration e = ((XSDElementDeclaration) child).getResolvedElementDeclaration();
                    if (e != null) {
                        String tns = e.getTargetNamespace();
                        // The element's local name is used as the prefix, so a reference to
                        // element "order" in namespace tns declares prefix "order" for tns unless
                        // a mapping already exists.
                        addNSPrefix(operation.getEnclosingDefinition(), e.getName(), tns);
                        nPart.setElementName(new QName(tns, e.getName()));
                    	nPart.setElementDeclaration(e);
                        nPart.setName(e.getName());
                    }
                } else { // local element: clone it as a global element and reference it.

                    if (child instanceof XSDElementDeclaration) {
                        XSDElementDeclaration e = null;
                        // name1 is made from the wrapper part's name and the child's index, for
                        // example part "parameters" with index 2 gives "parameters2"; the new WSDL
                        // part still takes the child's own name.
                        String name1 = part.getName() + Integer.toString(i);
                        e = cloneElementDeclaration((XSDElementDeclaration) child, name1);
                        // remove attributes for maxOccurs and minOccurs for global element.
                        removeAttributesForGlobalElement(e);
                        // Adding the clone as top-level schema content makes it a global element
                        // that the part can reference.
                        schema.getContents().add(e);
                        String tns = e.getTargetNamespace();
                        nPart.setElementName(new QName(tns, e.getName()));
                        nPart.setElementDeclaration(e);
                        nPart.setName(child.getName());
                    }
                }
            }
            // The same wrapper object is detached and recorded so that undo can add it back
            // unchanged.
            schema.getContents().remove(el);
            preserveDeletedWrapperElement(schema, el);
            IEUtil.deletePart(part, true);
            

        }

        // One-way operations end here once their input is converted.
        if (operation.getOutput() == null)
            return;

        // Output parts go through the same steps as the input parts above.
        parts = operation.getOutput().getMessage().getParts().values();
        for (Iterator iter = parts.iterator(); iter.hasNext();) {
            Part part = (Part) iter.next();
            XSDElementDeclaration el = part.getElementDeclaration();
            List childFields = XSDUtils.getChildFields((XSDComplexTypeDefinition) el.getTypeDefinition());
            XSDSchema schema = (XSDSchema) el.getSchema();

            for (int i = 0; i < childFields.size(); i++) {
                XSDFeature child = (XSDFeature) childFields.get(i);
                Part nPart = WSDLFactory.eINSTANCE.createPart();
                operation.getOutput().getMessage().addPart(nPart);

                String namespace = schema.getTargetNamespace();
                String name = child.getName();
                if (this.isElementRef(child)) {
                    XSDElementDeclaration e = ((XSDElementDeclaration) child).getResolvedElementDeclaration();
                    String tns = e.getTargetNamespace();
                    addNSPrefix(operation.getEnclosingDefinition(), e.getName(), tns);
                    nPart.setElementName(new QName(tns, e.getName()));
                    nPart.setElementDeclaration(e);
                    nPart.setName(e.getName());
                } else {
                    if (child instanceof XSDElementDeclaration) {
                        XSDElementDeclaration e = null;
                        String name1 = part.getName() + Integer.toString(i);
                        e = cloneElementDeclaration((XSDElementDeclaration) child, name1);
                        // remove attributes for maxOccurs and minOccurs for global element.
                        removeAttributesForGlobalElement(e);
                        schema.getContents().add(e);
                        String tns = e.getTargetNamespace();
                        nPart.setElementName(new QName(tns, e.getName()));
                        nPart.setElementDeclaration(e);
                        nPart.setName(child.getName());
                    }

                }

            }
           
            schema.getContents().remove(el);
            preserveDeletedWrapperElement(schema, el);
            IEUtil.deletePart(part, true);
        }
    }

   
    /**
     * Appends to the list for this schema and creates the list on first use.
     */
    private void preserveDeletedWrapperElement(XSDSchema schema, XSDElementDeclaration el) {

        List l = (List) deletedWraperElements.get(schema);
        if (l == null) {
            l = new ArrayList<XSDElementDeclaration>();
            deletedWraperElements.put(schema, l);

        }
        l.add(el);
    }

    /**
     * Wrappers are matched by name: the input wrapper has the operation's name and the output
     * wrapper adds "Response". For example, operation "getQuote" restores "getQuote" and
     * "getQuoteResponse". The last match across all schemas wins, and schema becomes the schema of
     * the last match of either kind; with no match the operation is left as it is.
     */
    public void undo(Operation operation) {
        XSDElementDeclaration inputElement = null, outputElement = null;
        XSDSchema schema = null;
        for (Iterator i = deletedWraperElements.keySet().iterator(); i.hasNext();) {
            XSDSchema s = (XSDSchema) i.next();
            List l = (List) deletedWraperElements.get(s);
            for (int j = 0; j < l.size(); j++) {
                if (operation.getName().equals(((XSDElementDeclaration) l.get(j)).getName())) {
                    inputElement = (XSDElementDeclaration) l.get(j);
                    schema = s;
                }
                if ((operation.getName() + "Response").equals(((XSDElementDeclaration) l.get(j)).getName())) {
                    outputElement = (XSDElementDeclaration) l.get(j);
                    schema = s;
                }
            }
        }

        if (schema == null)
            return;
        // Both wrappers are added back to the single schema found above.
        schema.getContents().add(inputElement);
        schema.getContents().add(outputElement);

        Message message = operation.getInput().getMessage();
        Part p = WSDLFactory.eINSTANCE.createPart();
        // The rebuilt input part is named after the operation plus "Parameters", for example
        // "getQuoteParameters".
        p.setName(operation.getName() + "Parameters");
        p.setElementName(new QName(inputElement.getTargetNamespace(), inputElement.getName()));
        p.setElementDeclaration(inputElement);

        // All current parts, such as the non-wrapped ones made by execute, are deleted before the
        // single wrapper part is added.
        Collection parts = message.getParts().values();
        for (Iterator iter = parts.iterator(); iter.hasNext();) {
            Part part = (Part) iter.next();
            IEUtil.deletePart(part, false);
        }
        message.addPart(p);

        if (operation.getOutput() == null)
            return;

        Message output = operation.getOutput().getMessage();
        Part outPart = WSDLFactory.eINSTANCE.createPart();
        // The rebuilt output part is named after the operation plus "result", for example
        // "getQuoteresult".
        outPart.setName(operation.getName() + "result");
        outPart.setElementName(new QName(outputElement.getTargetNamespace(), outputElement.getName()));
        outPart.setElementDeclaration(outputElement);

        parts = output.getParts().values();
        for (Iterator iter = parts.iterator(); iter.hasNext();) {
            Part part = (Part) iter.next();
            IEUtil.deletePart(part, false);
        }
        output.addPart(outPart);
    }

    /**
     * Drops all of the listed schema contents from the schema in one call.
     */
    protected void handlesDeletedGlobalElements(XSDSchema schema, List<XSDSchemaContent> nonWrapper) {
        schema.getContents().removeAll(nonWrapper);
    }

    /**
     * In XML Schema a top-level element may not carry minOccurs or maxOccurs, so these bounds
     * copied from the local element are stripped from its DOM element.
     */
    private void removeAttributesForGlobalElement(XSDElementDeclaration decl) {
        // remove attributes for maxOccurs and minOccurs for global element.
        NamedNodeMap attrMap = decl.getElement().getAttributes();
        // The lookup first is needed because removeNamedItem throws a DOMException when the
        // attribute is absent.
        if(attrMap.getNamedItem("maxOccurs") != null){ //$NON-NLS-1$
            attrMap.removeNamedItem("maxOccurs"); //$NON-NLS-1$
        }
        if(attrMap.getNamedItem("minOccurs") != null){ //$NON-NLS-1$
           attrMap.removeNamedItem("minOccurs"); //$NON-NLS-1$
        }
    }
    
    /**
     * Only element declarations can count as references; attribute declarations and other features
     * always return false.
     */
    protected boolean isElementRef(XSDFeature child) {
        if (child instanceof XSDElementDeclaration && child.getType() == null) {
            return true;
        }
        return false;
    }
}
