/*
 * Builds a model Bounds for an array dimension from one of six parser shapes. Only Bounds1 to
 * Bounds4 give a lower bound, and the upper Bound is created for every accepted node. Each side
 * holds either an Asterisk for a star or an expression converted through TranslateUtils. An
 * expression side also gets a REFER reference when its parse node is a LowerBound or UpperBound
 * wrapper. Every child has its parent set before it is attached to its Bound, and every Bound has
 * its parent set before it is attached to the Bounds.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Asterisk;
import com.ibm.etools.pli.application.model.pli.Bound;
import com.ibm.etools.pli.application.model.pli.Bounds;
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.Bounds0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Bounds1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Bounds2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Bounds3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Bounds4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ILowerBound;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IUpperBound;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LowerBound;
import com.ibm.systemz.pl1.editor.core.parser.Ast.UpperBound;

import lpg.runtime.IToken;

import org.eclipse.core.runtime.Assert;

public class BoundsHelper implements VisitHelper<ASTNode> {
 public static PLINode getModelObject(ASTNode node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
  // Any other node type fails this Eclipse assertion with a runtime exception before any model
  // object is created.
  Assert.isTrue( (node instanceof Bounds0) ||
    (node instanceof Bounds1) ||
    (node instanceof Bounds2) ||
    (node instanceof Bounds3) ||
    (node instanceof Bounds4) ||
    (node instanceof UpperBound) );
  Bounds bounds = PLIFactory.eINSTANCE.createBounds();
  // lower bound
  if (node instanceof Bounds1 || node instanceof Bounds2 || node instanceof Bounds3 || node instanceof Bounds4) {
   Bound lower = PLIFactory.eINSTANCE.createBound();
   // Bounds1 and Bounds2 carry an explicit lower bound, while Bounds3 and Bounds4 carry a star in
   // that position.
   if (node instanceof Bounds1 || node instanceof Bounds2) {
    ILowerBound astLower = (node instanceof Bounds1)? ((Bounds1)node).getLowerBound() : ((Bounds2)node).getLowerBound();
    // A lower bound is either a bare expression or a LowerBound wrapper that holds an expression
    // plus a reference. The wrapper is unwrapped to reach the expression.
    IExpression astExp = (astLower instanceof IExpression)? (IExpression)astLower : ((LowerBound)astLower).getExpression();
    Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
    Assert.isNotNull(exp);
    exp.setParent(lower);
    lower.setExpression(exp);
    if (astLower instanceof LowerBound) // bound with a REFER reference
    {
     IReference astRef = ((LowerBound)astLower).getReference();
     Reference ref = TranslateUtils.transformReference(astRef, info, visitor);
     Assert.isNotNull(ref);
     ref.setParent(lower);
     lower.setRefer(ref);
     // Only the LowerBound wrapper is recorded in the model mapping here, and it is keyed to the
     // Bound rather than to the expression.
     info.getModelMapping().put((ASTNode)astLower, lower);
    }
    TranslateUtils.setLocationAttributes((ASTNode)astLower, lower);
   } else {
    // For a star lower bound, the star node is mapped to its Asterisk, and the Asterisk and the
    // Bound both take the star's location.
    ASTNode star = (node instanceof Bounds3)? ((Bounds3)node).getSTAR() : ((Bounds4)node).getSTAR();
    Asterisk asterisk = PLIFactory.eINSTANCE.createAsterisk();
    TranslateUtils.setLocationAttributes(star, asterisk);
    info.getModelMapping().put(star, asterisk);
    asterisk.setParent(lower);
    lower.setExpression(asterisk);
    TranslateUtils.setLocationAttributes(star, lower);
   }
   lower.setParent(bounds);
   bounds.setLowerBound(lower);
  }
  // upper bound
  Bound upper = PLIFactory.eINSTANCE.createBound();
  // Bounds1, Bounds3 and a lone UpperBound give an expression upper bound, while Bounds0, Bounds2
  // and Bounds4 give a star. For example, a Bounds3 node yields a lower Bound holding an Asterisk
  // and an upper Bound holding the converted expression.
  if (node instanceof Bounds1 || node instanceof Bounds3 || node instanceof UpperBound) {
   // When the node itself is an UpperBound, it serves as its own upper bound. The mapping entry
   // below then keys the whole node to the upper Bound, not to the Bounds.
   IUpperBound astUpper = (node instanceof Bounds1)? ((Bounds1)node).getUpperBound() : ((node instanceof Bounds3)?  ((Bounds3)node).getUpperBound() : (IUpperBound)node);
   IExpression astExp = (astUpper instanceof IExpression)? (IExpression)astUpper : ((UpperBound)astUpper).getExpression();
   Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
   Assert.isNotNull(exp);
   exp.setParent(upper);
   upper.setExpression(exp);
   if (astUpper instanceof UpperBound) // bound with a REFER reference
   {
    IReference astRef = ((UpperBound)astUpper).getReference();
    Reference ref = TranslateUtils.transformReference(astRef, info, visitor);
    Assert.isNotNull(ref);
    ref.setParent(upper);
    upper.setRefer(ref);
    info.getModelMapping().put((ASTNode)astUpper, upper);
   }
   TranslateUtils.setLocationAttributes((ASTNode)astUpper, upper);
  } else {
   if (node instanceof Bounds0) {
    // Bounds0 exposes its star as a token rather than an ASTNode, so unlike the other star cases
    // no model mapping entry is added for it.
    IToken star = ((Bounds0)node).getSTAR();
    Asterisk asterisk = PLIFactory.eINSTANCE.createAsterisk();
    TranslateUtils.setLocationAttributes(star, asterisk);
    asterisk.setParent(upper);
    upper.setExpression(asterisk);
    TranslateUtils.setLocationAttributes(star, upper);
   } else {
    // Bounds4 supplies its lower star through getSTAR and its upper star through getSTAR3.
    ASTNode star = (node instanceof Bounds2)? ((Bounds2)node).getSTAR() : ((Bounds4)node).getSTAR3();
    Asterisk asterisk = PLIFactory.eINSTANCE.createAsterisk();
    TranslateUtils.setLocationAttributes(star, asterisk);
    info.getModelMapping().put(star, asterisk);
    asterisk.setParent(upper);
    upper.setExpression(asterisk);
    TranslateUtils.setLocationAttributes(star, upper);
   }
  }
  upper.setParent(bounds);
  bounds.setUpperBound(upper);
  // The Bounds spans the whole node, so a lone UpperBound gives the Bounds and its upper Bound the
  // same location.
  TranslateUtils.setLocationAttributes(node, bounds);
  return bounds;
 }
}
