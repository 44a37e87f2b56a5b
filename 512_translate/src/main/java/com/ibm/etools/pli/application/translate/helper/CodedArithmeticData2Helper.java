/*
 * Turns a CodedArithmeticData2 parse node into a precision-spec attribute typed FIXED that carries
 * the node's source location. No digit count or other precision value is read, so those fields
 * stay as the factory creates them. The info and visitor arguments are unused.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.CodedArithmeticData2;

public class CodedArithmeticData2Helper implements VisitHelper<CodedArithmeticData2> {
 public static PLINode getModelObject(CodedArithmeticData2 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
  Attribute attr = PLIFactory.eINSTANCE.createPrecisionSpecAttribute();
  TranslateUtils.setLocationAttributes(node, attr);
  attr.setType(AttributeType.FIXED);
  return attr;
 }
}
