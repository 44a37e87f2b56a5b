/*
 * Turns a BufferedKW0 parse node into a plain model Attribute of type BUFFERED that carries the
 * node's source location. Unlike the precision-spec helpers, it creates a base Attribute. The
 * translation info and visitor are not used, and BufferedKW1Helper builds the same result for its
 * own parse variant.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.BufferedKW0;

public class BufferedKW0Helper implements VisitHelper<BufferedKW0> {
 public static PLINode getModelObject(BufferedKW0 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
  Attribute attr = PLIFactory.eINSTANCE.createAttribute();
  attr.setType(AttributeType.BUFFERED);
  TranslateUtils.setLocationAttributes(node, attr);
  return attr;
 }
}
