/*
 * Builds a mapping in which either side may repeat by replacing repeating nodes with their
 * instance nodes before the inherited mapping creation runs. canExecute rejects warehouse roots,
 * wildcards, broken references, complex types and sources that are or lie under a repeatable node.
 * It also stores in fRepeatType which side repeats; execute switches on that field, so execute
 * does nothing unless canExecute ran first. For repeat-to-repeat, execute may first add target
 * instances, maps the first instance pair itself and queues a create command for each further
 * pair. undo and redo replay all of these pieces together.
 */
package com.ibm.etools.mft.esql.mapping.commands;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.emf.edit.tree.TreeNode;
import com.ibm.etools.emf.mapping.Mapping;
import com.ibm.etools.emf.mapping.command.CreateMappingCommand;
import com.ibm.etools.emf.mapping.domain.MappingDomain;
import com.ibm.etools.mft.model.mfmap.MessageRepeatForAllTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRepeatInstanceTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRepeatableTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRootTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageTreeNode;
import com.ibm.etools.mft.model.mfmap.RDBTreeNode;
import com.ibm.etools.mft.model.mfmap.TransformMappingRoot;
import com.ibm.etools.mft.model.mfmap.WarehouseMappingRoot;
import com.ibm.etools.mft.model.mfmap.impl.BaseDataMappingRootImpl;
import com.ibm.etools.mft.model.mfmap.impl.BaseMessageMappingRootImpl;
import com.ibm.etools.mft.model.mfmap.impl.MessageTreeNodeImpl;
import com.ibm.etools.mft.model.mfmap.impl.TransformMappingRootImpl;
import com.ibm.etools.rdbschema.RDBColumn;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class WMQICreateRepeatableMappingCommand extends WMQIBaseCreateMappingCommand {
	
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Set only in the repeat-to-repeat case when the target has fewer instances than the source;
	 * otherwise it stays null, which is why redo and undo test it.
	 */
	private CreateInstanceNodesCommand createInstanceCommand;
	
	/**
	 * One extra create-mapping command for each instance pair beyond the first; they run after the
	 * inherited execute and are undone and redone along with it.
	 */
	private ArrayList fCommandList = new ArrayList();
	
	/**
	 * Written by canExecute and read by execute; it stays UNDEFINED_MAP until canExecute has run.
	 */
	private int fRepeatType = UNDEFINED_MAP;
	

	// Mapping types
	private static final int UNDEFINED_MAP = 0;
	/**
	 * Which side of the selection repeats, as classified by getRepeatMappingType; execute switches
	 * on these values.
	 */
	private static final int REP_TO_NONREP = 1;
	private static final int REP_TO_REP = 2;
	private static final int NONREP_TO_REP = 3;
	
	
	/**
	 * @param mappingDomain
	 * @param aCollection
	 * @param strCommandLabelName
	 * @param strCommandDescription
	 */
	public WMQICreateRepeatableMappingCommand(MappingDomain mappingDomain, Collection aCollection, String strCommandLabelName, String strCommandDescription) {
		super(mappingDomain, aCollection, strCommandLabelName, strCommandDescription);
	}

	public boolean canExecute() {
		
		// this command does not apply to warehouse mappings
		if (super.fMappingRoot instanceof WarehouseMappingRoot) {
		    return false;
		}
		
		// we can only execute this command if the mapping being created
		// may include a repeating structure on one side
		fRepeatType = getRepeatMappingType();
		// The inherited result survives only when the root is neither a message nor a data mapping
		// root; otherwise the root-specific check below replaces it.
		boolean isExecutable = super.canExecute();

		if (inputs == null || inputs.isEmpty() || outputs == null || outputs.isEmpty()) {
		    return false;
		}
		
		// determine if no wildcards are involved
		TransformMappingRootImpl mappingRoot = (TransformMappingRootImpl) super.fMappingRoot;
		// The cast assumes that every non-warehouse root reaching this point is a
		// TransformMappingRootImpl; any other root type throws ClassCastException.
		if (mappingRoot.hasWildcard(inputs) || mappingRoot.hasWildcard(outputs)) {
		    return false;
		}
		
		// determine if there are no broken references
		if (mappingRoot.hasBrokenReference(inputs) || mappingRoot.hasBrokenReference(outputs)) {
		    return false;
		}
		
		// The source may not be a repeatable node or lie under one; repeatable nodes are allowed
		// only among the outputs.
		if (mappingRoot.hasRepeatableNode(inputs)) {
		    return false;
		}
		
		if (mappingRoot.hasRepeatableAncestor(inputs)) {
		    return false;
		}
				
		// determine if there are no complex type nodes, which we do not want to map with
		if (mappingRoot.hasComplexType(inputs) || mappingRoot.hasComplexType(outputs)) {
		    return false;
		}
		
		// only one input can be selected
		int len = inputs.size();
		if (len != 1) {
		    return false;
		}

		// further checks depend on the kind of mapping root
		if (super.fMappingRoot instanceof BaseMessageMappingRootImpl) {
		    // Each root kind adds its own source and target type rules on top of the shared checks
		    // above.
		    isExecutable = this.canExecute((BaseMessageMappingRootImpl) super.fMappingRoot);
		} else if (super.fMappingRoot instanceof BaseDataMappingRootImpl) {
		    isExecutable = this.canExecute((BaseDataMappingRootImpl) super.fMappingRoot);
		}	

		return isExecutable;
	}
	/*
	 * @see MappingCommand#createMapping()
	 */
	protected Mapping createMapping() {
		// Uses the current inputs and outputs, which execute has already rewritten to instance
		// nodes.
		TransformMappingRoot transformMappingRoot = (TransformMappingRoot)domain.getMappingRoot();
		return transformMappingRoot.createMapping(inputs, outputs);
	}
	/*
	 * @see Command#execute()
	 */
	public void execute() {
		MessageRepeatableTreeNode rep1, rep2;
		Collection instances;
		
		switch (fRepeatType) {

			// The repeating source node is replaced by all of its instance nodes, so the single
			// inherited mapping covers every instance.
			case REP_TO_NONREP:
				rep1 = getRepeatingNode(inputs);
				instances = getInstances(inputs);
				inputs.remove(rep1);
				inputs.addAll(instances);				
				break;
				
			// Same substitution on the target side: the repeating output gives way to its
			// instances.
			case NONREP_TO_REP:
				rep1 = getRepeatingNode(outputs);
				instances = getInstances(outputs);
				outputs.remove(rep1);
				outputs.addAll(instances);				
				break;
				
			case REP_TO_REP:
			    
				rep1 = getRepeatingNode(inputs);
				rep2 = getRepeatingNode(outputs);
				
				List instances1List = rep1.getInstances();
				List instances2List = rep2.getInstances();
				
				int      currentInstances = instances1List.size();
				// Example: three source instances and one target instance give nodesToAdd = -2, so
				// two target instances are created and both lists then hold three entries.
				int		 nodesToAdd = instances2List.size() - currentInstances;
				
	            if (nodesToAdd < 0) {
	                int      numberToAdd = 0-nodesToAdd;            
					createInstanceCommand = new CreateInstanceNodesCommand(3,
															   			   numberToAdd, 
															   			   super.domain);
					createInstanceCommand.setRepeatableNode(rep2);
					createInstanceCommand.execute();
					// Read again after creation so that the list includes the new instances.
					instances2List = rep2.getInstances();
				}
					
				inputs.remove(rep1);
				outputs.remove(rep2);
				// This command maps the first instance pair itself; next() requires each repeating
				// node to have at least one instance.
				inputs.add(instances1List.iterator().next());
				outputs.add(instances2List.iterator().next());
								
				// Instances are paired by index from 1 on. The target list is at least as long as
				// the source list here, so get(i) stays in range; surplus target instances are
				// left unmapped.
				for (int i=1; i<instances1List.size();i++) {			 	
				 	Object input = instances1List.get(i);
				 	Object output = instances2List.get(i);

					ArrayList selection = new ArrayList();
					selection.add(input);
					selection.add(output);								
					
					WMQICreateMappingCommand createCommand = new WMQICreateMappingCommand(super.fMappingDomain, 
																						  selection,
																						  this.getLabel(),
																						  this.getDescription());
					// Queued rather than run now, so each pair is mapped only after the inherited
					// execute has created the first mapping.
					fCommandList.add(createCommand);
				}
				
				break;						    

			case UNDEFINED_MAP:
			default:
			    // With no repeating side recorded, neither the main mapping nor any queued command
			    // is created.
			    return;
		}
		
		super.execute();
		
		Iterator commands = fCommandList.iterator();
		
		while (commands.hasNext()) {
		    ((Command)commands.next()).execute();
		}
	}
	/**
	 * Returns a new list of the instances of the first repeating node in rep, or an empty list if
	 * rep has none.
	 */
	private Collection getInstances(Collection rep) {
		Collection instances = new ArrayList();
		
		MessageRepeatableTreeNode repNode = getRepeatingNode(rep);
		if (repNode != null)
			instances.addAll(repNode.getInstances());
		return instances;
	}
	/**
	 * Looks up the parent from the combined inputs and outputs, so the result reflects any
	 * instance substitution that execute made.
	 */
	protected Mapping getParentMapping() {
		Collection allChildNodes = new ArrayList();
		allChildNodes.addAll(inputs);
		allChildNodes.addAll(outputs);

		return domain.getMappingRoot().getParentMapping(allChildNodes);
	}
	/**
	 * Returns the first MessageRepeatableTreeNode in rep, stopping the scan once one is found, or
	 * null if there is none.
	 */
	private MessageRepeatableTreeNode getRepeatingNode(Collection rep) {
		MessageRepeatableTreeNode repNode = null;
		
		for (Iterator i = rep.iterator(); i.hasNext() && repNode == null;) {
			Object next = i.next();
			if (next instanceof  MessageRepeatableTreeNode) {
				repNode = (MessageRepeatableTreeNode) next;
			}
		}
		return repNode;
	}
	/**
	 * The input repeats if every input is a repeat-for-all node or any input has one as an
	 * ancestor. The output repeats if the root reports a repeatable node among the outputs.
	 * Example: a repeating input and a plain output give REP_TO_NONREP. An empty but non-null
	 * input collection counts as repeating.
	 */
	private int getRepeatMappingType() {
		int repeatType = UNDEFINED_MAP;
		
		boolean hasRepInput = false;
		
		if (inputs != null) {
		    hasRepInput = this.hasOnlyRepeatForAllNodes(inputs) || hasRepeatForAllAncestor(inputs);
	    }
		
		boolean hasRepOutput = false;
		
		if (outputs != null) {
			hasRepOutput = ((TransformMappingRootImpl) super.fMappingRoot).hasRepeatableNode(outputs);
		}

		if (hasRepInput) {
			if (hasRepOutput)
				repeatType = REP_TO_REP;
			else
				repeatType = REP_TO_NONREP;
		}
		else {
			if (hasRepOutput)
				repeatType = NONREP_TO_REP;
			else
				repeatType = UNDEFINED_MAP;
		}			
			
		return repeatType;
	}
	/**
	 * Returns true as soon as any element is a MessageRepeatInstanceTreeNode.
	 */
	private boolean hasInstances(Collection collection) {
		boolean hasInstance = false;
		Iterator childNodes = collection.iterator();
		while (!hasInstance && childNodes.hasNext()) {
			Object next = childNodes.next();
			if (next instanceof MessageRepeatInstanceTreeNode) {
				hasInstance = true;
			}
		}
		return hasInstance;
	}
	/**
	 * True when every element is a MessageRepeatForAllTreeNode; an empty collection yields true.
	 */
	private boolean hasOnlyRepeatForAllNodes(Collection collection) {
		boolean hasOnly = true;
		Iterator childNodes = collection.iterator();
		
		while (hasOnly && childNodes.hasNext()) {
			Object next = childNodes.next();
			if (!(next instanceof MessageRepeatForAllTreeNode)) {
				hasOnly = false;
			}
		}
		return hasOnly;
	}
	/**
	 * For each message node, walks from the node itself up through its parents and stops at null
	 * or at a MessageRootTreeNode, which is never tested itself. Elements that are not message
	 * nodes are skipped.
	 */
	private boolean hasRepeatForAllAncestor(Collection collection) {
		boolean hasAncestor = false;
		Iterator childNodes = collection.iterator();
		
		while (!hasAncestor && childNodes.hasNext()) {
			Object next = childNodes.next();
			if (next instanceof MessageTreeNode) {
				TreeNode currentNode = (TreeNode) next;
				
				while (!hasAncestor) {
				 	if (currentNode == null || (currentNode instanceof MessageRootTreeNode)) {
				 		break;
					}
				 	if (currentNode instanceof MessageRepeatForAllTreeNode) {
						hasAncestor = true;					    
				 	}
				 	currentNode = currentNode.getParent();
				}
			}
		}
		return hasAncestor;
	}
	/*
	 * @see AbstractCommand#prepare()
	 */
	protected boolean prepare() {
		boolean result;
		result = super.prepare();
		// On top of the inherited preparation, at least one input must remain.
		result = result && !inputs.isEmpty();
		return result;
	}
	/*
	 * @see Command#redo()
	 */
	public void redo() {
		// Restores the main mapping first, then the created instance nodes, then the per-pair
		// mappings that refer to them.
		super.redo();
		if (createInstanceCommand != null)
			createInstanceCommand.redo();
		
		Iterator commands = this.fCommandList.iterator();
		
		while (commands.hasNext()) {
		    ((Command)commands.next()).redo();
		}

	}
	/*
	 * @see Command#undo()
	 */	
	public void undo() {
		// All mappings are undone before the created instance nodes, reversing execute's order, in
		// which instances were made before any mapping.
		super.undo();
		
		Iterator commands = this.fCommandList.iterator();
		
		while (commands.hasNext()) {
		    ((Command)commands.next()).undo();
		}
		
		if (createInstanceCommand != null)
			createInstanceCommand.undo();
	}
	
	/**
	 * Determine if this Mapping create command can execute
	 *  - check for valid source and target types as well as 
	 *    whether or not there are input and output nodes
	 * @param mappingRoot
	 * @return true if the Mapping create command can execute successfully; 
	 * 		   otherwise false
	 */
	private boolean canExecute(BaseMessageMappingRootImpl mappingRoot) {
	    boolean isExecutable = true;
	    
		// exactly one output is expected for this command
		int len = outputs.size();
		if (len != 1) {
		    return false;
		}
		
		// check for valid source and target types
		Iterator inInterator = this.inputs.iterator();
		Object input = inInterator.next();
		
		// cant map with RDBTreeNode; need both input and output
		// to be MessageTreeNode
		if (input instanceof RDBTreeNode) {
		    return false;
		}
		
		// These casts assume that both selected nodes are message tree nodes; any other non-RDB
		// type throws ClassCastException.
		MessageTreeNodeImpl srcNode = (MessageTreeNodeImpl) input;
		
		Iterator outInterator = this.outputs.iterator();
		MessageTreeNodeImpl tgtNode = (MessageTreeNodeImpl) outInterator.next();

		// cant map with repeating nodes
		if (srcNode instanceof MessageRepeatableTreeNode || tgtNode instanceof MessageRepeatableTreeNode) {
			return false;
		}

	    // The target may not lie under a repeatable node.
	    if (tgtNode.hasRepeatableAncestor()) {
			return false;
		}
	    
		// Only a source that is, or lies under, a repeat-for-all node qualifies.
		if (!(srcNode instanceof MessageRepeatForAllTreeNode) && !srcNode.hasRepeatForAllAncestor()) {
			isExecutable = false;
		}
		return isExecutable;
	}
	
	private boolean canExecute(BaseDataMappingRootImpl mappingRoot) {
	    boolean isExecutable = true;
	    
		// we cant have anything other than one input
		int len = inputs.size();
		if (len != 1) {
		    return false;
		}
		
		// check for valid source type, ie: we need a repeats for all node
		// to exist either as the source node or as one of its ancestors,
		// otherwise this command does not apply
		Iterator inInterator = this.inputs.iterator();
		Object input = inInterator.next();
		
		// columns cannot be used as the source
		if (input instanceof RDBColumn) {
		    return false;
		}
		
		// Inputs that are neither columns nor message tree nodes pass unchecked; a message node
		// must be, or lie under, a repeat-for-all node.
		if (input instanceof MessageTreeNodeImpl) {
			MessageTreeNodeImpl srcNode = (MessageTreeNodeImpl) input;
			if (!(srcNode instanceof MessageRepeatForAllTreeNode) && !srcNode.hasRepeatForAllAncestor()) {
				isExecutable = false;
			}
		}

		return isExecutable;
	}
}
