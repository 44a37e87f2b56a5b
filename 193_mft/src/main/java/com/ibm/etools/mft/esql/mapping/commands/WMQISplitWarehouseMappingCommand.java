/*
 * Splits one selected mapping that writes several database columns into separate mappings, one per
 * column. setSelection stores the user's selection, canExecute checks it and records the mapping
 * to split, and execute does the work. execute pairs each database output with the insert
 * assignment whose target has the same name. It finds the input whose tree path equals that
 * assignment's expression, or treats a constant expression as having no input, and builds a
 * single-column mapping for each pair. One compound command removes the merged mapping and adds
 * the new ones; undo and redo replay that command, and isSplit decides which objects are reported
 * as affected.
 */
package com.ibm.etools.mft.esql.mapping.commands;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.model.mfmap.InsertStatement;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.RDBTreeNode;
import com.ibm.etools.mft.model.mfmap.TableAssignment;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformMappingRoot;
import com.ibm.etools.mft.model.mfmap.impl.MessageTreeNodeImpl;
import com.ibm.etools.mft.model.mfmap.impl.MfmapFactoryImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.MappingRoot;
import org.eclipse.emf.mapping.command.AddMappingCommand;
import org.eclipse.emf.mapping.command.RemoveMappingCommand;
import org.eclipse.emf.mapping.domain.MappingDomain;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;

public class WMQISplitWarehouseMappingCommand extends WMQIBaseCreateMappingCommand{
	
	/**
	 * Set by canExecute from the selection; execute does nothing while it is null.
	 */
	private Mapping fMergedMapping;
	
	/**
	 * Filled by addSplitMapping during execute. These mappings enter the model only through the
	 * AddMappingCommands appended afterwards.
	 */
	private ArrayList fMappingsToCreate = new ArrayList();
	
	private ISelection fSelection;
    
	/**
	 * Created once per command instance; execute appends the remove step first and then one add
	 * step per new mapping.
	 */
	private CompoundCommand	fCommand = new CompoundCommand();
	
	private boolean isSplit =  false;
	 

/**
 * Constructor for WMQISplitWarehouseMappingCommand.
 * @param domain
 * @param inputs
 * @param label
 * @param description
 */
public WMQISplitWarehouseMappingCommand(
	MappingDomain domain,
	Collection inputs,
	String label,
	String description) {
	super(domain, inputs, label, description);
}

protected Mapping getParentMapping() {
		Collection nodes = new ArrayList();
		
		// Warehouse mappings may have no input nodes, so the parent is sometimes found from the
		// outputs alone.
		nodes.addAll( inputs ); // 0 or many
		nodes.addAll( outputs );
		
		return domain.getMappingRoot().getParentMapping( nodes );
}


	protected Mapping createMapping() {
		
		return ((TransformMappingRoot)domain.getMappingRoot()).createMapping( 
									inputs, // For warehouse case it might not have input node
									outputs );
    }


public boolean canExecute() {
			
		// Starts from the superclass result. A single selected mapping with more than one output
		// then forces true, while a mapping with one output keeps the superclass value.
		isExecutable = super.canExecute();
		
		fMappingsToCreate.clear();

		// There should be only one mapping node that was selected by user.
		if ( fSelection instanceof StructuredSelection ){
		    
		    // More than one selected element means there is no single mapping to split.
		    if( ((StructuredSelection)fSelection).size() > 1 ){
		        return false;
		    }
			Iterator aIterator = ((StructuredSelection)fSelection).iterator();
			while ( aIterator.hasNext() ){
				Object currentObject = aIterator.next();
				// The mapping root is also a Mapping, so it is excluded here. Selecting the root,
				// or any non-mapping object, makes the command unavailable.
				if ( currentObject instanceof Mapping &&
					!(currentObject instanceof TransformMappingRoot)) {
					
					// This field is not reset when the selection is empty or is not a
					// StructuredSelection. In those cases an earlier value stays in place, and the
					// method returns the superclass result.
					fMergedMapping = (Mapping)currentObject;	
					if( ((List) fMergedMapping.getOutputs()).size() > 1){
					    isExecutable = true;
					}				
				} else {
					
				    fMappingsToCreate.clear();
					isExecutable = false;
					break;
				}
				
			}
						
		}
		// Example: one selected mapping with outputs A, B and C gives true; a selected mapping
		// root gives false.
		return isExecutable;
	}

public void setSelection(ISelection selection) {
		fSelection = selection;
}

/* (non-Javadoc)
 * @see org.eclipse.emf.common.command.Command#execute()
 */
public void execute() {
	if( fMergedMapping == null) {
	    return;
	}
	try{
		List input 		= fMergedMapping.getInputs();
		List output 	= fMergedMapping.getOutputs();
		
		// The merged mapping's helper must hold an InsertStatement; its assignments are the
		// per-column expressions that are split apart.
		TransformMappingHelper mappingHelper = (TransformMappingHelper)fMergedMapping.getEffectiveHelper();
		InsertStatement insertStatement = (InsertStatement)mappingHelper.getStatement();
		
		for( Iterator outputNodeIterator = output.iterator(); outputNodeIterator.hasNext();){
			Object outputTreeNode = outputNodeIterator.next();
			if( outputTreeNode instanceof RDBTreeNode ){
				
				// Output columns are paired with assignments by name. Every assignment whose
				// target name equals the column's item name is split.
				String outputNodeName = ((RDBTreeNode)outputTreeNode).getItemName();
				
				for( Iterator assignmentIterator = insertStatement.getAssignments().iterator(); assignmentIterator.hasNext();){
					Object assignmentObject = assignmentIterator.next();
					if( assignmentObject instanceof TableAssignment &&
							((TableAssignment)assignmentObject).getTarget().getName().equals(outputNodeName)){
						// With no inputs, as in message or timestamp mappings, each matched column
						// becomes a mapping with no input node.
						if( input.size() == 0){
							// For mapping message or timestamp, there is no input node(s).
							addSplitMapping( (RDBTreeNode)outputTreeNode,
										     (TableAssignment)assignmentObject, 
											null );
						} else {
							// The assignment expression is compared as a plain string with each
							// input's tree path. For example, an expression "X.Y" pairs with the
							// input whose tree path is "X.Y".
							String path  = ((TableAssignment)assignmentObject).getExpression();
							
							boolean hasBeenSplitted = false;
							
							// Find the input node matching this assignment
							for( Iterator inputNodeIterator = input.iterator(); !hasBeenSplitted && inputNodeIterator.hasNext();){
								Object inputTreeNode = inputNodeIterator.next();
								
								if( inputTreeNode instanceof MessageTreeNodeImpl ){
									
									if( path.equals(((MessageTreeNodeImpl)inputTreeNode).getTreePath()) ) {
										addSplitMapping( (RDBTreeNode)outputTreeNode,
													     (TableAssignment)assignmentObject, 
														(MessageTreeNodeImpl)inputTreeNode );
										hasBeenSplitted =true;
									} else if( path.equals( "BITSTREAM(MsgRoot)" ) || 
									           path.equals( "CURRENT_TIMESTAMP" ) ){
										
										addSplitMapping( (RDBTreeNode)outputTreeNode,
												     (TableAssignment)assignmentObject, 
													null );
										hasBeenSplitted =true;
									}
								}
								
								
							}
							
						}
					}
				}		
			}
		}
				
		// Remove original MERGED mapping and include all the NEW mapping(s)	
		
		Command cmd = RemoveMappingCommand.create( super.fMappingDomain, fMergedMapping );
		// Removal is appended before the additions, so undo restores the merged mapping after the
		// split mappings are taken away.
		fCommand.append( cmd );
               
        //Now add all mappings to create
        Iterator iterator = fMappingsToCreate.iterator();
        
        while( iterator.hasNext() ){
           
            cmd = AddMappingCommand.create( super.fMappingDomain, (Mapping)iterator.next() );
            fCommand.append( cmd );            
        }
          
		// unwrap yields the single inner command when only one was appended, otherwise the
		// compound itself; undo and redo unwrap the same way.
		fCommand.unwrap().execute();
		
		// Reached only if nothing above threw a NullPointerException; after such an exception the
		// error is logged and isSplit stays false.
		isSplit = true;
        
	} catch ( NullPointerException e ){
		EsqlUtil.logError(e);
	}
}

/* (non-Javadoc)
 * @see org.eclipse.emf.common.command.Command#redo()
 */
public void redo(){
    fCommand.unwrap().redo();
    isSplit = true;
}

/* (non-Javadoc)
 * @see org.eclipse.emf.common.command.Command#undo()
 */
public void undo(){
    fCommand.unwrap().undo();
    isSplit = false;
}

/* (non-Javadoc)
 * @see org.eclipse.emf.common.command.Command#getAffectedObjects()
 */
public Collection getAffectedObjects(){
    // After a split, or a redo, the new mappings are reported; before a split, or after an undo,
    // the merged mapping is reported.
    if( isSplit){
   
        return fMappingsToCreate;
    }
    else {
        return Collections.singleton( fMergedMapping );
    }
     
}

		
private void addSplitMapping( RDBTreeNode outputTreeNode,
							  TableAssignment workingTableAssignment,
						   	  MessageTreeNodeImpl workingInputTreeNode ) {
		
		MfmapFactoryImpl mappingFactory = (MfmapFactoryImpl)MfmapPackage.eINSTANCE.getMfmapFactory();
    
		// First, create new Mapping and Create assignmment only for this column.
		ArrayList inputs = new ArrayList();
		// A null input node yields a mapping with an empty input list, used for constant-valued
		// columns.
		if( workingInputTreeNode != null){
			inputs.add( workingInputTreeNode);
		}
		
		Mapping newMapping = 
			((MappingRoot) super.fMappingRoot).createMapping( inputs, Collections.singleton( outputTreeNode) );
	
		// The new assignment is built from the merged mapping's assignment, so the column keeps
		// its original expression.
		TableAssignment newTableAssignment = mappingFactory.createTableAssignment( workingTableAssignment );
					
		TransformMappingHelper tMappingHelper = 
			(TransformMappingHelper) newMapping.getEffectiveHelper();
		InsertStatement insertStatement = (InsertStatement)tMappingHelper.getStatement();
		
		// Now clear default set. 
		insertStatement.getAssignments().clear();
		insertStatement.getAssignments().add( newTableAssignment );
		
		fMappingsToCreate.add( newMapping );			
	}

public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
}
