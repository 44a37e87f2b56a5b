/*
 * Builds the group statements in prepareStatements with one pass over the element list per
 * requested instance, so each instance repeats the list in its given order. All built statements
 * are inserted with a single addAll directly after appendAfter in its parent block. They are
 * recorded as one undo point with no old statements, so undo removes them together.
 */
package com.ibm.etools.mapping.commands;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Statement;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDPackage;

/**
 * Command for adding new group instances: for each instance, a new
 * statement with an empty map-from statement is created for every
 * element or wildcard of the group, and all of them are inserted
 * after the given statement.
 */
public class AddGroupInstancesCommand
        extends AbstractMapStatementCommand {
    
    /**
     * Must sit inside a block: its getBlockOpen is the block that receives the new statements.
     */
    private final Statement appendAfter;
    private final List elementsToAdd;
    private final int numberOfInstancesToAdd;

    public AddGroupInstancesCommand(EditDomain editDomain, Statement appendAfter,
            List elementsToAdd, int numberOfInstancesToAdd) {

        super(editDomain);
        Assert.isNotNull(appendAfter);
        Assert.isNotNull(elementsToAdd);
        Assert.isTrue(numberOfInstancesToAdd > 0);
        this.appendAfter = appendAfter;
        this.elementsToAdd = elementsToAdd;
        this.numberOfInstancesToAdd = numberOfInstancesToAdd;
        setLabel(bundle.getString("EditorAction.Map.Commands.AddGroupInstances.undoRedo"));
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.mapping.commands.AbstractMapStatementCommand#prepareStatements()
     */
    protected void prepareStatements() {
        MsgFactory msgFactory = MsgFactory.eINSTANCE;
        // The capacity is the largest possible count, for example 2 elements times 3 instances
        // gives room for 6. Entries that are neither an element declaration nor a wildcard are
        // skipped, so fewer statements may result.
        EList newStatements = new BasicEList(elementsToAdd.size() * numberOfInstancesToAdd);
        for (int counter = 0; counter < numberOfInstancesToAdd; counter++) {
            for (Iterator iterator = elementsToAdd.iterator(); iterator.hasNext();) {
                EObject element = (EObject) iterator.next();
                EClass targetContainmentEClass = element.eClass();
                MapStructureStatement newStatement = null;
                // The EClass is compared by identity, so only objects whose class is exactly the
                // XSD element declaration or wildcard class are handled.
                if (targetContainmentEClass == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {
                    newStatement = msgFactory.createElementMsgStatement();
                    newStatement.setMappable(element);
                    // The QName is taken from the resolved declaration, so an element reference is
                    // named after the declaration it refers to.
                    String declName = editDomain.getNamespaceProvider().getQName(
                            ((XSDElementDeclaration) element).getResolvedElementDeclaration());
                    ((ElementMsgStatement) newStatement).setMappableName(declName);
                } else if (targetContainmentEClass == XSDPackage.eINSTANCE.getXSDWildcard()) {
                    newStatement = MsgFactory.eINSTANCE.createWildcardMsgStatement();
                    newStatement.setMappable(element);
                }
                if (newStatement != null) {
                    MapFromStatement mapFrom = MaplangFactory.eINSTANCE.createMapFromStatement();
                    newStatement.getBlockContents().add(mapFrom);
                    newStatements.add(newStatement);
                }
            }
        }
        // If nothing was built, no undo point is added, and execute then skips its refresh.
        if (!newStatements.isEmpty()) {
            BlockOpenStatement parentStatement = appendAfter.getBlockOpen();
            EList blockContents = parentStatement.getBlockContents();
            // The +1 places the new statements right after appendAfter; for example, with
            // appendAfter at index 2 they occupy index 3 onward.
            int index = blockContents.indexOf(appendAfter) + 1;
            blockContents.addAll(index, newStatements);

            addUndoPoint(parentStatement, null, newStatements, index);
        }
    }
}
