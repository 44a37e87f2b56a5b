package com.ibm.etools.mft.esql.mapping.commands;

import com.ibm.etools.mft.esql.MappingUtil;
import com.ibm.etools.mft.esql.mapping.editor.TransformEditor;
import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.DataDeleteMappingRoot;
import com.ibm.etools.mft.model.mfmap.DataUpdateMappingRoot;
import com.ibm.etools.mft.model.mfmap.TransformMappingRoot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.MappingRoot;
import org.eclipse.emf.mapping.command.AddMappingCommand;
import org.eclipse.emf.mapping.command.RemoveMappingCommand;
import org.eclipse.emf.mapping.domain.MappingDomain;
import org.eclipse.emf.mapping.presentation.MappingEditor;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Subclasses of this class will be command objects to create combined data mappings for RDBs.
 * They edit the where clause of the statement that represents the combined data mapping.
 * Once set up they can be submitted to the command framework for
 * execution. This command is created when the user merges 2 or more independent data
 * mappings in the mapping editor.
 */
public abstract class WMQIBaseCombineDataMappingsWhereClauseCommand extends WMQIBaseCreateMappingCommand {
	
	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26"
			+ " (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved."
			+ " US Government Users Restricted Rights -"
			+ " Use,duplication or disclosure restricted by GSA ADP"
			+ " Schedule Contract with IBM Corp.";	
	
	private StructuredSelection fSelection;
	private TransformEditor fEditor;

	protected Collection fIndividualMappings;

	protected Mapping fMergedMapping;
	protected String fMergedWhereClause = "";
	
	protected boolean fKeepIndividualMappings;

	protected CompoundCommand fCommand = new CompoundCommand();
	protected boolean fMerged;
	
	/*
	 * Constructor
	 */
	public WMQIBaseCombineDataMappingsWhereClauseCommand(MappingDomain domain, Collection fIndividualMappings, boolean keepIndividualMappings,
		String label, String description )
	{
		super(domain, fIndividualMappings, label, description);
		this.fIndividualMappings = fIndividualMappings;
		fKeepIndividualMappings = keepIndividualMappings;
	}


	/*
	 * Setter
	 */
	public void setWhereClauseForCombinedMapping(String newWhereClause)
	{
		fMergedWhereClause = newWhereClause;
	}

	/* 
	 * @see com.ibm.etools.mft.esql.mapping.commands.WMQIBaseCreateMappingCommand#getParentMapping()
	 */
	protected Mapping getParentMapping()
	{
		// The parent is found from inputs and outputs together, so both sides of the new mapping
		// must sit under the returned mapping.
		Collection collection = new ArrayList();
		collection.addAll(inputs);
		collection.addAll(outputs);
		return domain.getMappingRoot().getParentMapping(collection);
	}
		

	public void setSelection(StructuredSelection selection)
	{
		fSelection = selection;
	}
	
	public void setEditor(TransformEditor editor)
	{
		fEditor = editor;
	}
	
	public boolean canExecute()
	{
		boolean valid = true;
		
		if ((fSelection == null) || (fEditor == null))
		{
			valid = false;
		}
		
		// check selection has at least two items
		if (valid)
		{
			if (fSelection.size() < 2)
			{
				valid = false;			
			}		
		}
		
		// check the editor shows the expected viewer
		if (valid)
		{
			// The viewer ID must equal 4 or the command is disabled; the meaning of 4 is defined
			// by the editor, not here.
			if (fEditor.getViewerID() != 4)
			{
				valid = false;
			}		
		}
		
		// this command is only enabled for update and delete mappings
		if (valid)
		{
			// This cast assumes the TransformEditor is also a MappingEditor; if it is not, a
			// ClassCastException is thrown here rather than false being returned.
			MappingRoot mroot = ((MappingEditor)fEditor).getMappingDomain().getMappingRoot();
			if ((mroot instanceof DataUpdateMappingRoot) || (mroot instanceof DataDeleteMappingRoot))
			{
				// valid - do nothing
			}
			else
			{
				valid = false;
			}		
		}
		// We only want to merge the where clause of those mappings whose targets
		// do not appear as targets of other selected mappings
		ArrayList mappingTargets = new ArrayList();
		// Every selected item must be a Mapping other than a TransformMappingRoot, and no output
		// may occur twice. With outputs {A,B} and {B,C}, B is seen twice and the command is
		// disabled. The loop stops at the first failure.
		if (valid)
		{
			Iterator itor = fSelection.iterator();
			while( (valid) && ( itor.hasNext() ) )
			{
				Object mapping = itor.next();
				if ( (mapping instanceof Mapping) && ! (mapping instanceof TransformMappingRoot) )
				{
					Collection targets = ((Mapping)mapping).getOutputs();
					Iterator citor = targets.iterator();
					while( (valid) && (citor.hasNext()) )
					{
						BaseMFTTreeNode target = (BaseMFTTreeNode)citor.next();
						if (mappingTargets.contains(target))
						{
							valid = false;
						}
						else
						{
							mappingTargets.add(target);
						}	
					}
				}
				else
				{
					valid = false;
				}
			}	
		}

		if (valid)
		{
		    // making sure that all of the columns are from the same db table
		    if (!MappingUtil.areColumnsOfSameRDBTable(mappingTargets) )
		    {
			    valid = false;		    	
		    }
		}
		
		return valid;
	}
	
	protected void createAndExecuteCommand()
	{
		// Removals are appended before the add, so undo restores the individual mappings after the
		// merged one is removed.
		if (! fKeepIndividualMappings)
		{
			// remove the individual mappings if the user had selected that option
			for (Iterator i=fIndividualMappings.iterator(); i.hasNext(); )
			{
				Mapping currentMapping = (Mapping)i.next();
				
				Command removeCmd =
					RemoveMappingCommand.create(fMappingDomain, currentMapping);
		
				fCommand.append(removeCmd);			
			}
		}
		
		// Create the combined mapping that will appear in the mapping root
		Command addCmd =
			AddMappingCommand.create(fMappingDomain, fMergedMapping);
	
		fCommand.append(addCmd);

		fCommand.setLabel(commandLabel);
		fCommand.setDescription(commandDesc);
		// execute the command
		if (fKeepIndividualMappings)
		{
			// Only the add was appended here, so the compound command runs as it is.
			fCommand.execute(); 
		}
		else
		{
			// unwrap() yields the single child command when there is exactly one, otherwise the
			// compound command itself. Undo and redo must use the same unwrapped form, which is
			// why they repeat this branch.
			fCommand.unwrap().execute();
		}
	}

	public void redo()
	{
		if (fKeepIndividualMappings)
		{
			fCommand.redo();
		}
		else
		{
			fCommand.unwrap().redo();
		}
		
		// fMerged decides whether getAffectedObjects reports the merged mapping or the originals,
		// so it must follow every redo and undo.
		fMerged = true;
	}

	public void undo() 
	{
		if (fKeepIndividualMappings) 
		{
			fCommand.undo();
		}
		else
		{
			fCommand.unwrap().undo();
		}
		
		fMerged = false;
	}
		
	/**
	 * Reports the merged mapping while the merge is applied, and the original selection after undo
	 * or before execution.
	 */
	public Collection getAffectedObjects()
	{
		if (fMerged)
		{
			return Collections.singleton(fMergedMapping);
		}
		else
		{
			return fIndividualMappings;
		}
	}
	
}
