package com.ibm.etools.mft.esql.mapping.commands;

import com.ibm.etools.mft.esql.MappingUtil;
import com.ibm.etools.mft.esql.mapping.editor.TransformEditor;
import com.ibm.etools.mft.esql.mapping.editor.TransformMappingDomain;
import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformMappingRoot;
import com.ibm.etools.mft.model.mfmap.impl.BaseMFTTreeNodeImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.edit.tree.TreeNode;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.MappingHelper;
import org.eclipse.emf.mapping.command.RemoveMappingCommand;
import org.eclipse.emf.mapping.domain.AdapterFactoryMappingDomain;
import org.eclipse.emf.mapping.domain.MappingDomain;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.part.IPage;

/**
 * Command to delete one or more pseudo-node(s).
 */
public class DeletePseudoNodeCommand extends CompoundCommand {

	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 "//$NON-NLS-1$
			+ "(c)Copyright Examplesoft Ltd. 2002, 2004 - All Rights Reserved. "//$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Examplesoft Ltd."; //$NON-NLS-1$ 

    private Collection fPseudoNodeList;

	private ArrayList fNodesToDelete = new ArrayList();

    private ArrayList fObsoleteMappings = new ArrayList();

	private TransformEditor fEditor;

	private TransformMappingRoot fMappingRoot;

	private TransformMappingDomain fMappingDomain;

	private RemoveMappingCommand fDeleteObsoleteMappingsCommand;

	public class DeletedPseudoNode {

		public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 "//$NON-NLS-1$
				+ "(c)Copyright Examplesoft Ltd. 2002, 2004 - All Rights Reserved. "//$NON-NLS-1$
				+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
				+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
				+ "Contract with Examplesoft Ltd."; //$NON-NLS-1$ 

		private ArrayList fRelatedMappings;

		private BaseMFTTreeNode fPseudoNode;

		private BaseMFTTreeNode fPseudoNodeParent;

		private boolean fIsInput;

		public DeletedPseudoNode(boolean isInput,
				BaseMFTTreeNode pseudoNode, BaseMFTTreeNode pseudoNodeParent,
				ArrayList relatedMappings) {
			fIsInput = isInput;
			fPseudoNode = pseudoNode;
			fPseudoNodeParent = pseudoNodeParent;
			fRelatedMappings = relatedMappings;
		}

		public boolean isInput() {
			return fIsInput;
		}

		public BaseMFTTreeNode getPseudoNode() {
			return fPseudoNode;
		}

		public BaseMFTTreeNode getPseudoNodeParent() {
			return fPseudoNodeParent;
		}

		public void setInput(boolean isInput) {
			fIsInput = isInput;
		}

		public void setPseudoNode(BaseMFTTreeNode pseudoNode) {
			fPseudoNode = pseudoNode;
		}

		public void setPseudoNodeParent(BaseMFTTreeNode pseudoNodeParent) {
			fPseudoNodeParent = pseudoNodeParent;
		}

		public ArrayList getRelatedMappings() {
			return fRelatedMappings;
		}

		public void setRelatedMappings(ArrayList relatedMappings) {
			fRelatedMappings = relatedMappings;
		}
	}

    /**
     * Null pseudoNodes becomes an empty list, so canExecute returns false rather than throwing.
     * The domain must be a TransformMappingDomain that is also an AdapterFactoryMappingDomain, or
     * the casts fail.
     */
    public DeletePseudoNodeCommand(MappingDomain domain, Collection pseudoNodes) {

    	fPseudoNodeList = pseudoNodes;

		if(fPseudoNodeList == null) 
		   fPseudoNodeList = new ArrayList();
		fMappingDomain = (TransformMappingDomain)domain;
		fMappingRoot = (TransformMappingRoot)((AdapterFactoryMappingDomain)fMappingDomain).getMappingRoot();
	}

	/**
	 * Node info is gathered at execute time, not in the constructor, so it reflects each node's
	 * parent and mappings just before deletion. Only BaseMFTTreeNodeImpl elements are recorded;
	 * other elements are skipped.
	 */
	public void execute() {
		super.execute();

//		for each pseudo node to be deleted, store info needed for removing/restoring references to pseudo node
		Iterator eIter = fPseudoNodeList.iterator();
		BaseMFTTreeNode pseudoNodeParent = null;
		while (eIter.hasNext()) {
			Object pseudoNode = eIter.next();
			if (pseudoNode instanceof BaseMFTTreeNodeImpl) {
				boolean isInput = false;

				if (fMappingRoot.isInputObject(pseudoNode)) {
					isInput = true;
				}

				//find mappings for pseudo node and save in array
				ArrayList relMappingList = new ArrayList();
				// The mappings are copied into a new list because removing the node later changes
				// the model, and undo needs the full original set.
				relMappingList.addAll(((AdapterFactoryMappingDomain) fMappingDomain).getMappingRoot().getMappings(
								(BaseMFTTreeNodeImpl) pseudoNode));

				//find parent of pseudo node and save
				pseudoNodeParent = (BaseMFTTreeNode) ((BaseMFTTreeNodeImpl) pseudoNode).getParent();

				//make object to store info for removing/restoring pseudo node links
				DeletedPseudoNode ps = new DeletedPseudoNode(isInput,
																			(BaseMFTTreeNode)pseudoNode,
																			pseudoNodeParent,
																			relMappingList);
				fNodesToDelete.add(ps);
			}
		}//end while loop

		// links to each pseudo node are removed
    	removePseudoNodeReferences();
    	
    	//find and delete "stranded" mappings
    	removeObsoleteMappings();

		updateMappingHelper();
            }
                
    /**
     * This calls super.undo() rather than super.redo(). The child remove-mapping command is redone
     * through its own field instead, and node links are then removed again.
     */
    public void redo() {
        super.undo();

		if(fObsoleteMappings.size() > 0) { 
			fDeleteObsoleteMappingsCommand.redo();
		    }		
		
    	removePseudoNodeReferences();
		updateMappingHelper();
	}

	/**
	 * Undo runs in reverse order: stranded mappings are restored first, then node links are added
	 * back to those mappings and their parents.
	 */
	public void undo() {
        super.undo();

//		restore any stranded obsolete mappings first
		if(fObsoleteMappings.size() > 0) { 
			fDeleteObsoleteMappingsCommand.undo();
		    }		

		restorePseudoNodeReferences();
				
		updateMappingHelper();
	}

	/**
	 * Executable only with a mapping root, an editor set through setEditor, and a non-empty list
	 * holding only pseudo nodes. An empty list always gives false.
	 */
	public boolean canExecute() {

    	if (fMappingRoot == null ||
			fEditor == null ||
			fMappingDomain == null) return false;

        boolean pseudoSelected = false;

        if (fPseudoNodeList.size() > 0)
            pseudoSelected = MappingUtil.containsOnlyPseudoNode(fPseudoNodeList);
        else
            pseudoSelected = false;

        return pseudoSelected;

	}

	/**
	 * sets fEditor with editor
	 */
	public void setEditor(TransformEditor editor) {
		fEditor = editor;
	}

	/**
	 * sets fMappingRoot with a current mapping root
	 */
	public void setMappingRoot(TransformMappingRoot mappingRoot) {
		fMappingRoot = mappingRoot;
	}

	/**
	 * updates MappingHelper to reflect if mapping contains pseudo node
	 */
	private void updateMappingHelper() {

		// run through pseudo node list
		Iterator pseudoIter = fPseudoNodeList.iterator();
		while (pseudoIter.hasNext()){
			Iterator rmIter = fMappingRoot.getMappings((BaseMFTTreeNode)pseudoIter.next()).iterator();
		
			while (rmIter.hasNext()) {
				Mapping mapping = (Mapping) rmIter.next();
				MappingHelper mappingHelper = mapping.getEffectiveHelper();

				if (mappingHelper instanceof TransformMappingHelper) {
					boolean hasPseudoNode = MappingUtil.containsPseudoNode(mapping.getInputs())
							|| MappingUtil.containsPseudoNode(mapping.getOutputs());

					if (((TransformMappingHelper) mappingHelper)
							.containsPseudoNode() != hasPseudoNode) {

						// only set/unset if changed
						if (hasPseudoNode)
							((TransformMappingHelper) mappingHelper)
									.setContainsPseudoNode(hasPseudoNode);
						else
							((TransformMappingHelper) mappingHelper)
									.unsetContainsPseudoNode();

						((StructuredViewer) (fEditor.getOverviewViewer()))
								.update(mapping, new String[] {"org.eclipse.jface.image"}); //$NON-NLS-1$
					}
				}
			}
		}

		IPage current = (IPage) fEditor.getContentOutlinePage();
		Control control = ((IPage) current).getControl();
		control.redraw();
	}

	/**
	 * For input nodes, the node is removed from mapping inputs; otherwise from outputs. A null
	 * parent means the node hangs directly off the mapping root's inputs or outputs.
	 */
	private void removePseudoNodeReferences() {

		//	for each node to be deleted, remove any node-mapping links for any of its mappings
		if (fNodesToDelete.size() > 0){
			for (Iterator iter = fNodesToDelete.iterator();iter.hasNext();) {
				DeletedPseudoNode ps = (DeletedPseudoNode) iter.next();
				Iterator mappingIter = ps.getRelatedMappings().iterator();

				//			for each pseudo node, remove any mapping-node links to this node
				while (mappingIter.hasNext()) {
					Object relMappingObj = mappingIter.next();

					if (relMappingObj instanceof Mapping) {
						Mapping relMapping = (Mapping) relMappingObj;

						if ( ps.isInput() && relMapping.getInputs().contains(ps.getPseudoNode())) {
							relMapping.getInputs().remove(ps.getPseudoNode());
						} else {
							if (ps.isInput() == false && relMapping.getOutputs().contains(ps.getPseudoNode())) {
								relMapping.getOutputs().remove(ps.getPseudoNode());
							    }
						    }
					    }
				    }// end while mapping loop


				// delete node from parent, if not null
				if (ps.getPseudoNodeParent() != null) {
					TreeNode parentTreeNodeRef = (TreeNode) ps.getPseudoNodeParent();
					List children = parentTreeNodeRef.getChildren();
					children.remove(ps.getPseudoNode());

				// delete node from input/output root
				} else {
					List inputs = ((Mapping)fMappingRoot).getInputs();
					List outputs = ((Mapping)fMappingRoot).getOutputs();
			
					if (ps.isInput()) {
						inputs.remove(ps.getPseudoNode());
					} else {
						outputs.remove(ps.getPseudoNode());
				    }
			    }
		    }//end for pseudo node loop
	
		} //end if

    }

 
	/**
	 * A related mapping left with zero inputs or zero outputs after unlinking is collected. All of
	 * them are removed through one RemoveMappingCommand, which is appended so the compound command
	 * owns it.
	 */
	private void removeObsoleteMappings() {
		
//		for each node to be deleted, find any mappings containing it that are now left unaligned as result
	   Iterator deletedNodeIter = fNodesToDelete.iterator();
	   while(deletedNodeIter.hasNext()){
		   DeletedPseudoNode ps = (DeletedPseudoNode) deletedNodeIter.next();
		   Iterator deletedRMIter = ps.getRelatedMappings().iterator();
				    		   
		   while (deletedRMIter.hasNext()){
		   	Mapping relMapping = (Mapping) deletedRMIter.next();
		   	if(relMapping.getInputs().size() == 0 || relMapping.getOutputs().size() == 0) {
		   		fObsoleteMappings.add(relMapping);
			    }
		   }
	    }


	   if(fObsoleteMappings.size() > 0) { 
		   fDeleteObsoleteMappingsCommand = new RemoveMappingCommand(fMappingDomain, fObsoleteMappings);
		   appendAndExecute(fDeleteObsoleteMappingsCommand);
	    }		
	}

	/**
	 * Mirrors removePseudoNodeReferences. Nodes are re-added at the end of each list, so their
	 * original position among siblings is not kept.
	 */
	private void restorePseudoNodeReferences() {

//	for each node to be restored, restore mapping-node references
	if (fNodesToDelete.size() > 0){
	   for (Iterator iter = fNodesToDelete.iterator();iter.hasNext();) {
			DeletedPseudoNode ps = (DeletedPseudoNode) iter.next();
			Iterator mappingIter = ps.getRelatedMappings().iterator();

//			for each pseudo node, restore any node-mapping links to this node removed on deletion
			while (mappingIter.hasNext()) {
		   		Object relMappingObj = mappingIter.next();

		   		if (relMappingObj instanceof Mapping) {
			   		Mapping relMapping = (Mapping) relMappingObj;

			   		if (ps.isInput()) {
				   		relMapping.getInputs().add(ps.getPseudoNode());
				   	} else {
						if (ps.isInput() == false) {
					   		relMapping.getOutputs().add(ps.getPseudoNode());
				            }
			            }
	   		    }
	   	    }// end while mapping loop

//			add node to parent, if not null
			if (ps.getPseudoNodeParent() != null) {
		   		TreeNode parentTreeNodeRef = (TreeNode) ps.getPseudoNodeParent();
		   		List children = parentTreeNodeRef.getChildren();
		   		children.add(ps.getPseudoNode());

			} else {

//			add node to input/output root
			List inputs = ((Mapping)fMappingRoot).getInputs();
			List outputs = ((Mapping)fMappingRoot).getOutputs();
			if (ps.isInput()) {
		   		inputs.add(ps.getPseudoNode());
				} else {
					outputs.add(ps.getPseudoNode());
			        }
		        }
	        }//end for pseudo node loop
		} //end if
	}        
}
