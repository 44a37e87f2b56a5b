/*
 * Maps this non-data attribute node to a model Attribute whose type is BUILTIN, with its location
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonDataAttributes10;

public class NonDataAttributes10Helper implements VisitHelper<NonDataAttributes10>
{
  /**
   * The info and visitor arguments are unused, since the node is turned into an attribute without
   * translating anything beneath it. A new Attribute is returned on each call.
   */
  public static PLINode getModelObject(NonDataAttributes10 node, TranslationInformation info,
  	      AbstractVisitor visitor) throws PLITranslateException 
  {
    Attribute attr = PLIFactory.eINSTANCE.createAttribute();
    TranslateUtils.setLocationAttributes(node, attr);
    attr.setType(AttributeType.BUILTIN);
    return attr;
  }
}
