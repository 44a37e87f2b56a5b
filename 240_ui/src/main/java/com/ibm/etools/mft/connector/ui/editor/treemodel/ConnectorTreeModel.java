/*
 * Supplies the top-level nodes of the connector summary tree: an interfaces root, a data types
 * root and a policies root, each added only when its source yields something. Data types and
 * policies from the first service of the services model replace the ones the discovery connector
 * generates whenever that service has them. The list is built on the first getChildren call and
 * cached once it is non-empty. If a ConnectorException occurs, it is logged to the plugin log and
 * the nodes built before it are returned.
 */
package com.ibm.etools.mft.connector.ui.editor.treemodel;

import com.ibm.etools.mft.connector.base.ConnectorModelManager;
import com.ibm.etools.mft.connector.ui.editor.plugin.ConnectorEditorPlugin;
import com.ibm.etools.mft.service.DataType;
import com.ibm.etools.mft.service.DataTypes;
import com.ibm.etools.mft.service.Policies;
import com.ibm.etools.mft.service.Policy;
import com.ibm.etools.mft.service.Service;
import com.ibm.etools.mft.service.Services;
import com.ibm.etools.mft.wizard.editor.model.TreeModel;
import com.ibm.etools.mft.wizard.editor.model.TreeModelNode;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorException;
import com.ibm.mb.connector.discovery.framework.resources.IDataTypeDescriptor;
import com.ibm.mb.connector.discovery.framework.resources.IInterfaceDescriptor;
import com.ibm.mb.connector.discovery.framework.resources.IPolicyDescriptor;
import com.ibm.mb.connector.discovery.framework.resources.impl.BaseDataTypeDescriptor;
import com.ibm.mb.connector.discovery.framework.resources.impl.BasePolicyDescriptor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class ConnectorTreeModel implements TreeModel {

	private ConnectorModelManager fManager = null;
	private IProject fProject = null;
	private List<TreeModelNode> fChildren = null;
	/**
	 * Optional services model; when it has a first service, that service's data types and policies
	 * take the place of the generated ones.
	 */
	private Services servicesContents;

	public ConnectorTreeModel(ConnectorModelManager manager, IProject project, Services servicesModel) {
		fManager = manager;
		fChildren = new ArrayList<TreeModelNode>();
		fProject = project;
		servicesContents = servicesModel;
	}

	@Override
	public List<TreeModelNode> getChildren() {

		// Cached after the first call that produced any nodes; an empty result is rebuilt on the
		// next call.
		if(!fChildren.isEmpty())return fChildren;

		try {

			IInterfaceDescriptor interfaceDescriptor = fManager.getDiscoveryConnector().getGeneratedInterface();
			if (interfaceDescriptor != null) {
				ConnectorSummaryTreeNode wsdlRootNode = ConnectorSummaryTreeNode.createRootInterfaceNode(interfaceDescriptor, fProject);
				fChildren.add(wsdlRootNode);
			}

			IDataTypeDescriptor[] dataTypeDescriptors = getGeneratedDataTypes();
			if (dataTypeDescriptors != null && dataTypeDescriptors.length > 0) {
				
				//Remove duplicate data types
				List <String>dataTypeKeys = new ArrayList<String>();
				List <IDataTypeDescriptor>dataTypeList = new ArrayList<IDataTypeDescriptor>();
				for(int i=0; i< dataTypeDescriptors.length; i++){
					IDataTypeDescriptor dataTypeDescriptor = dataTypeDescriptors[i];
					// The key joins local name, path and name, so local name Order, path xsd and
					// name Order give Orderxsd/Order; the first descriptor with a key wins, and
					// any descriptor with a null or empty name is dropped.
					String key = dataTypeDescriptor.getLocalName()+ dataTypeDescriptor.getPath()+"/"+dataTypeDescriptor.getName();
					if( !dataTypeKeys.contains(key) &&  dataTypeDescriptor.getName() != null && dataTypeDescriptor.getName().length() > 0){
						dataTypeList.add(dataTypeDescriptor);
						dataTypeKeys.add(key);
					}
				}
				ConnectorSummaryTreeNode dataDescRootNode = ConnectorSummaryTreeNode.createRootDataDescNodes((IDataTypeDescriptor[])dataTypeList.toArray(new IDataTypeDescriptor[dataTypeList.size()]), 
						fProject);
				fChildren.add(dataDescRootNode);
			}
			
			IPolicyDescriptor[] policies = getPolicies();
			if (policies != null && policies.length > 0){
				ConnectorSummaryTreeNode policyRoot = ConnectorSummaryTreeNode.createRootPoliciesNodes(policies, fProject);
				fChildren.add(policyRoot);
			}

		} catch (ConnectorException e) {
			
			// Failures are logged under the editor plugin id rather than shown to the user, and
			// nodes added before the failure stay in the list.
			String message = e.getMessage();
			Status status = new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.ui.editor", message, e); //$NON-NLS-1$
			ConnectorEditorPlugin.getDefault().getLog().log(status);
		}
		return fChildren;
	}


	/**
	 * Generated types are fetched first but returned only when the services model has no first
	 * service or no data types; otherwise one new descriptor per model data type replaces them.
	 */
	private IDataTypeDescriptor[] getGeneratedDataTypes() throws ConnectorException{
		IDataTypeDescriptor[] localTypes = fManager.getDiscoveryConnector().getGeneratedDataTypes();			

							
		if(servicesContents != null && servicesContents.getService() != null && servicesContents.getService().get(0) != null){
			
			DataTypes dataTypes = ((Service)servicesContents.getService().get(0)).getDataTypes();		
			  
			if(dataTypes != null && dataTypes.getDataType() != null && !dataTypes.getDataType().isEmpty() && dataTypes.getDataType().get(0) != null){
										
				List<IDataTypeDescriptor> list = new ArrayList<IDataTypeDescriptor>();
				
				for(int i=0; i< dataTypes.getDataType().size(); i++){
					
					String name = "", location = "";  //$NON-NLS-1$ //$NON-NLS-2$
					name = ((DataType)dataTypes.getDataType().get(i)).getName();
					location = ((DataType)dataTypes.getDataType().get(i)).getLocation();

					// An entry with an empty name but a location takes its name from the location
					// with .xsd removed and drops the location, so location Order.xsd gives name
					// Order and a null location.
					if(name.isEmpty() && ((DataType)dataTypes.getDataType().get(i)).getLocation() != null && !((DataType)dataTypes.getDataType().get(i)).getLocation().isEmpty())
						{name = ((DataType)dataTypes.getDataType().get(i)).getLocation().replace(".xsd", ""); location = null;}  //$NON-NLS-1$ //$NON-NLS-2$
				
					list.add(new BaseDataTypeDescriptor(null, name, location, name, null, false, true));
					
				}
				
				return list.toArray(new IDataTypeDescriptor[list.size()]);
				
			}
				
				}
		
		
		return localTypes;
	}
	
	/**
	 * Only the first policy of the first service in the model is consulted.
	 */
	private IPolicyDescriptor[] getPolicies() throws ConnectorException{
		IPolicyDescriptor[] localPolicies = fManager.getDiscoveryConnector().getGeneratedPolicies();
		
		
		if(servicesContents != null && servicesContents.getService() != null && servicesContents.getService().get(0) != null){
			Policies allPolicies = ((Service)servicesContents.getService().get(0)).getPolicies();
			if(allPolicies != null && allPolicies.getPolicy() != null && !allPolicies.getPolicy().isEmpty() && allPolicies.getPolicy().get(0) != null){
				String name = ((Policy)allPolicies.getPolicy().get(0)).getName();
				if(localPolicies != null && localPolicies.length > 0){	
						// When the first generated policy has the same policy name, it is copied
						// into a new descriptor that uses the model's location; a different name
						// falls back to the generated policies.
						if(localPolicies[0].getPolicyName().equals(name))
							return new IPolicyDescriptor[]{new BasePolicyDescriptor(localPolicies[0].getData(), localPolicies[0].getName(), ((Policy)allPolicies.getPolicy().get(0)).getLocation(), localPolicies[0].getPolicyName(), localPolicies[0].getPolicyType(), localPolicies[0].getFileExtension())};  
						else return fManager.getDiscoveryConnector().getGeneratedPolicies();
				}
				else{
					// With no generated policies, a descriptor is built from the model policy's
					// name and location, with policy as its extension.
					BasePolicyDescriptor policyDescriptor = new BasePolicyDescriptor(null, name,
							((Policy)allPolicies.getPolicy().get(0)).getLocation(), name, null, "policy"); //$NON-NLS-1$
					return new IPolicyDescriptor[]{policyDescriptor};
				}
			}
			else return fManager.getDiscoveryConnector().getGeneratedPolicies();
		}	
		return fManager.getDiscoveryConnector().getGeneratedPolicies();
	}

}
