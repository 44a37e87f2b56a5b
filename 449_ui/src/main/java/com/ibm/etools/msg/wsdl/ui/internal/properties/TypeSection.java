/*
 * Properties section that shows the type or element behind a WSDL part, fault or element as "name
 * {namespace}", with a button to browse for a new type and a button to open the current type in
 * the schema editor. setInput resolves the selected wrapper into the section's model, feature and
 * wsdlPart. refresh shows the display string, and computing it also stores typeDef, which the
 * launch button then opens. browseBO opens a data type selection dialog and applies the choice as
 * a ChangeTypeCommand on the command stack. browseBO relies on wsdlPart set by setInput, and the
 * launch button relies on typeDef set by the last refresh.
 */
package com.ibm.etools.msg.wsdl.ui.internal.properties;

import com.ibm.etools.msg.wsdl.ui.IEMessages;
import com.ibm.etools.msg.wsdl.ui.internal.actions.LaunchXSDEditorAction;
import com.ibm.etools.msg.wsdl.ui.internal.commands.gef.ChangeTypeCommand;
import com.ibm.etools.msg.wsdl.ui.internal.commonselection.ArtifactElement;
import com.ibm.etools.msg.wsdl.ui.internal.commonselection.DataTypeSelectionDialog;
import com.ibm.etools.msg.wsdl.ui.internal.commonselection.ElementNamedTypeArtifact;
import com.ibm.etools.msg.wsdl.ui.internal.constants.IEConstants;
import com.ibm.etools.msg.wsdl.ui.internal.model.NameWrapper;
import com.ibm.etools.msg.wsdl.ui.internal.model.XSDTypeDefinitionWrapper;
import com.ibm.etools.msg.wsdl.ui.internal.utils.IEUtil;
import com.ibm.etools.msg.wsdl.ui.internal.utils.PropertiesUtil;
import com.ibm.wbit.model.utils.NamespaceUtils;
import com.ibm.wbit.model.utils.wsdl.WSDLUtils;
import com.ibm.wbit.model.utils.xsd.XSDUtils;
import com.ibm.wbit.visual.editor.common.CommonWrapper;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.draw2d.Cursors;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDConstants;

/**
 * Class Defines the wsdl part Type section of the generic Properties view
 */
public class TypeSection extends AbstractSection {

    private static final String copyright = "Licensed Material - Property of Examplesoft  " //$NON-NLS-1$
                    + "5724-I66 (C) Copyright Examplesoft Ltd 2005, 2015 - All Rights Reserved. " //$NON-NLS-1$
                    + "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
                    + "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.".intern(); //$NON-NLS-1$
    
    
    /**
     * Shows the resolved type or element name; refresh checks that it exists and is not disposed
     * before writing to it.
     */
    private Label typeNameLabel;
    private Button launchBO;
    private Button browseBO;
    /**
     * Checked for null before use in refresh.
     */
    private Button isArray;
    /**
     * Part whose type is being shown or changed, taken from the type wrapper in setInput; browseBO
     * reads its enclosing definition.
     */
    private Part wsdlPart;
    /**
     * Type definition found by the last getDisplayString call; it stays null when the model is a
     * part, fault or element without a direct type definition.
     */
    private XSDTypeDefinition typeDef;

    /**
     * Kept so that refresh can lay it out again after the label text changes length.
     */
    private Composite composite;

    /**
     * @see org.eclipse.ui.views.properties.tabbed.AbstractPropertySection#createControls(org.eclipse.swt.widgets.Composite,
     *      org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage)
     */
    public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
        super.createControls(parent, aTabbedPropertySheetPage);
        
        // Get widget factory
        TabbedPropertySheetWidgetFactory factory = getWidgetFactory();
        
        composite = PropertiesUtil.getFirstSectionComposit(parent, factory);

        // Four columns: the "Type" caption, the name label spanning two columns, and the composite
        // holding both buttons.
        GridLayout layout = new GridLayout(4, false);
        composite.setLayout(layout);

        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        composite.setLayoutData(data);

        factory.createLabel(composite, IEMessages.properties_generic_type);

        // Create the name label. Refers to the part name/operation name 
        // depending on what the section displays.
        GridData childData = new GridData();
        childData.horizontalSpan = 2;
        // The caption text is only a placeholder until refresh replaces it with the resolved name.
        typeNameLabel = factory.createLabel(composite, IEMessages.properties_generic_type);
        typeNameLabel.setLayoutData(childData);

        GridData dataLeft = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
        Composite leftComposite = factory.createComposite(composite, SWT.NO_FOCUS);
        leftComposite.setLayout(new GridLayout(2, false));
        leftComposite.setLayoutData(dataLeft);

        browseBO = factory.createButton(leftComposite, IEMessages.properties_type_browseBO, SWT.PUSH | SWT.FLAT);
        launchBO = factory.createButton(leftComposite, IEMessages.properties_type_launchBO, SWT.PUSH | SWT.FLAT);

        browseBO.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                browseBO();
            }
        });
        launchBO.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // Opens whatever typeDef the last refresh resolved, so the button is only useful
                // after a refresh has enabled it.
                LaunchXSDEditorAction.openXSDEditor(TypeSection.this.editor, typeDef);
            }
        });

    }

    /**
     * Lets the user pick a primitive type, business object or global element and records the
     * choice through an undoable command; nothing changes if the dialog is cancelled or the result
     * is not an ArtifactElement.
     */
    protected void browseBO() {
        ArtifactElement artifact = null;
        EObject obj = getModel();
        Resource resource = obj.eResource();
        if (getFeature() == WSDLPackage.eINSTANCE.getPart_TypeName()) {
            // then we want primitives AND types
            // the dialog shows both
        }
        else
            if (getFeature() == WSDLPackage.eINSTANCE.getPart_TypeDefinition()) {
                // then we want primitive ONLY
            }

        // now check if the object is an element
        if (obj instanceof XSDElementDeclaration) {
            XSDElementDeclaration element = (XSDElementDeclaration)obj;
            if (element.eContainer() instanceof XSDSchema) {
                // then this is a global element
        }
        // otherwise this is a local element
        }
        else {
            // nothing
        }

        // Create a data type selection dialog
        Shell shell = getPart().getSite().getShell();
        // The dialog lists primitives and business objects visible from the file that holds the
        // model's resource.
        DataTypeSelectionDialog dialog =
            new DataTypeSelectionDialog(shell, 
                IEConstants.SELECTION_QNAME_PRIMITIVE_AND_BOS, IEUtil.getFile(resource));
        // Make sure that all other includes from the library are included.
        dialog.setIncludeAllSharedArtifactModules(true);
        dialog.setAllowCreateNewArtifact(true);
        // Needs wsdlPart from setInput; the definition also decides where a schema import would
        // go.
        dialog.setWSDLDefinition(wsdlPart.getEnclosingDefinition());
        if (dialog.open() == Window.OK) {
            Object selectedObject = dialog.getFirstResult();
            if (selectedObject instanceof ArtifactElement) {
                artifact = (ArtifactElement)selectedObject;
            }

            // Persist the change.
            if (artifact != null) {

                String namespace = artifact.getQName().getNamespace();
                Resource eResource = obj.eResource();
                Definition definition = wsdlPart.getEnclosingDefinition();
                // Location of the chosen artifact's schema relative to the model's resource,
                // passed to the command as the import to add.
                String xsdLocationURI = IEUtil.getSchemaLocation(eResource, artifact);
                    
                //Create and execute the command
                ChangeTypeCommand cmd = new ChangeTypeCommand(this.editor, IEMessages.commands_changeType, definition);
                cmd.setEObject(obj);
                cmd.setFeature(getFeature());
                cmd.setPart(wsdlPart);
                XSDFeature newElement = null;
                XSDTypeDefinition newComplexType = null;
                ResourceSet rs =  eResource.getResourceSet();
                // Falls back to the definition's resource set when the model's resource has none,
                // so the chosen artifact can still be loaded.
                if (rs == null) {
                    rs = definition.eResource().getResourceSet();
                }
                try {
                // Resolving the artifact can load resources, so a wait cursor is shown and the
                // finally block always restores the default, even if loading fails.
                if (browseBO != null)
                    browseBO.getShell().setCursor(Cursors.WAIT);
                    // A global-element artifact yields an XSD feature; any other artifact yields a
                    // type definition.
                    if (artifact instanceof ElementNamedTypeArtifact) {
                        // then it's a Global element 
                        newElement = ((ElementNamedTypeArtifact)artifact).getFeature(rs);
                    } // if
                    else {
                        // then it's a type
                        newComplexType = artifact.getDataType(rs);
                    }
                } finally {
                    if (browseBO != null)
                        browseBO.getShell().setCursor(null);
                }
                
                cmd.setNameSpace(namespace);
                // An element takes precedence over a type; if neither could be resolved, no new
                // value is set but the command still runs with its namespace and import.
                if (newElement != null) {
                    cmd.setNewElementOrType(newElement);
                } // if
                else {
                    if (newComplexType != null) {
                        // then it's a type
                        cmd.setNewElementOrType(newComplexType);
                    }
                } // else
                cmd.setNewImportURL(xsdLocationURI);
                cmd.setOperation(getOperation());
                // Running through the editor's command stack makes the change undoable as one
                // step.
                getCommandStack().execute(cmd);
            } // if (artifact != null) {
        } // if (dialog.open() == Window.OK) {
    }

    /**
     * @see org.eclipse.ui.views.properties.tabbed.AbstractPropertySection#refresh()
     */
    public void refresh() {

        // Calls the superclass refresh first so that getModel and getFeature reflect the current
        // input.
        super.refresh();

        // Set the type name, including namespace
        EObject obj = getModel();

        // Don't update the display unless it is valid
        if (obj != null && typeNameLabel != null && !typeNameLabel.isDisposed()) {
            // Besides returning the text, this updates typeDef, which the launch button enablement
            // just below depends on; a null result is shown as an empty label.
            String text = getDisplayString(obj);
            if (text == null) {
                text = ""; //$NON-NLS-1$
            }
            // Processes the text for bidirectional display so that names and namespaces with
            // separators keep their order in right-to-left locales.
            String value = TextProcessor.process(text);
            typeNameLabel.setText(value);

            // Enable the launch button if we can find a valid data type
            launchBO.setEnabled(LaunchXSDEditorAction.canOpenXSDEditor(typeDef));
            
            if (isArray != null) {
                isArray.setEnabled(obj instanceof XSDElementDeclaration);
                boolean isMultiOccurring = IEUtil.isArray(obj);
                isArray.setSelection(isMultiOccurring);
            }

            // For a fault whose section feature is the fault class's structural feature at index
            // 3, browsing is turned off; every other case turns it back on.
            if (getModel() instanceof Fault && getFeature() == WSDLPackage.eINSTANCE.getFault().getEStructuralFeature(3)) {
                browseBO.setEnabled(false);
            } else {
                browseBO.setEnabled(true);
            }
        }
        
        // Runs even when the model is null, so the layout always matches the label's current text.
        if (composite != null && !composite.isDisposed()) {
            composite.layout();
        }
    }

    /**
     * Tries a direct type definition first, then the element or type of a part or of a fault's
     * first part, then a bare element; it returns null when none applies or when a fault has no
     * message.
     */
    private String getDisplayString(EObject obj) {
        typeDef = IEUtil.getXSDTypeDef(obj);
        if (typeDef != null) {
            return getDisplayString(typeDef);
        }
        Part part = null;
        if (obj instanceof Fault) {
            Message msg = ((Fault)obj).getEMessage();
            if (msg == null) {
                return null;
            }
            @SuppressWarnings("unchecked")
            List<Part> parts = msg.getEParts();
            if (parts.size() < 1) {
                // A fault whose message has no parts is shown with a fixed empty-fault message
                // instead of a type.
                return IEMessages.XSDTypeDefinitionWrapper_emptyFault;
            }
            part = parts.get(0);
            
        } else if (obj instanceof Part) {
            part = (Part)obj;
        }

        XSDElementDeclaration elem = null;
        if (part != null) {
            elem = part.getElementDeclaration();

            // If this part is an element, show the element name+namespace
            // If this part isn't an element, show the type name+namespace
            if (elem == null) {
                // A part typed by a type rather than an element shows the type's QName, built from
                // its local part and namespace.
                QName typeQName = WSDLUtils.getTypeDefinitionQName(part);
                if (typeQName != null) {
                    return getDisplayString(typeQName.getLocalPart(), typeQName.getNamespaceURI());
                }
            }

        } else {
            if (obj instanceof XSDElementDeclaration) {
                elem = (XSDElementDeclaration)obj;
            }
        }

        if (elem == null) {
            return null;
        }

        // Element references are resolved so that the label names the referenced global element
        // and its namespace, not the reference.
        XSDElementDeclaration refersTo = elem.getResolvedElementDeclaration();
        return getDisplayString(refersTo.getName(), refersTo.getTargetNamespace());
    }

    private String getDisplayString(XSDTypeDefinition xsdType) {
        // The name is looked up before the null check, so a null type still returns whatever text
        // the utility gives for it.
        String name = XSDUtils.getDisplayNameFromXSDType(xsdType, false);
        if (xsdType != null) {
            return getDisplayString(name, xsdType.getTargetNamespace());
        }
        return name;
    }

    /**
     * Builds "name {namespace}". For example "string" in the XML Schema namespace is shown as just
     * "string", while "Order" in any other namespace becomes "Order {…}" with the converted
     * namespace; a null namespace is first replaced by "[null]", so it is always shown.
     */
    private String getDisplayString(String name, String nameSpace) {
        String elementName = name;
        if (nameSpace == null) {
            nameSpace = "[null]"; //$NON-NLS-1$
        }

        // If we're not using the schema-for-schema namespace,
        // then display the namespace in the label
        if (!XSDConstants.isSchemaForSchemaNamespace(nameSpace)) {
            elementName = elementName + " {" + NamespaceUtils.convertUriToNamespace(nameSpace) + "}"; //$NON-NLS-1$ //$NON-NLS-2$
        }
        return elementName;

    }

    /**
     * @see org.eclipse.ui.views.properties.tabbed.AbstractPropertySection#setInput(org.eclipse.ui.IWorkbenchPart,
     *      org.eclipse.jface.viewers.ISelection)
     */
    public void setInput(IWorkbenchPart part, ISelection selection) {
        // The superclass sets the initial model, feature and wrapper from the selection; the code
        // below may replace the model.
        super.setInput(part, selection);

        CommonWrapper ViewerWrapper = getWrapper();
        // A type wrapper selected directly supplies the part whose type is edited.
        if (ViewerWrapper instanceof XSDTypeDefinitionWrapper) {
            wsdlPart = ((XSDTypeDefinitionWrapper)ViewerWrapper).getPart();
        }

        // When the name cell is selected, the section switches to the sibling type wrapper so it
        // still shows and edits the type.
        if (ViewerWrapper instanceof NameWrapper) {
            NameWrapper nameWrapper = (NameWrapper)ViewerWrapper;
            CommonWrapper typeWrapper = nameWrapper.getSiblingTypeWrapper();
            if (typeWrapper instanceof XSDTypeDefinitionWrapper) {
               XSDTypeDefinitionWrapper xSDTypeDefinitionWrapper = (XSDTypeDefinitionWrapper)typeWrapper;
               setModel(xSDTypeDefinitionWrapper);
               EObject typeObject = xSDTypeDefinitionWrapper.getEObject();
               // Inside an operation, when the name belongs to a part or fault and the type
               // wrapper holds an element or fault, the model is replaced by that underlying
               // object and its feature, so commands act on the real object rather than on the
               // wrapper.
               if (xSDTypeDefinitionWrapper.getOperation() != null
                 && (nameWrapper.getEObject() instanceof Part || nameWrapper.getEObject() instanceof Fault)
                 && (typeObject instanceof XSDElementDeclaration || typeObject instanceof Fault)
                 && getModel() != typeObject ) {
                  // We changed the model so we must do the duplicated wrapper dance
                  setModel(typeObject);
                  setFeature(xSDTypeDefinitionWrapper.getFeature());
               }
                
               // Taken from the type wrapper so that browseBO has a part even when the name
               // wrapper was selected.
               this.wsdlPart = xSDTypeDefinitionWrapper.getPart();
            }
        
       }
        
    }
}
