/*
 * Maps the second non-assignable keyword form to a model Attribute of type NONASSIGNABLE, with its
 * location copied from the keyword node.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonAssignableKW1;

public class NonAssignableKW1Helper implements VisitHelper<NonAssignableKW1>
{
  /**
   * Yields the same kind of result as the first keyword form, so both spellings end up as
   * identical attributes in the model. The info and visitor arguments are not used.
   */
  public static PLINode getModelObject(NonAssignableKW1 node, TranslationInformation info,
  	      AbstractVisitor visitor) throws PLITranslateException 
  {
  	Attribute attr = PLIFactory.eINSTANCE.createAttribute();
    TranslateUtils.setLocationAttributes(node, attr);
    attr.setType(AttributeType.NONASSIGNABLE);
    return attr;
  }
}
