/*
 * Builds a mappable reference expression, a doubly linked chain of path segments that starts at a
 * map root, for a statement nested inside mapping blocks. The constructor walks up the enclosing
 * blocks from the inner statement and pushes each map structure statement onto a shared stack
 * until it meets a target map statement; it can resume the walk from an outer statement. The kind
 * of that target statement chooses a message, database table or stored procedure builder. Each
 * builder pops the stack, so segments run from the outermost statement down to the innermost, and
 * the expression text is set to the resulting path.
 */
package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.maplang.AbstractTargetMapStatement;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.IMsgStatement;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.MsgTypeCast;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.ParameterStatement;
import com.ibm.etools.mapping.rdb.RdbFactory;
import com.ibm.etools.mapping.rdb.RdbPathComponent;
import com.ibm.etools.mapping.rdb.StoredProcedureStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rlogic.RLStoredProcedure;

import java.util.ListIterator;
import java.util.Stack;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDWildcard;

public class ReferenceFactory
{
  
  /**
   * Kinds of target statement that getMapRoot stores in type; UNKNOWN makes getReferenceExpression
   * return null.
   */
  private final static int UNKNOWN = 0;
  
  private final static int MXSD = 1;
  
  private final static int RDB = 2;
  
  private final static int SPROC = 3;
  
  /**
   * Map structure statements collected by the upward walk; the innermost is pushed first, so
   * popping yields them from the root side downward. The builders pop from it, so a chain is built
   * once per instance.
   */
  private Stack mapStructureStatements = new Stack();
  /**
   * The expression under construction; it also serves as the first path segment, and the builders
   * link further segments after it.
   */
  private  final MappableReferenceExpression mre = MaplangFactory.eINSTANCE.createMappableReferenceExpression();
  private int type;
  
  
  /**
   * Starts the walk at the block that encloses mapFrom, with no outer statement to fall back on.
   */
  public ReferenceFactory(MapFromStatement mapFrom)
  {
    this(mapFrom,null);
  }
  
  
  public ReferenceFactory(MapFromStatement mapFrom, Statement outer)
  {
    this(mapFrom.getBlockOpen(),outer);
  }
  
  
  public ReferenceFactory(BlockOpenStatement inner)
  {
    this(inner,null);
  }
  
  
  public ReferenceFactory(BlockOpenStatement inner, Statement outer)
  {
    BlockOpenStatement inner2 = null;
    
  
    // Fills the stack and returns the enclosing target map statement, or null if the walk ran out
    // of blocks without finding one.
    inner2 = getAbstractTargetMapStatement(inner, outer);
      
    
    // getMapRoot also sets type, so it must run before the switch below; a null root or unknown
    // kind leaves mre with no root, name or segments.
    MapRoot eMapRoot = getMapRoot(inner2);
    if (eMapRoot != null && type != UNKNOWN)
    {
      this.mre.setMapRoot(eMapRoot);
      this.mre.setName(eMapRoot.getRootName());
      MappableReferenceExpression mre2 = this.mre;
      switch (type)
      {
        case RDB:
          createRDBMRE(mre2, inner2);
          break;
        case MXSD:
          // For message kinds other than assembly, properties-and-body or headers-and-body, one
          // message statement is removed before the chain is built.
          if (!isMsgAssembly(eMapRoot))
          {
            // drop the innermost message statement collected
            ListIterator li =  mapStructureStatements.listIterator(mapStructureStatements.size());
            // The iterator starts past the stack top, which holds the last pushed statement, the
            // one nearest the target map statement; the first IMsgStatement met from there is
            // removed, and only that one.
            while (li.hasPrevious())
            {
              if (li.previous() instanceof IMsgStatement)
              {
                li.remove();
                break;
              }
            }
              
          }
          createMXSDMRE(mre2);
          break;
        case SPROC:
          createSprocMRE(mre2, inner2);
          break;
      }
    }
  }
  
  
  /**
   * Follows getBlockOpen links upward from inner and pushes every map structure statement it
   * meets, inner included. It stops at the first AbstractTargetMapStatement, which is returned but
   * not pushed, and returns null when the links end without one; the cast requires that statement
   * to be a BlockOpenStatement.
   */
  private BlockOpenStatement collectMapStructureStatements(BlockOpenStatement inner)
  {
    Statement st = inner;
    while (!(st instanceof AbstractTargetMapStatement) && st != null)
    {
      if (st instanceof MapStructureStatement)
      {
        mapStructureStatements.push(st);
      }
     st = ((Statement)st).getBlockOpen();
    }
    return (BlockOpenStatement)st;
  }
  
  
  /**
   * Pops statements from the outermost first, appends a message path segment for each and links it
   * both ways to the previous segment. It stops at the first statement that createMXSDSegment
   * returns no segment for, leaving the rest on the stack, and then copies the computed path into
   * the expression text.
   */
  private void createMXSDMRE(MapPathSegment segment)
  {
    MapStructureStatement tmss;
    MapPathSegment segment2;
    
    while (!mapStructureStatements.empty())
    {
      tmss = (MapStructureStatement)mapStructureStatements.pop();
      segment2 = createMXSDSegment(tmss);
      if (segment2 == null)
      {
        break;
      }
     
      segment.setNextSegment(segment2);
      segment2.setPreviousSegment(segment);      
      segment = segment2;
    }

    this.mre.setText(this.mre.getPath());


  }
  
  
  /**
   * Picks the segment form by the statement's EMF classifier ID. A resolved XSD declaration or
   * wildcard gives a typed component; an unresolved one gives a component built from a type-cast
   * literal and the mappable name. Any other ID returns null.
   */
  private MapPathSegment createMXSDSegment (MapStructureStatement mss)
  {
    MsgPathComponent segment2 = null;
    switch (mss.eClass().getClassifierID())
    {
      case 12: // attribute statement
        AttributeMsgStatement aMss = (AttributeMsgStatement)mss;
        if ( aMss.getMappable() != null)
        {
          segment2 = MsgFactory.eINSTANCE.createMsgPathComponent(aMss.getMappableName(),(XSDAttributeDeclaration)aMss.getMappable());
        }
        else
        {
          segment2 = MsgFactory.eINSTANCE.createMsgPathComponent(MsgTypeCast.ATTRIBUTE_LITERAL,aMss.getMappableName());
        }  
        break;
      case 11: // element statement
        ElementMsgStatement eMss = (ElementMsgStatement)mss;
        // The head element, and an xsi type given as an object or a name, choose among four
        // constructor forms; a non-null value from either xsi getter selects the form that carries
        // both.
        XSDElementDeclaration ed = (XSDElementDeclaration)eMss.getMappable();
        if (ed != null)
        {
          XSDElementDeclaration head = eMss.getHeadElement();
          if(head != null)
          {
            if(eMss.getXsiType() == null && eMss.getXsiTypeName() == null)
            {
      
              segment2 = MsgFactory.eINSTANCE.createMsgPathComponent(eMss.getMappableName(),(XSDElementDeclaration)eMss.getMappable(),head);
            }
            else 
            {
              segment2 = MsgFactory.eINSTANCE.createMsgPathComponent(eMss.getMappableName(),(XSDElementDeclaration)eMss.getMappable(),eMss.getXsiTypeName(),eMss.getXsiType(),head);
            }  
          }
          else
          {
            
            if(eMss.getXsiType() == null && eMss.getXsiTypeName() == null)
            {
              segment2 = MsgFactory.eINSTANCE.createMsgPathComponent(eMss.getMappableName(),(XSDElementDeclaration)eMss.getMappable());
            }
            else
            {
              segment2 = MsgFactory.eINSTANCE.createMsgPathComponent(eMss.getMappableName(),ed,eMss.getXsiTypeName(),eMss.getXsiType());
            }
          }
        }
        else
        {
          // An unresolved element still keeps its xsi type name in the component.
          segment2 = MsgFactory.eINSTANCE.createMsgPathComponent(MsgTypeCast.ELEMENT_LITERAL,eMss.getMappableName(),eMss.getXsiTypeName());
        }  
        break;
      case 2: // wildcard attribute statement
        if (mss.getMappable() != null)
        {
          segment2 = MsgFactory.eINSTANCE.createMsgPathComponent((XSDWildcard)mss.getMappable());
        }
        else
        {
          segment2 = MsgFactory.eINSTANCE.createMsgPathComponent(MsgTypeCast.WILDCARD_ATTRIBUTE_LITERAL);
        }  
        break;
      case 1: // wildcard element statement
        if (mss.getMappable() != null)
        {
          segment2 = MsgFactory.eINSTANCE.createMsgPathComponent((XSDWildcard)mss.getMappable());
        }
        else
        {
          segment2 = MsgFactory.eINSTANCE.createMsgPathComponent(MsgTypeCast.WILDCARD_ELEMENT_LITERAL);
        }  
        break;
    }
    return segment2;
  }

  
  
  /**
   * Requires inner to be an AbstractRdbTargetStatement, and returns without adding segments when
   * its mappable is null or is neither a table nor a database.
   */
  private void createRDBMRE(MapPathSegment segment, BlockOpenStatement inner)
  {
    Stack tableHierarchy = new Stack();
    RDBTable tbl = null;
    RDBSchema schema = null;
    RDBDatabase database = null;
    MapPathSegment segment2 = null;
    EObject mappable = ((AbstractRdbTargetStatement)inner).getMappable();
    if (mappable == null)
    {
      return;
    }
    
    // Pushing table, schema and database in that order makes the pops yield database, schema,
    // table, so a table target gives three segments that run from the database down.
    if(mappable instanceof RDBTable)
    {
      
      tbl = (RDBTable)mappable;
      tableHierarchy.push(tbl);
      schema = tbl.getSchema();
      tableHierarchy.push(schema);
      database = schema.getDatabase();
      tableHierarchy.push(database);
    }
    else if (mappable instanceof RDBDatabase)
    {
      database = (RDBDatabase)mappable;
      tableHierarchy.push(database);
    }
    else {
      return;
    }
    
    while (!tableHierarchy.empty())
    {
        // These names matter only when the popped object is null, since createRDBSegment builds
        // from the object itself whenever it has one.
        String dbName = ((AbstractRdbTargetStatement)inner).getDsnName();
        String scName = ((AbstractRdbTargetStatement)inner).getSchemaName();
        String tblName = ((AbstractRdbTargetStatement)inner).getTableName();
        mappable = (EObject)tableHierarchy.pop();
        
        segment2 = createRDBSegment((MapStructureStatement)inner,dbName,scName,tblName, mappable);
        segment.setNextSegment(segment2);
        segment2.setPreviousSegment(segment);
        segment = segment2;
    }

    // Statements nested below the target come next; each gets the resolved database, schema and
    // table names, which are used only when its own mappable is unresolved.
    while (!mapStructureStatements.empty())
    {
      MapStructureStatement mss = (MapStructureStatement)mapStructureStatements.pop();
      mappable = mss.getMappable();
      segment2 = createRDBSegment(mss,database.getName(),schema.getName(),tbl.getName(), mappable);
      segment.setNextSegment(segment2);
      segment2.setPreviousSegment(segment);      
      segment = segment2;
    }

    
    
    this.mre.setText(this.mre.getPath());

  }
  
  /**
   * Builds a resolved mappable straight into a component. Otherwise it builds from names: a column
   * statement, ID 9, adds the column name; IDs 0, 6, 8 and 10 add no column; any other ID returns
   * null.
   */
  private MapPathSegment createRDBSegment (MapStructureStatement mss, String dbName, String scName, String tblName, EObject mappable)
  {
    RdbPathComponent segment2 = null;
    if (mappable != null)
    {
        segment2 = RdbFactory.eINSTANCE.createRdbPathComponent(mappable);
    }
      else
      {
        switch (mss.eClass().getClassifierID())
        {
          case 0:
          case 6:
          case 8:
          case 10:
            segment2 = RdbFactory.eINSTANCE.createRdbPathComponent(dbName,scName,tblName,null);
            break;
          case 9: // column statement
            segment2 = RdbFactory.eINSTANCE.createRdbPathComponent(dbName,scName,tblName,((ColumnStatement)mss).getMappableName());
            break;
        }
      
      }
    
    return segment2;
  }
  
  /**
   * Follows the same shape as createRDBMRE for a stored procedure target. It pops database, schema
   * and procedure, then the nested statements, and names unresolved ones with the resolved
   * database and schema names and the statement's procedure name. An unresolved procedure leaves
   * only the root.
   */
  private void createSprocMRE(MapPathSegment segment, BlockOpenStatement inner)
  {
    Stack sProcHierarchy = new Stack();
    RLStoredProcedure sProc = null;
    RDBSchema schema = null;
    RDBDatabase database = null;
    MapPathSegment segment2 = null;
    StoredProcedureStatement spStatement = (StoredProcedureStatement)inner;
    sProc = (RLStoredProcedure)((StoredProcedureStatement)spStatement).getMappable();
    if (sProc == null)
    {
      return ;
    }
    sProcHierarchy.push(sProc);
    schema = sProc.getSchema();
    sProcHierarchy.push(schema);
    database = schema.getDatabase();
    sProcHierarchy.push(database);
    
    EObject mappable;
    while (!sProcHierarchy.empty())
    {
        String dbName = ((StoredProcedureStatement)spStatement).getDsnName();
        String scName = ((StoredProcedureStatement)spStatement).getSchemaName();
        mappable = (EObject)sProcHierarchy.pop();
        
        segment2 = createSprocSegment((MapStructureStatement)spStatement,dbName,scName,spStatement.getProcedureName(), mappable);
        segment.setNextSegment(segment2);
        segment2.setPreviousSegment(segment);
        segment = segment2;
    }

    while (!mapStructureStatements.empty())
    {
      MapStructureStatement mss = (MapStructureStatement)mapStructureStatements.pop();
      mappable = mss.getMappable();
      segment2 = createSprocSegment(mss,database.getName(),schema.getName(),spStatement.getProcedureName(), mappable);
      segment.setNextSegment(segment2);
      segment2.setPreviousSegment(segment);      
      segment = segment2;
    }

    
    
    this.mre.setText(this.mre.getPath());

  }
  
  /**
   * Mirrors createRDBSegment but builds stored procedure components: ID 12, a parameter statement,
   * adds the parameter name, ID 11 adds none, and other IDs return null. EMF numbers classifiers
   * per package, so these IDs need not name the same classes as equal numbers in
   * createMXSDSegment.
   */
  private MapPathSegment createSprocSegment (MapStructureStatement mss, String dbName, String scName, String tblName, EObject mappable)
  {
    RdbPathComponent segment2 = null;
    if (mappable != null)
    {
        segment2 = RdbFactory.eINSTANCE.createRdbPathComponent(mappable);
    }
      else
      {
        switch (mss.eClass().getClassifierID())
        {
          case 11:
            segment2 = RdbFactory.eINSTANCE.createSprocPathComponent(dbName,scName,tblName,null);
            break;
          case 12: // parameter statement
            segment2 = RdbFactory.eINSTANCE.createSprocPathComponent(dbName,scName,tblName,((ParameterStatement)mss).getMappableName());
            break;
        }
      
      }
    
    return segment2;
  }
  
  
  
  /**
   * With no outer statement, only inner is walked. Otherwise, if the walk from inner finds no
   * target map statement, a second walk starts at outer and pushes its statements on top of those
   * already collected, so they pop first; outer must then be a BlockOpenStatement.
   */
  private BlockOpenStatement getAbstractTargetMapStatement(BlockOpenStatement inner, Statement outer)
  {
    BlockOpenStatement result = null;
    if (outer == null)
    {
      result = collectMapStructureStatements(inner);
    }
    else
    {
      BlockOpenStatement atms = null;
      atms = collectMapStructureStatements(inner);
      if (atms instanceof AbstractTargetMapStatement)
      {
        result = atms;
      }
      else
      {
        // no target map statement above the inner block; continue from the outer statement
        result = collectMapStructureStatements((BlockOpenStatement)outer);
      }
    }
    return result;
  }
  
  
  
  /**
   * Records the kind of target in type as a side effect. A message target's mappable is itself the
   * map root, while database targets supply theirs through getMapRoot; a stored procedure
   * statement is a database target that gets its own kind.
   */
  private MapRoot getMapRoot(BlockOpenStatement inner)
  {
    MapRoot mr = null;
    if (inner instanceof MsgTargetMapStatement)
    {
      type = MXSD;
      mr = (MapRoot)((MsgTargetMapStatement) inner).getMappable();
    }
    else if (inner instanceof AbstractRdbTargetStatement)
    {
      type = RDB;
      if (inner instanceof StoredProcedureStatement)
      {
        type = SPROC;
      }
      mr = ((AbstractRdbTargetStatement) inner).getMapRoot();
    }
    else
    {
      type = UNKNOWN;
    }
    return mr;
  }
  
  
  /**
   * Returns null only when no target of a known kind was found; a known kind with a null map root
   * still returns the expression, with no root, name or segments.
   */
  public MappableReferenceExpression getReferenceExpression()
  {
    if (type == 0)
    {
      return null;
    }
    return mre;
  }
  
  /**
   * True only for a message map root whose handle reports an assembly, properties-and-body or
   * headers-and-body kind; any other root, null included, gives false.
   */
  private boolean isMsgAssembly (MapRoot mr)
  {
    if (mr instanceof IMsgMapRoot)
    {
      MessageKind mk = ((IMsgMapRoot)mr).getHandle().getMessageKind();
      if (mk == MessageKind.ASSEMBLY_LITERAL || mk == MessageKind.PROPERTY_AND_BODY_LITERAL || mk == MessageKind.HEADERS_AND_BODY_LITERAL)
      {
       return true; 
      }  
    }
    return false;
  }
  
}
