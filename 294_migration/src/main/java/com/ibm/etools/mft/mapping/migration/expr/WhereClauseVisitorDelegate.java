/*
 * Rewrites the expression inside a WHERE clause as mapping expression text, then parses it the
 * same way MigrationVisitorDelegate.doMigrate does. Each column reference is resolved through the
 * table alias map. The argument manager then locates it as a mappable path, and the path text of
 * the mappable reference built from it is written into the shared buffer. A column without an
 * identifier throws an unchecked IllegalStateException that escapes migrate.
 */
package com.ibm.etools.mft.mapping.migration.expr;

import com.ibm.etools.esql.lang.esqlexpression.LeftValue;
import com.ibm.etools.esql.lang.esqlexpression.WhereClause;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mft.mapping.migration.AbstractArgumentManager;
import com.ibm.etools.mft.mapping.migration.MappablePath;
import com.ibm.etools.mft.mapping.migration.log.LogEntryType;
import com.ibm.etools.mft.mapping.migration.log.MigrationLogger;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.GplangPackage;

import java.util.Map;

import org.eclipse.emf.ecore.EClass;

public class WhereClauseVisitorDelegate extends EsqlMigrationVisitor {
  public static final String copyright = 
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
    + "(c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. "
    + "US Government Users Restricted Rights - "
    + "Use,duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with IBM Corp.";
  private Map aliasesToTables;
  
  
  public Expression migrate(WhereClause e, Map aliasesToTables, 
      BlockOpenStatement context, AbstractArgumentManager argManager)
  {
    // Stores the whole clause, while only its inner expression is visited below.
    this.e = e;
    this.aliasesToTables = aliasesToTables;
    
    // A WHERE clause has no owning assignment block
    this.assBlockStack.clear();
    this.assBlockStack.push(null);
    
    this.context = context;
    this.argManager = argManager;
    // Clears text left from an earlier call, so the same instance can be reused.
    this.buffer.setLength(0);
    
    Expression result = null;
    e.getExpression().accept(this);
    String exprText = buffer.toString();
    MappingExpressionParser parser = new MappingExpressionParser(exprText);
    result = parser.getExpression();
    
    // Log the source of migration error, if any.
    EClass errorType = GplangPackage.eINSTANCE.getErrorInExpression();
    // An error result is logged as message 124 but still returned to the caller.
    if (result != null && result.eClass() == errorType) {
      MigrationLogger.INSTANCE.log(LogEntryType.ERROR, 124, new Object[]{result.getText()});
    }
    
    return result;
  }
  
  
  public void visit(LeftValue e) {
    // Column references in a WHERE clause must have an identifier
    if (e.getIdentifier() == null) {
      // Unlike the SELECT visitor, which skips such columns, this stops the whole migration of the
      // clause.
      throw new IllegalStateException();
    }
    
    // Resolve a table alias to the path of the aliased table
    String refName = e.getIdentifier().getIdentifier();
    EsqlPath refTable = (EsqlPath) aliasesToTables.get(refName);
    EsqlPath ref = new EsqlPath(e, this);
    
    if (refTable != null)
      ref.appendTo(refTable);
    
    // What locateMappable returns is up to the argument manager.
    MappablePath mappable = argManager.locateMappable(ref);
    MappableReferenceExpression mref =
      ExpressionHelper.INSTANCE.createMappableReference(mappable);
    // Appends only the resolved path and does not descend, so the LeftValue's own child nodes
    // never reach the buffer.
    buffer.append(mref.getPath());
  }
}
