package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.commands.AbstractMapStatementCommand;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Statement;

import java.util.Set;

import org.eclipse.emf.common.util.EList;

/**
 * This class is responsible for modifying source statements 
 * as needed to effect a map operation from a message source
 * to a RDB target.
 *
 */
class MsgToRdbSchemaHandler implements ISchemaHandler {

    private final EditDomain editDomain;

    MsgToRdbSchemaHandler(EditDomain editDomain) {
        this.editDomain = editDomain;
    }

    public void handleSchemaConstructs(AbstractMapStatementCommand command, 
                                       EList sources, 
                                       MapStructureStatement targetMapStatement) 
    {
        Set sourceMappableRefs = SchemaHandlerUtil.getMessageMappableReferences(sources);
        Statement statement;
        // For a column target, substitution starts at the enclosing RDB target statement, which
        // can be null when a map operation is reached first.
        if (targetMapStatement instanceof ColumnStatement) {
            statement = getRdbTargetStatement((ColumnStatement)targetMapStatement);
        } else {
            statement = targetMapStatement;
        }
        Set lsttargetStmtsOrigParentMres = SchemaHandlerUtil.getLoopAncestors(statement);
        
        while (!sourceMappableRefs.isEmpty()) {
            // The RDB target is always treated as repeating, and exactly one sibling is considered
            // from the current statement on each pass.
            StatementModifierForMsgSourceRepeatAndSubstitution msgSource = 
	                    new StatementModifierForMsgSourceRepeatAndSubstitution(
                              editDomain,
                              command, 
                              sourceMappableRefs, 
                              statement,
                              1,
                              lsttargetStmtsOrigParentMres,
                              true);
            msgSource.handle();

            // strip off the maps that have been handled
            sourceMappableRefs = SchemaHandlerUtil.getUniqueContainerMappableReferences(this.editDomain, sourceMappableRefs);

            // Each later pass starts from the statement the previous pass modified.
            statement = msgSource.getTargetInsertionPoint();
        }
    }
    
    /**
     * Traverse the parent statements, up to the enclosing map operation,
     * until an AbstractRdbTargetStatement is found
     * 
     * @param targetStatement
     * @return the enclosing RDB target statement, or null if there is none
     */
    private AbstractRdbTargetStatement getRdbTargetStatement(ColumnStatement targetStatement) {
      //starting with the parent of the current statement
      BlockOpenStatement parent = targetStatement.getBlockOpen();
      
      while (parent != null) {
        //stop at the enclosing map operation
        if (parent.eClass() == MaplangPackage.eINSTANCE.getMapOperation()) {
          break;
        } else if (parent instanceof AbstractRdbTargetStatement) {
          return (AbstractRdbTargetStatement)parent;
        } else {
          parent = parent.getBlockOpen();
        }
      }
      return null;
    }
}
