/*
 * Base for undoable commands that edit statement blocks. Subclasses make their changes in
 * prepareStatements and record each change with addUndoPoint as a parent block, the statements
 * removed, the statements added and an index. After that, execute finds the deepest block shared
 * by every parent that received additions and refreshes the mappables and the mapping table
 * beneath it. Undo walks the recorded points newest first and redo walks them oldest first.
 * Exceptions thrown during execute are written to the utility plugin's message logger and not
 * rethrown.
 */
package com.ibm.etools.mapping.commands;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.MappingTableVisitor;
import com.ibm.etools.mapping.emf.SetMappableExpressionVisitor;
import com.ibm.etools.mapping.emf.SetMappableHelper;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Statement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;

public abstract class AbstractMapStatementCommand
        extends AbstractMapCommand {
            
    /**
     * Set by execute to the nearest block shared by all parents that gained statements; it stays
     * null when nothing was added.
     */
    private BlockOpenStatement commonParent;

    protected AbstractMapStatementCommand(EditDomain editDomain) {
        super(editDomain);
    }

    /**
     * Points are appended in the order the changes were made; each index refers to its block as it
     * stood at that step, which is why undo and redo must follow this order.
     */
    private List undoStack = new ArrayList();

    public void execute() {
        try {
            prepareStatements();

            // The refresh runs only when prepareStatements recorded at least one undo point.
            if (undoStack != null && undoStack.size() > 0) {
                this.commonParent = findCommonAncestorOfAdditions();
                if (commonParent != null) {
                    // set referenced mappables as they're transparent and atomic to undo
                    updateMappables(commonParent);
                }
            }
        } catch (Exception e) {
            UtilityPlugin.getInstance().getMsgLogger().write(e);
        }
    }

    /**
     * Must both change the model and call addUndoPoint for each change; a change that is not
     * recorded is not reversed by undo and does not count toward the block that execute refreshes.
     */
    protected abstract void prepareStatements();

    public void undo() {
        // Newest first, because a later point's index assumes the earlier changes are in place.
        // Within a point, the added statements are removed before the old ones are reinserted, so
        // the index again means the block as it was before that step. Example: a replacement
        // recorded at index 3 removes the new statement, then puts the old one back at 3.
        for(int i = undoStack.size() - 1; i >= 0; i--) {
            UndoPoint undoPoint = (UndoPoint) undoStack.get(i);
    
            BlockOpenStatement parentStatement = undoPoint.getParentStatement();
            List oldStatement = undoPoint.getOldStatements();
            List newStatements = undoPoint.getNewStatements();
            int index = undoPoint.getIndex();

            EList statementList = parentStatement.getBlockContents();
                if(!newStatements.isEmpty()) {
                    statementList.removeAll(newStatements);
                }
            if(!oldStatement.isEmpty()) {
                statementList.addAll(index, oldStatement);
            }
        }
    }

    /**
     * Replays oldest first, so each point meets the block in the same state it had when the point
     * was recorded.
     */
    public void redo() {
        for(int i = 0; i < undoStack.size(); i++) {
            UndoPoint undoPoint = (UndoPoint) undoStack.get(i);
    
            BlockOpenStatement parentStatement = undoPoint.getParentStatement();
            List oldStatement = undoPoint.getOldStatements();
            List newStatement = undoPoint.getNewStatements();
            int index = undoPoint.getIndex();
            
            EList statementList = parentStatement.getBlockContents();
            if(!oldStatement.isEmpty()) {
                statementList.removeAll(oldStatement);
            }
            if(!newStatement.isEmpty()) {
                statementList.addAll(index, newStatement);
            }
        }
    }

    /**
     * Either statement may be null: a null old statement records a pure insertion, and a null new
     * statement records a pure removal. The index is where the new statements went in and where
     * the old ones are restored.
     */
    public void addUndoPoint(BlockOpenStatement parentBlockStatement, Statement oldStatement, Statement newMapFromStatement, int index) {

        UndoPoint undoPoint = new UndoPoint(parentBlockStatement, oldStatement, newMapFromStatement,
                index);
        this.undoStack.add(undoPoint);
    }

    /**
     * The lists are stored as given, not copied, so a caller must not change them after this call.
     */
    public void addUndoPoint(BlockOpenStatement parentBlockStatement, List oldStatement, List newMapFromStatement, int index) {

        UndoPoint undoPoint = new UndoPoint(parentBlockStatement, oldStatement, newMapFromStatement,
                index);
        this.undoStack.add(undoPoint);
    }

    /**
     * One recorded block edit. Null inputs become empty lists, so undo and redo only need isEmpty
     * checks.
     */
    private class UndoPoint {
        
        private final BlockOpenStatement parentStatement;
        private final List oldStatements;
        private final List newStatements;
        private final int index;

        private UndoPoint(BlockOpenStatement parentStatement, Statement oldStatement, Statement newStatement,
                int index) {
            super();
            this.parentStatement = parentStatement;
            if(oldStatement != null) {
                this.oldStatements = Collections.singletonList(oldStatement);
            } else {
                this.oldStatements = Collections.EMPTY_LIST;
            }
            if(newStatement != null) {
                this.newStatements = Collections.singletonList(newStatement);
            } else {
                this.newStatements = Collections.EMPTY_LIST;
            }
            this.index = index;
        }

        private UndoPoint(BlockOpenStatement parentStatement, List oldStatements, List newStatements,
                int index) {
            super();
            this.parentStatement = parentStatement;
            if(oldStatements != null) {
                this.oldStatements = oldStatements;
            } else {
                this.oldStatements = Collections.EMPTY_LIST;
            }
            if(newStatements != null) {
                this.newStatements = newStatements;
            } else {
                this.newStatements = Collections.EMPTY_LIST;
            }
            this.index = index;
        }

        /**
         * @return Returns the index.
         */
        final int getIndex() {
            return index;
        }

        /**
         * @return Returns the new statements.
         */
        final List getNewStatements() {
            return newStatements;
        }

        /**
         * @return Returns the old statements.
         */
        final List getOldStatements() {
            return oldStatements;
        }

        /**
         * @return Returns the parentStatement.
         */
        final BlockOpenStatement getParentStatement() {
            return parentStatement;
        }
    }

    /**
     * Refreshes only the subtree under the given block, which is why execute passes the nearest
     * common ancestor of the additions rather than a fixed root.
     */
    private void updateMappables(BlockOpenStatement parentStatement) {
        SetMappableHelper setMappableHelper = new SetMappableHelper(editDomain);
        setMappableHelper.setMappablesForContentsOfBlock(parentStatement);
        parentStatement.accept(new SetMappableExpressionVisitor(editDomain));
        parentStatement.accept(new MappingTableVisitor(editDomain.getMappingTable()));
    }

    /**
     * Finds the nearest ancestor common to the parents of all new statements in the undoStack.
     * 
     * @return the nearest common ancestor or null if none exists
     */
    private BlockOpenStatement findCommonAncestorOfAdditions() {
        List ancestorChains = new ArrayList(undoStack.size());
        for (Iterator iterator = undoStack.iterator(); iterator.hasNext();) {
            UndoPoint undoPoint = (UndoPoint) iterator.next();
            // Points without new statements are pure removals and play no part in choosing the
            // ancestor.
            if (!undoPoint.getNewStatements().isEmpty()) {

                BlockOpenStatement parentStatement = undoPoint.getParentStatement();
                // Each chain runs from the parent up to the topmost block-open statement, so its
                // last entry is that chain's root.
                List ancestorChain = new ArrayList();
                BlockOpenStatement listValue = parentStatement;
                ancestorChain.add(listValue);
                while (listValue.getBlockOpen() != null) {
                    listValue = listValue.getBlockOpen();
                    ancestorChain.add(listValue);
                }
                ancestorChains.add(ancestorChain);
            }
        }
        if (ancestorChains.isEmpty()) {
            return null;
        }
        BlockOpenStatement commonAncestor = null;
        // index counts from the end of each chain: 1 compares the roots, 2 the blocks one level
        // below them, and so on. The loop stops when chains differ or one runs out. Example: [A,
        // B, R] and [C, B, R] agree at 1 (R) and at 2 (B) and differ at 3, so B is returned;
        // differing roots give null.
        int index = 1;
        boolean foundNoMoreCommonAncestors = false;
        while(!foundNoMoreCommonAncestors) {
            BlockOpenStatement tmpIteratorAncestor = null;
            for (Iterator iter = ancestorChains.iterator(); iter.hasNext();) {
                List element = (List) iter.next();
                int chainIndex = element.size() - index;
                if (chainIndex >= 0) {
                    if (tmpIteratorAncestor == null) {
                        tmpIteratorAncestor = (BlockOpenStatement) element.get(chainIndex);
                    } else {
                        // Compared by identity, so only the same block object counts as shared.
                        if (tmpIteratorAncestor != element.get(chainIndex)) {
                            foundNoMoreCommonAncestors = true;
                            break;
                        }
                    }

                } else {
                    foundNoMoreCommonAncestors = true;
                    break;
                }
            }
            if (!foundNoMoreCommonAncestors) {
                commonAncestor = tmpIteratorAncestor;
                index++;
            }
        }
        
        return commonAncestor;
    }

}
