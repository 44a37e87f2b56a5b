package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.XDefineOrdinalStatement;
import com.ibm.etools.pli.application.model.pli.Literal;
import com.ibm.etools.pli.application.model.pli.OrdinalValue;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLIName;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.PrecisionSpecAttribute;
import com.ibm.etools.pli.application.model.pli.ValueAttribute;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNodeToken;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.XDefineOrdinalStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.XDefineOrdinalStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IXDefineOrdinalStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IIdentifiers;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IOrdinalValueList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ISign;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OrdinalValueList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OrdinalValueListList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PrecisionOptional;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Sign0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.SignedIntegerLiteral;

import org.eclipse.core.runtime.Assert;

/**
 * Translates both XDEFINE ORDINAL parse forms; only XDefineOrdinalStatement0 has a sign, and both
 * forms provide name, values and optional precision.
 */
public class XDefineOrdinalStatementHelper
  implements VisitHelper<ASTNode>
{
  public static PLINode getModelObject(ASTNode node, TranslationInformation info, AbstractVisitor visitor)
    throws PLITranslateException
  {
    // Any node that is not one of the two ordinal statement forms is rejected; the casts below
    // assume it is XDefineOrdinalStatement0 or XDefineOrdinalStatement1.
    Assert.isTrue(node instanceof IXDefineOrdinalStatement);
    
    XDefineOrdinalStatement statement = 
      PLIFactory.eINSTANCE.createXDefineOrdinalStatement();
    
    IIdentifiers astName = node instanceof XDefineOrdinalStatement0 ? ((XDefineOrdinalStatement0)node).getIdentifiers() : ((XDefineOrdinalStatement1)node).getIdentifiers();
    PLIName name = PLIFactory.eINSTANCE.createPLIName();
    name.setName(astName.toString());
    TranslateUtils.setLocationAttributes((ASTNode)astName, name);
    info.getModelMapping().put((ASTNode)astName, name);
    name.setParent(statement);
    statement.setName(name);

    OrdinalValueListList list = node instanceof XDefineOrdinalStatement0 ? ((XDefineOrdinalStatement0)node).getOrdinalValueRepeatable() : ((XDefineOrdinalStatement1)node).getOrdinalValueRepeatable();
    for(int i=0; i<list.size(); i++){
      IOrdinalValueList astOv = list.getOrdinalValueListAt(i);
      OrdinalValue ov = PLIFactory.eINSTANCE.createOrdinalValue();
      // A member is either a name with an explicit value (OrdinalValueList) or just an identifier;
      // in the second case the node is the identifier itself.
      IIdentifiers id = astOv instanceof OrdinalValueList ? ((OrdinalValueList)astOv).getIdentifiers() : (IIdentifiers)astOv;
      PLIName member = PLIFactory.eINSTANCE.createPLIName();
      member.setName(id.toString());
      TranslateUtils.setLocationAttributes((ASTNode)id, member);
      info.getModelMapping().put((ASTNode)id, member);
      member.setParent(ov);
      ov.setMemberName(member);

      // A VALUE attribute is added only for members with an explicit value; the others are left
      // with no value.
      if(astOv instanceof OrdinalValueList){
        ValueAttribute va = PLIFactory.eINSTANCE.createValueAttribute();
        va.setType(AttributeType.VALUE);
        SignedIntegerLiteral integerLiteral = ((OrdinalValueList)astOv).getSignedIntegerLiteral();
        Literal literal = TranslateUtils.transformSignedIntegerLiteral(integerLiteral, info, visitor);
        Assert.isNotNull(literal);
        literal.setParent(va);
        va.setExpression(literal);
        TranslateUtils.setLocationAttributes(integerLiteral, va);
        va.setParent(ov);
        ov.setValue(va);
      }
      
      TranslateUtils.setLocationAttributes((ASTNode)astOv, ov);
      ov.setParent(statement);
      statement.getValues().add(ov);
    }
    
    {
      PrecisionOptional precisionOptional = node instanceof XDefineOrdinalStatement0 ? ((XDefineOrdinalStatement0)node).getPrecisionOptional() : ((XDefineOrdinalStatement1)node).getPrecisionOptional();
      if(precisionOptional != null){
        PrecisionSpecAttribute precision = PLIFactory.eINSTANCE.createPrecisionSpecAttribute();
        precision.setType(AttributeType.PRECISION);
        ASTNodeToken integerLiteral = precisionOptional.getINTEGER_LITERAL();
        // If the precision text does not parse as an int, for example because it is too large, the
        // precision stays 1 and no error is reported.
        int digits = 1;
        try{ digits = Integer.parseInt(integerLiteral.toString()); }catch(Throwable t){};
        precision.setDigits(digits);
        TranslateUtils.setLocationAttributes(precisionOptional, precision);
        info.getModelMapping().put(precisionOptional, precision);
        precision.setParent(statement);
        statement.setPrecisionAttribute(precision);
      }
    }
    if(node instanceof XDefineOrdinalStatement0){
      ISign astSign = ((XDefineOrdinalStatement0)node).getSign();
      Attribute attr = PLIFactory.eINSTANCE.createAttribute();
      // Sign0 means SIGNED; any other sign form is taken as UNSIGNED.
      AttributeType type = astSign instanceof Sign0 ? AttributeType.SIGNED : AttributeType.UNSIGNED;
      attr.setType(type);
      TranslateUtils.setLocationAttributes((ASTNode)astSign, attr);
      info.getModelMapping().put((ASTNode)astSign, attr);
      attr.setParent(statement);
      statement.setSignAttribute(attr);
    }

    TranslateUtils.setLocationAttributes(node, statement);
    return statement;
  }
}
