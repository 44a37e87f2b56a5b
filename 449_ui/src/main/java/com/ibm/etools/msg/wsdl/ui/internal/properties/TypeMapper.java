/*
 * Decides which class the tabbed Properties view should treat a selection as, so that the right
 * property tabs appear. Objects that are not GEF edit parts map to their own class. For edit
 * parts, a form edit part whose editor adapts to a PortType always maps to PortType. Otherwise the
 * edit part's model is unwrapped from any ContainerWrapper and matched against known WSDL, XSD and
 * wrapper types, falling back to the model's concrete class.
 */
package com.ibm.etools.msg.wsdl.ui.internal.properties;

import com.ibm.etools.msg.wsdl.ui.internal.model.OperationContainerWrapper;
import com.ibm.etools.msg.wsdl.ui.internal.model.XSDTypeDefinitionWrapper;
import com.ibm.wbit.visual.editor.common.CommonTextWrapper;
import com.ibm.wbit.visual.editor.common.ContainerWrapper;
import com.ibm.wbit.visual.editor.common.FormEditPart;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.ui.views.properties.tabbed.ITypeMapper;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.xsd.XSDElementDeclaration;

public class TypeMapper implements ITypeMapper {

    private static final String copyright = "Licensed Material - Property of Examplesoft  " //$NON-NLS-1$
                    + "5724-I66 (C) Copyright Examplesoft Ltd 2005, 2015 - All Rights Reserved. " //$NON-NLS-1$
                    + "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
                    + "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.".intern(); //$NON-NLS-1$
    
    /**
     * Returns the first matching rule's class; the checks run from the editor as a whole down to
     * the individual model object, so the earlier checks win.
     */
    public Class mapType(Object object) {
        Class result = object.getClass();
        
        if (object instanceof EditPart) {
            if (object instanceof FormEditPart) {
                // Only form edit parts look at the editor: if the editor can supply a PortType,
                // the whole form is shown with PortType tabs whatever its model is.
                EditDomain domain = ((EditPart)object).getViewer().getEditDomain();
                if (domain instanceof DefaultEditDomain) {
                    PortType portType = (PortType)((DefaultEditDomain)domain).getEditorPart().getAdapter(PortType.class);
                    if (portType != null) {
                        return PortType.class;
                    }
                }
            }
            
            Object model = ((EditPart)object).getModel();
            // Container wrappers are unwrapped so the checks below test the wrapped content rather
            // than the container.
            if (model instanceof ContainerWrapper) {
                model = ((ContainerWrapper)model).getContent();
            }
            // This is the fallback when no branch below matches, for example a CommonTextWrapper
            // around an EObject that is none of the four listed types.
            result = model.getClass();
            
            if (model instanceof PortType) {
                result = PortType.class;
            } else if (model instanceof XSDTypeDefinitionWrapper) {
                // A type wrapper is shown with the Part tabs, so its type can be edited in the
                // same sections as a part.
                result = Part.class;
            } else if (model instanceof CommonTextWrapper) {
                EObject eObject = (EObject)((CommonTextWrapper)model).getEObject();
                if (eObject instanceof Operation) {
                    result = Operation.class;
                } else if (eObject instanceof XSDElementDeclaration) {
                    result = XSDElementDeclaration.class;
                } else if (eObject instanceof Part) {
                    result = Part.class;
                } else if (eObject instanceof Fault) {
                    result = Fault.class;
                }
            } else if (model instanceof OperationContainerWrapper) {
                result = Operation.class;
            }
        }

        return result;
    }

}
