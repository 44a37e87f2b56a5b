package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLIName;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AttributesList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.XDefineAliasStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileDeclAttributeList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IAttributes;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IFileDeclAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IIdentifiers;

import org.eclipse.core.runtime.Assert;

/**
 * Translates a DEFINE ALIAS statement into a model statement with a name and a flat attribute
 * list.
 */
public class XDefineAliasStatementHelper
  implements VisitHelper<XDefineAliasStatement>
{
  public static PLINode getModelObject(XDefineAliasStatement node, TranslationInformation info, AbstractVisitor visitor)
    throws PLITranslateException
  {
    com.ibm.etools.pli.application.model.pli.XDefineAliasStatement statement = 
      PLIFactory.eINSTANCE.createXDefineAliasStatement();
    
    IIdentifiers astName = node.getIdentifiers();
    PLIName name = PLIFactory.eINSTANCE.createPLIName();
    name.setName(astName.toString());
    TranslateUtils.setLocationAttributes((ASTNode)astName, name);
    // The name is registered in the mapping so later lookups by this parse node find the PLIName.
    info.getModelMapping().put((ASTNode)astName, name);
    name.setParent(statement);
    statement.setName(name);

    AttributesList list = node.getAttributeRepeatable();
    for(int i=0; i<list.size(); i++){
      IAttributes a = list.getAttributesAt(i);
      // A file declaration attribute list is flattened: each entry becomes its own attribute on
      // the statement, not one nested node.
      if(a instanceof FileDeclAttributeList){
        FileDeclAttributeList fdaList = (FileDeclAttributeList)a;
        for(int j=0; j<fdaList.size(); j++){
          IFileDeclAttribute fda = fdaList.getFileDeclAttributeAt(j);
          fda.accept(visitor);
          PLINode attr = (PLINode)info.getModelMapping().get(fda);
          Assert.isTrue(attr instanceof Attribute);
          attr.setParent(statement);
          statement.getAttributes().add((Attribute)attr);
        }
      }else{
        // Every other attribute form goes through the general transform and must yield a non-null
        // Attribute.
        Attribute attribute = TranslateUtils.transformAttribute(a, info, visitor);
        Assert.isNotNull(attribute);
        attribute.setParent(statement);
        statement.getAttributes().add(attribute);
      }
    }
    
    TranslateUtils.setLocationAttributes(node, statement);
    return statement;
  }
}
