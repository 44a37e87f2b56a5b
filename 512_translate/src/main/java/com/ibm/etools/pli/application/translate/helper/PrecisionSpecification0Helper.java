/*
 * Maps a PrecisionSpecification0 parse node to a PrecisionSpecAttribute of type PRECISION, setting
 * the digit count when the node's expression is a single token that parses as an int. Any other
 * expression shape, or a value that does not fit an int, yields an attribute with only its type
 * and location set.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.Literal;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PrecisionSpecAttribute;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNodeToken;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PrecisionSpecification0;

import org.eclipse.core.runtime.Assert;

public class PrecisionSpecification0Helper implements VisitHelper<PrecisionSpecification0> {
    public static com.ibm.etools.pli.application.model.pli.PLINode getModelObject(PrecisionSpecification0 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
        PrecisionSpecAttribute arith = PLIFactory.eINSTANCE.createPrecisionSpecAttribute();
        TranslateUtils.setLocationAttributes(node, arith);
        arith.setType(AttributeType.PRECISION);
      
        IExpression digitsExp = node.getExpression();
      
        // Only a bare token is read; a compound expression is skipped rather than evaluated, so
        // digits is left unset.
        if (digitsExp instanceof ASTNodeToken) {
            Literal lit = TranslateUtils.transformIntegerLiteral((ASTNodeToken)digitsExp, info, visitor);
            // This assertion sits outside the try, so a null literal fails the translation with an
            // assertion error instead of being skipped.
            Assert.isNotNull(lit);
            try{
                // A literal "5" gives digits 5; a value such as "3000000000" is above
                // Integer.MAX_VALUE, parseInt throws, the catch drops it and setDigits is never
                // called.
                int digits = Integer.parseInt(lit.getValue());
                arith.setDigits(digits);
            } catch(Throwable e) {
            }
        }
      
        return arith;
    }

}
