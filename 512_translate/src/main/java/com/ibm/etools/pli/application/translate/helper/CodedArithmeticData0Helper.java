/*
 * Converts a CodedArithmeticData0 parse node into a FLOAT precision-spec attribute carrying the
 * node's location. The digit count is read from the float precision specification. It is stored
 * only when it is a single integer literal token whose value parses as an int; otherwise the
 * attribute keeps no digits.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.Literal;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.PrecisionSpecAttribute;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNodeToken;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CodedArithmeticData0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FloatPrecisionSpecification;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;

import org.eclipse.core.runtime.Assert;

public class CodedArithmeticData0Helper implements VisitHelper<CodedArithmeticData0> {
 public static PLINode getModelObject(CodedArithmeticData0 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
  PrecisionSpecAttribute arith = PLIFactory.eINSTANCE.createPrecisionSpecAttribute();
  TranslateUtils.setLocationAttributes(node, arith);
  arith.setType(AttributeType.FLOAT);
  IExpression digitsExp = null;
  {
   FloatPrecisionSpecification astSpec = node.getFloatPrecisionSpecification();
   digitsExp = astSpec.getExpression(); // has the digits number
  }
  // A digits expression that is not a plain token is not evaluated, so in that case the digits
  // stay unset.
  if (digitsExp instanceof ASTNodeToken) {
   Literal lit = TranslateUtils.transformIntegerLiteral((ASTNodeToken)digitsExp, info, visitor);
   Assert.isNotNull(lit);
   try {
    // For example, a literal whose value is 53 sets digits to 53. A value outside the int range
    // throws NumberFormatException, which the catch below absorbs.
    int digits = Integer.parseInt(lit.getValue());
    arith.setDigits(digits);
   } catch (Throwable t) {
    // digits are not a valid integer, leave them unset
   };
  }
  return arith;
 }
}
