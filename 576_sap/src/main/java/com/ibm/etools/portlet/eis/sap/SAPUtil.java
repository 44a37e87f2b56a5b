/*
 * Connects to an SAP system and finds functions and their parameters in a discovered-service tree.
 * connectToSAP copies the host, system number, client number and language from the stored
 * connection settings onto a managed connection factory. It then asks the connection factory built
 * from it for a connection with the stored user ID and password. selectFunctionInTree finds a
 * function by name, selects it and returns its discovery object. That object can then be passed to
 * getSAPFunctionParams to read its input parameters.
 */
package com.ibm.etools.portlet.eis.sap;

import com.ibm.etools.portlet.eis.sap.wizard.discovery.SAPDiscoveryObject;
import com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryObject;
import com.ibm.etools.webtools.eis.sap.connect.SAPConnection;
import com.ibm.etools.webtools.eis.sap.connect.SAPConnectionURI;
import com.ibm.etools.webtools.codebehind.internal.ui.SingleObjectStructuredSelection;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.jca.sap.SAPConnFactory;
import com.ibm.wps.wpai.jca.sap.SAPManagedConnFactory;

import javax.resource.ResourceException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.TreeItem;

public class SAPUtil {	
	public static SAPConn connectToSAP(SAPConnection cURI)
	throws CoreException, ResourceException {

		String userId = cURI.getUserID();
		String password = cURI.getPassword();
		SAPManagedConnFactory mcf = new SAPManagedConnFactory();

		// The cast requires the connection's URI to be an SAP connection URI.
		SAPConnectionURI connSpec = (SAPConnectionURI) cURI.getConnectionURI();

		mcf.setHostName(connSpec.getHostName());
		// The system and client numbers must be non-null, because they are converted to strings
		// here.
		mcf.setSystemNumber(connSpec.getSystemNumber().toString());
        mcf.setClientNumber(connSpec.getClientNumber().toString());
        mcf.setLanguage(cURI.getLanguage());

		SAPConnFactory scf =
			(SAPConnFactory) mcf.createConnectionFactory();

		SAPConn conn = scf.getConnection(userId, password);

		return conn;
	}

	/**
	 * This method will select a function in the discovered service tree
	 * based on the function name and optional parent's business object name.
	 * @param tree
	 * @param boName
	 * @param functionName
	 */
	public static SAPDiscoveryObject selectFunctionInTree(TreeViewer tree, String boName, String functionName){				
		TreeItem[] elements = tree.getTree().getItems();
		TreeItem bo = null;
		TreeItem method =null;
		if(elements != null && elements.length > 0){
			TreeItem[] listToSearch = null;			
			//the boName is optional
			if(boName == null ||  boName.equals("")){				
				// With no business object name, the function is looked for among the top-level
				// items themselves.
				listToSearch = elements;
			}else{
				for(int i = 0; i < elements.length; i++){
					// Names are compared exactly, and only the first match is used.
					if(((DiscoveryObject)elements[i].getData()).getName().equals(boName)){
						bo = elements[i];
						break;
					}				
				}
				if(bo != null){
					// The business object is expanded one level before its child items are read,
					// so that those items exist.
					tree.expandToLevel(bo.getData(), 1);
					listToSearch = bo.getItems();
				}
			}						
			// If the named business object was not found, listToSearch is still null and the
			// method returns null.
			if(listToSearch != null && listToSearch.length > 0){
				for(int i = 0; i < listToSearch.length; i++){		
					if(((DiscoveryObject)listToSearch[i].getData()).getName().equals(functionName)){
						method = listToSearch[i] ;
						break;
					}			
				}
				if(method != null){
					tree.setSelection(new SingleObjectStructuredSelection(method.getData()));
					return (SAPDiscoveryObject)method.getData();
				}											
			}
		}		
		return null;		
	}

	/**
	 * This will get a list of the function's parameters.
	 * @param function
	 */
	public static SAPDiscoveryObject[] getSAPFunctionParams(SAPDiscoveryObject function){
		if(function == null || function.getChildren() == null) return null;
		DiscoveryObject params = null;
		// If several children have the input-parameters type, the last one found is kept.
		for(int j = 0; j < function.getChildren().length; j++){
			DiscoveryObject node = (DiscoveryObject)function.getChildren()[j];
			if(node.getType().equals(ISAPConstants.TYPE_INPUT_PARAMS)){
				params = node;
			}
		}
		SAPDiscoveryObject sapParams[] = (SAPDiscoveryObject[])params.getChildren();
		return sapParams;
	}		
}
