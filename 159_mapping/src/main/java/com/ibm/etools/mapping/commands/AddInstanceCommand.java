/*
 * Adds a copy of a selected element or wildcard message statement directly after it in the same
 * block, as an undoable map command. prepareStatements builds the copy. It carries over the
 * mappable and, for elements, the mappable name and any head element, xsi type and xsi type name.
 * It gives the copy an empty map-from child and registers the insertion through addUndoPoint.
 */
package com.ibm.etools.mapping.commands;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;

import org.eclipse.emf.common.util.EList;
import org.eclipse.core.runtime.Assert;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Add instance command for Message Maps.
 */

public class AddInstanceCommand extends AbstractMapStatementCommand {
    /**
     * The statement being duplicated; the constructor's assertion limits it to an element or
     * wildcard message statement.
     */
    private final MapStructureStatement selectedStatement;

    /**
     * AddInstanceCommand constructor.
     * @param editDomain The edit domain for the command.
     * @param mapStructureStatement The mapStructureStatement to copy to the new entry
     */
    public AddInstanceCommand(EditDomain editDomain, MapStructureStatement mapStructureStatement) {
        super(editDomain);
        // prepareStatements handles only these two kinds and treats anything whose class is not
        // exactly the element statement class as a wildcard.
        Assert.isTrue(mapStructureStatement instanceof ElementMsgStatement || mapStructureStatement instanceof WildcardMsgStatement);
        selectedStatement = mapStructureStatement;
        setLabel(bundle.getString("EditorAction.Map.Commands.AddInstance.undoRedo"));        
    }

    protected void prepareStatements() {
        BlockOpenStatement parent = selectedStatement.getBlockOpen();
        EList siblings = parent.getBlockContents();
        int index = siblings.indexOf(selectedStatement);
    	MapStructureStatement statement;
    	if (selectedStatement.eClass() == MsgPackage.eINSTANCE.getElementMsgStatement()) {
    		ElementMsgStatement tempStatement= (ElementMsgStatement)selectedStatement;
    		statement = MsgFactory.eINSTANCE.createElementMsgStatement();
    		((ElementMsgStatement)statement).setMappableName(tempStatement.getMappableName());
    		// Head element, xsi type and xsi type name are each copied only when set, so the new
    		// statement keeps its own defaults for any that are null.
    		XSDElementDeclaration headElement= tempStatement.getHeadElement();
    		if (headElement != null) {
    			((ElementMsgStatement)statement).setHeadElement(headElement);
    		}
    		XSDTypeDefinition xsiType = tempStatement.getXsiType();
    		if (xsiType != null) {
    			((ElementMsgStatement)statement).setXsiType(xsiType);
    		}
            String xsiTypeName = tempStatement.getXsiTypeName();
            if (xsiTypeName != null) {
                ((ElementMsgStatement)statement).setXsiTypeName(xsiTypeName);
            }
    	} else {
    		statement = MsgFactory.eINSTANCE.createWildcardMsgStatement();
    	}
    	statement.setMappable(selectedStatement.getMappable());

        // Each new instance starts with one empty map-from statement in its block.
        MapFromStatement mapFrom = MaplangFactory.eINSTANCE.createMapFromStatement();
        statement.getBlockContents().add(mapFrom);
        
        // Add the new statement immediately after the selected statement.
        index++;
        // With the selected statement at position 2, the copy is inserted at 3 and every later
        // sibling shifts down by one.
        siblings.add(index, statement);
        // Passes the parent block, the new statement and its insertion index to the base class's
        // undo bookkeeping.
        addUndoPoint(parent, null, statement, index);
    }
}
