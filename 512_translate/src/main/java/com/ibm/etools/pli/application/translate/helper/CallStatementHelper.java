/*
 * Converts a CALL statement parse node into a model CallStatement. The subroutine reference is
 * taken from whichever of the three statement shapes the node is and is converted through
 * TranslateUtils. Only CallStatement1 carries an argument list, whose entries become Asterisks or
 * converted expressions in source order. Each child has its parent set to the statement before it
 * is added.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.CallStatement;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CallArgument;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CallArgumentList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CallStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CallStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CallStatement2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ICallArgument;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ICallStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;

import org.eclipse.core.runtime.Assert;

public class CallStatementHelper implements VisitHelper<ASTNode> {
 public static PLINode getModelObject(ASTNode node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
  Assert.isTrue(node instanceof ICallStatement);
  CallStatement s = PLIFactory.eINSTANCE.createCallStatement();
  // A node that is neither CallStatement0 nor CallStatement1 is cast to CallStatement2.
  IReference astSub = (node instanceof CallStatement0)? ((CallStatement0)node).getReference() : ((node instanceof CallStatement1)? ((CallStatement1)node).getReference() : ((CallStatement2)node).getReference());
  Reference sub = TranslateUtils.transformReference(astSub, info, visitor);
  Assert.isNotNull(sub);
  sub.setParent(s);
  s.setSubroutine(sub);
  // CallStatement0 and CallStatement2 add no arguments, and an empty CallArgumentList adds none
  // either.
  if (node instanceof CallStatement1) {
   CallArgumentList args = ((CallStatement1)node).getCallArgumentRepeatable();
   // For example, three arguments where the second is a star are added as expression, Asterisk,
   // expression, in that order.
   for (int i = 0; i < args.size(); i++) {
    ICallArgument astArg = args.getCallArgumentAt(i);
    Expression arg = null;
    // Only star arguments get a model mapping entry here. Any argument that is not a CallArgument
    // is cast to IExpression and goes through transformExpression.
    if (astArg instanceof CallArgument) { // it's a '*'
     arg = PLIFactory.eINSTANCE.createAsterisk();
     TranslateUtils.setLocationAttributes((ASTNode)astArg, arg);
     info.getModelMapping().put((ASTNode)astArg, arg);
    } else {
     arg = TranslateUtils.transformExpression((IExpression)astArg, info, visitor);
    }
    // If transformExpression returns null, translation stops here with an assertion failure
    // instead of leaving a gap in the argument list.
    Assert.isNotNull(arg);
    arg.setParent(s);
    s.getArguments().add(arg);
    }
  }
  TranslateUtils.setLocationAttributes(node, s);
  return s;
 }
}
