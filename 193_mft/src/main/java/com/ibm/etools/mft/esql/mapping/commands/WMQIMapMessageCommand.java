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
 * Creates a warehouse mapping that writes the whole message bitstream into one selected database
 * column, with no input nodes.
 */
public class WMQIMapMessageCommand extends WMQIBaseCreateMappingCommand{

	/**
	 * Constructor for WMQIMapMessageCommand.
	 * 
	 * @param domain
	 * @param outputs
	 * @param label
	 * @param description
	 */
	public WMQIMapMessageCommand(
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
	 * The new mapping has no inputs; its first insert assignment gets the bitstream expression
	 * that the split command later recognises by exact text.
	 */
	protected Mapping createMapping() {
		Mapping rc = domain.getMappingRoot().createMapping( 
								new ArrayList(), // no inputs for mapping message
								outputs );
	
		TransformMappingHelper helper = 
			(TransformMappingHelper) rc.getEffectiveHelper();
			
		// Any failure, such as a non-insert statement or an empty assignment list, is logged and
		// the mapping is still returned without the expression.
		try {
			
			InsertStatement insertStmt = (InsertStatement) helper.getStatement();
			TableAssignment assn = (TableAssignment) insertStmt.getAssignments().get(0);
			assn.setExpression("BITSTREAM(MsgRoot)");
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
				
			// Enabled only when exactly one output is selected and it is an RDB tree node for a
			// column that is not a broken reference; inputs are not inspected.
			if ( inputs != null && outputs != null ){
				// The condition will be:
				// 		[0..1] of input.	(Actually, NONE required)
				//		[ 1  ] of output and it must be database column.
			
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
