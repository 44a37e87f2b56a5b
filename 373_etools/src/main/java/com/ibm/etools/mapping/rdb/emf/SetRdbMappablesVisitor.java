/*
 * Walks a map's statement tree and attaches RDB model objects to the target statements that
 * reference them: a database for call statements, a table for insert, update and delete
 * statements, and table columns for the column statements inside inserts and updates. Each
 * statement's MapRoot is passed to the EditDomain to find its model object. Block statements
 * (condition, default, for-each, qualify) visited before any MapOperation climb to the enclosing
 * MapOperation and restart the walk from there. Once a MapOperation is visited, each block's
 * children are visited in order, with their integrity cleared first, so only column statements
 * that still fail to match end up flagged again.
 */
package com.ibm.etools.mapping.rdb.emf;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.MapStructureIntegrity;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.IIntegrity;
import com.ibm.etools.mapping.maplang.IMapStatementVisitor;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.model.emf.AbstractGpStatementVisitor;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBTable;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;

/**
 * Visits only statements that need to set the mappable.
 * 
 */
public class SetRdbMappablesVisitor extends AbstractGpStatementVisitor implements IMapStatementVisitor,
        IRdbMapStatementVisitor {

    /**
     * Source of the mappable EObject for a MapRoot; the insert, update, delete and call visits all
     * use it.
     */
    private EditDomain editDomain;

    /**
     * Switches block visits from climbing to descending; set by visit(MapOperation) and never
     * reset here, so after the first MapOperation every later block visit on this instance
     * descends.
     */
    private boolean visitedMapOperation = false;

    public SetRdbMappablesVisitor(EditDomain editDomain) {

        this.editDomain = editDomain;
    }


    /**
     * Visits each direct child in list order, clearing any integrity it carries first; deeper
     * levels are reached because each child's accept calls back into this visitor.
     */
    private void expandBlockContent(BlockOpenStatement s) {
        for (Iterator i = s.getBlockContents().iterator(); i.hasNext();) {
            Statement child = (Statement) i.next();
            if (child instanceof IIntegrity) {
                ((IIntegrity) child).setIntegrity(null);
            }
            child.accept(this);
        }
    }

    /**
     * The mappable is stored only if it is an RDBDatabase; any other result, null included, leaves
     * the statement's existing mappable as it was, and call statements get no column matching.
     */
    public void visit(CallOperationStatement statement) {

        MapRoot mapRoot = statement.getMapRoot();

        EObject mappable = editDomain.getMappable(mapRoot);
        if (mappable instanceof RDBDatabase) {
            statement.setMappable(mappable);
        }
    }


    /**
     * Column statements are resolved by their enclosing insert or update statement in
     * visitTableStatement, so nothing is done when they are visited directly.
     */
    public void visit(ColumnStatement s) {

    }

    /**
     * Before a MapOperation has been seen, control is redirected to the enclosing MapOperation,
     * whose expansion reaches this statement again with the flag set.
     */
    public void visit(ConditionStatement s) {

        if (visitedMapOperation) {
            expandBlockContent(s);
        } else {
            walkUpToMapOperation(s);
        }
    }

    public void visit(DefaultStatement s) {

        if (visitedMapOperation) {
            expandBlockContent(s);
        } else {
            walkUpToMapOperation(s);
        }
    }

    /**
     * A delete only takes the table as its mappable; its contents are not matched against columns.
     */
    public void visit(DeleteStatement statement) {

        MapRoot mapRoot = statement.getMapRoot();

        EObject mappable = editDomain.getMappable(mapRoot);
        if (mappable instanceof RDBTable) {
            statement.setMappable(mappable);
        }
    }

    public void visit(ForEachStatement s) {

        if (visitedMapOperation) {
            expandBlockContent(s);
        } else {
            walkUpToMapOperation(s);
        }
    }

    public void visit(InsertStatement statement) {

        MapRoot mapRoot = statement.getMapRoot();

        EObject mappable = editDomain.getMappable(mapRoot);
        if (mappable instanceof RDBTable) {
            statement.setMappable(mappable);
            // Column matching runs only when the mappable is a table; otherwise the column
            // statements keep their earlier mappables and integrity.
            visitTableStatement(statement, (RDBTable) mappable);
        }
    }

    public void visit(MapFromStatement s) {

    }

    public void visit(MapOperation s) {

        // The flag must be set before expanding so that nested block statements descend rather
        // than climbing back to this MapOperation again.
        visitedMapOperation = true;
        expandBlockContent(s);
    }

    public void visit(QualifyStatement s) {

        if (visitedMapOperation) {
            expandBlockContent(s);
        } else {
            walkUpToMapOperation(s);
        }
    }

    public void visit(SelectStatement s) {

    }

    public void visit(UpdateStatement statement) {

        MapRoot mapRoot = statement.getMapRoot();

        EObject mappable = editDomain.getMappable(mapRoot);
        if (mappable instanceof RDBTable) {
            statement.setMappable(mappable);
            visitTableStatement(statement, (RDBTable) mappable);
        }
    }


    /**
     * Climbs the block-open parents starting above s and visits the first MapOperation found, then
     * stops; if there is none, nothing is visited and s and its contents stay unchanged.
     */
    private void walkUpToMapOperation(BlockOpenStatement s) {
        BlockOpenStatement blockOpen = s.getBlockOpen();
        while (blockOpen != null) {
            if (blockOpen instanceof MapOperation) {
                blockOpen.accept(this);
                break;
            }
            blockOpen = blockOpen.getBlockOpen();
        }
    }


    /**
     * Resolves all ColumnStatement objects within the statement to the corresponding column within the specified table.
     * Sets an integrity (field not found) on those columns if they do not exist on the mappable (the table).
     * 
     * @param tableStatement
     */
    private void visitTableStatement(AbstractRdbTargetStatement tableStatement, RDBTable mappable) {

        // Column statements keyed by mappable name; with duplicate names the later statement
        // replaces the earlier one, so only the later one is matched or flagged.
        Map columnStatements = new HashMap();
        List blockContents = tableStatement.getBlockContents();
        ColumnStatement firstColumn = null;
        if (!blockContents.isEmpty()) {
            for (Iterator i = blockContents.iterator(); i.hasNext();) {

                // Assumes every child of an insert or update is a ColumnStatement; the cast fails
                // for any other child.
                ColumnStatement element = (ColumnStatement) i.next();
                columnStatements.put(element.getMappableName(), element);
            }
            firstColumn = (ColumnStatement) blockContents.get(0);
        }

        // Set mappables
        for (Iterator i = mappable.getColumns().iterator(); i.hasNext();) {
            RDBColumn column = (RDBColumn) i.next();
            String columnName = column.getName();
            // Example: statements A, B, C and table columns A, C: A and C receive their columns
            // and are removed, leaving B to be flagged below.
            if (columnStatements.containsKey(columnName)) {
                ColumnStatement colStmt = (ColumnStatement) columnStatements.get(columnName);
                colStmt.setMappable(column);
                columnStatements.remove(columnName);
            }
        }

        // Column statements left over have no matching column in the table
        if (!columnStatements.isEmpty()) {
            // Each statement left over gets a new MapStructureIntegrity built with the arguments
            // true and false.
            Collection stmts = columnStatements.values();
            for (Iterator i = stmts.iterator(); i.hasNext();) {
                ((IIntegrity) i.next()).setIntegrity(new MapStructureIntegrity(true, false));
            }
        }
    }
}
