/*
 * Maps the model objects of the graphical interface editor to GEF edit parts. createEditPart
 * checks the model's runtime type in an if-else chain, builds the matching edit part and binds the
 * model to it. Models it does not recognise go to a shared VisualEditorEditPartFactory. Every part
 * returned, from either source, then gets the default component and selection edit policies from
 * that shared factory.
 */
package com.ibm.etools.msg.wsdl.ui.internal.editparts.factories;

import com.ibm.etools.msg.wsdl.ui.graphicaleditor.InterfaceEditor;
import com.ibm.etools.msg.wsdl.ui.internal.editparts.InterfaceNameEditPart;
import com.ibm.etools.msg.wsdl.ui.internal.editparts.NameEditPart;
import com.ibm.etools.msg.wsdl.ui.internal.editparts.OperationContainerEditPart;
import com.ibm.etools.msg.wsdl.ui.internal.editparts.OperationTextEditPart;
import com.ibm.etools.msg.wsdl.ui.internal.editparts.PortTypeEditPart;
import com.ibm.etools.msg.wsdl.ui.internal.editparts.XSDTypeDefinitionEditPart;
import com.ibm.etools.msg.wsdl.ui.internal.editparts.interfaceSection.InterfaceConfiguration;
import com.ibm.etools.msg.wsdl.ui.internal.editparts.interfaceSection.InterfaceConfigurationEditPart;
import com.ibm.etools.msg.wsdl.ui.internal.model.NameWrapper;
import com.ibm.etools.msg.wsdl.ui.internal.model.OperationContainerWrapper;
import com.ibm.etools.msg.wsdl.ui.internal.model.XSDTypeDefinitionWrapper;
import com.ibm.wbit.visual.editor.common.CommonTextWrapper;
import com.ibm.wbit.visual.editor.common.VisualEditorEditPartFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.eclipse.xsd.XSDElementDeclaration;

public class IEEditPartlFactory implements EditPartFactory {

    private static final String copyright = "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example Vendor Corporation 2005, 2015 - All Rights Reserved. "
            + "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Example Vendor Corp.".intern();
    /**
     * Shared helper that makes fallback parts for unknown models and installs the default
     * navigation, component and selection policies on the parts made here.
     */
    private VisualEditorEditPartFactory visualEditorEditPartFactory = new VisualEditorEditPartFactory();
    private InterfaceEditor interfaceEditor;

    public IEEditPartlFactory() {
    }

    /**
     * Keeps the editor for this factory; the no-argument constructor leaves it null.
     */
    public IEEditPartlFactory(InterfaceEditor interfaceEditor) {
        this.interfaceEditor = interfaceEditor;
    }

    /**
     * The first matching type wins. A CommonTextWrapper whose feature is neither a part name nor
     * an operation name leaves part null, so it falls through to the shared factory. The result is
     * null only when the shared factory also returns null.
     */
    public EditPart createEditPart(EditPart context, Object model) {
        EditPart part = null;
        if (model instanceof InterfaceConfiguration) {
            // The edit part is built around the wrapped port type, but its model, set below, is
            // still the configuration object.
            part = new InterfaceConfigurationEditPart(((InterfaceConfiguration) model).getPortType());
        } else if (model instanceof PortType) {
            part = new PortTypeEditPart();
        } else if (model instanceof NameWrapper) {
            
            part = new NameEditPart();
            
            EObject contained = ((NameWrapper) model).getEObject();
            if (contained instanceof XSDElementDeclaration || 
                contained instanceof Fault || 
                contained instanceof Part) {
            }
        } else if (model instanceof OperationContainerWrapper) {
            part = new OperationContainerEditPart();
            // Only the operation container gets the navigation policy, on top of the component and
            // selection policies added below.
            visualEditorEditPartFactory.installDefaultNavigationPolicy(part);
        } else if (model instanceof XSDTypeDefinitionWrapper) {
            // The parent context is handed to the part, and focus drawing is turned on for its
            // text figure.
            part = new XSDTypeDefinitionEditPart(context);
            ((XSDTypeDefinitionEditPart)part).getTextFigure().setDrawFocus(true);
        } else if (model instanceof CommonTextWrapper) {
            CommonTextWrapper wrapper = (CommonTextWrapper) model;
            EStructuralFeature feature = wrapper.getFeature();
            // Features are compared by identity against the WSDL package metadata singleton; for
            // example, a text wrapper on a Part's name gets an InterfaceNameEditPart.
            if (feature == WSDLPackage.eINSTANCE.getPart_Name()) {
                
                part = new InterfaceNameEditPart();
            } else if (feature == WSDLPackage.eINSTANCE.getOperation_Name()) {
                part = new OperationTextEditPart();
                EObject contained = wrapper.getEObject();
                Operation op = (Operation) contained;
            }
        }
        // setModel is called only for parts built in this method; a part from the shared factory
        // is not given the model here.
        if (part != null) {
            part.setModel(model);
        } else {
            part = visualEditorEditPartFactory.createEditPart(context, model);
        }
        // Guards against the shared factory also returning null for a model it does not handle.
        if (part != null) {
            visualEditorEditPartFactory.installDefaultComponentEditPolicy(part);
            visualEditorEditPartFactory.installDefaultSelectionEditPolicy(part);
        }
        return part;
    }
}
