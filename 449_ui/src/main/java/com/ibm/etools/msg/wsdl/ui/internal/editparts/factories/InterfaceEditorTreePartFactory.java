/*
 * Builds the tree edit parts for the outline of an interface: port types, operations, and the
 * input, output and fault wrappers from WSDLUtils. Each part created gets the model object through
 * setModel. Any other model yields null and no fallback factory is consulted.
 */
package com.ibm.etools.msg.wsdl.ui.internal.editparts.factories;

import com.ibm.etools.msg.wsdl.ui.internal.editparts.tree.IEElementTreeEditPart;
import com.ibm.etools.msg.wsdl.ui.internal.editparts.tree.IEFaultTreeEditPart;
import com.ibm.etools.msg.wsdl.ui.internal.editparts.tree.IEInputTreeEditPart;
import com.ibm.etools.msg.wsdl.ui.internal.editparts.tree.IEOutputTreeEditPart;
import com.ibm.etools.msg.wsdl.ui.internal.editparts.tree.OperationTreeEditPart;
import com.ibm.etools.msg.wsdl.ui.internal.editparts.tree.PortTypeTreeEditPart;
import com.ibm.wbit.model.utils.wsdl.WSDLUtils;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;

public class InterfaceEditorTreePartFactory implements EditPartFactory {

    private static final String copyright = "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example Vendor Corporation 2005, 2012 - All Rights Reserved. " //$NON-NLS-1$
            + "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Example Vendor Corp.".intern();

    public InterfaceEditorTreePartFactory() {
    }

    @Override
    public EditPart createEditPart(EditPart context, Object model) {
        // Typed as the common tree base so that one setModel call covers every branch.
        IEElementTreeEditPart part = null;
        if (model instanceof PortType) {
            part = new PortTypeTreeEditPart();
        } else if (model instanceof Operation) {
            part = new OperationTreeEditPart();

        } else if (model instanceof WSDLUtils.NameTypeWrapper) {
            WSDLUtils.NameTypeWrapper wrapper = (WSDLUtils.NameTypeWrapper) model;
            // For example, a wrapper that reports type 2 gives an IEOutputTreeEditPart, while a
            // value such as 0 or 4 leaves part null.
            int t = wrapper.getWrapperType();
            // 1 = input, 2 = output, 3 = fault
            if (t == 1) {
                part = new IEInputTreeEditPart();
            } else if (t == 2) {
                part = new IEOutputTreeEditPart();
            } else if (t == 3) {
                part = new IEFaultTreeEditPart();
            }
        }

        // Unknown models and unknown wrapper codes skip binding and return null.
        if (part != null) {
            part.setModel(model);
        }

        return part;
    }
}
