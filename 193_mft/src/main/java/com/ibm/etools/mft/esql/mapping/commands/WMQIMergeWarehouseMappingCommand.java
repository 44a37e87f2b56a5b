/*
 * Merges two or more warehouse mappings with distinct outputs, all of which the root places in one
 * database table, into a single mapping. setSelection must supply the mappings before canExecute
 * or execute is called. execute collects the union of their inputs, all of their outputs and
 * copies of their table assignments, then builds the merged mapping through createMapping. It then
 * runs one compound command on the editing domain's command stack that removes the originals and
 * adds the merged mapping. undo and redo replay that compound command, and isMerged decides what
 * getAffectedObjects reports.
 */
package com.ibm.etools.mft.esql.mapping.commands;

import com.ibm.etools.common.command.AbstractCommand;
import com.ibm.etools.common.command.Command;
import com.ibm.etools.common.command.CompoundCommand;
import com.ibm.etools.emf.edit.domain.EditingDomain;
import com.ibm.etools.emf.mapping.Mapping;
import com.ibm.etools.emf.mapping.MappingRoot;
import com.ibm.etools.emf.mapping.command.AddMappingCommand;
import com.ibm.etools.emf.mapping.command.CreateMappingCommand;
import com.ibm.etools.emf.mapping.command.RemoveMappingCommand;
import com.ibm.etools.emf.mapping.domain.MappingDomain;
import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.InsertStatement;
import com.ibm.etools.mft.model.mfmap.TableAssignment;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformMappingRoot;
import com.ibm.etools.mft.model.mfmap.WarehouseMappingRoot;
import com.ibm.etools.mft.model.mfmap.impl.MfmapFactoryImpl;
import com.ibm.etools.mft.model.mfmap.impl.WarehouseMappingRootImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.viewers.StructuredSelection;

public class WMQIMergeWarehouseMappingCommand extends WMQIBaseCreateMappingCommand {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Every selected mapping; the compound command removes them, and they are reported as affected
     * while the merge is undone.
     */
    private ArrayList fDeletedMappings = new ArrayList();
    private StructuredSelection fSelection;
    /**
     * Copies of the selected mappings' table assignments, installed on the merged mapping by
     * createMapping.
     */
    private ArrayList fAssignments = new ArrayList();
    private Mapping fMergedMapping;
    private ArrayList fInputs = new ArrayList();
    private ArrayList fOutputs = new ArrayList();
    /**
     * Holds the remove and add commands built by execute; undo and redo act on its unwrapped form.
     */
    private CompoundCommand fCommand = new CompoundCommand();;
    private boolean isMerged = false;
    
	/**
	 * @param mappingDomain
	 * @param aCollection
	 * @param strCommandLabelName
	 * @param strCommandDescription
	 */
	public WMQIMergeWarehouseMappingCommand(MappingDomain mappingDomain, Collection aCollection, String strCommandLabelName, String strCommandDescription) {
		super(mappingDomain, aCollection, strCommandLabelName, strCommandDescription);
	}
	
	protected Mapping getParentMapping() {
		Collection allChildNodes = new ArrayList();
		allChildNodes.addAll(inputs);
		allChildNodes.addAll(outputs);

		return domain.getMappingRoot().getParentMapping(allChildNodes);
	}
	
	/**
	 * Must run after execute has filled fInputs, fOutputs and fAssignments, because the merged
	 * mapping's assignments are replaced wholesale by the copies.
	 */
	protected Mapping createMapping() {
		MappingRoot     currentMappingRoot = (MappingRoot)super.fMappingRoot;
		fMergedMapping = currentMappingRoot.createMapping(fInputs, fOutputs);
		InsertStatement statement = (InsertStatement)((TransformMappingHelper)fMergedMapping.getEffectiveHelper()).getStatement();
		List            assign = statement.getAssignments();
		assign.clear();
		assign.addAll(fAssignments);
		return fMergedMapping;
	}
	
	public boolean canExecute(){
		isExecutable = true;
		
		if (!(super.fMappingRoot instanceof WarehouseMappingRoot))
			return false;
		
		if (fSelection == null) 
			return false;
		
        // A merge needs at least two selected mappings.
        if (fSelection.size() < 2) {
            isExecutable = false;
		    return false;
		}

        ArrayList outputs = new ArrayList();
		for (Iterator Iter= fSelection.iterator(); Iter.hasNext();) {
			Object object = (Object)Iter.next();
			// Each element must be a plain mapping, not a root. An output already seen in an
			// earlier mapping sets isExecutable to false, which ends this and every later output
			// scan.
			if (!(object instanceof Mapping) || object instanceof TransformMappingRoot) {
			    isExecutable = false;
			} else {
			    Iterator iter = ((Mapping)object).getOutputs().iterator();
			    while (isExecutable && iter.hasNext()) {
					BaseMFTTreeNode output = (BaseMFTTreeNode)iter.next();
					if (outputs.contains(output)) {
                        isExecutable = false;
                        continue;
                    }
                    outputs.add(output);
				}
			}
		}
		// The collected outputs must also belong to one database table.
		if (super.fMappingRoot instanceof WarehouseMappingRootImpl) {
			boolean sameRDBTable = ((WarehouseMappingRootImpl)super.fMappingRoot).areColumnsOfSameRDBTable(outputs);
			if (!sameRDBTable)
				return false;
		}
		return isExecutable;
	}
	public void setSelection(StructuredSelection selection) {
		fSelection = selection;
	}
	public void execute() {
        fInputs.clear();
        fOutputs.clear();

		Iterator iter = fSelection.iterator();
		// The set keeps each source shared by several mappings only once; its iteration order sets
		// the order of the merged inputs.
		Set uniqueSourceNodes = new HashSet();
		
		while (iter.hasNext()) {
			Mapping mapping = (Mapping) iter.next();
			fDeletedMappings.add(mapping);
			uniqueSourceNodes.addAll(mapping.getInputs());
			fOutputs.addAll(mapping.getOutputs());
			//need to copy the assignments;
			InsertStatement is = (InsertStatement)((TransformMappingHelper)mapping.getEffectiveHelper()).getStatement();
			List            assign = is.getAssignments();
			ArrayList       newassign = new ArrayList();
			Iterator        iterAssign = assign.iterator();
			MfmapFactoryImpl factory =  (MfmapFactoryImpl)MfmapFactoryImpl.getActiveFactory();
			while (iterAssign.hasNext()){
				TableAssignment item = (TableAssignment)iterAssign.next();
				// Each assignment is rebuilt through the factory, and the new object, not the
				// original, goes to the merged mapping.
				TableAssignment newitem = factory.createTableAssignment(item);
				newassign.add(newitem);				
			}
			fAssignments.addAll(newassign);
		}
		fInputs.addAll(uniqueSourceNodes);
		fMergedMapping = createMapping();

		iter = fDeletedMappings.iterator();
		while (iter.hasNext()) {
		    Mapping mapping = (Mapping)iter.next();
		    Command removeCommand = RemoveMappingCommand.create(super.fMappingDomain, mapping);
		    fCommand.append(removeCommand);
		}
        // The add follows all removes in one compound command, so one undo puts every original
        // mapping back and drops the merged one.
        Command addMappingCommand = AddMappingCommand.create(super.fMappingDomain, fMergedMapping);
        fCommand.append(addMappingCommand);
        ((EditingDomain)super.fMappingDomain).getCommandStack().execute(fCommand.unwrap());
		
		isMerged = true;
	}
	public void redo() {
        // Replays the whole remove-and-add sequence as a unit.
        fCommand.unwrap().redo();
        isMerged = true;
	}
	public void undo() {
        fCommand.unwrap().undo();
        isMerged = false;
	}
	
	public Collection getAffectedObjects(){
	    // After a merge the single merged mapping is affected; otherwise the original mappings
	    // are.
	    if (isMerged) {
			return Collections.singleton(fMergedMapping);
	    }
	    return fDeletedMappings;
	}
}
