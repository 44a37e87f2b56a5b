/*
 * Maps a non-assignable keyword node to a model Attribute of type NONASSIGNABLE, with its location
 * copied from the keyword.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonAssignableKW0;

public class NonAssignableKW0Helper implements VisitHelper<NonAssignableKW0>
{
  /**
   * Nothing is visited and the keyword has no children to translate, so the info and visitor
   * arguments go unused. A new Attribute is created by the factory on every call.
   */
  public static PLINode getModelObject(NonAssignableKW0 node, TranslationInformation info,
  	      AbstractVisitor visitor) throws PLITranslateException 
  {
    Attribute attr = PLIFactory.eINSTANCE.createAttribute();
    TranslateUtils.setLocationAttributes(node, attr);
    attr.setType(AttributeType.NONASSIGNABLE);
    return attr;
  }
}
