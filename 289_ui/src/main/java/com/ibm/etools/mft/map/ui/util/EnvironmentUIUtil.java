/*
 * Finds the mapping designator that a data content node belongs to, and the equivalent cast nodes
 * under environment declarations elsewhere in the same mapping root. getMappingDesignator asks the
 * model manager for the node's input/output types, falling back to a recursive search from the
 * nearest XML data content ancestor, and takes the first match's designator.
 * getEquivalentNodesUnderEnvironment scans all other declarations' inputs and outputs and
 * delegates each environment node to MessageAssemblyUtil.
 */
package com.ibm.etools.mft.map.ui.util;

import com.ibm.etools.mft.map.node.MBEnvironmentDataContentNode;
import com.ibm.etools.mft.map.util.MessageAssemblyUtil;
import com.ibm.msl.mapping.MappingDeclaration;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;
import com.ibm.msl.mapping.internal.ui.model.MappingIOType;
import com.ibm.msl.mapping.internal.ui.model.MappingModelManager;
import com.ibm.msl.mapping.node.DataContentNode;
import com.ibm.msl.mapping.node.EObjectNode;
import com.ibm.msl.mapping.util.ModelUtils;
import com.ibm.msl.mapping.xml.node.CastGroupNode;
import com.ibm.msl.mapping.xml.node.XMLDataContentNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EnvironmentUIUtil {

	public static MappingDesignator getMappingDesignator(MappingEditor editor, DataContentNode sourceNode) {
		if (sourceNode == null) return null;
		MappingDesignator parentMD = null;
		
		// Only the first IO type is used; a null or empty list leaves the result null.
		List list = getMappingIOTypes(editor.getModelManager(), sourceNode);
		
		if (list != null && !list.isEmpty()) {
			MappingIOType ioType = (MappingIOType)list.get(0);
			parentMD = ioType.getDesignator();
		}
		
		return parentMD;
	}

	/**
	 * Returns the models that should be considered candidate input/output types for this node.
	 * 
	 * @param modelManager
	 *            the Mapping model manager
	 * @param modelNode
	 *            the node in question.
	 * @return the list of input/output types for this node.
	 */
	private static List<MappingIOType> getMappingIOTypes(MappingModelManager modelManager, EObjectNode modelNode) {
		List mappingIOTypes = modelManager.getMappingIOTypes(modelNode);
		// The fallback runs only when the manager has no entry; finding nothing then gives an
		// empty list rather than null, which getMappingDesignator treats alike.
		if (modelNode != null && mappingIOTypes == null) {
			mappingIOTypes = new ArrayList();
			EObjectNode parentNode = modelNode.getParent();
			// Ancestors that are not XMLDataContentNode are skipped, so the search starts at the
			// nearest XML content ancestor, or null if none exists.
			while (parentNode != null && !(parentNode instanceof XMLDataContentNode)) {
				parentNode = parentNode.getParent();
			}
			// Each recursive call climbs one XML ancestor until the manager knows a node.
			List parentIOTypes = getMappingIOTypes(modelManager, parentNode);
			if (parentIOTypes != null) {
				for (Iterator iter = parentIOTypes.iterator(); iter.hasNext();) {
					MappingIOType parentIO = (MappingIOType) iter.next();
					for (Iterator iterator = parentIO.getModelChildren().iterator(); iterator.hasNext();) {
						MappingIOType childIO = (MappingIOType) iterator.next();
						// A cast group sits between the parent and the node, so its children are
						// matched one level deeper instead of the group itself.
						if (((MappingIOType) childIO).getModel() instanceof CastGroupNode) {
							for (Iterator iterator2 = ((MappingIOType) childIO).getModelChildren().iterator(); iterator2.hasNext();) {
								MappingIOType grandChildIO = (MappingIOType) iterator2.next();
								if (grandChildIO.getModel().equals(modelNode)) {
									mappingIOTypes.add(grandChildIO);
								}
							}
						} else if (((MappingIOType) childIO).getModel().equals(modelNode)) {
							mappingIOTypes.add(childIO);
						}
					}
				}

			}
		}
		return mappingIOTypes;
	}
	
	public static List<DataContentNode> getEquivalentNodesUnderEnvironment(DataContentNode completedNode, MappingDesignator completedMD) {
		List<DataContentNode> equivNodes = new ArrayList<DataContentNode>();
		
		// Removing this designator keeps the completed node's own declaration out of the search.
		MappingDesignator skipMD = ModelUtils.getMappingDeclarationDesignator(completedMD.getParent());
		
		// Check if there are any environment nodes that are equivalents
		// Collect all mapping designators from all declarations in root.
		List<MappingDesignator> mdList = new ArrayList<MappingDesignator>();
		List<MappingDeclaration> declList = (List<MappingDeclaration>) (List) ModelUtils.getMappingDeclarations(ModelUtils.getMappingRoot(completedMD));
		for (MappingDeclaration decl : declList) {
			mdList.addAll(decl.getInputs());
			mdList.addAll(decl.getOutputs());
		}
		mdList.remove(skipMD);
		
		for (MappingDesignator md : mdList) {
			if (md.getObject() instanceof MBEnvironmentDataContentNode) {
				// Only non-null equivalents are added, so the result may be empty but is never
				// null.
				DataContentNode export = MessageAssemblyUtil.getEquivalentCastNodeUnderEnvironment((MBEnvironmentDataContentNode)md.getObject(), completedNode, completedMD);
				if (export != null) {
					equivNodes.add(export);
				}
			}
		}
		return equivNodes;
	}
}
