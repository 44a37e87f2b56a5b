/*
 * Resolves nodes of deployed message flows and reads the ESQL module text that Compute, Filter and
 * Database nodes hold in their computeExpression, filterExpression or statement attribute. Node
 * identifiers are dot-separated tokens of the form "flowId#nodeId", one token per subflow level. A
 * flow is found through its resource, then read either from an open graphical editor's composition
 * or by loading "<id>.msgflow" into a MOF resource set. Node types come from the namespace URI of
 * the node's package, not from the node's name. Each method that creates a resource set disposes
 * it in a finally block, so the set is released on every return path.
 */
package com.ibm.etools.mft.vfd.esql;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.resource.ResourceSet;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.mft.builder.MOFFlowResourceDisposer;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.uri.MultipleFileMatchesException;
import com.ibm.etools.vfd.comm.command.FlowEngineCommand;
import com.ibm.etools.vfd.comm.command.FlowTypesCommand;
import com.ibm.etools.vfd.core.FlowEngine;
import com.ibm.etools.vfd.core.FlowType;
import com.ibm.etools.vfd.core.VFDCoreException;
import com.ibm.etools.vfd.engine.markers.MoreFlowUtils;

import java.io.FileNotFoundException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.IEditorPart;

/**
 * A utility class for getting properties of the node in the flow.
 * 
 */
public class ESQLFlowUtils {
	public static final String copyright = "Licensed Material - Property of Sample Vendor "
			+ "5724-E11, 5724-E26"
			+ " (c)Copyright Sample Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	

	/**
	 * 
	 * @param uuid
	 *            The SOM representation of the node
	 * @return True if it is mapping node, else return false
	 */
	public static final boolean isMappingNode(String uuid) {		
			// Each token must contain '#', since its prefix before '#' is taken as the node type
			// to test. For "FlowA#n1.Sub#n2" the prefixes "FlowA" and "Sub" are checked in order,
			// and the first mapping type found returns true.
			StringTokenizer tokenizer = new StringTokenizer(uuid, ".");

			while (tokenizer.hasMoreTokens()) {
				String token = tokenizer.nextToken();
				if (EsqlUtil.isMappingNodeType(token.substring(0, token
						.indexOf("#")))) {
					return true;
				}

			}
			return false;
	}
	
	/**
	 * 
	 * @param uuid
	 *            The SOM representation of the node
	 * @param flowType
	 *            The flow containing the node
	 * @return True if the node is a mapping node, else return false
	 */
	public static final boolean isMappingNode(String uuid, FlowType flowType) {
		
		// The loop keeps the node part of the last token whose flow part matches the flow type's
		// first ID, ignoring case. For "Main#n1.Sub#n2" and flow ID "Sub", uuid becomes "n2". If
		// no token matches, uuid stays whole and the node lookup later uses the text after its
		// first '#'.
		StringTokenizer tokenizer = new StringTokenizer(uuid, ".");

		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();
			int index = token.indexOf("#");
			if (index != -1) {
				if ((token.substring(0, index)).equalsIgnoreCase(flowType.getFlowTypeIDs()[0])) {
					uuid = token.substring(index + 1);
				}
			}

		}
		
		IResource flowResource = MoreFlowUtils.locateResource(flowType);
		if (flowResource == null) {
			return false;
		} else {
			ResourceSet resourceSet = null;
			try {
				resourceSet = MOF.createResourceSet(flowResource);
				FCMBlock fcmBlock = getNode(resourceSet, uuid, flowType);
				// This also acts as a null check, because instanceof is false for the null that
				// getNode returns when no node matches.
				if (fcmBlock instanceof FCMBlock) {
					FCMComposite composite_Node = (FCMComposite) fcmBlock.refMetaObject();
					String nodetype = getNodeTypeName(composite_Node);
					// Compute, Filter and Database nodes are ruled out before the mapping-type
					// test, so they never count as mapping nodes.
					if ( nodetype.equals("ComIbmCompute")||nodetype.equals("ComIbmFilter")||nodetype.equals("ComIbmDatabase") ) { 
						return false; 
					} 
					if (EsqlUtil.isMappingNodeType( nodetype )) {
						return true;
					}
				}
			} finally {
				MOFFlowResourceDisposer.disposeResourceSet(resourceSet);
			}
			return false;
		}
	}	
	
	
	/**
	 * 
	 * @param flowName
	 *            The SOM representation of the flow
	 * @return The schema name
	 */
	public static final String getSchemaName(String flowName) {
		// For "a/b/Flow" this returns "a/b". A name with no '/' yields "".
		int flowDelimiter = flowName.lastIndexOf("/");
		if (flowDelimiter == -1) {
			return "";
		}
		return flowName.substring(0, flowDelimiter);
	}
	

	/**
	 * Returns the module text of a Compute, Filter or Database node. It returns "" when the flow
	 * resource, the node or the type-specific attribute is absent, and for any other node type.
	 * Unlike the two-argument isMappingNode, uuid is passed on unchanged, so the lookup compares
	 * the text after its first '#'.
	 */
	public static final String getModuleName(String uuid, FlowType flowType) {
		IResource flowResource = MoreFlowUtils.locateResource(flowType);
		if (flowResource == null) {
			return "";
		} else {
			ResourceSet resourceSet = null;
			try {
				resourceSet = MOF.createResourceSet(flowResource);
				FCMBlock fcmBlock = getNode(resourceSet, uuid, flowType);
				if ( fcmBlock == null ) {
					return "";
				}
				if (fcmBlock instanceof FCMBlock) {
					FCMComposite composite_Node = (FCMComposite) fcmBlock.refMetaObject();
					EAttribute computeExpressionEAttribute = null;
					String nodetype = getNodeTypeName(composite_Node);
					if ( nodetype.equals("ComIbmCompute")) { 
						computeExpressionEAttribute = getEAttribute(composite_Node, "computeExpression");
					} else if (nodetype.equals("ComIbmFilter")) {
						computeExpressionEAttribute = getEAttribute(composite_Node, "filterExpression");
					} else if (nodetype.equals("ComIbmDatabase")) {
						computeExpressionEAttribute = getEAttribute(composite_Node, "statement");
					}
					if ( computeExpressionEAttribute == null )
						return "";
					// The attribute value is cast to String and returned as it stands. It may be
					// null if the node holds no value.
					String computeExpression = (String)fcmBlock.refValue(computeExpressionEAttribute);
					return computeExpression;
				}
			} finally {
				MOFFlowResourceDisposer.disposeResourceSet(resourceSet);
			}
			return "";
		}
	}
	
	/**
	 * 
	 * @param resourceSet
	 * @param uuid
	 *            the SOM representation of the node
	 * @param flowType
	 * @return the node, or null if it is not found
	 */
	public static final FCMBlock getNode(ResourceSet resourceSet, String uuid, FlowType flowType) {
		Composition composition = null;

		// When an editor has the flow open, its composition model is searched and resourceSet is
		// not read. An open editor that is not an FCBGraphicalEditorPart yields null.
		IEditorPart editor = MoreFlowUtils.getFlowEditor(flowType);
		if (editor == null) {
			// the flow is not open by the editor
			composition = loadFlow(resourceSet, flowType);
			return getNodeFromComposition(composition, uuid);
		} else {
			// the flow is open by the editor.
			FCBGraphicalEditorPart fcbEditor = null;
			if (editor instanceof FCBGraphicalEditorPart) {
				fcbEditor = (FCBGraphicalEditorPart) editor;
				composition = fcbEditor.getCompositionModel();
				return getNodeFromComposition(composition, uuid);
			}
		}
		return null;
	}
	
	/**
	 * @param composition
	 * @param uuid
	 * @return the node whose ID matches the part of uuid after '#', or null
	 */
	private static FCMBlock getNodeFromComposition(Composition composition, String uuid) {
		if (composition == null)
			return null;
		// This is a linear scan over the composition's nodes. When uuid has no '#', indexOf gives
		// -1, the offset becomes 0, and the whole uuid is compared case-insensitively with refID.
		Iterator fcbnodes = composition.getNodes().iterator();
		while (fcbnodes.hasNext()) {
			Object node = fcbnodes.next();
			if (node instanceof FCMBlock) {
				FCMBlock fcmBlock = (FCMBlock) node;
				if ((fcmBlock != null)
						&& (fcmBlock.refID().equalsIgnoreCase(uuid
								.substring(uuid.indexOf("#") + 1)))) {
					return fcmBlock;
				}
			}
		}
		return null;
	}
	
	
	/**
	 * Helper method to get an EAttribute of a node by its name.
	 * 
	 * @param composite_Node
	 * @param computeExpression the attribute name
	 * @return the attribute, or null if there is none with that name
	 */
	public static final EAttribute getEAttribute(FCMComposite composite_Node,
			String computeExpression) {
		// getEAllAttributes includes attributes inherited from supertypes. The first one whose
		// name matches exactly, with case counting, is returned.
		Iterator listAttribute = composite_Node.getEAllAttributes().iterator();
		while (listAttribute.hasNext()) {
			Object attribute = listAttribute.next();
			if (((EAttribute) attribute).getName().equals(computeExpression))
				return (EAttribute) attribute;
		}
		return null;
	}
	
	public static final String getNodeTypeName(FCMBlock fcmBlock) {
		FCMComposite composite_Node = (FCMComposite)fcmBlock.refMetaObject();
		return getNodeTypeName(composite_Node);
	}
	
	public static final String getNodeTypeName(FCMComposite composite_Node) {
		// The type name is the last path segment of the namespace URI once its extension is
		// removed, so "x/y/Name.ext" gives "Name".
		String nodeType =((EPackage) composite_Node.refPackage()).getNsURI();
		return new Path(nodeType).removeFileExtension().lastSegment();
	}
	

	private static Composition loadFlow(ResourceSet resourceSet, FlowType flowType) {
		EPackage flow_ePackage = null;
		try {
			// The flow file is addressed by the flow type's first ID plus ".msgflow". Each failure
			// is logged, shown with error code 31 and turned into a null composition, which
			// callers treat as "not found".
			flow_ePackage = MOF.getEPackage(resourceSet.load(flowType.getFlowTypeIDs()[0]
					+ ".msgflow").getExtent());
		} catch( MultipleFileMatchesException mfme ) {
			ESQLUtils.logError( 0, "can not find the flow file so that could not load flow and get module property.", mfme );
			ESQLUtils.displayError( 31, mfme );
			return null;
		} catch (FileNotFoundException fnfe) {
			ESQLUtils.logError( 0, "can not find the flow file so that could not load flow and get module property.", fnfe );
			ESQLUtils.displayError( 31, fnfe );
			return null;
		} catch ( Exception e ) {
			ESQLUtils.logError( 0, "can not find the flow file so that could not load flow and get module property.", e );
			ESQLUtils.displayError( 31, e );
			return null;
		}
		// The flow's own FCMComposite carries the composition whose nodes are searched.
		FCMComposite flow_Node = MOF.getFCMComposite(flow_ePackage);
		return flow_Node.getComposition();
	}
	/**
	 * The same table is passed through every call, so entries from all flows collect in one map.
	 * flow[0] is used as each flow's ID. The command must also be a FlowEngineCommand to supply
	 * the engine.
	 */
	public static Hashtable getMapTableFromNodeUUIDToModuleForAllDeployedFlows(FlowTypesCommand fTypesCmd){
		List flows = fTypesCmd.getFlows();
		Hashtable elementTable = new Hashtable();
		for (Iterator i = flows.iterator(); i.hasNext();) {
			String[] flow = (String[]) i.next();
			elementTable = getMapTableFromNodeUUIDToModuleForAFlow(elementTable, "", flow[0], ((FlowEngineCommand)fTypesCmd).getFlowEngine());
		}
		return elementTable;
	}

	public static Hashtable getMapTableFromNodeUUIDToModuleForAFlow(
		Hashtable elementTable, String flowLevel, String id, FlowEngine flowEngine) {
	
	try {
	ResourceSet resourceSet = null;
		String[] ids = {id};
		FlowType flowType = new FlowType(flowEngine, ids);
		IResource flowResource = MoreFlowUtils.locateResource(flowType);
		if (flowResource == null) {
			return elementTable;
		} else {
			try {
				resourceSet = MOF.createResourceSet(flowResource);
				Composition composition = loadFlow(resourceSet, flowType);
				if (composition == null)
					return elementTable;
				for (Iterator i = composition.getNodes().iterator(); i.hasNext();) {
					Object nodeObject = i.next();
					if (nodeObject instanceof FCMBlock) {
						FCMBlock fcmBlock = (FCMBlock) nodeObject;
						if (fcmBlock != null) {
							String nodeUUID = fcmBlock.refID();
							// Keys use the same dotted form that isMappingNode parses. At top
							// level flowLevel is "", giving "Main#n1", and a node inside that
							// subflow gets "Main#n1." + "Sub#n2" = "Main#n1.Sub#n2".
							String uniqueUUID = flowLevel + ids[0] + "#" + nodeUUID;
							String computeExpression = "";
							FCMComposite composite_Node = (FCMComposite) fcmBlock.refMetaObject();
							EAttribute computeExpressionEAttribute = null;
							String nodetype = getNodeTypeName(composite_Node);
							if ( nodetype.equals("ComIbmCompute")) { 
								computeExpressionEAttribute = getEAttribute(composite_Node, "computeExpression");
								computeExpression = (String)fcmBlock.refValue(computeExpressionEAttribute);
								elementTable.put(uniqueUUID, computeExpression);
							} else if (nodetype.equals("ComIbmFilter")) {
								computeExpressionEAttribute = getEAttribute(composite_Node, "filterExpression");
								computeExpression = (String)fcmBlock.refValue(computeExpressionEAttribute);
								elementTable.put(uniqueUUID, computeExpression);
							} else if (nodetype.equals("ComIbmDatabase")) {
								computeExpressionEAttribute = getEAttribute(composite_Node, "statement");
								computeExpression = (String)fcmBlock.refValue(computeExpressionEAttribute);
								elementTable.put(uniqueUUID, computeExpression);
							} else if( hasSubflows(composite_Node) ) {
									String nodeFlowName = MOF.getNamespace(composite_Node);
									String rNodeFlowName = MOF.getFlowName(composite_Node);
									if (!nodeFlowName.equals("")) {
										rNodeFlowName = nodeFlowName + "/" + rNodeFlowName;
									}								
									// subflows of opaque nodes are skipped
									if (!MoreFlowUtils.isOpaqueNode(rNodeFlowName)) {
										elementTable = getMapTableFromNodeUUIDToModuleForAFlow(
												elementTable,
												uniqueUUID + ".",
												rNodeFlowName,
												flowEngine);
									}
								}
							}
						}
					}
			} finally {
				MOFFlowResourceDisposer.disposeResourceSet(resourceSet);
			}
		
		}
	} catch (VFDCoreException vce) {
		// On a VFDCoreException the caller receives null in place of the table, along with the
		// entries collected so far.
		return null;
	}
	return elementTable;
}

/**
 * A node counts as having subflows when its type's composition holds at least one FCMBlock. One
 * match is enough to return true.
 */
private static boolean hasSubflows(FCMComposite composite_Node) {
	Iterator nodes = composite_Node.getComposition().getNodes().iterator();
	while( nodes.hasNext() ) {
		if( ((RefObject) nodes.next()) instanceof FCMBlock ) {
			return true;
		}
	}
	return false;
}

}
