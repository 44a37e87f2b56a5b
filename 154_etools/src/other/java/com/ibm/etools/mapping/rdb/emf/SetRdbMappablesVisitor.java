package com.ibm.etools.mapping.rdb.emf;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.IMapStatementVisitor;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.NamedMapStructureStatement;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.model.emf.AbstractGpStatementVisitor;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;

import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

/**
 * The Map Operation has the ability to have mappables that contain references to other mappables. However,
 * when you use Multiplicities, i.e. have a FOR EACH statement, you may not have access to the correct referenced
 * mappable. This visitor traverses each mappable and finds out which correct mappable is to be delivered to each
 * statement.
 */
public class SetRdbMappablesVisitor 
       extends AbstractGpStatementVisitor 
       implements IMapStatementVisitor, IRdbMapStatementVisitor {

	/** The edit domain whose map operation we scan through */
	private EditDomain editDomain;
	
	/**
	 * Keep track of each map operation root so that we can get to the mappable through the name of the root. The
	 * syntax is <rootName, mapOperationRoot>
	 */
	private final Hashtable mapCache = new Hashtable();
	
  /**
   * Creates the visitor for the map operation of the given edit domain.
   * @param edit the edit domain holding the mapping to fix up.
   */
  public SetRdbMappablesVisitor(EditDomain edit) {
    this.editDomain = edit;
    Iterator iter = edit.getMapOperation().getMapRoots().iterator();
    for (; iter.hasNext();) {
      MapRoot mapRoot = (MapRoot) iter.next();
      // A later root with the same name replaces an earlier one here.
      mapCache.put(mapRoot.getRootName(), mapRoot);
    }
  }

  /**
   * Expands the contents of the given block open statement.
   * @param blockOpen the statement for which to expand the contents.
   */
  private void expandBlockContent(BlockOpenStatement blockOpen) {
    /* Iterate over all statements inside this statement */
    Iterator iter = blockOpen.getBlockContents().iterator();
    while (iter.hasNext()) {
      Statement stmt = (Statement) iter.next();

      /* Get the statement to figure out its contents */
      stmt.accept(this);
    }
  }
  
  /**
   * Returns the mappable for the given block open statement.
   * @param blockOpen The block open statement.
   * @return The structural mappable for the first structural parent above this block open statement.
   */
  private EObject getStructuralMappable(BlockOpenStatement blockOpen) {
    EObject mappable = null;
    
    MapStructureStatement parent = getStructuralParent(blockOpen);
    if (null != parent) {
      mappable = parent.getMappable();
    }
    
    return mappable;
  }
  
  /**
   * Walks up the tree to discover the first parent that is a structural statement.
   * 
   * @param blockOpen a block open statement.
   * @return The closest parent that is a structural statement.
   */
  private MapStructureStatement getStructuralParent(BlockOpenStatement blockOpen) {
    BlockOpenStatement block = blockOpen;
    // The walk stops at the block itself if it is structural, so a structural statement is its own
    // structural parent. It returns null when the top is reached without one.
    while ((null != block) && !(block instanceof MapStructureStatement)) {
      block = block.getBlockOpen();
    }
    return (MapStructureStatement) block;
  }

  /**
   * @see com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor#visit(com.ibm.etools.mapping.rdb.CallOperationStatement)
   */
  public void visit(CallOperationStatement callOperation) {
    MapRoot mapRoot = callOperation.getMapRoot();
    EObject mappable = editDomain.getMappable(mapRoot);
    // Only a database mappable is accepted; otherwise the statement's current mappable is left
    // unchanged.
    if (mappable instanceof RDBDatabase) {
      callOperation.setMappable(mappable);
    }
  }
  
  /**
   * @see com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor#visit(com.ibm.etools.mapping.rdb.ColumnStatement)
   */
  public void visit(ColumnStatement statement) {
    // There is nothing to do here.
  }
  
  public void visit(ConditionStatement statement) {
    // The cast fails with a ClassCastException if the nearest structural parent's mappable is not
    // a table. A null mappable passes, and setMappables then does nothing.
    rdbHandler.setMappables(statement, (RDBTable) getStructuralMappable(statement));
    expandBlockContent(statement);
  }
  
  public void visit(DefaultStatement statement) {
    rdbHandler.setMappables(statement, (RDBTable) getStructuralMappable(statement));
    expandBlockContent(statement);
  }

  /**
   * @see com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor#visit(com.ibm.etools.mapping.rdb.DeleteStatement)
   */
  public void visit(DeleteStatement deleteStmt) {
    visitTargetMap(deleteStmt);
  }
  
  public void visit(ForEachStatement statement) {
    rdbHandler.setMappables(statement, (RDBTable) getStructuralMappable(statement));
    expandBlockContent(statement);
  }

  /**
   * @see com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor#visit(com.ibm.etools.mapping.rdb.InsertStatement)
   */
  public void visit(InsertStatement insertStmt) {
    visitTargetMap(insertStmt);
  }
  
  public void visit(MapFromStatement mapFrom) {
    // Nothing to do here.
  }

  public void visit(MapOperation mapOp) {
    expandBlockContent(mapOp);
  }
  
  public void visit(QualifyStatement statement) {
    rdbHandler.setMappables(statement, (RDBTable) getStructuralMappable(statement));
    expandBlockContent(statement);
  }

  public void visit(SelectStatement selectStatement) {
    // There is nothing to do here.
  }
  
  /**
   * @see com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor#visit(com.ibm.etools.mapping.rdb.UpdateStatement)
   */
  public void visit(UpdateStatement updateStmt) {
    visitTargetMap(updateStmt);
  }
  
  /**
   * Sets the mappable for the target map.
   * @param abstractRdbTargetStatement the statement for which to set the mappable.
   */
  private void visitTargetMap(AbstractRdbTargetStatement abstractRdbTargetStatement) {
    MapRoot mapRoot = abstractRdbTargetStatement.getMapRoot();
    EObject mappable = editDomain.getMappable(mapRoot);
    if (mappable instanceof RDBTable) {
      abstractRdbTargetStatement.setMappable(mappable);
      rdbHandler.setMappables(abstractRdbTargetStatement, (RDBTable) mappable);
      // Children are visited only after their column mappables have been set, and only when the
      // root resolved to a table.
      expandBlockContent(abstractRdbTargetStatement);
    }
  }
  
  /**
   * Specialized RDB handler that sets the mappable of targets.
   */
  public static class RdbMappableHandler extends MapRDBHandler {
    /** The current children that we're iterating through */
    private MapStructureStatement childStatement;
    /** The children that we're iterating through */
    private Iterator childStatements;
    /** The visitor in use */
    private final SetRdbMappablesVisitor visitor;
    
    /**
     * Creates a RDB Mappable Handler for the given visitor.  
     */
    public RdbMappableHandler(SetRdbMappablesVisitor setRdbMappablesVisitor) {
      super();
      visitor = setRdbMappablesVisitor;
    }
    
    /**
     * Goes to the next structural child statement, aborting the walk when there is none left.
     */
    private void gotoNextChild() {
      // Statements that are not structural are skipped, so column statements are matched in block
      // order among the structural children only.
      if (childStatements.hasNext()) {
        Object child = childStatements.next();
        if (!(child instanceof MapStructureStatement)) {
          gotoNextChild();
        } else {
          childStatement = (MapStructureStatement) child;
        }
      } else {
        childStatements = null;
        childStatement = null;
        // Running out of children stops the table walk early, since nothing is left to match.
        walker.setAbortFlag(true);
      }
    }

    /**
     * Handle a column in the schema just walked.
     * 
     * @param column the column that we're currently walking over
     */
    public void handleColumn(RDBColumn column) {
      // When the current child is not a column statement, the walk stalls: later columns cannot
      // advance past it, so no further children get a mappable for this table.
      if (childStatement.eClass() != RdbPackage.eINSTANCE.getColumnStatement()) {
        return;
      }
      String mappableName = ((NamedMapStructureStatement) childStatement).getMappableName();
      // Matching is exact and case-sensitive. The child only moves forward on a match, so the
      // column statements must follow the table's column walk order. A statement whose name
      // matches no column blocks all the ones after it.
      if ((null != mappableName) && (null != column.getName()) && mappableName.equals(column.getName())) {
        childStatement.setMappable(column);
        gotoNextChild();
      }
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.etools.mapping.rdb.emf.MapRDBHandler#handleDatabase(com.ibm.etools.rdbschema.RDBDatabase)
     */
    public void handleDatabase(RDBDatabase database) {
    }

    /**
     * Handle a schema in the schemas just walked
     * 
     * @param schema the current schema that the walker is walking over.
     */
    public void handleSchema(RDBSchema schema) {
    }

    /**
     * Handle a table in the schema we just walked.
     * 
     * @param table the current table that the walker is walking over.
     */
    public void handleTable(RDBTable table) {
    }
     
    /**
     * Sets the mappable for all the children of the given block open statement.
     * @param statement the statement for which we'll set all the mappables for.
     * @param table the table whose columns are walked.
     */
    void setMappables(BlockOpenStatement statement, RDBTable table) {
      // State is cleared before and after each call, because the one handler is shared by every
      // visit, including nested ones reached through expandBlockContent.
      childStatements = null;
      childStatement = null;
      if (null != table) {
        childStatements = statement.getBlockContents().iterator();
        gotoNextChild();
        if (null != childStatement) {
          // The abort flag is reset first because an earlier walk may have left it set.
          walker.setAbortFlag(false);
          walker.walkEObject(table);
        }
      }
      childStatements = null;
      childStatement = null;
    }
  }
  
  /** The helper that'll be used to find the mappables */
  private final RdbMappableHandler rdbHandler = new RdbMappableHandler(this);
}
