package com.ibm.etools.mft.esql.mapping.commands;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.model.mfmap.InsertStatement;
import com.ibm.etools.mft.model.mfmap.RDBTreeNode;
import com.ibm.etools.mft.model.mfmap.TableAssignment;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.impl.WarehouseMappingRootImpl;
import com.ibm.etools.rdbschema.RDBColumn;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.edit.tree.TreeNode;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.domain.MappingDomain;

/**
 * Creates a warehouse mapping that assigns the current timestamp to one selected database column,
 * with no input nodes.
 */
public class WMQIMapTimestampCommand extends WMQIBaseCreateMappingCommand{

	/**
	 * Constructor for WMQIMapTimestampCommand.
	 * 
	 * @param domain
	 * @param outputs
	 * @param label
	 * @param description
	 */
	public WMQIMapTimestampCommand(
		MappingDomain domain,
		Collection outputs,
		String label,
		String description) {
		super(domain, outputs, label, description);
	

	}
	
		
	
	protected Mapping getParentMapping() {
        // only the outputs determine the parent mapping
        return domain.getMappingRoot().getParentMapping(outputs);
    }

	/**
	 * The expression text must stay identical to the one the split command compares against, or
	 * split mappings lose their assignment.
	 */
	protected Mapping createMapping() {
		Mapping rc = domain.getMappingRoot().createMapping( 
								new ArrayList(), // no inputs for mapping timestamp
								outputs );
								
		// We simply assign the value for current timestamp here.
			
		TransformMappingHelper helper = 
			(TransformMappingHelper) rc.getEffectiveHelper();
		// Failures while setting the expression are logged only; the mapping is returned either
		// way.
		try {
		
			InsertStatement insertStmt = (InsertStatement) helper.getStatement();
			TableAssignment assn = (TableAssignment) insertStmt.getAssignments().get(0);
			assn.setExpression("CURRENT_TIMESTAMP");
		} catch ( Exception e){
			EsqlUtil.logError( e );
		}
		
	 return rc;
	}


	/**
	 * Overridden so that the command only applies to the correct types.
	 */
	public boolean canExecute() {
		
		// this command must be only available for warehouse mapping.
		if ( super.fMappingRoot instanceof WarehouseMappingRootImpl == true ){
				
			// Same rule as the message command: one output, an unbroken RDB column node, in a
			// warehouse mapping root.
			if ( inputs != null && outputs != null ){
				// The condition will be:
				// 		 inputs are not checked.
				//		 [ 1] of output and it must be database column.
			
				int totalNodeNumber = outputs.size();
				if ( totalNodeNumber != 1 ){
					return false;
				}
			
			

				// the selected node must be Column
				Object firstNode = outputs.iterator().next();
				if ( firstNode instanceof RDBTreeNode ){
					RDBTreeNode columnNode = (RDBTreeNode) firstNode;
					
					if ( columnNode.isRepresentBrokenReference() == true ){
						return false;
					}			
					
					if ( ((TreeNode)columnNode).getData() instanceof RDBColumn == false ){
						// not column. 
						return false;
					}
				} else {
					// not column
					return false;
				}
				
				return true;
			} else {
				return false;
			}
		
		} 
		return false;
		
	}	
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$		
	
}
