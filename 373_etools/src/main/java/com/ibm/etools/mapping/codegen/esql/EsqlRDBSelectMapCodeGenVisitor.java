/*
 * Collects, for one named select statement, the table correlation names and column substitutions
 * needed to rewrite its references in ESQL. The statement visitor walks the map tree and passes
 * each condition, for-each source, map-from value, call expression and where clause to the nested
 * expression visitor. That visitor acts only on references to the select named in the constructor.
 * It gives each table path a quoted name "T<n>#" from a running counter and maps each column path
 * to that name plus the column. Entries first made inside the where clause go to separate maps.
 */
package com.ibm.etools.mapping.codegen.esql;

import com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.IMapExpressionVisitor;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MaplangPackage;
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
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.RdbPathComponent;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.model.emf.AbstractGpExpressionVisitor;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.rdbschema.RDBColumn;

import java.util.HashMap;

import org.eclipse.emf.ecore.EObject;

public class EsqlRDBSelectMapCodeGenVisitor extends AbstractMsgRdbStatementVisitor {

  /**
   * Shares this visitor's maps, counter and where-clause flag through its back reference.
   */
  private EsqlRDBExpressionVisitor exprVisitor = new EsqlRDBExpressionVisitor(
      this);
  /**
   * Table path, meaning the reference name plus segments up to the table, to quoted correlation
   * name, for references outside the where clause.
   */
  private HashMap DB_CORRELATION_NAMES = new HashMap();
  /**
   * Same mapping, for table paths first named while the where clause is visited.
   */
  private HashMap WHERE_CLAUSE_CORRELATION_NAMES = new HashMap();
  /**
   * Full column path to correlation name plus column, e.g. sel.S.T.C to "T0#".C, outside the where
   * clause.
   */
  private HashMap SUBSTITUTED_COLUMN_PATHS = new HashMap();
  /**
   * Same mapping, for column paths first seen in the where clause.
   */
  private HashMap WHERE_CLAUSE_SUBSTITUTED_COLUMN_PATHS = new HashMap();
  /**
   * Next number for a new correlation name; starts at the constructor's id and rises by one per
   * new table path.
   */
  private int identifier = 0;
  private String currentSelectName;
  /**
   * True only while a select's where clause is visited; decides which pair of maps receives new
   * entries.
   */
  private boolean isWhereClause;

  /**
   * Class constructor.
   * 
   * @param id
   *          - identifier
   * @param name
   *          - select name
   */
  public EsqlRDBSelectMapCodeGenVisitor(int id, String name) {
    super();
    identifier = id;
    currentSelectName = name;
    isWhereClause = false;
  }

  /**
   * Method that returns substitutedColumnPaths containing columns names for map
   * object
   * 
   * @return HashMap
   */
  public HashMap getModifiedPaths() {

    return SUBSTITUTED_COLUMN_PATHS;
  }

  /**
   * Method that returns DB_CORRELATION_NAMES
   * 
   * @return HashMap
   */

  public HashMap getSelectCorrelationNames() {

    return DB_CORRELATION_NAMES;

  }

  /**
   * Method that returns WHERE_CLAUSE_CORRELATION_NAMES
   * 
   * @return HashMap
   */

  public HashMap getWhereClauseCorrelationNames() {

    return WHERE_CLAUSE_CORRELATION_NAMES;

  }

  /**
   * Visit an AttributeMsgStatement statement
   */
  public void visit(AttributeMsgStatement statement) {
    expandBlockContent(statement);
  }

  /**
   * Visit a call statement
   */
  public void visit(CallOperationStatement statement) {	  

    // Only the call's expression is scanned; a call with no expression adds nothing.
    if (null != statement.getExpression()) {
      statement.getExpression().accept(exprVisitor);
    }
  }

  /**
   * Visit a Condition statement
   */
  public void visit(ConditionStatement statement) {

    Expression condExpr = statement.getCondition();
    // A condition without an expression also skips its nested block.
    if (null != condExpr) {
      condExpr.accept(exprVisitor);

      expandBlockContent(statement);
    }

  }

  /**
   * Visit an default statement
   */
  public void visit(DefaultStatement statement) {
    expandBlockContent(statement);
  }

  /**
   * Visit an element statement
   */
  public void visit(ElementMsgStatement statement) {
    expandBlockContent(statement);
  }

 

  /**
   * Visit an ForEachStatement: its source expression and then its content.
   */
  public void visit(ForEachStatement statement) {

	  // With no source expression, the for-each body is not visited either.
	  if (null != statement.getSource()) {
		  Expression expr = statement.getSource();
		  expr.accept(exprVisitor);

		  expandBlockContent(statement);
	  }
  }

  
  
  /**
   * Visit an MapFromStatement statement: its value expression.
   */
  public void visit(MapFromStatement statement) {

	  if (null != statement.getValue() ) {
		  Expression expr = statement.getValue();
		  expr.accept(exprVisitor);
	  }
  }

  /**
   * Visit an MapOperation statement
   */
  public void visit(MapOperation statement) {
    expandBlockContent(statement);
  }

  /**
   * Visit an MsgTargetMapStatement statement
   */
  public void visit(MsgTargetMapStatement statement) {
    expandBlockContent(statement);

  }

  /**
   * Visit an QualifyStatement statement
   */
  public void visit(QualifyStatement statement) {
    expandBlockContent(statement);
  }

  /**
   * Visit an WildcardAttributeMsgStatement statement
   */
  public void visit(WildcardAttributeMsgStatement statement) {
    
  }

  /**
   * Visit an WildcardMsgStatement statement
   */

  public void visit(WildcardMsgStatement statement) {

    expandBlockContent(statement);
  }

  

  /**
   * Visit an DeleteStatement statement
   */
  public void visit(DeleteStatement statement) {

  }

  /**
   * Visit an InsertStatement statement
   */
  public void visit(InsertStatement statement) {

  }

  /**
   * Visit an SelectStatement statement
   */
  public void visit(SelectStatement statement) {

   
    // Block content goes first, so a table already named in the body reuses that name in the where
    // clause. Precondition: getWhereClause must be non-null here.
    expandBlockContent(statement);
    // they could add mappings within a where clause
    isWhereClause = true;
    statement.getWhereClause().accept(exprVisitor);
    // Clearing the flag sends later references back to the body maps.
    isWhereClause = false;
  
  }

  /**
   * Visit an UpdateStatement statement
   */
  public void visit(UpdateStatement statement) {

  }

  /**
   * Visit an ColumnStatement statement
   */
  public void visit(ColumnStatement statement) {
  }

  /**
   * The first number that no correlation name from this visitor has used.
   */
  public int getIdentifier() {
    return identifier;
  }

  public static class EsqlRDBExpressionVisitor extends
      AbstractGpExpressionVisitor implements IMapExpressionVisitor {
    /**
     * Lets this static nested class reach the outer visitor's private maps, counter and flag.
     */
    private final EsqlRDBSelectMapCodeGenVisitor codeGenVisitor;

    public EsqlRDBExpressionVisitor(EsqlRDBSelectMapCodeGenVisitor visitor) {
      codeGenVisitor = visitor;
    }

    /**
     * @see com.ibm.etools.mapping.maplang.IMapExpressionVisitor#visit(MappableReferenceExpression)
     */
    public void visit(MappableReferenceExpression mapRef) {

      // The eClass identity test matches SelectStatement exactly, not subclasses; a reference to
      // any other mappable returns at once.
      EObject mappableObj = mapRef.getMappable();
      // only references to the select currently being generated are resolved
      if (mappableObj.eClass() == MaplangPackage.eINSTANCE
          .getSelectStatement()) {
        if (!((SelectStatement) mappableObj).getSelectName().equals(
            codeGenVisitor.currentSelectName))
          return;
      } else
        return;
      MapPathSegment mpSegment = mapRef.getNextSegment();
      String tempPath = null;
      
      String correlationName = null;

      // A reference with no further segments, or whose first segment is not an RdbPathComponent,
      // adds nothing.
      if (null != mpSegment) {
        StringBuffer fullPath = new StringBuffer();
        // RDB Special - We need to add the select/insert/etc. name
        if (mpSegment instanceof RdbPathComponent) {
          
          fullPath.append(mapRef.getName());

          while (mpSegment != null) {

            // At a column segment, fullPath holds everything before the column, which becomes the
            // table key. Example: reference "sel" with segments S, T, C and identifier 0 gives key
            // sel.S.T the name "T0#", quotes included, and maps sel.S.T.C to "T0#".C. Non-column
            // segments only extend the path.
            if (mpSegment.getMappable() instanceof RDBColumn) {
              String dbKey = fullPath.toString();
             
              // The lookup reads only the body map, even inside the where clause, and each new
              // name uses up one number whichever map receives it.
              correlationName = (String) codeGenVisitor.DB_CORRELATION_NAMES
                  .get(fullPath.toString());

              if (null == correlationName) {
                correlationName = new StringBuffer().append("\"T").append(codeGenVisitor.identifier)
                    .append("#\"").toString();
                if(!(codeGenVisitor.isWhereClause)){
                codeGenVisitor.DB_CORRELATION_NAMES.put(dbKey, correlationName);
                }
                else
                  codeGenVisitor.WHERE_CLAUSE_CORRELATION_NAMES.put(dbKey, correlationName);
                codeGenVisitor.identifier++;
              }
           
              tempPath = new StringBuffer(dbKey).append(".").append(
              		mpSegment.getEntityName()).toString();

              // An existing column substitution is kept; the check reads only the body map.
              if ((String) codeGenVisitor.SUBSTITUTED_COLUMN_PATHS.get(tempPath) == null) {
              	if(!(codeGenVisitor.isWhereClause))
              	codeGenVisitor.SUBSTITUTED_COLUMN_PATHS.put(tempPath,
              	new StringBuffer(correlationName).append(".").append(
              			mpSegment.getEntityName()).toString());
              	else
              		codeGenVisitor.WHERE_CLAUSE_SUBSTITUTED_COLUMN_PATHS.put(tempPath,
                          	new StringBuffer(correlationName).append(".").append(
                          			mpSegment.getEntityName()).toString());
              }
            }

            // Every segment, column or not, is appended so that deeper segments see their full
            // prefix.
            fullPath.append(new StringBuffer(".").append(
            		mpSegment.getEntityName()).toString());
            mpSegment = mpSegment.getNextSegment();
          }

        }

      }
    }
  }
}
