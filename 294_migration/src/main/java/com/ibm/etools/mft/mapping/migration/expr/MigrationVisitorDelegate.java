/*
 * Turns one expression into a parsed mapping expression. Each call first resets the inherited
 * visitor state: the assignment block stack, the context, the argument manager and the text
 * buffer. It then lets the expression accept this visitor, which fills the buffer with text.
 * Finally it parses that text with MappingExpressionParser.
 */
package com.ibm.etools.mft.mapping.migration.expr;

import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mft.mapping.migration.AbstractArgumentManager;
import com.ibm.etools.mft.mapping.migration.MapAssignmentBlock;
import com.ibm.etools.mft.mapping.migration.log.LogEntryType;
import com.ibm.etools.mft.mapping.migration.log.MigrationLogger;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.GplangPackage;

import org.eclipse.emf.ecore.EClass;

public class MigrationVisitorDelegate extends EsqlMigrationVisitor {
  public static final String copyright = 
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
    + "(c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. "
    + "US Government Users Restricted Rights - "
    + "Use,duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with IBM Corp.";
  
  
  /**
   * Uses the owner block's own target as the context, so callers need only pass the block.
   */
  public Expression migrate(Expression e, MapAssignmentBlock ownerBlock,
      AbstractArgumentManager argManager)
  {
    initialize(ownerBlock, ownerBlock.getTarget(), argManager);
    
    return doMigrate(e);
  }


  /**
   * Pushes null in place of an owner block, so the stack holds one entry even though there is no
   * assignment block.
   */
  public Expression migrate(Expression e, BlockOpenStatement context,
      AbstractArgumentManager argManager)
  {
    initialize(null, context, argManager);
    
    return doMigrate(e);
  }


  /**
   * Every field set here lives on the instance, so resetting them lets one object be reused for
   * many calls. Without setLength(0), text left from the previous expression would come before the
   * new one.
   */
  private void initialize(MapAssignmentBlock ownerBlock,
      BlockOpenStatement context, AbstractArgumentManager argManager)
  {
    assBlockStack.clear();
    assBlockStack.push(ownerBlock);
    
    this.context = context;
    this.argManager = argManager;
    buffer.setLength(0);
  }


  private Expression doMigrate(Expression e) {
    this.e = e;
    Expression result = null;
    // The visit builds up the text of the result in buffer, which is read right after.
    e.accept(this);
    String exprText = buffer.toString();
    MappingExpressionParser parser = new MappingExpressionParser(exprText);
    result = parser.getExpression();
    
    // Log the source of migration error, if any.
    EClass errorType = GplangPackage.eINSTANCE.getErrorInExpression();
    // An error result is logged as message 124 with its text, but it is still returned, so callers
    // must check its EClass too.
    if (result != null && result.eClass() == errorType) {
      MigrationLogger.INSTANCE.log(LogEntryType.ERROR, 124, new Object[]{result.getText()});
    }
    
    return result;
  }
}
