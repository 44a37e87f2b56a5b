/*
 * Turns a BufferedKW1 parse node into a plain model Attribute of type BUFFERED that carries the
 * node's source location. It creates a base Attribute rather than a precision-spec one, and it
 * ignores the translation info and visitor. Its result has the same shape as the one
 * BufferedKW0Helper builds.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.BufferedKW1;

public class BufferedKW1Helper implements VisitHelper<BufferedKW1> {
 public static PLINode getModelObject(BufferedKW1 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
  Attribute attr = PLIFactory.eINSTANCE.createAttribute();
  attr.setType(AttributeType.BUFFERED);
  TranslateUtils.setLocationAttributes(node, attr);
  return attr;
 }
}
