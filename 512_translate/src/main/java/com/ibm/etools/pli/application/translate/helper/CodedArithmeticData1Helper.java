/*
 * Turns a CodedArithmeticData1 parse node into a precision-spec attribute typed FLOAT that carries
 * the node's source location. Unlike CodedArithmeticData0, it reads no digit count, so the
 * precision fields stay as the factory creates them. The info and visitor arguments are unused.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CodedArithmeticData1;

public class CodedArithmeticData1Helper implements VisitHelper<CodedArithmeticData1> {
 public static PLINode getModelObject(CodedArithmeticData1 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
  Attribute attr = PLIFactory.eINSTANCE.createPrecisionSpecAttribute();
  TranslateUtils.setLocationAttributes(node, attr);
  attr.setType(AttributeType.FLOAT);
  return attr;
 }
}
