/*
 * Deletes the trailing repeat instances of a repeatable message tree node, from a given index to
 * the end, and removes the mappings that the deletion leaves incomplete, as an undoable compound
 * command. execute first records each instance in that range together with its direct and nested
 * mappings. It then detaches those instances from the repeatable node, from its parent and from
 * the mappings, and finally runs a RemoveMappingCommand over the obsolete mappings. undo and redo
 * replay these steps from the lists recorded by execute instead of rescanning the tree, so those
 * lists must be kept until the command is discarded. DeletedInstanceNode holds what is needed to
 * reattach one instance.
 */
package com.ibm.etools.mft.esql.mapping.commands;

import com.ibm.etools.mft.esql.mapping.editor.TransformMappingDomain;
import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRepeatInstanceTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRepeatableTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageTreeNode;
import com.ibm.etools.mft.model.mfmap.TransformMappingRoot;
import com.ibm.etools.mft.model.mfmap.impl.MessageRepeatInstanceTreeNodeImpl;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.edit.tree.TreeNode;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.command.RemoveMappingCommand;
import org.eclipse.emf.mapping.domain.AdapterFactoryMappingDomain;

public class DeleteInstancesCommand extends CompoundCommand {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * The node whose instances list is trimmed; when it is null, execute does nothing and
	 * canExecute returns false.
	 */
	private MessageRepeatableTreeNode fRepeatableNode; 
	/**
	 * One DeletedInstanceNode per removed instance, filled by initializeExecute and replayed by
	 * redo and undo.
	 */
	private ArrayList fDeletedRepeatingInstanceNodeList = new ArrayList();
	/**
	 * Maps a tree node's parent to the node that removeReferences last detached from a mapping; a
	 * later node under the same parent replaces the earlier entry, and reset does not clear this
	 * table.
	 */
	private Hashtable fDeletedInstanceDescendantsNodeList = new Hashtable();		
	/**
	 * Zero-based index of the first instance to delete; every instance from here to the end of the
	 * list is removed.
	 */
	private int fDeleteFromNodePosition;
	private TransformMappingDomain fMappingDomain;
	private TransformMappingRoot fMappingRoot;
	/**
	 * Created only when execute finds obsolete mappings, so undo and redo check the obsolete list
	 * size before using it.
	 */
	private RemoveMappingCommand fDeleteInstancesCommand;
	/**
	 * Mappings attached directly to the deleted instances; it can hold each mapping more than
	 * once, because initializeExecute adds them and removeInstanceReferences appends them again.
	 */
	private ArrayList fRelatedMappingsList = new ArrayList();
	/**
	 * Mappings handed to the RemoveMappingCommand; its size decides whether undo and redo touch
	 * that command.
	 */
	private ArrayList fObsoleteMappingsList = new ArrayList();
	/**
	 * Mappings on nodes nested under the deleted instances; all of them are passed for removal.
	 */
	private ArrayList fRelatedDescendantMappingsList = new ArrayList();
	
	/**
	 * Class inner custom class used for deletion undo/redo functionality 
	 *
	 */
	public class DeletedInstanceNode {

		public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
		
		/**
		 * Mappings whose inputs or outputs get the instance back when restoreInstanceReferences
		 * runs on undo.
		 */
		private ArrayList fRelatedMappings;
		private ArrayList fDescendantMappings;
		private BaseMFTTreeNode fInstanceNode;
		/**
		 * Node whose children list held the instance; initializeExecute sets it to the repeatable
		 * node's parent.
		 */
		private BaseMFTTreeNode fInstanceNodeParent;
		/**
		 * Index the instance had when recorded; restoreInstanceReferences appends instead of using
		 * it.
		 */
		private int fPosition;
		/**
		 * Decides whether undo re-adds the instance to a mapping's inputs or to its outputs.
		 */
		private boolean fIsInput;
		private MessageRepeatableTreeNode fRepeatableNode;
		
		/**
		 * Constructor
		 * @param isInput
		 * @param instanceNode
		 * @param instanceNodeParent
		 * @param relatedMappings
		 * @param descendantMappings
		 * @param position
		 * @param repeatableNode
		 */
		public DeletedInstanceNode (boolean isInput, BaseMFTTreeNode instanceNode, BaseMFTTreeNode instanceNodeParent, ArrayList relatedMappings, ArrayList descendantMappings, int position, MessageRepeatableTreeNode repeatableNode) {
			this.fIsInput = isInput;
			this.fInstanceNode = instanceNode;
			this.fInstanceNodeParent = instanceNodeParent;
			this.fRelatedMappings = relatedMappings;
			this.fDescendantMappings = descendantMappings;
			this.fPosition = position;
			this.fRepeatableNode = repeatableNode;
		}
		
		/**
		 * Returns a flag indicating if this DeletedInstanceNode is an input or not.
		 * 
		 * @return boolean
		 */
		public boolean isInput() {
			return this.fIsInput;
		}
		
		public BaseMFTTreeNode getInstanceNode() {
			return this.fInstanceNode;
		}
		
		public BaseMFTTreeNode getInstanceNodeParent() {
			return this.fInstanceNodeParent;
		}
		
		public void setInput(boolean isInput) {
			this.fIsInput = isInput;
		}
		
		public void setInstanceNode(BaseMFTTreeNode instanceNode) {
			this.fInstanceNode = instanceNode;
		}
		
		public void setInstanceNodeParent(BaseMFTTreeNode instanceNodeParent) {
			this.fInstanceNodeParent = instanceNodeParent;
		}
		
		public ArrayList getRelatedMappings() {
			return this.fRelatedMappings;
		}
		
		public void setRelatedMappings(ArrayList relatedMappings) {
			this.fRelatedMappings = relatedMappings;
		}
		
		public int getPosition() {
			return this.fPosition;
		}
		
		public void setPosition(int position) {
			this.fPosition = position;
		}
		
		public MessageRepeatableTreeNode getRepeatableNode() {
			return this.fRepeatableNode;
		}
		
		public void setRepeatableNode(MessageRepeatableTreeNode repeatableNode) {
			this.fRepeatableNode = repeatableNode;
		}
			public ArrayList getDescendantMappings() {
				return this.fDescendantMappings;
			}

			public void setDescendantMappings(ArrayList descendantMappings) {
				this.fDescendantMappings = descendantMappings;
		}
	}
	
	/**
	 * Constructor
	 * @param mappingDomain
	 * @param repeatableNode
	 * @param deleteFromNodePosition
	 */
	public DeleteInstancesCommand(TransformMappingDomain mappingDomain, MessageRepeatableTreeNode repeatableNode, int deleteFromNodePosition) {
		super();
		this.fDeleteFromNodePosition = deleteFromNodePosition;
		this.fMappingDomain = mappingDomain;
		if (this.fMappingDomain != null) {
			// The root is looked up once here and later used to classify instances as inputs or
			// outputs and to find their mappings; the cast requires an
			// AdapterFactoryMappingDomain.
			this.fMappingRoot = (TransformMappingRoot)((AdapterFactoryMappingDomain)this.fMappingDomain).getMappingRoot();
		}
		this.fRepeatableNode = repeatableNode;
	}
	
	/**
	 * Returns the repeatable node.
	 * 
	 * @return MessageTreeNode
	 */
	public MessageTreeNode getRepeatableNode() {
		return this.fRepeatableNode;
	}
	
	/**
	 * Sets the repeatable node to given supplied value.
	 * 
	 * @param repeatableNode
	 */
	public void setRepeatableNode(MessageRepeatableTreeNode repeatableNode) {
		this.fRepeatableNode = repeatableNode;
	}

	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.emf.common.command.Command#execute()
	 */
	public void execute() {
		
		// Runs any commands appended to this compound before the instance deletion itself.
		super.execute();
				
		if( this.fRepeatableNode == null ) return;
				
		// Order matters: instances are recorded by index before any are removed, and obsolete
		// mappings are judged only after the instances have been stripped from them, since an
		// empty input or output side is the test.
		initializeExecute();	
		removeInstanceReferences();
		removeObsoleteMappings();
	}

	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.emf.common.command.Command#redo()
	 */
	public void redo() {
		super.redo();
 
		// Reuses the lists recorded by the first execute rather than rescanning, so the same
		// instance objects are detached again.
		removeInstanceReferences();
		
		if (this.fObsoleteMappingsList.size() > 0) {
			this.fDeleteInstancesCommand.redo();
		}
	}

	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.emf.common.command.Command#undo()
	 */
	public void undo() {
		super.undo();
		
		// Reverses execute: the removed mappings come back first, then the instances are
		// reattached to them.
		if (this.fObsoleteMappingsList.size() > 0) {
			this.fDeleteInstancesCommand.undo();
		}
	
		restoreInstanceReferences();
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.emf.common.command.Command#canExecute()
	 */
	public boolean canExecute() {
		if (this.fRepeatableNode == null) return false;
		
		int instanceCount = this.fRepeatableNode.getInstances().size();
		
		// With minOccurs 1 and three instances, positions 1 and 2 are accepted; 0 would drop below
		// the minimum and 3 names no instance.
		boolean canExecute = (this.fDeleteFromNodePosition < instanceCount) &&
						      (this.fDeleteFromNodePosition >= this.fRepeatableNode.getMinOccurs().intValue());
		return canExecute;
	}
	
	/**
	 * Returns the related descendant mappings from nodes related mapping.
	 * 
	 * @param node
	 * @return ArrayList
	 */
	private ArrayList getRelatedDescendantMappings(BaseMFTTreeNode node) {
		// Walks the node's subtree depth first; each child's mappings are stripped of that child
		// by removeReferences before being collected, so the result holds mappings that have
		// already been altered.
		ArrayList mappings = new ArrayList();
		ArrayList related = null;
		BaseMFTTreeNode child = null;
		
		if (node == null) return mappings;
		else {
			for (Iterator i = ((TreeNode)node).getChildren().iterator(); i.hasNext();) {
					child = (BaseMFTTreeNode)i.next();
					related = new ArrayList();
					related.addAll(((AdapterFactoryMappingDomain)this.fMappingDomain).getMappingRoot().getMappings(child));
					
					this.removeReferences(child, related);
					mappings.addAll(related);
				if (child instanceof BaseMFTTreeNode) {				
					// Clearing is harmless because addAll has already copied the elements into
					// mappings.
					related.clear();
					if (((BaseMFTTreeNode)child).getChildren().size() > 0) {
						related.addAll(getRelatedDescendantMappings((BaseMFTTreeNode)child));
						
						mappings.addAll(related);
					}	
				}
			}
		}
		return mappings;
	}
	
	/**
	 * Returns the related descendant mappings from nodes related mapping.
	 * 
	 * @param node
	 * @return ArrayList
	 */
	private ArrayList getRelatedDescendantMappings(DeletedInstanceNode node) {
		// Same walk as the node overload, but it starts from the children of the recorded
		// instance's parent, so siblings of the instance are visited as well as the instance.
		ArrayList mappings = new ArrayList();
		ArrayList related = null;
		BaseMFTTreeNode child = null;
		
		if (node == null) return mappings;
		else {
			for (Iterator i = ((TreeNode)node.getInstanceNodeParent()).getChildren().iterator(); i.hasNext();) {
					child = (BaseMFTTreeNode)i.next();
					related = new ArrayList();
					related.addAll(((AdapterFactoryMappingDomain)this.fMappingDomain).getMappingRoot().getMappings(child));
					
					this.removeReferences(child, related);
					mappings.addAll(related);
				if (child instanceof BaseMFTTreeNode) {				
					related.clear();
					if (((BaseMFTTreeNode)child).getChildren().size() > 0) {
						related.addAll(getRelatedDescendantMappings((BaseMFTTreeNode)child));
						
						mappings.addAll(related);
					}	
				}
			}
		}
		return mappings;
	}
	
	/**
	 * Collects the related mappings left without inputs or outputs, plus all
	 * descendant mappings.
	 * 
	 * @return ArrayList
	 */
	private ArrayList getObsoleteMappings(){
		// Cleared so that each call rebuilds the result from the current related lists.
		this.fObsoleteMappingsList.clear();
		
		Mapping mapping = null;
		for (Iterator it = this.fRelatedMappingsList.iterator(); it.hasNext();) {
			mapping = (Mapping)it.next();
			// A related mapping counts as obsolete only when the removal left it with no inputs or
			// no outputs; for example, a mapping from one instance to one target loses its only
			// input and qualifies. The contains check drops the repeats that fRelatedMappingsList
			// can hold.
			if (mapping.getInputs().size() != 0 && mapping.getOutputs().size() != 0) continue;
			else if (!this.fObsoleteMappingsList.contains(mapping)) {
				this.fObsoleteMappingsList.add(mapping);	
			}
		}
		// Descendant mappings are added unconditionally and without the duplicate check.
		for (Iterator it = this.fRelatedDescendantMappingsList.iterator(); it.hasNext();) {
			mapping = (Mapping)it.next();
			this.fObsoleteMappingsList.add(mapping);
		}
		
		return this.fObsoleteMappingsList;
	}
	
	/**
	 * Removes the obsolete mappings from the mapping domain.
	 */
	private void removeObsoleteMappings(){
		this.fObsoleteMappingsList = getObsoleteMappings();
		
		if (this.fObsoleteMappingsList.size() > 0) {
			// Kept in a field so that undo and redo can replay this exact removal.
			this.fDeleteInstancesCommand = new RemoveMappingCommand(this.fMappingDomain ,this.fObsoleteMappingsList);
			this.fDeleteInstancesCommand.execute();
		}
	}
	
	/**
	 * Detaches the deleted instances from their repeatable node, their parent
	 * and their related mappings.
	 */
	private void removeInstanceReferences() {
		DeletedInstanceNode dinode = null;
		Mapping mapping = null;
		for (Iterator i = this.fDeletedRepeatingInstanceNodeList.iterator(); i.hasNext();) {
			dinode = (DeletedInstanceNode)i.next();
			// Removes the instance from the repeatable node's instances and from the parent's
			// children. It then removes it from each related mapping, checking inputs before
			// outputs so that only one side is touched.
			dinode.getRepeatableNode().getInstances().remove(dinode.getInstanceNode());
			((TreeNode)dinode.getInstanceNodeParent()).getChildren().remove(dinode.getInstanceNode());
			
			for (Iterator d = dinode.getRelatedMappings().iterator(); d.hasNext(); ) {
				mapping = (Mapping)d.next();
				// Appends each related mapping again; getObsoleteMappings filters out the repeats.
				this.fRelatedMappingsList.add(mapping);
				if (mapping.getInputs().contains(dinode.getInstanceNode())) {
					mapping.getInputs().remove(dinode.getInstanceNode());
				}
				else if (mapping.getOutputs().contains(dinode.getInstanceNode())) {
					mapping.getOutputs().remove(dinode.getInstanceNode());
				}
			}
		}
	}
	
	/**
	 * Reattaches the deleted instances to their repeatable node, their parent
	 * and their related mappings.
	 */
	private void restoreInstanceReferences() {
		DeletedInstanceNode dinode = null;
		Mapping mapping = null;
		
		for (Iterator i = this.fDeletedRepeatingInstanceNodeList.iterator(); i.hasNext();) {
			dinode = (DeletedInstanceNode)i.next();
			// Appends rather than inserting at the recorded position. Because execute removes a
			// trailing run of instances, appending them in recorded order puts them back at their
			// old indices in the instances list. In the parent's children they land at the end.
			dinode.getRepeatableNode().getInstances().add(dinode.getInstanceNode());
			((TreeNode)dinode.getInstanceNodeParent()).getChildren().add(dinode.getInstanceNode());
			for (Iterator d = dinode.getRelatedMappings().iterator(); d.hasNext(); ) {
				mapping = (Mapping)d.next();
				// An instance that was classified as neither input nor output goes back into the
				// outputs, since isInput defaults to false.
				if (dinode.isInput()) {
					mapping.getInputs().add(dinode.getInstanceNode());
				}
				else {
					mapping.getOutputs().add(dinode.getInstanceNode());
				}
			}
		}
	}
	
	/**
	 * Empties the per-execute lists so that a second execute does not mix in the previous run; the
	 * descendants table is left as is.
	 */
	private void reset(){
		this.fDeletedRepeatingInstanceNodeList.clear();
		this.fObsoleteMappingsList.clear();
		this.fRelatedDescendantMappingsList.clear();
		this.fRelatedMappingsList.clear();
	}
	
	/**
	 * Remove the supplied information from referencing collections.
	 * 
	 * @param nodeToDelete
	 * @param affectedMappings
	 */
	private void removeReferences(BaseMFTTreeNode nodeToDelete, ArrayList affectedMappings) {
		// Detaches the node from each mapping's inputs or, failing that, from its outputs, and
		// records the node under its parent in the descendants table whenever something was
		// removed.
		boolean removed = false;
		Mapping mapping = null;
		for (Iterator d = affectedMappings.iterator(); d.hasNext(); ) {
				mapping = (Mapping)d.next();
				removed = false;
				if (mapping.getInputs().contains(nodeToDelete)) {
					mapping.getInputs().remove(nodeToDelete);
					removed = true;
				}
				else if (mapping.getOutputs().contains(nodeToDelete)) {
					mapping.getOutputs().remove(nodeToDelete);
					removed = true;
				}
				if (removed) this.fDeletedInstanceDescendantsNodeList.put(((TreeNode)nodeToDelete).getParent(), nodeToDelete);
		}
	}
	
	/**
	 * Restore the supplied information to the referencing collections and
	 * remove relation from internal collection.
	 * 
	 * @param nodeToDelete
	 * @param affectedMappings
	 */
	private void restoreReferences(BaseMFTTreeNode nodeToDelete, ArrayList affectedMappings) {
		// Detaches the node exactly as removeReferences does, recording it under its parent; the
		// table lookup keyed by the node does not affect the result.
		Mapping mapping = null;
		for (Iterator d = affectedMappings.iterator(); d.hasNext(); ) {
				mapping = (Mapping)d.next();
				BaseMFTTreeNode deletedNode = null;
				
				if ((deletedNode = (BaseMFTTreeNode)this.fDeletedInstanceDescendantsNodeList.get(nodeToDelete)) != null) {
				}
				boolean removed = false;
				if (mapping.getInputs().contains(nodeToDelete)) {
					mapping.getInputs().remove(nodeToDelete);
					removed = true;
				}
				else if (mapping.getOutputs().contains(nodeToDelete)) {
					mapping.getOutputs().remove(nodeToDelete);
					removed = true;
				}
				if (removed) this.fDeletedInstanceDescendantsNodeList.put(((TreeNode)nodeToDelete).getParent(), nodeToDelete);
		}
	}
	
	/**
	 * Records every instance from the delete position onwards together with
	 * its related and nested mappings.
	 */
	private void initializeExecute() {
		MessageRepeatInstanceTreeNode repeatingNode = null;
		
		// The size is taken before the loop; nothing is removed from the list here, so the indices
		// stay valid.
		int instanceSize = this.fRepeatableNode.getInstances().size();
		
		reset();

		// For position 2 of five instances, indices 2, 3 and 4 are recorded.
		for (int i = this.fDeleteFromNodePosition; i < instanceSize; i++) {
			
			Object obj = this.fRepeatableNode.getInstances().get(i);

			// Only MessageRepeatInstanceTreeNodeImpl entries are recorded; other entries stay in
			// the list untouched.
			if ((obj instanceof MessageRepeatInstanceTreeNodeImpl)) {
				
				boolean isInput = false;
				if (this.fMappingRoot != null) {
					if (this.fMappingRoot.isInputObject(obj)) {
						isInput = true;
					}
					else if (this.fMappingRoot.isOutputObject(obj)) {
						isInput = false;
					}
				}
				
				repeatingNode = (MessageRepeatInstanceTreeNode)obj;
												
				// Equals i unless the same node appears earlier in the list, since indexOf returns
				// the first match.
				int validationID = this.fRepeatableNode.getInstances().indexOf(repeatingNode);
				ArrayList relatedMappings = new ArrayList();
				ArrayList descendantMappings = new ArrayList();
				relatedMappings.addAll(this.fMappingRoot.getMappings(repeatingNode));
				
				// Collects the mappings of every nested node so that they can be removed along
				// with the instance.
				addNestedRelatedMappings(repeatingNode, descendantMappings);
				
				DeletedInstanceNode deleteInstanceNode = new DeletedInstanceNode(isInput, repeatingNode, (BaseMFTTreeNode)this.fRepeatableNode.getParent(), relatedMappings, descendantMappings, validationID, this.fRepeatableNode);
				this.fRelatedMappingsList.addAll(relatedMappings);
				this.fRelatedDescendantMappingsList.addAll(descendantMappings);
				this.fDeletedRepeatingInstanceNodeList.add(deleteInstanceNode);
			}
		}
	}
	
	/**
	 * Collects mappings on all descendant nodes depth first, each parent before its children. A
	 * null children list ends the walk at that node, and children that are not BaseMFTTreeNode are
	 * skipped together with their subtrees.
	 */
	private void addNestedRelatedMappings(BaseMFTTreeNode baseTreeNode, ArrayList relatedMappingList) {
		List children = baseTreeNode.getChildren();
		Iterator iter = null;
		if (children != null) iter = children.iterator();
		Object child = null;
		while (iter != null && iter.hasNext()) {
			child = iter.next();
			if (child instanceof BaseMFTTreeNode) {
				relatedMappingList.addAll(this.fMappingRoot.getMappings((BaseMFTTreeNode)child));
				addNestedRelatedMappings((BaseMFTTreeNode)child, relatedMappingList);
			}
		}		
	}
}
