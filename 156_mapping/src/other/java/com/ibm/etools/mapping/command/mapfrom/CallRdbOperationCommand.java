package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.commands.AbstractMapStatementCommand;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.RdbFactory;
import com.ibm.etools.model.gplang.BlockOpenStatement;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.util.Assert;

/**
 * Creates and places in the target mapping the provided
 * call operation expression.
 *
 */
public class CallRdbOperationCommand extends AbstractMapStatementCommand {

    private final EList sourceSelection;
    private final CallOperationStatement target;
    private final String funcCallExp;

    /**
     * Constructs a CallRdbOperationCommand with the given EditDomain,
     * sources, target CallOperationStatement, input target call function 
     * string and label i18n key.
     *
     * @param editDomain
     * @param sources
     * @param target
     * @param funcCallExp
     * @param labelKey
     */
    public CallRdbOperationCommand(EditDomain editDomain,
                                   EList sources,
                                   CallOperationStatement target,
                                   String funcCallExp,
                                   String labelKey) {

        super(editDomain);

        Assert.isNotNull(sources);
        this.sourceSelection = sources;

        Assert.isNotNull(target);
        this.target = target;

        Assert.isNotNull(funcCallExp);
        this.funcCallExp = funcCallExp;

        setLabel(bundle.getString(labelKey));
    }

    /**
     * The call statement must exist before the schema handler runs, because it is the statement
     * the source constructs are built around.
     */
    protected void prepareStatements() {
        CallOperationStatement callOperation = createCallStatement();
        ISchemaHandler schemaHandler = new MsgToRdbSchemaHandler(this.editDomain);
        // Create the source statements needed for the selections
        // used by the call operation.
        schemaHandler.handleSchemaConstructs(this, this.sourceSelection, callOperation);
    }

    /**
     * Creates the call statement in place of the target and adds
     * an undo point for the replacement.
     * @return the newly created call operation statement
     */
    private CallOperationStatement createCallStatement() {
        CallOperationStatement result = RdbFactory.eINSTANCE.createCallOperationStatement();
        // The new statement copies the data source and target map names from the one it replaces,
        // so only the expression changes.
        result.setDsnName(this.target.getDsnName());
        result.setTargetMapName(this.target.getTargetMapName());

        // parse expression into our expression model
        MappingExpressionParser expressionParser = new MappingExpressionParser(this.funcCallExp);
        result.setExpression(expressionParser.getExpression());

        // replace the target with the new statement
        BlockOpenStatement blockOpen = this.target.getBlockOpen();
        EList blockContentsList = blockOpen.getBlockContents();

        // Removing and then adding at the same index keeps the replacement at the original
        // position among its siblings.
        int index = blockContentsList.indexOf(this.target);

        blockContentsList.remove(index);
        blockContentsList.add(index, result);

        // One undo point records both the old and the new statement at this index, so undo swaps
        // them back.
        addUndoPoint(blockOpen,
                     this.target,
                     result,
                     index);
        return result;
    }
}
