/*
 * Translates a select statement, in either directive form or the plain form, into a
 * MacroSelectStatement. It attaches an optional label prefix and an optional selector expression,
 * then copies the source location.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.MacroSelectStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ExpressionOptional;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LabelList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.SelectDirectiveStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.SelectDirectiveStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.SelectStatement;

import org.eclipse.core.runtime.Assert;

public class MacroSelectStatementHelper implements VisitHelper<ASTNode>
{
  public static PLINode getModelObject(ASTNode node, TranslationInformation info,
  	      AbstractVisitor visitor) throws PLITranslateException 
  {
    // Only these three AST types are accepted; anything else fails the assertion before any model
    // object is created.
    Assert.isTrue(node instanceof SelectDirectiveStatement0 || node instanceof SelectDirectiveStatement1 || node instanceof SelectStatement);
    MacroSelectStatement s = PLIFactory.eINSTANCE.createMacroSelectStatement();
    // Only the first directive form carries a label prefix here. Its label list is translated by
    // the visitor and read back from the model mapping as a LabelPrefix.
    if(node instanceof SelectDirectiveStatement0)
    {
      LabelList ll = ((SelectDirectiveStatement0)node).getLabelPrefix();
      ll.accept(visitor);
      PLINode o =(PLINode) info.getModelMapping().get(ll);
      Assert.isTrue(o instanceof LabelPrefix);
      o.setParent(s);
      s.setLabelPrefix((LabelPrefix)o);
    }
    // Each of the three node types has its own getExpressionOptional, so the nested conditional
    // picks the getter by type. The earlier assertion guarantees that the final cast to
    // SelectStatement holds.
    ExpressionOptional expOpt = node instanceof SelectDirectiveStatement0 ? 
    	((SelectDirectiveStatement0)node).getExpressionOptional() :
      node instanceof SelectDirectiveStatement1 ? ((SelectDirectiveStatement1)node).getExpressionOptional() :
      	((SelectStatement)node).getExpressionOptional();
    // A select without a selector expression leaves the model expression unset rather than
    // failing.
    if(expOpt!=null)
    {
      IExpression astExp = expOpt.getExpression();
      Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
      Assert.isNotNull(exp);
      exp.setParent(s);
      s.setExpression(exp);
    }
    TranslateUtils.setLocationAttributes(node, s);
    return s;
  }
}
