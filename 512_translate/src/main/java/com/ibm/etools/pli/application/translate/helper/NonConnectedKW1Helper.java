/*
 * Maps the second non-connected keyword form to a model Attribute of type NONCONNECTED, with its
 * location copied from the keyword.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonConnectedKW1;

public class NonConnectedKW1Helper implements VisitHelper<NonConnectedKW1>
{
  /**
   * Produces the same attribute type as the first keyword form, so later code cannot tell the two
   * spellings apart. The info and visitor arguments go unused.
   */
  public static PLINode getModelObject(NonConnectedKW1 node, TranslationInformation info,
  	      AbstractVisitor visitor) throws PLITranslateException 
  {
    Attribute attr = PLIFactory.eINSTANCE.createAttribute();
    TranslateUtils.setLocationAttributes(node, attr);
    attr.setType(AttributeType.NONCONNECTED);
    return attr;
  }
}
