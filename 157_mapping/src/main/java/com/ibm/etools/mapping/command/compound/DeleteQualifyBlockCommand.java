/*
 * Builds an undoable compound edit that removes a qualify statement block from a map. The
 * constructor inspects the block's children once and appends one command for each condition or
 * default child. Every child except the last is deleted together with its content, and the last
 * one is deleted with its content kept. The inner command that takes the qualify statement out of
 * its parent is appended only when the block is empty or a child of another class is met. The
 * compound runs its parts in the order they were appended.
 */
package com.ibm.etools.mapping.command.compound;

import com.ibm.etools.mapping.commands.AbstractMapStatementCommand;
import com.ibm.etools.mapping.commands.DeleteConditionalBlockDiscardContentCommand;
import com.ibm.etools.mapping.commands.DeleteConditionalBlockPreserveContentCommand;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.plugin.MappingPluginMessages;
import com.ibm.etools.model.gplang.BlockOpenStatement;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;

public class DeleteQualifyBlockCommand extends CompoundCommand {
    
    public DeleteQualifyBlockCommand(final EditDomain domain, final QualifyStatement fStatementToDelete) {
        Assert.isNotNull(fStatementToDelete);
        setLabel(MappingPluginMessages.EditorAction_Edit_DeleteQualifyStatement_undoRedo);
        
        // isSimple becomes true for an empty block or on any child that is neither a
        // ConditionStatement nor a DefaultStatement; once true, it also skips the last-child step.
        boolean isSimple = false;
        final EList children = fStatementToDelete.getBlockContents();
        int childrenSize = children.size();
        if (childrenSize == 0) {
            isSimple = true;
        }
            
        // delete the conditions of all but the last child, discarding their content
        for (int i = 0; i < childrenSize - 1; i++ ) {
            EObject mapRootChild = (EObject) children.get(i);
            MaplangPackage pkg = MaplangPackage.eINSTANCE;
            EClass childClass = mapRootChild.eClass();
            // Classes are compared by identity, so only exact ConditionStatement and
            // DefaultStatement instances match, not their subclasses.
            if (childClass == pkg.getConditionStatement()) {
                append(new DeleteConditionalBlockDiscardContentCommand (domain, (ConditionStatement) mapRootChild));
            } else if (childClass == pkg.getDefaultStatement()) {
                append(new DeleteConditionalBlockDiscardContentCommand (domain, (DefaultStatement) mapRootChild));
            } else {
                isSimple = true;
            }
        }

        // delete the condition for last child, keeping content
        if (!isSimple) {
            EObject mapRootChild = (EObject) children.get(childrenSize - 1);
            MaplangPackage pkg = MaplangPackage.eINSTANCE;
            EClass childClass = mapRootChild.eClass();
            if (childClass == pkg.getConditionStatement()) {
                append(new DeleteConditionalBlockPreserveContentCommand (domain, (ConditionStatement) mapRootChild));
            } else if (childClass == pkg.getDefaultStatement()) {
                append(new DeleteConditionalBlockPreserveContentCommand (domain, (DefaultStatement) mapRootChild));
            } else {
                isSimple = true;
            }
        }
        
        // finally delete the qualify statement itself
        if (isSimple) {
            append(new DeleteQualifyStatementCommand(domain, fStatementToDelete));
        }
    }
    
    /**
     * Removes the qualify statement from the block contents of its enclosing BlockOpenStatement
     * and records its position, so undo can put it back at the same index.
     */
    class DeleteQualifyStatementCommand extends AbstractMapStatementCommand {
        private QualifyStatement fStatementToDelete;

        DeleteQualifyStatementCommand (final EditDomain domain, final QualifyStatement fStatementToDelete) {
            super(domain);
            Assert.isNotNull(fStatementToDelete);
            this.fStatementToDelete = fStatementToDelete;
            setLabel(MappingPluginMessages.EditorAction_Edit_DeleteQualifyStatement_undoRedo);
        }

        
        /* (non-Javadoc)
         * @see com.ibm.etools.mapping.commands.AbstractMapStatementCommand#prepareStatements()
         */
        protected void prepareStatements() {
            BlockOpenStatement  parent = fStatementToDelete.getBlockOpen();
            // With no parent, or when the statement is not found in the parent's contents, nothing
            // is removed and no undo point is recorded.
            if (parent != null) {
                int statementIndex = parent.getBlockContents().indexOf(fStatementToDelete);
                if (statementIndex > -1) {
                    parent.getBlockContents().remove(statementIndex);
                    addUndoPoint(parent, fStatementToDelete, null, statementIndex);
                }
            }
        }
    }
}
