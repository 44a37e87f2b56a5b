/*
 * Builds a table from a node key to the ESQL text held by Compute, Filter and Database nodes,
 * across deployed flows and the subflows they embed. The public method threads one Hashtable
 * through per-flow calls. The per-flow method loads each matching flow file and reads the
 * expression attribute that fits each node's type. It recurses into non-opaque subflow nodes,
 * using the current key plus "." as the prefix. Keys are prefix + flow name + "#" + node UUID, so
 * node U2 of subflow "ns/S", placed as node U1 in flow "F", gets "F#U1.ns/S#U2".
 */
package com.ibm.etools.mft.vfd.esql;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.vfd.comm.command.FlowTypesCommand;
import com.ibm.etools.vfd.core.FlowEngine;
import com.ibm.etools.vfd.core.FlowType;
import com.ibm.etools.vfd.core.VFDCoreException;
import com.ibm.etools.vfd.ui.FlowUtils;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class ESQLNodeUUID2ModuleTableResolver extends ESQLDebugInfoResolver {

	public Hashtable getMapTableFromNodeUUIDToModuleForAllDeployedFlows(FlowTypesCommand cmd) {
		Hashtable table = new Hashtable();
		List flows = cmd.getFlows();
		for (Iterator iter = flows.iterator(); iter.hasNext();) {
			// Each flow entry is a string array whose first element is the flow name; the returned
			// table replaces the one passed in.
			String[] element = (String[]) iter.next();
			table = getMapTableFromNodeUUIDToModuleForAFlow(table, "", element[0], cmd.getFlowEngine());
		}
		return table;		
	}
	
	protected Hashtable getMapTableFromNodeUUIDToModuleForAFlow(
			Hashtable table, String parentNodeType, String flowName,
			FlowEngine flowEngine){

		ResourceSet resourceSet = null;
		String [] tempFlowName = new String [1];
		tempFlowName[0] = flowName;
		FlowType flowType = null;
		try {
			// If the flow type cannot be built, the method returns null rather than the table
			// passed in.
			flowType = new FlowType(flowEngine, tempFlowName);
		} catch (VFDCoreException e1) {
			return null;
		}
		IResource [] flowFiles = FlowUtils.locateResource(flowType);
		
		for (int hh=0; hh < flowFiles.length; hh++) {
			IResource flowFile = flowFiles[hh];
			resourceSet = null;				
			try {
				// A fresh resource set per flow file keeps models from different files apart until
				// the finally block clears it.
				resourceSet = MOF.createResourceSet(flowFile);
				Composition composition = loadFlow(resourceSet, flowFile);
				// A file that fails to load ends the whole method, returning what was collected so
				// far and skipping any remaining files.
				if (composition == null) {
					return table;
				}
				
				for (Iterator it=composition.getNodes().iterator();it.hasNext (); ) {
					Object node = it.next();
					if (node instanceof FCMBlock) {	
						FCMBlock block = (FCMBlock) node;
						if (block != null) {
							String uuid = MOF.getID(block);
							String nodeType = parentNodeType + tempFlowName[0] + "#" + uuid;
							String nodeTypeName = "";
							
							FCMComposite composite = (FCMComposite) block.eClass();
							
							EAttribute attr = null;
							nodeTypeName = getNodeTypeName(composite);
							if (nodeTypeName.equals("ComIbmCompute")) {
								attr = getEAttribute(composite, "computeExpression");
								// The value is stored only when set, so a node without an
								// expression adds no entry.
								String computeExpression = (String) block.eGet(attr);								
								if (computeExpression != null) {
									table.put(nodeType, computeExpression);
								}
								
							} else if (nodeTypeName.equals("ComIbmFilter")) {
								attr = getEAttribute(composite, "filterExpression");
								String filterExpression = (String) block.eGet(attr);
								if (filterExpression != null) {
									table.put(nodeType, filterExpression);
								}
								
							} else if (nodeTypeName.equals("ComIbmDatabase")) {
								attr = getEAttribute(composite, "statement");
								String dbStatement = (String) block.eGet(attr);
								if (dbStatement != null) {
									table.put(nodeType, dbStatement);
								}													
								
							} else {
								FCMComposite subFlowComposite = (FCMComposite) block.eClass();
								// A node of any other type counts as a subflow only if its own
								// composition contains blocks; otherwise it is skipped.
								if (hasSubflows(subFlowComposite)) {
									String namespace = MOF.getNamespace(subFlowComposite);
									String flowName2 = MOF.getFlowName(subFlowComposite);
									
									// An empty namespace leaves the bare flow name; otherwise the
									// name becomes "namespace/name" before the recursive call
									// builds a FlowType from it.
									if (!namespace.equals("")) {
										flowName2 = namespace + "/" + flowName2;
									}
									if (!FlowUtils.isOpaqueNode(flowName2)) {
										table = getMapTableFromNodeUUIDToModuleForAFlow(table, nodeType + ".", flowName2, flowEngine);
									}
								}
							}
						}
					}
				}
			}
			finally {
				// Clearing the resources drops the loaded models before the next file is
				// processed.
				resourceSet.getResources().clear();
			}
		}
		
		return table;
	}
}
