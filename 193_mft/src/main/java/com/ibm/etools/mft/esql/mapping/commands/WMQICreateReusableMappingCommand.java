/*
 * Builds a mapping through the inherited creation step and then fills the helper's call statement
 * so the mapping invokes a named procedure. createMapping hands off to initializeCallStatement,
 * which writes one input argument per MessageTreeNode input (after a leading "MsgRoot" argument
 * for warehouse mapping roots) and one output argument per MessageTreeNode output. The procedure
 * and schema names are then copied into the statement, so setRoutineName and setSchemaName must be
 * called before the mapping is created for their values to be used.
 */
package com.ibm.etools.mft.esql.mapping.commands;

import com.ibm.etools.mft.model.mfmap.CallArgument;
import com.ibm.etools.mft.model.mfmap.CallStatement;
import com.ibm.etools.mft.model.mfmap.MessageTreeNode;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.WarehouseMappingRoot;
import com.ibm.etools.mft.model.mfmap.impl.MessageTreeNodeImpl;
import com.ibm.etools.mft.model.mfmap.impl.MfmapFactoryImpl;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.domain.MappingDomain;

public class WMQICreateReusableMappingCommand
	extends WMQICreateMappingCommand{
		
	/**
	 * Stays null until setRoutineName is called; the setter turns a null argument into an empty
	 * string.
	 */
	private String fRoutineName = null;
	private String fSchemaName = null;
	protected ResourceBundle fBundle;
	
	/**
	 * @param domain
	 * @param inputs
	 * @param label
	 * @param description
	 */
	public WMQICreateReusableMappingCommand(
		MappingDomain domain,
		Collection inputs,
		String label,
		String description) {
		super(domain, inputs, label, description);
	}
	
	protected Mapping createMapping() {
			// A null mapping from the superclass is returned unchanged, and no call statement is
			// built.
			Mapping mapping = super.createMapping();
			
			if( mapping != null ){
			// The cast fails with ClassCastException if the effective helper is not a
			// TransformMappingHelper.
			TransformMappingHelper tMappingHelper = (TransformMappingHelper)
			mapping.getEffectiveHelper();
		
			if( tMappingHelper != null ){
				// The inputs and outputs fields come from the superclass and are read here after
				// super.createMapping has run.
				initializeCallStatement( tMappingHelper, inputs, outputs );
			}
			}
			return mapping;
			
	}
	
	public void setRoutineName( String aRoutineName ){
		
		if( aRoutineName == null ){
			fRoutineName = ""; //$NON-NLS-1$
		} else {
			fRoutineName = aRoutineName;
		}
	}
	
	
	public void setSchemaName( String aSchemaName ){
		
		if( aSchemaName == null ){
			fSchemaName = ""; //$NON-NLS-1$
		} else {
			fSchemaName = aSchemaName;
		}
	}	
	
	
	private void initializeCallStatement( TransformMappingHelper aMappingHelper,
													  Collection inputs,
													  Collection outputs ){
														
			
		MfmapFactoryImpl factory = (MfmapFactoryImpl) MfmapPackage.eINSTANCE.getMfmapFactory();
		// The helper's statement must already be a CallStatement; the arguments are appended to
		// its existing lists rather than replacing them.
		CallStatement callStatement = (CallStatement)aMappingHelper.getStatement();
								
	
		// Now set call statement parameters
	
		List inputArguments = callStatement.getInputArgs();
		// Set the first parameter for warehouse mapping. 
		if ( fMappingRoot instanceof WarehouseMappingRoot == true ){
			// Warehouse roots get "MsgRoot" as the first input argument, ahead of the node paths.
			// For example, two message inputs give three input arguments.
			CallArgument firstArgument = factory.createCallArgument();
			firstArgument.setValue( "MsgRoot" ); //$NON-NLS-1$
			inputArguments.add( firstArgument );
		}
		
		// Add the input arguments
		Iterator inputNodeIterator = inputs.iterator();
		while ( inputNodeIterator.hasNext() ) {
			
			Object inputNode = inputNodeIterator.next();
			// Inputs that are not MessageTreeNode instances are skipped and add no argument, so
			// argument order follows the iteration order of the input collection.
			if ( inputNode instanceof MessageTreeNode){
				
				CallArgument inputArgument = factory.createCallArgument();
				inputArgument.setValue(((MessageTreeNodeImpl)inputNode).getEsqlPath());
				
				inputArguments.add( inputArgument );
			}
		}
	
		// Get the (output) parameters of the procedure(s).
		List outputArguments = callStatement.getOutputArgs();
		Iterator outputsNodeIterator = outputs.iterator();
		while ( outputsNodeIterator.hasNext() ){
			Object outputNode = outputsNodeIterator.next();
			
			// Output arguments follow the same rule: each MessageTreeNode output contributes its
			// ESQL path, and other nodes are ignored.
			if ( outputNode instanceof MessageTreeNode){
				CallArgument outputArgument = factory.createCallArgument();
				outputArgument.setValue(((MessageTreeNodeImpl)outputNode).getEsqlPath());
				outputArguments.add(outputArgument);
			}
		}
	
			
		// Now Set the Procedure and Schema names
		callStatement.setProcedure( fRoutineName );
		callStatement.setSchema( fSchemaName );
		// The helper receives the same statement object it returned, now holding the new arguments
		// and names.
		aMappingHelper.setStatement( callStatement );
	}

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
}
