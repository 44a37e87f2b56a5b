/*
 * Merges several selected RDB delete mappings into one delete mapping. execute gathers the inputs,
 * outputs and delete targets of every individual mapping into sets. createMapping then builds the
 * merged mapping from those sets and gives its delete statement the where clause passed to
 * setWhereClauseForCombinedMapping. The inherited createAndExecuteCommand adds the merged mapping
 * and, unless the originals are to be kept, removes them in the same compound command.
 */
package com.ibm.etools.mft.esql.mapping.commands;

import com.ibm.etools.mft.model.mfmap.DeleteStatement;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformMappingItem;
import com.ibm.etools.mft.model.mfmap.impl.MfmapFactoryImpl;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.MappingRoot;
import org.eclipse.emf.mapping.domain.MappingDomain;

/**
 * This class is used to handle a situaution where multiple transforms
 * are merged into one RDB delete transform, <code>DELETE</code>.
 */
public class WMQICombineDataDeleteMappingsCommand extends WMQIBaseCombineDataMappingsWhereClauseCommand
{
	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26"
			+ " (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved."
			+ " US Government Users Restricted Rights -"
			+ " Use,duplication or disclosure restricted by GSA ADP"
			+ " Schedule Contract with IBM Corp.";
	/**
	 * Filled by execute and read by createMapping; an input or output shared by two selected
	 * mappings is held once.
	 */
	private HashSet fMergedMappingInputs = new HashSet();
	private HashSet fMergedMappingOutputs = new HashSet();
	private HashSet fMergedDeleteTargets = new HashSet();

	public WMQICombineDataDeleteMappingsCommand(
		MappingDomain domain,
		Collection flattenedSerializedObjects,
		boolean keepIndividualMappings,
		String label,
		String description)
	{
		super(domain, flattenedSerializedObjects, keepIndividualMappings, label, description);		
	}

	/**
	 * Needs execute to have filled the sets first; the where clause is empty unless
	 * setWhereClauseForCombinedMapping was called.
	 */
	protected Mapping createMapping()
	{
		fMergedMapping = ((MappingRoot) fMappingRoot).createMapping(fMergedMappingInputs, fMergedMappingOutputs);
		DeleteStatement statement = (DeleteStatement)((TransformMappingHelper)fMergedMapping.getEffectiveHelper()).getStatement();
		List targets = statement.getTargets();
		// Clearing first stops the new statement from holding its initial targets alongside the
		// merged ones.
		targets.clear();
		targets.addAll(fMergedDeleteTargets);
		statement.setWhereClause(fMergedWhereClause);
		
		return fMergedMapping;
	}
	
	/* 
	 * @see com.ibm.etools.mft.esql.mapping.commands.WMQIBaseCreateMappingCommand#execute()
	 */
	public void execute()
	{
		// clear things up to prepare for execution
		fMergedMappingInputs.clear();
		// Each run starts from empty sets, so nothing gathered by an earlier execute carries over.
		fMergedMappingOutputs.clear();
		fMergedDeleteTargets.clear();
		
		// collect the inputs, outputs and delete targets of all individual mappings
		Iterator itor = fIndividualMappings.iterator();
		while( itor.hasNext() )
		{
			Mapping mapping = (Mapping)itor.next();
			
			fMergedMappingInputs.addAll(mapping.getInputs());
	
			fMergedMappingOutputs.addAll(mapping.getOutputs());

			// Each individual mapping's helper must hold a DeleteStatement, or this cast throws
			// ClassCastException.
			DeleteStatement statement =
				(DeleteStatement)((TransformMappingHelper)mapping.getEffectiveHelper()).getStatement();
					
			MfmapFactoryImpl factory = (MfmapFactoryImpl)MfmapPackage.eINSTANCE.getMfmapFactory();
			List targets = statement.getTargets();
			Iterator targetItor = targets.iterator();
			while(targetItor.hasNext())
			{
				TransformMappingItem target = (TransformMappingItem)( (TransformMappingItem)targetItor.next() );
				TransformMappingItem newItem = factory.createTransformMappingItem(target);
				fMergedDeleteTargets.add(newItem);			
			}
		}
		
		fMergedMapping = createMapping();

		createAndExecuteCommand();
		
		// Makes getAffectedObjects report the merged mapping rather than the individual ones, as
		// redo does.
		fMerged = true;
}

}
