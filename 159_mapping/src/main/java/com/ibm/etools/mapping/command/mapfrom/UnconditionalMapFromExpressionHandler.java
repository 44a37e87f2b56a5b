/*
 * Maps a fixed expression into an existing structure statement: a new map-from statement with that
 * expression as its value becomes the first child of the structure's block, and an undo point with
 * no old statement is registered so undo only removes the addition.
 */
package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.commands.AbstractMapStatementCommand;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;

import org.eclipse.core.runtime.Assert;

class UnconditionalMapFromExpressionHandler
        implements IMapFromHandler {
    
    private final Expression targetExp;

    UnconditionalMapFromExpressionHandler(Expression targetExp) {
        super();
        Assert.isNotNull(targetExp);
        this.targetExp = targetExp;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.mapping.command.mapfrom.IMapFromHandler#mapTargetInExistingStatement(com.ibm.etools.mapping.commands.AbstractMapStatementCommand, com.ibm.etools.mapping.maplang.MapStructureStatement)
     */
    public Statement mapTargetInExistingStatement(
            AbstractMapStatementCommand command,
            MapStructureStatement target) {
        
        MapFromStatement mapFromStatement = MaplangFactory.eINSTANCE.createMapFromStatement();
        mapFromStatement.setValue(targetExp);
        ((MapStructureStatement) target).getBlockContents().add(0, mapFromStatement);
        
        command.addUndoPoint(target, null, mapFromStatement, 0);
        return target;
    }

}
