/*
 * Maps a non-connected keyword node to a model Attribute of type NONCONNECTED, with its location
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.NonConnectedKW0;

public class NonConnectedKW0Helper implements VisitHelper<NonConnectedKW0>
{
  /**
   * A new Attribute is created on each call. No child nodes are visited, so the mapping and
   * visitor passed in play no part in the result.
   */
  public static PLINode getModelObject(NonConnectedKW0 node, TranslationInformation info,
  	      AbstractVisitor visitor) throws PLITranslateException 
  {
    Attribute attr = PLIFactory.eINSTANCE.createAttribute();
    TranslateUtils.setLocationAttributes(node, attr);
    attr.setType(AttributeType.NONCONNECTED);
    return attr;
  }
}
