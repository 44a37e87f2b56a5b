/*
 * Builds and keeps current the data behind the mapping lines: trees of source and target mappable
 * nodes, plus mapping items that join a target statement to the source references feeding it. init
 * walks the edit domain's map operation with CreateMappingLinesModelVisitor. While descending,
 * that visitor keeps target mappables and enclosing control statements on stacks, and
 * ExpressionVisitor turns the references in expressions into source nodes. One shared adapter is
 * attached to the statements the visitor expands and to map-from statements. Its notifyChanged
 * turns EMF add, remove, set and unset notifications into item additions and removals, collects
 * them into one MappingItemChangeEvent and passes it to the registered listeners, which include
 * both tree viewers.
 */
package com.ibm.etools.mapping.viewer.lines;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.SetMappableExpressionVisitor;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.IMapExpressionVisitor;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapStatementVisitor;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;
import com.ibm.etools.model.emf.AbstractGpExpressionVisitor;
import com.ibm.etools.model.gplang.AssignmentStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.ErrorInStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.etools.model.gplang.ThrowStatement;
import com.ibm.etools.model.gplang.VariableDeclarationStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.events.TreeEvent;
import org.eclipse.swt.events.TreeListener;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

public class MappingLinesModel
{
    /**
     * Keeps the two viewers in step: expanding or collapsing a node in one tree refreshes the
     * opposite viewer.
     */
    public class MappingLinesTreeListener implements TreeListener
    {
        public void treeCollapsed(TreeEvent event)
        {
            // The event source is compared by identity with the source viewer's tree; any other
            // tree, the target tree included, makes the source viewer refresh instead.
            if (event.getSource() == sourceTreeViewer.getTree())
            {
                targetTreeViewer.refresh();
            }
            else
            {
                sourceTreeViewer.refresh();
            }
        }

        public void treeExpanded(TreeEvent event)
        {
            if (event.getSource() == sourceTreeViewer.getTree())
            {
                targetTreeViewer.refresh();
            }
            else
            {
                sourceTreeViewer.refresh();
            }
        }
    }

    /**
     * Receives change notifications from the statements of the map operation and updates the
     * owning model's mappable trees and item list to match.
     */
    static class MappingLinesAdapter extends AdapterImpl
    {
        /**
         * One extractor is reused for every expression. It accumulates references until
         * getSourceMREs drains them, so each accept must be followed by getSourceMREs before
         * another expression is visited.
         */
        private final ExpressionVisitor mreExtractor;

        private final MappingLinesModel model;

        public MappingLinesAdapter(MappingLinesModel model)
        {
            this.model = model;
            this.mreExtractor = new ExpressionVisitor(model);
        }

        /**
         * Only insertions into a block's contents are handled; an added value for any other
         * feature is ignored.
         */
        private void handleAddition(
            Notification notification,
            Object added,
            MappingItemChangeEvent mic)
        {
            if (notification.getFeature()
                == GplangPackage.eINSTANCE.getBlockOpenStatement_BlockContents())
            {
                handleStatementAdded((Statement) added, mic);
            }
        }

        /**
         * Called after a map-from statement's value is set. Items are attached to the nearest
         * enclosing structure statement and its target mappable, not to the map-from statement
         * itself.
         */
        private void handleMapFromValueAdded(
            Notification notification,
            Expression value,
            MappingItemChangeEvent mic)
        {
            MapStructureStatement targetStmt =
                StatementHelper.findContainingTarget(
                    (MapFromStatement) notification.getNotifier());
            TargetMappable targetMappable = model.findTargetMappable(targetStmt);
            // Starts as the shared empty array so that a null value falls through to the no-source
            // branch below.
            MappableReferenceExpression[] mres = EMPTY_MREs;
            if (value != null)
            {
                value.accept(mreExtractor);
                mres = mreExtractor.getSourceMREs();
            }
            // Example: a value that refers to two source fields gives two kind 1 items, one per
            // reference. A value with no references, such as a literal, gives one kind 2 item with
            // no source, reported in the event.
            if (mres.length > 0)
            {
                for (int i = 0; i < mres.length; i++)
                {
                    SourceMappable sourceMappable = model.findSourceMappable(mres[i]);
                    MappingItem item =
                        new MappingItem(
                            targetStmt,
                            targetMappable,
                            mres[i],
                            sourceMappable,
                            1);
                    model.mappingItems.add(item);
                    mic.add(item);
                }
            }
            else
            {
                mic.add(new MappingItem(targetStmt, targetMappable, null, null, 2));
            }
        }

        /**
         * Clears every item whose target is the map-from statement's containing structure
         * statement, whichever value produced it.
         */
        private void handleMapFromValueRemoved(
            Notification notification,
            MappingItemChangeEvent mic)
        {
            MapStructureStatement targetStmt =
                StatementHelper.findContainingTarget(
                    (MapFromStatement) notification.getNotifier());
            TargetMappable targetMappable = model.findTargetMappable(targetStmt);
            model.removeMappingItem(targetStmt, targetMappable, mic);
        }

        /**
         * Routes a single removal by feature: removed block contents are unwound statement by
         * statement, and a removed map-from value clears the containing target's items.
         */
        private void handleRemoval(
            Notification notification,
            Object removed,
            MappingItemChangeEvent mic)
        {
            Object feature = notification.getFeature();
            if (feature == GplangPackage.eINSTANCE.getBlockOpenStatement_BlockContents())
            {
                handleStatementRemoved(
                    (BlockOpenStatement) notification.getNotifier(),
                    (Statement) removed,
                    mic);
            }
            else if (feature == MaplangPackage.eINSTANCE.getMapFromStatement_Value())
            {
                handleMapFromValueRemoved(notification, mic);
            }
        }

        /**
         * Handles a single-valued change. For each feature the old value's items are removed
         * before the new value's are added. The removal paths drop every item on the affected
         * target statements, so the reverse order would also delete the items just created.
         */
        private void handleSet(
            Notification notification,
            Object oldValue,
            Object newValue,
            MappingItemChangeEvent mic)
        {
            Object feature = notification.getFeature();
            if (feature == MaplangPackage.eINSTANCE.getMapFromStatement_Value())
            {
                if (oldValue != null)
                {
                    handleMapFromValueRemoved(notification, mic);
                }
                if (newValue != null)
                {
                    handleMapFromValueAdded(notification, (Expression) newValue, mic);
                }
            }
            else if (feature == GplangPackage.eINSTANCE.getConditionalBlock_Condition())
            {
                if (oldValue != null)
                {
                    handleSourceExpressionRemoved(notification, mic);
                }
                if (newValue != null)
                {
                    handleSourceExpressionAdded(notification, (Expression) newValue, 8, mic);
                }
            }
            else if (feature == MaplangPackage.eINSTANCE.getForEachStatement_Source())
            {
                if (oldValue != null)
                {
                    handleSourceExpressionRemoved(notification, mic);
                }
                if (newValue != null)
                {
                    handleSourceExpressionAdded(notification, (Expression) newValue, 4, mic);
                }
            }
            else if (feature == GplangPackage.eINSTANCE.getBlockOpenStatement_BlockContents())
            {
                if (oldValue != null)
                {
                    handleStatementRemoved(
                        (BlockOpenStatement) notification.getNotifier(),
                        (Statement) oldValue,
                        mic);
                }
                if (newValue != null)
                {
                    handleStatementAdded((Statement) newValue, mic);
                }
            }
            else if (feature == GplangPackage.eINSTANCE.getStatement_BlockOpen())
            {
            }
        }

        /**
         * Gives the block's nested structure statements one item per reference in the expression,
         * tagged with the given kind, and records each item in the model and the event.
         */
        private void handleSourceExpressionAdded(
            Notification notification,
            Expression expression,
            int kind,
            MappingItemChangeEvent mic)
        {
            BlockOpenStatement block = (BlockOpenStatement) notification.getNotifier();
            expression.accept(mreExtractor);
            MappableReferenceExpression[] sourceMREs = mreExtractor.getSourceMREs();
            // Children are pushed and then popped, giving a depth-first walk that takes the last
            // child first. Example: contents [Cond{C}, B] pop B first, then Cond, which pushes C,
            // and finally C.
            Iterator contents = block.getBlockContents().iterator();
            Stack pending = new Stack();
            while (contents.hasNext())
            {
                pending.push(contents.next());
            }
            while (!pending.isEmpty())
            {
                Object next = pending.pop();
                // The walk does not go below a structure statement, so statements nested inside
                // one get no items for this expression.
                if (next instanceof MapStructureStatement)
                {
                    MapStructureStatement targetStmt = (MapStructureStatement) next;
                    TargetMappable targetMappable = model.findTargetMappable(targetStmt);
                    // With no references, each structure statement still gets one kind 2 item
                    // without a source.
                    if (sourceMREs.length == 0)
                    {
                        MappingItem item =
                            new MappingItem(targetStmt, targetMappable, null, null, 2);
                        model.mappingItems.add(item);
                        mic.add(item);
                        continue;
                    }
                    for (int j = 0; j < sourceMREs.length; j++)
                    {
                        SourceMappable sourceMappable = model.findSourceMappable(sourceMREs[j]);
                        MappingItem item =
                            new MappingItem(
                                targetStmt,
                                targetMappable,
                                sourceMREs[j],
                                sourceMappable,
                                kind);
                        model.mappingItems.add(item);
                        mic.add(item);
                    }
                    continue;
                }
                if (next instanceof BlockOpenStatement)
                {
                    for (Iterator k = ((BlockOpenStatement) next).getBlockContents().iterator(); k.hasNext();)
                    {
                        pending.push(k.next());
                    }
                }
            }
        }

        /**
         * Uses the same walk as handleSourceExpressionAdded and clears all items on each structure
         * statement it reaches. It likewise stops at structure statements and goes only through
         * plain blocks.
         */
        private void handleSourceExpressionRemoved(
            Notification notification,
            MappingItemChangeEvent mic)
        {
            Iterator contents =
                ((BlockOpenStatement) notification.getNotifier()).getBlockContents().iterator();
            Stack pending = new Stack();
            while (contents.hasNext())
            {
                pending.push(contents.next());
            }
            while (!pending.isEmpty())
            {
                Object next = pending.pop();
                if (next instanceof MapStructureStatement)
                {
                    MapStructureStatement targetStmt = (MapStructureStatement) next;
                    TargetMappable targetMappable = model.findTargetMappable(targetStmt);
                    model.removeMappingItem(targetStmt, targetMappable, mic);
                    continue;
                }
                if (next instanceof BlockOpenStatement)
                {
                    for (Iterator k = ((BlockOpenStatement) next).getBlockContents().iterator(); k.hasNext();)
                    {
                        pending.push(k.next());
                    }
                }
            }
        }

        /**
         * Builds items for a statement newly inserted into a block. The build is relative to the
         * enclosing structure statement when there is one, and from the roots otherwise.
         */
        private void handleStatementAdded(Statement statement, MappingItemChangeEvent mic)
        {
            // The contains check keeps the single shared adapter from being attached twice, which
            // would deliver each notification twice.
            EList adapters = statement.eAdapters();
            if (!adapters.contains(model.adapter))
            {
                adapters.add(model.adapter);
            }
            Stack targetMappableStack = new Stack();
            Stack stmtStack = new Stack();
            // Resolve the mappables silently before building the lines.
            statement.eSetDeliver(false);
            // Changes the mappable visitor makes to this statement are not delivered to adapters,
            // so they cannot re-enter notifyChanged while the lines are still being built.
            statement.accept(model.mappableVisitor);
            statement.eSetDeliver(true);
            MapStructureStatement targetStmt = StatementHelper.findContainingTarget(statement);
            CreateMappingLinesModelVisitor visitor;
            // With no enclosing structure statement, a fresh visitor walks from empty stacks. Its
            // items are added to the model, and it reports them into its own event rather than
            // mic.
            if (targetStmt == null)
            {
                visitor = model.new CreateMappingLinesModelVisitor(model.sourceRoots, model.targetRoots);
            }
            else
            {
                TargetMappable targetMappable = model.findTargetMappable(targetStmt);
                // If the enclosing structure statement has no mappable node, nothing is built for
                // the inserted statement.
                if (targetMappable == null)
                {
                    return;
                }
                targetMappableStack.push(targetMappable);
                Stack path = new Stack();
                // The path from the target statement up to the map operation is computed and its
                // top entry dropped. The rest is moved into stmtStack, and moving between stacks
                // reverses their order, so nested structure statements see the same enclosing
                // statements as during a full build.
                StatementHelper.computePathToMapOperation(path, targetStmt);
                path.pop();
                while (!path.isEmpty())
                {
                    stmtStack.push(path.pop());
                }
                visitor =
                    model.new CreateMappingLinesModelVisitor(
                        targetMappableStack,
                        stmtStack,
                        model.sourceRoots,
                        model.targetRoots,
                        mic);
            }
            statement.accept(visitor);
        }

        /**
         * Finds the nearest enclosing MapOperation or structure statement by following
         * getBlockOpen; the result is null when the chain ends first.
         */
        private void handleStatementRemoved(
            BlockOpenStatement parent,
            Statement removed,
            MappingItemChangeEvent mic)
        {
            BlockOpenStatement container = parent;
            while (container != null
                && !(container instanceof MapOperation)
                && !(container instanceof MapStructureStatement))
            {
                container = container.getBlockOpen();
            }
            // Only a structure-statement container yields a mappable. A MapOperation or null
            // container leaves it null, and the block branch below is taken.
            TargetMappable targetMappable =
                container instanceof MapStructureStatement
                    ? model.findTargetMappable((MapStructureStatement) container)
                    : null;
            if (targetMappable != null)
            {
                EList adapters = removed.eAdapters();
                // Delivery is switched off while the adapter is detached and then restored to its
                // saved value, so that detaching does not itself raise a notification on the
                // statement.
                boolean deliver = removed.eDeliver();
                removed.eSetDeliver(false);
                adapters.remove(this);
                removed.eSetDeliver(deliver);
                // A removed map-from clears all items of its container; any other statement is
                // unwound relative to the container's mappable.
                if (removed instanceof MapFromStatement)
                {
                    model.removeMappingItem((MapStructureStatement) container, targetMappable, mic);
                }
                else
                {
                    removeRelative(targetMappable, removed, mic);
                }
            }
            else if (removed instanceof BlockOpenStatement)
            {
                Stack pending = new Stack();
                pending.push(removed);
                while (!pending.isEmpty())
                {
                    Statement stmt = (Statement) pending.pop();
                    EList adapters = stmt.eAdapters();
                    boolean deliver = stmt.eDeliver();
                    stmt.eSetDeliver(false);
                    adapters.remove(this);
                    stmt.eSetDeliver(deliver);
                    if (stmt instanceof MapStructureStatement)
                    {
                        removeAbsolute((MapStructureStatement) stmt, mic);
                        continue;
                    }
                    if (stmt instanceof BlockOpenStatement)
                    {
                        pending.addAll(((BlockOpenStatement) stmt).getBlockContents());
                    }
                }
            }
        }

        /**
         * Looks up the statement among the root target mappables, matching its mappable or the
         * statement itself. It clears that root's items for the statement, then unwinds each child
         * relative to that root.
         */
        private void removeAbsolute(MapStructureStatement targetStmt, MappingItemChangeEvent mic)
        {
            TargetMappable targetMappable = model.findRootTargetMappableForStatement(targetStmt);
            model.removeMappingItem(targetStmt, targetMappable, mic);
            for (Iterator i = targetStmt.getBlockContents().iterator(); i.hasNext();)
            {
                Statement child = (Statement) i.next();
                removeRelative(targetMappable, child, mic);
            }
        }

        /**
         * Detaches the shared adapter throughout a statement subtree and clears the items of each
         * structure statement in it. Plain blocks don't change the parent mappable, because their
         * contents are pushed with the same parentMappable.
         */
        private void removeRelative(
            TargetMappable parentMappable,
            Statement statement,
            MappingItemChangeEvent mic)
        {
            Stack pending = new Stack();
            pending.push(statement);
            while (!pending.isEmpty())
            {
                Statement stmt = (Statement) pending.pop();
                boolean deliver = stmt.eDeliver();
                stmt.eSetDeliver(false);
                stmt.eAdapters().remove(model.adapter);
                stmt.eSetDeliver(deliver);
                if (stmt instanceof MapStructureStatement)
                {
                    MapStructureStatement targetStmt = (MapStructureStatement) stmt;
                    // Example: removing Order{Item{Price}} under parent P resolves Order as P's
                    // child, clears its items, then recurses with Order's node so that Item and
                    // then Price resolve beneath it. If a statement has no matching child
                    // mappable, its whole subtree is skipped.
                    TargetMappable targetMappable = parentMappable.findTarget(targetStmt);
                    if (targetMappable != null)
                    {
                        model.removeMappingItem(targetStmt, targetMappable, mic);
                        for (Iterator i = targetStmt.getBlockContents().iterator(); i.hasNext();)
                        {
                            Statement child = (Statement) i.next();
                            removeRelative(targetMappable, child, mic);
                        }
                    }
                    continue;
                }
                if (stmt instanceof BlockOpenStatement)
                {
                    for (Iterator k = ((BlockOpenStatement) stmt).getBlockContents().iterator(); k.hasNext();)
                    {
                        pending.push(k.next());
                    }
                }
            }
        }

        /**
         * Unsetting one of the features handled by handleSet only removes items; block contents
         * are not handled here.
         */
        private void handleUnset(Notification notification, MappingItemChangeEvent mic)
        {
            Object feature = notification.getFeature();
            if (feature == MaplangPackage.eINSTANCE.getMapFromStatement_Value())
            {
                handleMapFromValueRemoved(notification, mic);
            }
            else if (feature == GplangPackage.eINSTANCE.getConditionalBlock_Condition())
            {
                handleSourceExpressionRemoved(notification, mic);
            }
            else if (feature == MaplangPackage.eINSTANCE.getForEachStatement_Source())
            {
                handleSourceExpressionRemoved(notification, mic);
            }
        }

        /**
         * Creates one event per notification, lets the handlers add and remove items on it, and
         * fires it after the switch even when nothing changed. ADD_MANY and REMOVE_MANY treat each
         * list element as a single add or remove carrying the same notification.
         */
        public void notifyChanged(Notification notification)
        {
            int eventType = notification.getEventType();
            try
            {
                MappingItemChangeEvent mic = new MappingItemChangeEvent();
                switch (eventType)
                {
                    case Notification.SET:
                        handleSet(notification, notification.getOldValue(), notification.getNewValue(), mic);
                        break;
                    case Notification.UNSET:
                        handleUnset(notification, mic);
                        break;
                    case Notification.ADD:
                        handleAddition(notification, notification.getNewValue(), mic);
                        break;
                    case Notification.REMOVE:
                        handleRemoval(notification, notification.getOldValue(), mic);
                        break;
                    case Notification.ADD_MANY:
                        for (Iterator i = ((List) notification.getNewValue()).iterator(); i.hasNext();)
                        {
                            handleAddition(notification, i.next(), mic);
                        }
                        break;
                    case Notification.REMOVE_MANY:
                        for (Iterator i = ((List) notification.getOldValue()).iterator(); i.hasNext();)
                        {
                            handleRemoval(notification, i.next(), mic);
                        }
                        break;
                    default:
                        break;
                }
                model.fireMappingItemChangeEvent(mic);
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Collects the references found in an expression and registers each reference's path in the
     * source tree. It reuses nodes whose entity, xsi type and head element are identical and
     * creates any that are missing.
     */
    static public class ExpressionVisitor
        extends AbstractGpExpressionVisitor
        implements IMapExpressionVisitor
    {
        private final ArrayList mre_list;

        private final MappingLinesModel model;

        public ExpressionVisitor(MappingLinesModel model)
        {
            this.model = model;
            this.mre_list = new ArrayList();
        }

        /**
         * Returns the collected references in visit order and empties the list for the next
         * expression. With none, it returns the shared EMPTY_MREs instead of allocating.
         */
        public MappableReferenceExpression[] getSourceMREs()
        {
            int mre_count = mre_list.size();
            if (mre_count == 0)
            {
                return EMPTY_MREs;
            }
            MappableReferenceExpression[] result =
                new MappableReferenceExpression[mre_count];
            // The array is sized exactly to the list, so toArray fills it in place in list order.
            mre_list.toArray(result);
            mre_list.clear();
            return result;
        }

        public void visit(MappableReferenceExpression mre)
        {
            // The reference is recorded before the null check, so one with no resolved mappable is
            // still returned by getSourceMREs but gets no source node.
            mre_list.add(mre);
            EObject entity = mre.getMappable();
            XSDTypeDefinition xsiType = ExpressionHelper.getXsiType(mre);
            XSDElementDeclaration headElement =
                ExpressionHelper.getHeadElement(mre);
            if (entity == null)
            {
                return;
            }
            SourceMappable root = null;
            ArrayList rootMappables = model.sourceRoots;
            // A root is reused only if all three of entity, xsi type and head element are the same
            // objects, compared with ==; otherwise a new parentless root is appended.
            for (int i = 0, n = rootMappables.size(); i < n; i++)
            {
                SourceMappable m = (SourceMappable) rootMappables.get(i);
                if ((m.entity == entity) && (m.xsiType == xsiType)
                    && (m.headElement == headElement))
                {
                    root = m;
                    break;
                }
            }
            if (root == null)
            {
                root = new SourceMappable(null, entity, xsiType, headElement);
                model.sourceRoots.add(root);
            }

            SourceMappable currentMappable = root;
            MapPathSegment pathSeg = mre.getNextSegment();
            // Example: for a reference Order/Item/Price where root Order already has child Item,
            // the loop moves to Item and then creates Price with Item as its parent. The walk
            // stops at the first segment whose mappable is null, leaving later segments
            // unregistered.
            while (pathSeg != null)
            {
                MapPathSegment nextSeg = null;
                EObject pathEntity = pathSeg.getMappable();
                xsiType = ExpressionHelper.getXsiType(pathSeg);
                headElement = ExpressionHelper.getHeadElement(pathSeg);
                if (pathEntity == null)
                {
                    break;
                }
                nextSeg = pathSeg.getNextSegment();

                boolean found = false;
                List children = currentMappable.getChildren();
                for (int j = 0, k = children.size(); j < k; j++)
                {
                    SourceMappable n = (SourceMappable) children.get(j);
                    if ((n.xsiType == xsiType && n.entity == pathEntity)
                        && (n.headElement == headElement))
                    {
                        currentMappable = n;
                        pathSeg = nextSeg;
                        found = true;
                        break;
                    }
                }
                if (!found)
                {
                    currentMappable =
                        new SourceMappable(
                            currentMappable,
                            pathEntity,
                            xsiType,
                            headElement);
                    pathSeg = nextSeg;
                }

            }
        }
    }
    //-----------------------------------------------------------------------------

    class CreateMappingLinesModelVisitor
        implements IMsgMapStatementVisitor, IRdbMapStatementVisitor
    {
        /**
         * The top entry is the parent for the next structure statement and the target that
         * map-from items attach to.
         */
        private final Stack targetMappableStack;

        /**
         * Enclosing statements of the current position, innermost on top; the control-statement
         * visitors and visitMapStructureStatement push and pop around their children.
         */
        private final Stack stmtStack;

        private final ArrayList sourceRoots;

        private final ArrayList targetRoots;

        /**
         * Each visitor has its own expression visitor, so references collected during a build
         * don't mix with the adapter's extractor.
         */
        private final ExpressionVisitor exprVisitor;

        private final MappingItemChangeEvent itemEvent;

        /**
         * Used for a full build: empty stacks and a private event.
         */
        CreateMappingLinesModelVisitor(ArrayList sourceRoots, ArrayList targetRoots)
        {
            super();
            this.targetMappableStack = new Stack();
            this.stmtStack = new Stack();
            this.sourceRoots = sourceRoots;
            this.targetRoots = targetRoots;
            this.exprVisitor = new ExpressionVisitor(MappingLinesModel.this);
            this.itemEvent = new MappingItemChangeEvent();
        }

        /**
         * Used for incremental builds: the walk starts from the caller's prepared stacks and
         * reports items into the caller's event.
         */
        CreateMappingLinesModelVisitor(Stack targetMappableStack, Stack stmtStack, ArrayList sourceRoots, ArrayList targetRoots, MappingItemChangeEvent itemEvent)
        {
            super();
            this.targetMappableStack = targetMappableStack;
            this.stmtStack = stmtStack;
            this.sourceRoots = sourceRoots;
            this.targetRoots= targetRoots;
            this.exprVisitor = new ExpressionVisitor(MappingLinesModel.this);
            this.itemEvent = itemEvent;
        }
        /**
         * Attaches the shared adapter once so that later edits to this block are seen, then visits
         * each child in list order.
         */
        protected final void expandBlockContent(BlockOpenStatement statement)
        {

            // Register to receive change notifications to this statement, if not already done so.
            EList adapters = statement.eAdapters();
            if (!adapters.contains(adapter))
            {
                adapters.add(adapter);
            }

            for (Iterator i = statement.getBlockContents().iterator();
                i.hasNext();
                )
            {
                Statement s = (Statement) i.next();
                s.accept(this);
            }
        }

        public void visit(AttributeMsgStatement statement)
        {
            visitMapStructureStatement(statement);
        }

        public void visit(ElementMsgStatement statement)
        {
            visitMapStructureStatement(statement);
        }

        public void visit(MsgTargetMapStatement statement)
        {
            visitMapStructureStatement(statement);
        }

        public void visit(WildcardAttributeMsgStatement statement)
        {
            visitMapStructureStatement(statement);
        }

        public void visit(WildcardMsgStatement statement)
        {
            visitMapStructureStatement(statement);
        }

        /**
         * The statement is pushed for the duration of its children so that nested structure
         * statements can see it, then popped to restore the stack.
         */
        public void visit(ConditionStatement statement)
        {
            this.stmtStack.push(statement);
            expandBlockContent(statement);
            this.stmtStack.pop();
        }

        public void visit(DefaultStatement statement)
        {
            this.stmtStack.push(statement);
            expandBlockContent(statement);
            this.stmtStack.pop();
        }

        public void visit(ForEachStatement statement)
        {
            this.stmtStack.push(statement);
            expandBlockContent(statement);
            this.stmtStack.pop();
        }

        /**
         * The map operation itself is not pushed; only its children are visited.
         */
        public void visit(MapOperation statement)
        {
            expandBlockContent(statement);
        }

        /**
         * Creates the items for one map-from statement, attached to the enclosing structure
         * statement and the target mappable on top of the stack.
         */
        public void visit(MapFromStatement statement)
        {

            // Register to receive change notifications to this statement, if not already done so.
            EList adapters = statement.eAdapters();
            if (!adapters.contains(adapter))
            {
                adapters.add(adapter);
            }
            MapStructureStatement targetStmt =
                StatementHelper.findContainingTarget(statement);
            // peek throws EmptyStackException on an empty stack, so a map-from must be reached
            // under a statement that pushed a target mappable.
            TargetMappable targetMappable = (TargetMappable) targetMappableStack.peek();
            Expression value = statement.getValue();
            // Kind 16 marks a map-from with no value, kind 2 a value with no references, and kind
            // 1 one item per reference.
            if (value == null)
            {
                MappingItem rootItem =
                    new MappingItem(
                        targetStmt,
                        targetMappable,
                        null,
                        null,
                        16);
                mappingItems.add(rootItem);
            }
            else
            {
                value.accept(exprVisitor);
                MappableReferenceExpression[] sourceMREs =
                    exprVisitor.getSourceMREs();
                if (sourceMREs.length == 0)
                {
                    MappingItem rootItem =
                        new MappingItem(
                            targetStmt,
                            targetMappable,
                            null,
                            null,
                            2);
                    mappingItems.add(rootItem);
                }
                else
                {
                    for (int i = 0; i < sourceMREs.length; i++)
                    {
                        SourceMappable sourceMappable =
                            findSourceMappable(sourceMREs[i]);
                        MappingItem item =
                            new MappingItem(
                                targetStmt,
                                targetMappable,
                                sourceMREs[i],
                                sourceMappable,
                                1);
                        mappingItems.add(item);
                        // Only the per-reference items are recorded in the event; the kind 16 and
                        // kind 2 items are added to the model alone.
                        itemEvent.add(item);
                    }
                }
            }
        }

        public void visit(QualifyStatement statement)
        {
            expandBlockContent(statement);
        }

        /**
         * Each select gets a new source root whose entity is the statement itself, so a reference
         * whose mappable is that statement finds it through findRootSourceMappable.
         */
        public void visit(SelectStatement statement)
        {
            SourceMappable selectMappable =
                new SourceMappable(null, statement, null, null);
            sourceRoots.add(selectMappable);
            expandBlockContent(statement);
        }

        /**
         * Exceptions from gplang.
         */
        public void visit(AssignmentStatement statement)
        {
            // Meeting this statement ends the walk with an IllegalStateException; init and
            // notifyChanged catch it, leaving the walk partly done.
            throw new IllegalStateException("AssignmentStatement");
        }

        /**
         * Error-in, throw and call-operation statements add no mappables or items.
         */
        public void visit(ErrorInStatement statement)
        {

            // Do nothing.

        }

        public void visit(ThrowStatement statement)
        {

            // Do nothing.

        }

        public void visit(VariableDeclarationStatement statement)
        {
            throw new IllegalStateException("VariableDeclarationStatement");
        }

		public void visit(CallOperationStatement statement) {
			// no action
			
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor#visit(com.ibm.etools.mapping.rdb.ColumnStatement)
		 */
		public void visit(ColumnStatement statement) {
			// Columns are handled like message structure statements, so they nest under the insert
			// or update root on top of the stack.
			visitMapStructureStatement(statement);			
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor#visit(com.ibm.etools.mapping.rdb.DeleteStatement)
		 */
		public void visit(DeleteStatement statement) {
			// A delete becomes its own target root; only its where clause is visited, so the
			// references in it become source nodes.
			final Expression whereClause = statement.getWhereClause();
			TargetMappable targetMappable =
				new TargetMappable(null, statement, null, null);
			targetRoots.add(targetMappable);
			this.stmtStack.push(statement);
			targetMappableStack.push(targetMappable);
			whereClause.accept(exprVisitor);
			targetMappableStack.pop();
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor#visit(com.ibm.etools.mapping.rdb.InsertStatement)
		 */
		public void visit(InsertStatement statement) {
			visitRDBTargetStatement(statement);
			
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor#visit(com.ibm.etools.mapping.rdb.UpdateStatement)
		 */
		public void visit(UpdateStatement statement) {
			visitRDBTargetStatement(statement);			
		}
		
		/**
		 * Each insert or update gets a new root whose entity is the statement;
		 * findRootTargetMappableForStatement matches it through its second comparison. The root
		 * stays pushed while its contents are expanded, so its columns become its children.
		 */
		private void visitRDBTargetStatement(AbstractRdbTargetStatement statement) {
			TargetMappable targetMappable =
				new TargetMappable(null, statement, null, null);
			targetRoots.add(targetMappable);
			targetMappableStack.push(targetMappable);
			expandBlockContent(statement);
			targetMappableStack.pop();
		}

        /**
         * Finds or creates the target mappable for a structure statement, then expands the
         * statement's contents with that mappable and the statement on top of the two stacks.
         */
        private void visitMapStructureStatement(MapStructureStatement statement)
        {
            final EObject targetEntity = statement.getMappable();
            final XSDTypeDefinition xsiType = StatementHelper.getXsiType(statement);
            final XSDElementDeclaration headElement =
                StatementHelper.getHeadElement(statement);
            TargetMappable targetMappable = null;
            TargetMappable parentMappable = null;
            // With a parent on the stack, an existing child is reused only when entity, xsi type
            // and head element are all the same objects.
            if (!targetMappableStack.isEmpty())
            {
                parentMappable = (TargetMappable) targetMappableStack.peek();
                if (parentMappable != null)
                {
                    for (int i = 0;
                        i < parentMappable.children.size();
                        i++)
                    {
                        TargetMappable t =
                            (TargetMappable) parentMappable.children.get(i);
                        if ((t.entity == targetEntity)
                            && (t.xsiType == xsiType)
                            && (t.headElement == headElement))
                        {
                            targetMappable = t;
                            break;
                        }
                    }
                }
            }
            else
            {
                // An empty stack means a top-level statement, which is looked up among the roots
                // by its mappable or by the statement itself.
                targetMappable = findRootTargetMappableForStatement(statement);
            }
            if (targetMappable == null)
            {
                // A new node is built from the statement's mappable with the parent from the
                // stack, which is null at top level.
                targetMappable =
                    new TargetMappable(
                        parentMappable,
                        statement.getMappable(),
                        xsiType,
                        headElement);
            }
            // Only parentless nodes become roots; the contains check stops a root found by lookup
            // from being added twice.
            if ((parentMappable == null) && (!targetRoots.contains(targetMappable)))
            {
                targetRoots.add(targetMappable);
            }

            targetMappableStack.push(targetMappable);
            int i;
            for (i = stmtStack.size() - 1; i >= 0; i--)
            {
                if (stmtStack.get(i) instanceof MapStructureStatement)
                {
                    i += 1;
                    break;
                }
                else
                {
                    if (i == 0)
                    {
                        break;
                    }
                }
            }
            if (i >= 0)
            {
                for (; i < stmtStack.size(); i++)
                {
                    Statement statmt = (Statement) stmtStack.get(i);
                    if (statmt instanceof ForEachStatement)
                    {
                    }
                    if (statmt instanceof ConditionStatement)
                    {
                    }
                }
            }
            // Pushing the statement lets nested statements treat it as their innermost structure
            // statement, while map-from children attach to the mappable pushed above.
            stmtStack.push(statement);
            expandBlockContent(statement);
            stmtStack.pop();
            targetMappableStack.pop();
        }
    }

    /**
     * A shared zero-length result, returned when no references were collected, so callers can test
     * its length without a null check.
     */
    public static final MappableReferenceExpression[] EMPTY_MREs =
        new MappableReferenceExpression[0];

    /**
     * The package-visible lists are shared with the inner visitors and the adapter, which add to
     * and remove from them directly.
     */
    final ArrayList sourceRoots;

    final ArrayList targetRoots;

    /**
     * Every mapping item in the model; removeMappingItem keeps it consistent with the per-mappable
     * lists.
     */
    final ArrayList mappingItems;

    /**
     * One adapter instance serves every statement; the contains checks and the eAdapters removals
     * rely on that identity.
     */
    private final MappingLinesAdapter adapter;

    private final ArrayList listeners;

    private final EditDomain editDomain;

    /**
     * Sets the mappables on newly inserted statements before lines are built for them.
     */
    private final SetMappableExpressionVisitor mappableVisitor;

    /**
     * Both viewers stay null until their setters are called; dispose checks for this.
     */
    private DataTreeViewer sourceTreeViewer;

    private DataTreeViewer targetTreeViewer;

    private final MappingLinesTreeListener treeListener;

    /**
     * The constructor only wires up collaborators; init must be called to build the trees and
     * items.
     */
    public MappingLinesModel(EditDomain editDomain)
    {
        this.editDomain = editDomain;
        this.mappableVisitor = new SetMappableExpressionVisitor(editDomain);
        this.sourceRoots = new ArrayList();
        this.targetRoots = new ArrayList();
        this.mappingItems = new ArrayList();
        this.adapter = new MappingLinesAdapter(this);
        this.listeners = new ArrayList();
        this.treeListener = new MappingLinesTreeListener();
    }

    /**
     * Adding the same listener twice has no effect, so each listener is notified once per event.
     */
    public void addMappingsModelListener(MappingsModelListener listener)
    {
        if (!listeners.contains(listener))
        {
            listeners.add(listener);
        }
    }

    /**
     * Clears the listeners and disposes each viewer's input tree node, if one is set.
     */
    public void dispose()
    {
        listeners.clear();
        if (sourceTreeViewer != null &&
            sourceTreeViewer.getInput() != null)
        {
            ((AbstractTreeNode) (sourceTreeViewer.getInput())).dispose();
        }
        if (targetTreeViewer != null &&
            targetTreeViewer.getInput() != null)
        {
            ((AbstractTreeNode) (targetTreeViewer.getInput())).dispose();
        }
    }

    /**
     * Matches on entity alone and returns the first root in list order, ignoring xsi type and head
     * element; the result is null if none matches.
     */
    public SourceMappable findRootSourceMappable(MappableReferenceExpression mre)
    {
        SourceMappable source = null;
        EObject mappable = mre.getMappable();
        ArrayList rootMappables = sourceRoots;
        for (int i = 0, n = rootMappables.size(); i < n; i++)
        {
            SourceMappable m = (SourceMappable) rootMappables.get(i);
            if (m.entity == mappable)
            {
                source = m;
                break;
            }
        }
        return source;
    }

    /**
     * Example: if the reference's mappable is a MapRoot and a root has it as entity, the result is
     * that root's child whose entity is the edit domain's mappable for the MapRoot. If no child
     * matches, the root itself is returned.
     */
    public TargetMappable findRootTargetMappable(MappableReferenceExpression mre)
    {
        TargetMappable target = null;
        EObject mappable = mre.getMappable();
        ArrayList rootMappables = targetRoots;
        for (int i = 0, n = rootMappables.size(); i < n; i++)
        {
            TargetMappable m = (TargetMappable) rootMappables.get(i);
            if (m.entity == mappable)
            {
                target = m;
                if (mappable instanceof MapRoot)
                {
                    EObject ent =
                        editDomain.getMappable((MapRoot) mappable);
                    for (int k = 0; k < target.children.size(); k++)
                    {
                        TargetMappable c =
                            (TargetMappable) target.children.get(k);
                        if (c.entity == ent)
                        {
                            target = c;
                            break;
                        }
                    }
                }
                break;
            }
        }
        return target;
    }

    /**
     * A root matches either by the statement's mappable or by the statement itself; the second
     * case finds the roots created for RDB statements, whose entity is the statement.
     */
    TargetMappable findRootTargetMappableForStatement(MapStructureStatement stmt)
    {
        TargetMappable target = null;
        ArrayList rootMappables = targetRoots;
        for (int i = 0, n = rootMappables.size(); i < n; i++)
        {
            TargetMappable m = (TargetMappable) rootMappables.get(i);
            if (m.entity == stmt.getMappable())
            {
                target = m;
                break;
            }
            else
            {
                if (m.entity == stmt)
                {
                    target = m;
                    break;
                }
            }
        }
        return target;
    }

    /**
     * Follows the reference's segments down from its root. When no child matches a segment, the
     * walk stays on the current node and tries the next segment there. Example: for
     * Order/Item/Price with no Item node, it looks for Price under Order and returns Order if that
     * also fails.
     */
    public SourceMappable findSourceMappable(MappableReferenceExpression mre)
    {
        if (mre == null)
        {
            return null;
        }
        SourceMappable rootMappable = findRootSourceMappable(mre);
        if (rootMappable == null)
        {
            return null;
        }
        SourceMappable mappable = rootMappable;
        MapPathSegment pathSeg = mre;
        while (pathSeg.getNextSegment() != null)
        {
            pathSeg = pathSeg.getNextSegment();

            for (int i = 0; i < mappable.children.size(); i++)
            {
                SourceMappable n = (SourceMappable) mappable.children.get(i);
                XSDTypeDefinition xsiType = ExpressionHelper.getXsiType(pathSeg);
                XSDElementDeclaration headElement =
                    ExpressionHelper.getHeadElement(pathSeg);
                if (n.entity == pathSeg.getMappable()
                    && n.xsiType == xsiType
                    && n.headElement == headElement)
                {
                    mappable = n;
                    break;
                }
            }
        }
        return mappable;
    }

    /**
     * Does the same walk as findSourceMappable over the target trees, starting from
     * findRootTargetMappable.
     */
    public TargetMappable findTargetMappable(MappableReferenceExpression mre)
    {
        if (mre == null)
        {
            return null;
        }
        TargetMappable rootMappable = findRootTargetMappable(mre);
        if (rootMappable == null)
        {
            return null;
        }
        TargetMappable mappable = rootMappable;
        MapPathSegment pathSeg = mre;
        while (pathSeg.getNextSegment() != null)
        {
            pathSeg = pathSeg.getNextSegment();
            for (int i = 0; i < mappable.children.size(); i++)
            {
                TargetMappable n =
                    (TargetMappable) mappable.children.get(i);
                XSDTypeDefinition xsiType = ExpressionHelper.getXsiType(pathSeg);
                XSDElementDeclaration headElement =
                    ExpressionHelper.getHeadElement(pathSeg);
                if (n.entity == pathSeg.getMappable()
                    && n.xsiType == xsiType
                    && n.headElement == headElement)
                {
                    mappable = n;
                    break;
                }
            }
        }
        return mappable;
    }

    /**
     * Resolves the root from the statement path, then pops the remaining entries, descending
     * through findTarget for each structure statement and skipping other statements. The walk
     * stops and returns null as soon as a level is not found.
     */
    public TargetMappable findTargetMappable(MapStructureStatement targetStmt)
    {
        if (targetStmt == null)
        {
            return null;
        }
        Stack tree = new Stack();
        StatementHelper.computePathToMapOperation(tree, targetStmt);
        TargetMappable rootMappable = findRootTargetMappableForStatement(StatementHelper.getNextTarget(tree));
        TargetMappable mappable = rootMappable;
        while (!tree.isEmpty() && mappable != null)
        {
            Object next = tree.pop();
            if (next instanceof MapStructureStatement)
            {
                MapStructureStatement stmt = (MapStructureStatement) next;
                mappable = mappable.findTarget(stmt);
            }
        }
        return mappable;
    }

    /**
     * The listener count is taken once before the loop.
     */
    private void fireMappingItemChangeEvent(MappingItemChangeEvent mic)
    {
        for (int i = 0, n = listeners.size(); i < n; i++)
        {
            MappingsModelListener listener =
                (MappingsModelListener) listeners.get(i);
            listener.mappingModelChanged(mic);
        }
    }

    /**
     * Source trees are searched first; the target trees are tried only when no source node is
     * found.
     */
    public MappableObject getMappableObject(MappableReferenceExpression mre)
    {
        MappableObject mappableObj = findSourceMappable(mre);
        if (mappableObj == null)
        {
            mappableObj = findTargetMappable(mre);
        }
        return mappableObj;
    }

    /**
     * Returns the model's own lists, not copies, so callers see later changes.
     */
    public List getMappingItems()
    {
        return this.mappingItems;
    }

    public List getSourceRoots()
    {
        return this.sourceRoots;
    }

    public List getTargetRoots()
    {
        return this.targetRoots;
    }

    /**
     * Builds the whole model from the map operation with empty stacks. An exception from the walk
     * is caught, leaving whatever was built up to that point.
     */
    void init()
    {
        try
        {
            CreateMappingLinesModelVisitor visitor =
                new CreateMappingLinesModelVisitor(sourceRoots, targetRoots);
            MapOperation mapOperation = editDomain.getMapOperation();
            mapOperation.accept(visitor);
        }
        catch (Exception e)
        {
        }
    }

    public void removeMappingsModelListener(MappingsModelListener listener)
    {
        listeners.remove(listener);
    }

    /**
     * Removes each item of targetMappable whose target is exactly targetStmt. It takes the item
     * out of the mappable's list through the iterator, out of its source mappable and out of the
     * model list, and records the removal in the event. targetMappable must not be null.
     */
    public void removeMappingItem(
        MapStructureStatement targetStmt,
        TargetMappable targetMappable,
        MappingItemChangeEvent mic)
    {
        for (Iterator i = targetMappable.mappingItems.iterator(); i.hasNext();)
        {
            MappingItem item = (MappingItem) i.next();
            if (item.target == targetStmt)
            {
                i.remove();
                mic.remove(item);
                if (item.sourceMappable != null)
                {
                    item.sourceMappable.mappingItems.remove(item);
                }
                mappingItems.remove(item);
            }
        }
    }

    /**
     * The viewer becomes both a tree-event source, so its expansion refreshes the other viewer,
     * and a model listener.
     */
    void setSourceTreeViewer(DataTreeViewer treeViewer)
    {
        this.sourceTreeViewer = treeViewer;
        this.sourceTreeViewer.getTree().addTreeListener(treeListener);
        addMappingsModelListener(treeViewer);
    }

    void setTargetTreeViewer(DataTreeViewer treeViewer)
    {
        this.targetTreeViewer = treeViewer;
        this.targetTreeViewer.getTree().addTreeListener(treeListener);
        addMappingsModelListener(treeViewer);
    }
}
