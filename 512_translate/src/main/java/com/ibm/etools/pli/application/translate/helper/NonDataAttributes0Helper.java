/*
 * Maps this non-data attribute node to a model Attribute whose type is NORMAL, with its location
 * copied from the node.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes0;

public class NonDataAttributes0Helper implements VisitHelper<NonDataAttributes0>
{
  /**
   * No children are visited and the mapping is not read, so the result depends only on the node's
   * location. Each call returns a new Attribute.
   */
  public static PLINode getModelObject(NonDataAttributes0 node, TranslationInformation info,
  	      AbstractVisitor visitor) throws PLITranslateException 
  {
    Attribute attr = PLIFactory.eINSTANCE.createAttribute();
    TranslateUtils.setLocationAttributes(node, attr);
    attr.setType(AttributeType.NORMAL);
    return attr;
  }
}
