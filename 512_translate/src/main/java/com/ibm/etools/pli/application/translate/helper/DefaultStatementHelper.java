/*
 * Builds a DefaultStatement model node from a parsed DEFAULT statement. The visitor translates
 * each default part, the result is read from the shared model mapping, and it is attached in
 * source order as a clause with the statement as parent.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.DefaultClause;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefaultPartList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefaultStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IDefaultPart;

public class DefaultStatementHelper
  implements VisitHelper<DefaultStatement>
{
  public static PLINode getModelObject(DefaultStatement node, TranslationInformation info, AbstractVisitor visitor)
    throws PLITranslateException
  {
    com.ibm.etools.pli.application.model.pli.DefaultStatement statement =
        PLIFactory.eINSTANCE.createDefaultStatement();
    TranslateUtils.setLocationAttributes(node, statement);

    // default...
    if (node.getDefaultRepeatablePart() != null) {
      DefaultPartList list = node.getDefaultRepeatablePart();
      for(int i=0; i<list.size(); i++){
        IDefaultPart part = list.getDefaultPartAt(i);
        part.accept(visitor);
        PLINode child = (PLINode)info.getModelMapping().get(part);
        // A part whose mapping is absent (null) or is not a DefaultClause stops the whole
        // translation with a PLITranslateException.
        if(!(child instanceof DefaultClause)){
          throw new PLITranslateException();
        }
        statement.getClauses().add((DefaultClause)child);
        child.setParent(statement);
      }
    }
    return statement;
  }
}
