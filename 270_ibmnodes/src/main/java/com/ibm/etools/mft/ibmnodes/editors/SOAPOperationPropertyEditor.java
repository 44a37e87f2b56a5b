/*
 * Property editor that lets the user pick one operation of the binding currently chosen in
 * bindingEditor. It lists each operation by name and writes the choice into the shared WSDL data.
 * The node given to setNode decides, through the SOAP gateway-mode check, whether the control is
 * enabled and whether validation runs. getHeaders reads the headers of either the previous or the
 * current selection.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.mft.flow.WSDLGatewayUtils;
import com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLDropOnFlowCanvasUserData;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.wst.wsdl.BindingOperation;

public class SOAPOperationPropertyEditor extends SOAPBindingRelatedPropertyEditor
		implements IPropertyEditorNodeDecorator {

	protected FCMNode enclosingNode;

	/***********************************************************************************************
	 * To implement abstract methods
	 **********************************************************************************************/
	protected void setElements() {
		// Rebuilds the choice list, keeping elementNames parallel to allElements so that index i
		// of each refers to the same operation. When the binding has no operations (null), the
		// names array is empty rather than null.
		allElements = bindingEditor.getOperationsForCurrentBinding();
		if (allElements != null) {
			elementNames = new String[allElements.size()];
			for (int i = 0; i < allElements.size(); i++) {
				elementNames[i] = ((BindingOperation) allElements.get(i))
						.getName();
			}
		} else {
			elementNames = new String[0];
		}
	}

	protected String getElementName(Object element) {
		return ((BindingOperation) element).getName();
	}

	protected Object getDataElement() {
		if (wsdlData == null) {
			return null;
		}
		return wsdlData.getBindingOperation();
	}

	protected void storeState(Object element) {
		// The superclass update comes first. The chosen operation is then also written into
		// wsdlData so that editors reading that shared data see it; this step is skipped when no
		// WSDL data is set.
		super.storeState(element);
		if (wsdlData != null) {
			wsdlData.setBindingOperation((BindingOperation) element);
		}
	}

	/**
	 * Returns the headers of the previous operation if the flag is set,
	 * otherwise those of the current operation.
	 */
	public List getHeaders(boolean flag) {
		// Without WSDL data an empty list is returned, never null. The false argument is passed
		// through unchanged in both branches.
		if (wsdlData != null) {
			if (flag) {
				return WSDLDropOnFlowCanvasUserData.getOperationHeaders(
						(BindingOperation) previous, false);
			} else {
				return WSDLDropOnFlowCanvasUserData.getOperationHeaders(
						(BindingOperation) getCurrentElement(), false);
			}
		}
		return new ArrayList();
	}

	public void createControls(Composite c) {
		super.createControls(c);
		// The gateway check reads the node stored by setNode, so that node should be set before
		// the controls are built.
		setEnabled(!WSDLGatewayUtils.isSOAPNodeGatewayModeEnabled(enclosingNode));
	}

	public String isValid() {
		// In gateway mode null is returned without running the superclass checks.
		if (WSDLGatewayUtils.isSOAPNodeGatewayModeEnabled(enclosingNode)) {
			return null;
		}
		return super.isValid();
	}

	public void setNode(FCMNode node) {
		enclosingNode = node;
	}

	public Control getControlForPropertyLevelHelp() {
		return combo;
	}

}
