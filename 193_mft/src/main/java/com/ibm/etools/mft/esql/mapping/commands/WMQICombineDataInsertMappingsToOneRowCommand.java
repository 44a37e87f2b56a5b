/*
 * Replaces several selected mappings with one merged mapping and makes the change undoable. The
 * action passes in the selection through setSelection before calling canExecute. canExecute
 * requires a DataInsertMappingRoot, at least two selected items, only plain mappings (no
 * TransformMappingRoot), no output shared between them, and outputs belonging to one table.
 * execute gathers the inputs, the outputs and new table assignments made from every selected
 * mapping, builds the merged mapping through createMapping, and runs one compound command that
 * removes each original and adds the merged one. undo and redo replay that compound command, and
 * isMerged chooses what getAffectedObjects reports.
 */
package com.ibm.etools.mft.esql.mapping.commands;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.common.command.CompoundCommand;
import com.ibm.etools.emf.mapping.Mapping;
import com.ibm.etools.emf.mapping.MappingRoot;
import com.ibm.etools.emf.mapping.command.AddMappingCommand;
import com.ibm.etools.emf.mapping.command.RemoveMappingCommand;
import com.ibm.etools.emf.mapping.domain.MappingDomain;
import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.DataInsertMappingRoot;
import com.ibm.etools.mft.model.mfmap.InsertStatement;
import com.ibm.etools.mft.model.mfmap.TableAssignment;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformMappingRoot;
import com.ibm.etools.mft.model.mfmap.impl.DataInsertMappingRootImpl;
import com.ibm.etools.mft.model.mfmap.impl.MfmapFactoryImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.StructuredSelection;

public class WMQICombineDataInsertMappingsToOneRowCommand extends
        WMQIBaseCreateMappingCommand
{
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * The original mappings removed by execute, held without repeats; they are also the affected
     * objects while the merge is not in effect.
     */
    private ArrayList fDeletedMappings = new ArrayList();
    private StructuredSelection fSelection;
    /**
     * Table assignments made from every original's insert statement, which createMapping puts on
     * the merged mapping.
     */
    private ArrayList fAssignments = new ArrayList();
    private Mapping fMergedMapping;
    private ArrayList fInputs = new ArrayList();
    private ArrayList fOutputs = new ArrayList();
    /**
     * Holds one remove command per original plus the add command; undo and redo only replay it.
     */
    private CompoundCommand fCommand = new CompoundCommand();
    private boolean isMerged = false;

    public WMQICombineDataInsertMappingsToOneRowCommand(
            MappingDomain domain, Collection mappings, String label,
            String description)
    {
        super(domain, mappings, label, description);
    }
	
    /**
     * Joins the inherited inputs and outputs into one collection and asks the domain's mapping
     * root for the mapping that is the parent of all of them.
     */
    protected Mapping getParentMapping() {
	        
		Collection inputs = new ArrayList();
		inputs.addAll(super.inputs);
		inputs.addAll(super.outputs);
		return domain.getMappingRoot().getParentMapping(inputs);
    }

    protected Mapping createMapping()
    {  
        // Reads fInputs and fOutputs, so it must run after execute has filled them; the new
        // mapping's insert statement assignments are then replaced with fAssignments.
        fMergedMapping = ((MappingRoot) fMappingRoot).createMapping(fInputs,fOutputs);
        
        //create the Assignments for the merged mapping
        List theAssignments = ((InsertStatement)((TransformMappingHelper)fMergedMapping.getEffectiveHelper()).getStatement()).getAssignments(); 
        theAssignments.clear();
        theAssignments.addAll(fAssignments);

        return fMergedMapping;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.common.command.Command#canExecute()
     */
    public boolean canExecute()
    {
        // Set to true first, so the loop below can only clear it; the two early returns that
        // follow leave it true.
        isExecutable = true;
        
        //the mapping root must be a data insert mapping root
        if (!(fMappingRoot instanceof DataInsertMappingRoot))
        {
        	return false;
        }

        //the number of mappings selected must be greater than 1
        if (fSelection == null)
        {
        	return false;
        }
        
        // For example, a single selected mapping returns false here.
        if (fSelection.size() < 2)
        {
            isExecutable = false;
            return false;
        }

        //check for mappings
        ArrayList outputs = new ArrayList();        
        // The HashSet drops repeated entries before the outputs are checked.
        Collection selections = new HashSet();
        selections.addAll(fSelection.toList());     
        
        Iterator i = selections.iterator();
        while (i.hasNext())
        {
            Object selection = i.next();
            // Any item that is not a mapping, or that is a TransformMappingRoot, clears
            // isExecutable; the outer loop carries on, but the inner loop no longer collects
            // outputs.
            if ((selection instanceof Mapping) &&(!(selection instanceof TransformMappingRoot)))
            {      
                Iterator j = (((Mapping)selection).getOutputs()).iterator();  
                while ((isExecutable) && (j.hasNext()))
                {
                    BaseMFTTreeNode output = (BaseMFTTreeNode)j.next();
                    
                    //Outputs should be unique                   
                    if(outputs.contains(output) )
                    {
                        isExecutable = false;
                    }
                    else
                    {
                        outputs.add(output);
                    }
                } 
            }
            else
            {
                isExecutable = false;
            }
        }
        
            // This check runs on whatever outputs were collected, and a mismatch returns false
            // regardless of isExecutable.
            if (fMappingRoot instanceof DataInsertMappingRootImpl)
            {
                //all the target columns must be of the same table
                if (!((DataInsertMappingRootImpl)fMappingRoot).areColumnsOfSameRDBTable(outputs))              
                {
                	return false;
                }
            }                   
         
        return isExecutable;
    }

	public void setSelection(StructuredSelection strSel)
	{
		fSelection = strSel;
	}

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.common.command.Command#execute()
     */
    public void execute()
    {
    	// Cleared so that a repeated execute starts from empty lists.
    	fInputs.clear();
    	fOutputs.clear();
        Iterator i = fSelection.iterator();
        //initilize the inputs and outputs for the merged mapping         
        Collection inputs =	new HashSet();
        while(i.hasNext())
        {
              // The cast relies on canExecute having accepted only Mapping items.
              Mapping selection = (Mapping)i.next();
              
	          //Delete what's currently selected
	          if (!fDeletedMappings.contains(selection))
	          {
	              fDeletedMappings.add(selection);
	          }	 
	          
	    	//initilize the inputs and outputs for the merged mapping
	    	inputs.addAll(selection.getInputs());
	        fOutputs.addAll(selection.getOutputs());
	        
	        //initilize the assignments
	        List theAssignments = ((InsertStatement)((TransformMappingHelper)selection.getEffectiveHelper()).getStatement()).getAssignments(); 	    	
	    	ArrayList newTheAssignments = new ArrayList();
	    	Iterator k = theAssignments.iterator();
	        MfmapFactoryImpl mfmapfactoryimpl = (MfmapFactoryImpl)MfmapFactoryImpl.getActiveFactory();
	        while(k.hasNext())
	        { 
	            TableAssignment assignment = (TableAssignment)k.next();
	            // A new TableAssignment is created from each existing one, so the merged mapping
	            // does not use the objects of the mappings being removed.
	            TableAssignment newAssignment = mfmapfactoryimpl.createTableAssignment(assignment);
	            newTheAssignments.add(newAssignment);
	        }
	        fAssignments.addAll(newTheAssignments);
        }
        
        fInputs.addAll(inputs);
        
        //create the new merged mapping
        fMergedMapping = createMapping();

        
		// The remove commands are appended before the add, so within the compound command the
		// originals are removed before the merged mapping is added.
		for (Iterator j = fDeletedMappings.iterator(); j.hasNext();)
		{
            Mapping maping = (Mapping) j.next();
            Command removeMappingCmd = RemoveMappingCommand.create(
                                           fMappingDomain,
                                           maping);            
            fCommand.append(removeMappingCmd);
		}    
 
		Command addMappingCmd = AddMappingCommand.create(fMappingDomain,
				fMergedMapping);
		fCommand.append(addMappingCmd);
        
        fCommand.setLabel(commandLabel);
        fCommand.setDescription(commandDesc);

        // Runs the removes and the add together; isMerged then makes getAffectedObjects report the
        // merged mapping.
        fCommand.unwrap().execute();  
        isMerged = true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.common.command.Command#redo()
     */
    public void redo()
    {
        // Replays the compound command built by the first execute; the mappings are not collected
        // again.
        fCommand.unwrap().redo();
        isMerged = true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.common.command.Command#undo()
     */
    public void undo()
    {
        // Reverts the compound command, and getAffectedObjects then returns the original mappings.
        fCommand.unwrap().undo();
        isMerged = false;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.common.command.Command#getAffectedObjects()
     */
    public Collection getAffectedObjects()
    {
        // For example, after execute this returns only the merged mapping; after undo it returns
        // the mappings that were combined.
        if (isMerged) 
        {
            return Collections.singleton(fMergedMapping);
        } 
        else 
        {
            return fDeletedMappings;
        }
    }
}
