/*
 * Builds the connector summary tree shown in the editor: three static factories make the
 * interfaces, data types and policies root nodes, and each root carries its descriptor or
 * descriptor array as data along with the containing project. getChildren builds a node's children
 * lazily on its first call, from that data. The interface root expands into one WSDL file node,
 * and that node's port type, operation, parameter, fault and service nodes are all built eagerly
 * in a single pass. File nodes keep a path that supportsSelection and handleSelection rewrite into
 * a workspace path, so they can check the file exists before offering it or opening it in an
 * editor.
 */
package com.ibm.etools.mft.connector.ui.editor.treemodel;

import com.ibm.etools.mft.connector.ui.editor.plugin.ConnectorEditorPlugin;
import com.ibm.etools.mft.connector.ui.editor.plugin.MessageResource;
import com.ibm.etools.mft.wizard.editor.model.ModelHelper;
import com.ibm.etools.mft.wizard.editor.model.TreeModelNode;
import com.ibm.mb.connector.discovery.framework.resources.IDataTypeDescriptor;
import com.ibm.mb.connector.discovery.framework.resources.IInterfaceDescriptor;
import com.ibm.mb.connector.discovery.framework.resources.IOperationDescriptor;
import com.ibm.mb.connector.discovery.framework.resources.IPolicyDescriptor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;

public class ConnectorSummaryTreeNode implements TreeModelNode {

	/**
	 * Icon paths are relative to the plugin and are resolved through the plugin's image lookup in
	 * getIcon.
	 */
	private static final String INTERFACES_ROOT_ICON_PATH = "icons/obj16/InterfacesFolder.gif"; //$NON-NLS-1$

	private static final String PORT_TYPE_ICON_PATH = "icons/obj16/porttype_obj.gif"; //$NON-NLS-1$
	private static final String DATATYPES_ROOT_ICON_PATH = "icons/obj16/SchemaDefinitionsFolder.gif"; //$NON-NLS-1$
	private static final String POLICIES_ROOT_ICON_PATH = "icons/obj16/policy_folder_obj.gif"; //$NON-NLS-1$

	private static final String WSDL_FILE_ICON_PATH = "icons/obj16/wsdl_file_obj.gif"; //$NON-NLS-1$
	private static final String WSDL_OPERATION_ICON_PATH = "icons/obj16/req_operation.gif"; //$NON-NLS-1$
	private static final String WSDL_OPERATION_REQ_RESP_ICON_PATH = "icons/obj16/oper_req_res.gif"; //$NON-NLS-1$
	private static final String OPERATION_IN_PARAM_ICON_PATH = "icons/obj16/inparam_obj.gif"; //$NON-NLS-1$
	private static final String OPERATION_OUT_PARAM_ICON_PATH = "icons/obj16/outparam_obj.gif"; //$NON-NLS-1$
	private static final String OPERATION_FAULT_PARAM_ICON_PATH = "icons/obj16/fault_obj.gif"; //$NON-NLS-1$

	private static final String DATATYPE_ICON_PATH = "icons/obj16/XSDSchema.gif";  //$NON-NLS-1$

	private static final String ADDRESS_ICON_PATH = "icons/obj16/endpoint_obj.gif";  //$NON-NLS-1$
	
	private static final String SERVICE_ICON_PATH = "icons/obj16/service_obj.gif";  //$NON-NLS-1$
	
	private static final String POLICY_FILE_ICON_PATH = "icons/obj16/policy_obj.gif"; //$NON-NLS-1$

	private static final String FWD_SLASH = "/"; //$NON-NLS-1$
	/**
	 * DOT is two dots, and replaceFirst reads it as a regular expression, so it strips the first
	 * two characters of a path that starts with it.
	 */
	private static final String DOT = ".."; //$NON-NLS-1$
	private static final String DOT_SLASH = "./"; //$NON-NLS-1$
	
	/**
	 * A path starting with this prefix gets a remote suffix on its policy label, and
	 * handleSelection shows no missing-file dialog for it.
	 */
	private static final String HTTP = "/apiv1/"; //$NON-NLS-1$

	private String fDisplayName = null;
	private String fImagePath = null;
	private boolean fIsFile = false;
	private IProject fContainerProj = null;
	private String fFilePath = null;
	/**
	 * Descriptor or descriptor array that getChildren expands; it is null for nodes whose children
	 * are added eagerly.
	 */
	private Object fData = null;
	/**
	 * Filled once by getChildren or eagerly through addChild; a non-empty list is returned as is.
	 */
	private List<TreeModelNode> fChildren;

	/**
	 * Only file nodes receive a project and a path; every structural node passes null for both, so
	 * supportsSelection returns false for them.
	 */
	private ConnectorSummaryTreeNode(String displayName, String imagePath, boolean isFile, IProject containerProj, String filePath, Object data) {
		fDisplayName = displayName;
		fImagePath = imagePath;
		fIsFile = isFile;
		fContainerProj = containerProj;
		fData = data;
		fFilePath = filePath;
		fChildren = new ArrayList<TreeModelNode>();
	}

	public String getText() {
		return fDisplayName;
	}

	public static ConnectorSummaryTreeNode createRootInterfaceNode(IInterfaceDescriptor interfaceDescriptor, IProject containerProj) {
		return new ConnectorSummaryTreeNode(MessageResource.INTERFACES_NODE_DISPLAY_NAME, INTERFACES_ROOT_ICON_PATH, false, containerProj, null,
				interfaceDescriptor);
	}

	public static ConnectorSummaryTreeNode createRootDataDescNodes(IDataTypeDescriptor[] dataDescriptors, IProject containerProj) {
		return new ConnectorSummaryTreeNode(MessageResource.DATATYPES_NODE_DISPLAY_NAME, DATATYPES_ROOT_ICON_PATH, false, containerProj, null,
				dataDescriptors);
	}
	
	public static ConnectorSummaryTreeNode createRootPoliciesNodes(IPolicyDescriptor[] policies, IProject containerProj){
		return new ConnectorSummaryTreeNode(MessageResource.POLICIES_NODE_DISPLAY_NAME, POLICIES_ROOT_ICON_PATH, false, containerProj, null, policies);
	}

	
	/**
	 * The file node takes this node's project, and its path joins the descriptor path, name and
	 * extension: path wsdl, name Orders and extension wsdl give wsdl/Orders.wsdl, and with no path
	 * the result is just Orders.wsdl.
	 */
	public ConnectorSummaryTreeNode createWSDLFileNode(IInterfaceDescriptor interfaceDescriptor) {

		String path = null;
		if (interfaceDescriptor.getPath() != null && interfaceDescriptor.getPath().length() != 0)
			path = interfaceDescriptor.getPath() + FWD_SLASH + interfaceDescriptor.getName() + "." + interfaceDescriptor.getFileExtension(); //$NON-NLS-1$
		else
			path = interfaceDescriptor.getName() + "." + interfaceDescriptor.getFileExtension(); //$NON-NLS-1$
		
		ConnectorSummaryTreeNode wsdlFileNode = new ConnectorSummaryTreeNode(interfaceDescriptor.getName(), WSDL_FILE_ICON_PATH, true, fContainerProj,
				path , null);

		// The single port type child is labelled with the local part of the descriptor's port
		// type, and it holds one node per operation.
		String portTypeNodeName = interfaceDescriptor.getPortType().getLocalPart();
		ConnectorSummaryTreeNode portTypeNode = new ConnectorSummaryTreeNode(portTypeNodeName, 
				PORT_TYPE_ICON_PATH, false, null, null, null);
		wsdlFileNode.addChild(portTypeNode);

		IOperationDescriptor[] operations = interfaceDescriptor.getOperations();

    for (int x=0;x<operations.length;x++) {

		// operations with output elements get the request-response icon
				IOperationDescriptor operationDesc = operations[x];
				ConnectorSummaryTreeNode operationNode = null;
				if (operationDesc.getOutputElements() != null && operationDesc.getOutputElements().length > 0) {
					operationNode = new ConnectorSummaryTreeNode(
							operationDesc.getName(), WSDL_OPERATION_REQ_RESP_ICON_PATH, false, null, null, null);
				} else {
					operationNode = new ConnectorSummaryTreeNode(
							operationDesc.getName(), WSDL_OPERATION_ICON_PATH, false, null, null, null);
				}

				portTypeNode.addChild(operationNode);
				IDataTypeDescriptor[] inpParamDescriptors = operationDesc.getInputElements();
				// Input, output and fault arrays may each be null, which is treated like an empty
				// array; each entry becomes a leaf under the operation, labelled by its local
				// name.
				if (inpParamDescriptors!=null){
	

				for (int i = 0; i < inpParamDescriptors.length; i++) {

					ConnectorSummaryTreeNode inParamNode = new ConnectorSummaryTreeNode(
						inpParamDescriptors[i].getLocalName(), OPERATION_IN_PARAM_ICON_PATH, false, null, null, null);
					operationNode.addChild(inParamNode);
				}
				}

				IDataTypeDescriptor[] outParamDescriptors = operationDesc.getOutputElements();

				if (outParamDescriptors!=null){
	

				for (int i = 0; i < outParamDescriptors.length; i++) {

					ConnectorSummaryTreeNode outParamNode = new ConnectorSummaryTreeNode(
						outParamDescriptors[i].getLocalName(), OPERATION_OUT_PARAM_ICON_PATH, false, null, null, null);
					operationNode.addChild(outParamNode);
				}
				}

				IDataTypeDescriptor[] errorDescriptors = operationDesc.getFaultElements();
				if (errorDescriptors!=null){
	

				for (int i = 0; i < errorDescriptors.length; i++) {					
					ConnectorSummaryTreeNode errNode = new ConnectorSummaryTreeNode(
						errorDescriptors[i].getLocalName(), OPERATION_FAULT_PARAM_ICON_PATH, false, null, null, null);
					operationNode.addChild(errNode);
				}
				}

    }
    
    // A Service node with one address child is added only when the endpoint type is non-null and
    // non-empty.
    String endpointAddress = interfaceDescriptor.getEndpointType();
	if(endpointAddress != null && !"".equals(endpointAddress)){ //$NON-NLS-1$
		ConnectorSummaryTreeNode serviceNode = new ConnectorSummaryTreeNode(
				MessageResource.SERVICE_NODE_DISPLAY_NAME, SERVICE_ICON_PATH, false, null, null, null);
		wsdlFileNode.addChild(serviceNode);
		ConnectorSummaryTreeNode addressNode = new ConnectorSummaryTreeNode(
				endpointAddress, ADDRESS_ICON_PATH, false, null, null, null);
		serviceNode.addChild(addressNode);
	}

		return wsdlFileNode;
	}

	/**
	 * Once children are added here, getChildren returns this list without expanding fData.
	 */
	protected void addChild(ConnectorSummaryTreeNode childNode) {
		fChildren.add(childNode);
	}

	@Override
	public Image getIcon() {
		if (fImagePath != null)
			return ConnectorEditorPlugin.getDefault().getImage(fImagePath);
		else
			return null;
	}

	@Override
	public boolean supportsSelection() {
		// Only file nodes that have both a path and a project can be selected.
		if(fIsFile && fFilePath != null && fContainerProj != null){
			// Selection is only supported when the file exists in the workspace
			if(fContainerProj != null && fFilePath != null && fFilePath.length() > 0){
				String resourcePath = fFilePath;
				// The path is rewritten to workspace-absolute form: ../Proj/a.xsd becomes
				// /Proj/a.xsd, ./Proj/a.xsd becomes /Proj/a.xsd, and any other path gets the
				// project prefix, so xsd/a.xsd becomes /Proj/xsd/a.xsd.
				if(fFilePath.startsWith(DOT)){
					resourcePath = fFilePath.replaceFirst(DOT, ""); //$NON-NLS-1$
				} else if(fFilePath.startsWith(DOT_SLASH + fContainerProj.getName())){
					// The pattern is a regular expression, so this removes the first character,
					// which here is the leading dot.
					resourcePath = fFilePath.replaceFirst(".", ""); //$NON-NLS-1$ //$NON-NLS-2$
				} else{
					resourcePath = FWD_SLASH + fContainerProj.getName() + FWD_SLASH + resourcePath;
				}
				// The lookup starts at the workspace root rather than the project because the
				// rewritten path already names the project.
				IFile file = fContainerProj.getWorkspace().getRoot().getFile(new Path(resourcePath));
				if (file == null || !file.exists())
					return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public void handleSelection() {
		if(fIsFile && fFilePath != null && fContainerProj.getFile(fFilePath) != null){
			String resourcePath = fFilePath;
			// Applies the same path rewrite as supportsSelection before the workspace lookup.
			if (fContainerProj != null && fFilePath != null && fFilePath.length() > 0) {
				if(fFilePath.startsWith(DOT)){
					resourcePath = fFilePath.replaceFirst(DOT, ""); //$NON-NLS-1$
				} else if(fFilePath.startsWith(DOT_SLASH + fContainerProj.getName())){
					resourcePath = fFilePath.replaceFirst(".", ""); //$NON-NLS-1$ //$NON-NLS-2$
				} else{
					resourcePath = FWD_SLASH + fContainerProj.getName() + FWD_SLASH + resourcePath;
				}
			}
			IFile file = fContainerProj.getWorkspace().getRoot().getFile(new Path(resourcePath));
			if (file != null && file.exists())
				ModelHelper.getInstance().openFileInExternalEditor(file);
			else {
				// A missing file brings up an information dialog naming the unrewritten path,
				// unless the path starts with the HTTP prefix.
				if (!fFilePath.startsWith(HTTP))
					MessageDialog.openInformation(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), MessageResource.OPEN_FILE_DOES_NOT_EXIST_TITLE, NLS.bind(MessageResource.OPEN_FILE_DOES_NOT_EXIST_MSG, new String[] {fFilePath}) );
			}
		}
	}

	@Override
	public List<TreeModelNode> getChildren() {
		// Cached children are returned directly; otherwise fData is expanded by its runtime type,
		// and an empty data array leaves the list empty, so expansion runs again on the next call.
		if(!fChildren.isEmpty())return fChildren;
		// An interface descriptor yields exactly one child, the WSDL file node from
		// createWSDLFileNode.
		if (getData() instanceof IInterfaceDescriptor) {
			ConnectorSummaryTreeNode wsdlFilesRootNode = populateServiceRootNode();
			fChildren.add(wsdlFilesRootNode);
	
		} else if (getData() instanceof IDataTypeDescriptor[]) {
			IDataTypeDescriptor[] dataDescriptors = (IDataTypeDescriptor[]) getData();
	
			if (dataDescriptors != null) {
	
				for (int i = 0; i < dataDescriptors.length; i++) {
	
					ConnectorSummaryTreeNode xsdFileNode = createDataTypeFileNode(dataDescriptors[i]);
					fChildren.add(xsdFileNode);
				}
			}
	
		}else if (getData() instanceof IPolicyDescriptor[]){
			IPolicyDescriptor[] policies = (IPolicyDescriptor[]) getData();
			
			if(policies != null){
				for(int i=0; i< policies.length; i++){
					ConnectorSummaryTreeNode policyFileNode  = createPolicyFileNode(policies[i]);
					fChildren.add(policyFileNode);
				}
			}
		}
	
		return fChildren;
	}
	
	/**
	 * A non-empty policy path is used as it stands, without the name and extension that data type
	 * paths get appended.
	 */
	private ConnectorSummaryTreeNode createPolicyFileNode(IPolicyDescriptor policy){
		String path = null;
		if (policy.getPath() != null && policy.getPath().length() != 0)
			path = policy.getPath();
		else
			path = policy.getName() + "." + policy.getFileExtension(); //$NON-NLS-1$
			
		String displayName = policy.getName();
		
		// A path with the HTTP prefix appends the remote suffix message, bound to that path, to
		// the label.
		if(path.startsWith(HTTP))
			displayName = displayName + NLS.bind(MessageResource.REMOTE_POLICY_SUFFIX, new String[]{path});
		ConnectorSummaryTreeNode policyFileNode = new ConnectorSummaryTreeNode(displayName, POLICY_FILE_ICON_PATH, true, fContainerProj, path, null);
		return policyFileNode;
	}

	/**
	 * The path is built as in createWSDLFileNode: path xsd, name Order and extension xsd give
	 * xsd/Order.xsd.
	 */
	private ConnectorSummaryTreeNode createDataTypeFileNode(IDataTypeDescriptor dataDescriptor) {

		String path = null;
		if (dataDescriptor.getPath() != null && dataDescriptor.getPath().length() != 0)
			path = dataDescriptor.getPath() + FWD_SLASH + dataDescriptor.getName() + "." + dataDescriptor.getFileExtension(); //$NON-NLS-1$
		else
			path = dataDescriptor.getName() + "." + dataDescriptor.getFileExtension(); //$NON-NLS-1$

		return new ConnectorSummaryTreeNode(dataDescriptor.getName(), DATATYPE_ICON_PATH, true, fContainerProj, path, null);
	}

	private ConnectorSummaryTreeNode populateServiceRootNode() {

		// Wraps fData in a one-element array and expands its only element; getChildren checks that
		// fData is an IInterfaceDescriptor before calling this.
		IInterfaceDescriptor[] interfaceDescriptors = (IInterfaceDescriptor[])new IInterfaceDescriptor[]{(IInterfaceDescriptor)getData()};

		return createWSDLFileNode(interfaceDescriptors[0]);
	}

	/**
	 * @return the data
	 */
	@Override
	public Object getData() {
		return fData;
	}

	/**
	 * The list is stored rather than copied, and a non-empty list stops getChildren from expanding
	 * fData.
	 */
	public void setChildren(List<TreeModelNode> children){
		fChildren = children;
	}
}
