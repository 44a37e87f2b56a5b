/*
 * Replaces an existing call-operation statement with a new one that keeps the target's data source
 * name and target map name but carries a new call expression. The new statement goes into the same
 * slot of the same enclosing block. An undo point is recorded on the supplied command so that the
 * swap can be reversed.
 */
package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.commands.AbstractMapStatementCommand;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.RdbFactory;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;

import org.eclipse.emf.common.util.EList;
import org.eclipse.core.runtime.Assert;

class UnconditionalCallRdbOperationHandler
        implements ICallRdbOperationHandler {

    /**
     * The statement being replaced; it must currently be in the block contents of its own
     * block-open parent, because its position there decides where the replacement goes.
     */
    private final CallOperationStatement target;
    private final Expression funcCallExp;

    UnconditionalCallRdbOperationHandler(
            CallOperationStatement target,
            Expression funcCallExp) {
        super();
        Assert.isNotNull(target);
        this.target = target;
        Assert.isNotNull(funcCallExp);
        this.funcCallExp = funcCallExp;
    }

    public Statement setCallOperation(AbstractMapStatementCommand command) {
        
        CallOperationStatement callOperationStatement =
            RdbFactory.eINSTANCE.createCallOperationStatement();
        callOperationStatement.setDsnName(target.getDsnName());
        callOperationStatement.setTargetMapName(target.getTargetMapName());
        
        callOperationStatement.setExpression(funcCallExp);
        
        BlockOpenStatement blockOpenStatement = target.getBlockOpen();
        EList blockContents = blockOpenStatement.getBlockContents();
        // Removing the target and inserting the replacement at the same index keeps the order of
        // the siblings; that index is also given to the undo point so undo can restore the target
        // in place.
        int index = blockContents.indexOf(target);
        blockContents.remove(index);
        blockContents.add(index, callOperationStatement);
        
        command.addUndoPoint(
                blockOpenStatement,
                target,
                callOperationStatement,
                index);
        return callOperationStatement;
    }

}
