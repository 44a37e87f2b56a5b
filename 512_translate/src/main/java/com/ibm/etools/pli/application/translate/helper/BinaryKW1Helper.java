/*
 * Turns a BinaryKW1 parse node into a model attribute whose type is BINARY and which carries the
 * node's source location. It is created as a PrecisionSpecAttribute, but no digits or other
 * precision values are filled in. The translation info and visitor arguments are not used.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.BinaryKW1;

public class BinaryKW1Helper implements VisitHelper<BinaryKW1> {
 public static PLINode getModelObject(BinaryKW1 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
  Attribute attr = PLIFactory.eINSTANCE.createPrecisionSpecAttribute();
  TranslateUtils.setLocationAttributes(node, attr);
  attr.setType(AttributeType.BINARY);
  return attr;
 }
}
