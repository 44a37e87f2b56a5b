/*
 * Translates a when statement into a MacroWhenStatement, whether it arrives as a WhenDirective
 * wrapping it or directly. The result holds one translated model expression per expression in the
 * statement's list, in the same order.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.MacroWhenStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ExpressionsList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IWhenStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.WhenDirective;
import com.ibm.systemz.pl1.editor.core.parser.Ast.WhenStatement;

import org.eclipse.core.runtime.Assert;

public class MacroWhenStatementHelper implements VisitHelper<ASTNode>
{
  public static PLINode getModelObject(ASTNode node, TranslationInformation info,
  	      AbstractVisitor visitor) throws PLITranslateException 
  {
    Assert.isTrue(node instanceof WhenDirective || node instanceof WhenStatement);
  	MacroWhenStatement s = PLIFactory.eINSTANCE.createMacroWhenStatement();  	
  	// A WhenDirective is unwrapped to its inner when statement, and a bare node is used as is.
  	// Both paths are cast to WhenStatement to reach getExpressionRepeatable.
  	ExpressionsList expList = 
  		((WhenStatement)(node instanceof WhenDirective ? ((WhenDirective) node).getWhenStatement() : (IWhenStatement)node))
  		.getExpressionRepeatable();
  	// For a when with expressions (1, 2), two expressions are added at indexes 0 and 1; an empty
  	// list produces a statement with no expressions. Each expression is asserted non-null and
  	// reparented before it is added.
  	for(int i = 0;i<expList.size();i++)
  	{
  		IExpression astExp = (IExpression)expList.getExpressionsAt(i);
  		Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
      Assert.isNotNull(exp);      
  		exp.setParent(s);
  		s.getExpressions().add(exp);
  	}    
    TranslateUtils.setLocationAttributes(node, s);
    return s;
  }
}
