package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.commands.AbstractMapStatementCommand;
import com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.eclipse.emf.common.util.EList;

/**
 * Helper class that deals with select scope issues.
 */
public class RDBSelectScopeHandler
{
    /**
     * Each element is cast to MappableReferenceExpression in scopeSelect, so the list must hold
     * only such expressions.
     */
    private EList sourceMres;
    private AbstractMapStatementCommand command;

    /**
     * Constructor
     * @param command calling command
     * @param sourceMres
     */
    RDBSelectScopeHandler(AbstractMapStatementCommand command, EList sourceMres)
    {
        this.command = command;
        this.sourceMres = sourceMres;
    }

    /**
     * Handles scope issues associated with the given insertion point.
     * @param insertionPt
     */
    void scopeSelect(MapStructureStatement insertionPt)
    {
        // Each source reference is handled in turn, so a later one sees the statement tree as
        // already rearranged by an earlier one.
        Iterator i = sourceMres.iterator();
        while (i.hasNext())
        {
            MappableReferenceExpression exp = (MappableReferenceExpression) i.next();
            scopeSelect(exp, insertionPt);
        }
    }

    /**
     * Handle scope issues associated with the mappable expression msg
     * @param msg
     * @param insertionPt
     */
    private void scopeSelect(MappableReferenceExpression msg, MapStructureStatement insertionPt)
    {
        // Check if msg refers to a select statement
        MapRoot mapRoot = msg.getMapRoot();
        // Only references rooted in a select statement need scope work; references on any other
        // map root are left untouched.
        if (!(mapRoot instanceof SelectStatement))
        {
            return; // not a select statement
        }
        SelectStatement select = (SelectStatement) mapRoot;

        // Check if select is an ancester of the insertion point. If it is, then insertion point
        // is already in select result scope.
        boolean isInScope = false;
        BlockOpenStatement blockRoot = insertionPt.getBlockOpen();
        // Walks the chain of enclosing blocks up to the top; if the select is found among them,
        // its results are already visible at the insertion point.
        for (;blockRoot != null; blockRoot = blockRoot.getBlockOpen())
        {
            if (blockRoot == select)
            {
                isInScope = true;
                break;
            }
        }
        
        if (isInScope)
        {
            return; // no need to adjust scope
        }

        // A fresh visitor is needed per select because its found flag is never reset once set.
        FindMapStructureVisitor visitor = new FindMapStructureVisitor(this);

        // grab select statements that don't have a projected map structure 
        // and insert select as a container of the insertion pt
        if (!visitor.containsMapStructure(select))
        {
            // With nothing projected inside it, the select can be moved next to the insertion
            // point without dragging other mapping statements along.
            insertAsContainer(select, insertionPt);
        }
        else
        {
            // Need to expand insertion pt to a safe interim scope of statements and then put into 
            // the select result container
            expandScope(select, insertionPt); 
        }
    }

    /**
     * This inserts the select where a mapFrom msg would have been inserted or adjusting the scope to include the select inline. 
     * 
     * E.g.
     * for each $X in source.Root.Row 
     * {
     *   $select := select($X.col1, $X.col2)
     *   ...
     *   mapFrom(source.Root.Row.col1, target.Root.Row.child1);
     * }
     * 
     * will be transformed to
     * 
     * for each $X in source.Root.Row 
     * {
     *   select($X.col1, $X.col2)
     *   {
     *      ...
     *      mapFrom(source.Root.Row.col1, target.Root.Row.child1);
     *   }
     * }
     * 
     * @param select
     * @param insertionPt
     */
    private void insertAsContainer(SelectStatement select, MapStructureStatement insertionPt)
    {
        // Select is a plain select that can safely act as a container
        BlockOpenStatement insertionPtParent = insertionPt.getBlockOpen();
        
        // Assumes the insertion point has a parent block; a top-level statement would fail here
        // with a null pointer.
        EList parentContents = insertionPtParent.getBlockContents();
        // locate insertion point
        int insertionPtIndex = parentContents.indexOf(insertionPt);

        // locate the select that becomes the container
        BlockOpenStatement selectParent = select.getBlockOpen();
        EList selectParentContents = selectParent.getBlockContents();
        int selectIndex = selectParentContents.indexOf(select);

        // The container is resolved before anything moves, because it is derived from the select's
        // current contents.
        BlockOpenStatement selectContainer = getSelectResultContainer(select);

        // adjust statement location
        parentContents.remove(insertionPt);
        // Every model change is paired with an undo point in the same order, so undo can replay
        // them in reverse; recording positions taken before the removal keeps the indexes valid.
        command.addUndoPoint(insertionPtParent, insertionPt, null, insertionPtIndex);
        selectContainer.getBlockContents().add(0, insertionPt);
        command.addUndoPoint(selectContainer, null, insertionPt, 0);

        // The select is moved only after the insertion point has left the parent, so
        // insertionPtIndex still points at the slot the insertion point used to occupy.
        selectParentContents.remove(select);
        command.addUndoPoint(selectParent, select, null, selectIndex);
        parentContents.add(insertionPtIndex, select);
        command.addUndoPoint(insertionPtParent, null, select, insertionPtIndex);
    }

    /**
     * Expand the scope of the select to include stmts from the insertion point up to a safe interim container that can include the select in scope.
     * @param select
     * @param insertionPt
     */
    private void expandScope(SelectStatement select, MapStructureStatement insertionPt)
    {
        // Expand insertion pt to a safe interim scope of statements and then put into 
        // the select result container
        BlockOpenStatement ancestor = getLowestCommonAncestor(select, insertionPt);
        // A null ancestor means the two statements share no enclosing block; the method then
        // changes nothing and records no undo points.
        if (ancestor == null)
        {
            return; // do nothing; expected to always have a common ancestor 
        }

        // grab all lowest common ancestor statements starting from the insertion point onwards
        // and insert them in the select result container that's an ancestor of the select
        // then place the select just before the insertion point
        BlockOpenStatement selectContainer = getSelectResultContainer(select);
        EList selectContainerContents = selectContainer.getBlockContents();
        // A plain copy is taken because the live contents list is cleared next and the undo point
        // needs the original statements.
        List containedStmts = new ArrayList(selectContainerContents.size());
        // copy all contained statements for undo
        containedStmts.addAll(selectContainerContents);
        // clear all contained statements
        selectContainerContents.removeAll(containedStmts);
        command.addUndoPoint(selectContainer, containedStmts, null, 0);

        BlockOpenStatement selectParent = select.getBlockOpen();
        EList selectParentContents = selectParent.getBlockContents();
        int selectIndex = selectParentContents.indexOf(select);
        // move out select statement
        selectParentContents.remove(select);
        command.addUndoPoint(selectParent, select, null, selectIndex);
        // put the previously contained statements in place of the select
        selectParentContents.addAll(selectIndex, containedStmts);
        command.addUndoPoint(selectParent, null, containedStmts, selectIndex);


        EList ancestorContents = ancestor.getBlockContents();
        int size = ancestorContents.size();
        // Starting at size means no index has been chosen yet, so the first non-mapFrom child both
        // sets the index and is collected.
        int insertionPtIndex = size;
        List stmtsToConstruct = new ArrayList(size);
        // collect the ancestor's statements from the first non-mapFrom statement onwards
        for (int i = 0; i < size; i++)
        {
            Object child = ancestorContents.get(i);
            // Once the index is set, every later child is collected whether or not it is a
            // mapFrom; earlier mapFrom statements stay in the ancestor.
            if (i > insertionPtIndex)
            {
                stmtsToConstruct.add(child); // stmt to be part of the construct
            }
            else if (!(child instanceof MapFromStatement)) // our node for the mappable 
            {
                insertionPtIndex = i; // this is the ancestor node for the mappable

                stmtsToConstruct.add(child);
            }
        }

        // The collected statements are removed before the select is inserted at insertionPtIndex,
        // so the select lands where the first collected statement was. If every child is a
        // mapFrom, nothing is collected and the select is appended at the end.
        ancestorContents.removeAll(stmtsToConstruct);
        command.addUndoPoint(ancestor, stmtsToConstruct, null, insertionPtIndex);
        // reparent collected statements to the container
        selectContainerContents.addAll(stmtsToConstruct);
        command.addUndoPoint(selectContainer, null, stmtsToConstruct, 0);

        ancestorContents.add(insertionPtIndex, select);
        command.addUndoPoint(ancestor, null, select, insertionPtIndex);
    }

    /**
     * Compute the lowest common ancestor statement of the select and insertion pt.
     * @param select
     * @param insertionPt
     * @return
     */
    private BlockOpenStatement getLowestCommonAncestor(SelectStatement select, MapStructureStatement insertionPt)
    {
        // Parents are pushed from the nearest upward, so popping returns ancestors from the
        // outermost down.
        Stack selectAncestors = new Stack(); // track ancestor statements
        BlockOpenStatement selectParent = select.getBlockOpen();
        for (;selectParent != null; selectParent = selectParent.getBlockOpen())
        {
            selectAncestors.push(selectParent);
        }

        Stack insertionPtAncestors = new Stack(); // track ancestor statements
        BlockOpenStatement insertionPtParent = insertionPt.getBlockOpen();
        for (;insertionPtParent != null; insertionPtParent = insertionPtParent.getBlockOpen())
        {
            insertionPtAncestors.push(insertionPtParent);
        }

        // find the deepest ancestor in common between the 2 hierarchies
        BlockOpenStatement ancestor = null;
        // Both chains must be non-empty, since pop on an empty Stack throws; both statements are
        // expected to have at least one parent block.
        Object sA = selectAncestors.pop();
        Object iA = insertionPtAncestors.pop();
        // Walks down both chains in step while they match; the last matching pair is the deepest
        // shared block. Either chain running out ends the walk with the last match found.
        while (sA == iA)
        {
            ancestor = (BlockOpenStatement) sA;

            if (selectAncestors.isEmpty())
            {
                break;
            }

            sA = selectAncestors.pop();

            if (insertionPtAncestors.isEmpty())
            {
                break;
            }

            iA = insertionPtAncestors.pop();
        }

        return ancestor;
    }

    /**
     * Given a select statement, get the container statement into which the results of the select can be consolidated.
     * In the general case, this is the select statement provided but if the select conforms to the pattern for a for each
     * then the for each container is returned.
     *  
     * @param s select statement
     * @return container statement for select results
     */
    private BlockOpenStatement getSelectResultContainer(SelectStatement s)
    {
        // check if select is projected as a loop
        /* 
         *   select('/myroot') 
         *   {
         *      select('myroot/a)
         *      {
         *         // select as a loop
         *      }
         *      // statement container
         *   }
         */
        BlockOpenStatement container = s;
        EList containerContents = s.getBlockContents();
        // The loop pattern is recognised only when a for each is the select's sole child.
        if (containerContents.size() == 1)
        {
            Object statementObj = containerContents.get(0);
            if (statementObj instanceof ForEachStatement)
            {
                ForEachStatement stmt = (ForEachStatement)statementObj;
                Expression e = stmt.getSource();
                if (e instanceof MappableReferenceExpression)
                {
                    // check for the tell-tale .. if the for each is projected as a loop
                    // the path would be exactly the same as that of the parent select 
                    // and most probably a /
                    if (s.getSelectName().equals(((MappableReferenceExpression)e).getPath()))
                    {
                        // this for each stmt projects a select as a loop. Insert select 
                        // into the container of the for in this case
                        container = stmt;
                    }
                }
            }
        }

        return container;
    }

    /**
     * Visitor that tracks if a statement projects a map structure, i.e
     * msg map or rdb map
     */
    static class FindMapStructureVisitor extends AbstractMsgRdbStatementVisitor
    {
        private boolean foundMapStructure;
        private final RDBSelectScopeHandler scopeHandler;

        /**
         * Constructor
         * @param schemaHandler
         */
        FindMapStructureVisitor(RDBSelectScopeHandler schemaHandler)
        {
            // Each visitor is single-use: foundMapStructure starts false and is only ever set to
            // true.
            this.scopeHandler = schemaHandler;
            foundMapStructure = false;
        }

        /* (non-Javadoc)
         * @see com.ibm.etools.mapping.command.mapfrom.RDBSelectScopeHandler.FindMapStructureVisitor#containsMapStructure(com.ibm.etools.mapping.maplang.SelectStatement)
         */
        boolean containsMapStructure(SelectStatement select)
        {
            // The result depends on the visit methods reached during accept; an empty select
            // reports false.
            select.accept(this);
            return foundMapStructure;
        }

        /* (non-Javadoc)
         * @see com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor#visit(com.ibm.etools.mapping.msg.AttributeMsgStatement)
         */
        public void visit(AttributeMsgStatement stmt)
        {
            foundMapStructure = true;
        }

        /* (non-Javadoc)
         * @see com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor#visit(com.ibm.etools.mapping.rdb.CallOperationStatement)
         */
        public void visit(CallOperationStatement stmt)
        {
            foundMapStructure = true;
        }

        /* (non-Javadoc)
         * @see com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor#visit(com.ibm.etools.mapping.rdb.ColumnStatement)
         */
        public void visit(ColumnStatement stmt)
        {
            foundMapStructure = true;
        }

        /* (non-Javadoc)
         * @see com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor#visit(com.ibm.etools.mapping.msg.ElementMsgStatement)
         */
        public void visit(ElementMsgStatement stmt)
        {
            foundMapStructure = true;
        }

        /* (non-Javadoc)
         * @see com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor#visit(com.ibm.etools.mapping.rdb.InsertStatement)
         */
        public void visit(InsertStatement stmt)
        {
            foundMapStructure = true;
        }

        /* (non-Javadoc)
         * @see com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor#visit(com.ibm.etools.mapping.msg.MsgTargetMapStatement)
         */
        public void visit(MsgTargetMapStatement stmt)
        {
            foundMapStructure = true;
        }

        /* (non-Javadoc)
         * @see com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor#visit(com.ibm.etools.mapping.maplang.SelectStatement)
         */
        public void visit(SelectStatement stmt)
        {
            // Nested blocks are expanded only while nothing has been found, which cuts the
            // traversal short once a map structure is seen.
            if (!foundMapStructure) // don't have to visit anymore
            {
                expandBlockContent(stmt);
            }
        }

        /* (non-Javadoc)
         * @see com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor#visit(com.ibm.etools.mapping.rdb.UpdateStatement)
         */
        public void visit(UpdateStatement stmt)
        {
            foundMapStructure = true;
        }

        /* (non-Javadoc)
         * @see com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor#visit(com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement)
         */
        public void visit(WildcardAttributeMsgStatement stmt)
        {
            foundMapStructure = true;
        }

        /* (non-Javadoc)
         * @see com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor#visit(com.ibm.etools.mapping.msg.WildcardMsgStatement)
         */
        public void visit(WildcardMsgStatement stmt)
        {
            foundMapStructure = true;
        }

        ///////////////////////////////////
        // handle recursive statements
        ///////////////////////////////////

        /* (non-Javadoc)
         * @see com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor#visit(com.ibm.etools.mapping.maplang.ConditionStatement)
         */
        public void visit(ConditionStatement stmt)
        {
            if (!foundMapStructure) // don't have to visit anymore
            {
                expandBlockContent(stmt);
            }
        }

        /* (non-Javadoc)
         * @see com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor#visit(com.ibm.etools.mapping.maplang.DefaultStatement)
         */
        public void visit(DefaultStatement stmt)
        {
            if (!foundMapStructure) // don't have to visit anymore
            {
                expandBlockContent(stmt);
            }
        }

        /* (non-Javadoc)
         * @see com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor#visit(com.ibm.etools.mapping.maplang.ForEachStatement)
         */
        public void visit(ForEachStatement stmt)
        {
            if (!foundMapStructure) // don't have to visit anymore
            {
                expandBlockContent(stmt);
            }
        }

        /* (non-Javadoc)
         * @see com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor#visit(com.ibm.etools.mapping.maplang.MapFromStatement)
         */
        public void visit(MapFromStatement stmt)
        {
            // mapFrom stmt is marker of place where the projected map structure would have been inserted. 
            // It can be inside the select results, so it does not count as a projected map structure.
        }

        /* (non-Javadoc)
         * @see com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor#visit(com.ibm.etools.mapping.maplang.QualifyStatement)
         */
        public void visit(QualifyStatement stmt)
        {
            if (!foundMapStructure) // don't have to visit anymore
            {
                expandBlockContent(stmt);
            }
        }

    }
}
