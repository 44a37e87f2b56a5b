package com.ibm.etools.mft.navigator.resource.element.lib;

import com.ibm.etools.mft.navigator.AbstractTreeElement;
import com.ibm.etools.mft.navigator.NavigatorPlugin;

import javax.wsdl.OperationType;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Operation node under a connector service file: the operation name read from the
 * service's symbol table signature, and its WSDL operation type (Request-Response or
 * One-Way) when the service's WSDL names it.
 */
public class VirtualFolderConnectorServiceOperation extends AbstractTreeElement {

	private final IProject project;
	private final Object parent;
	private final String operationName;
	private String operationType;

	public VirtualFolderConnectorServiceOperation(IProject project, Object parent, String operationName) {
		this.project = project;
		this.parent = parent;
		this.operationName = operationName;
	}

	public IProject getProject() {
		return project;
	}

	public String getOperationName() {
		return operationName;
	}

	public String getOperationType() {
		return operationType;
	}

	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}

	public Object[] getChildren() {
		return new Object[0];
	}

	public Object getParent() {
		return parent;
	}

	public String getText() {
		return operationName;
	}

	/** The operation icons ConnectorServiceUtils.getOperationImageDescriptor names for each type. */
	public ImageDescriptor getImageDescriptor() {
		if (OperationType.REQUEST_RESPONSE.toString().equals(operationType)) {
			return NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/op_reqresp.gif"); //$NON-NLS-1$
		} else if (OperationType.ONE_WAY.toString().equals(operationType)) {
			return NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/op_oneway.gif"); //$NON-NLS-1$
		}
		return NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/operation_obj.gif"); //$NON-NLS-1$
	}
}
