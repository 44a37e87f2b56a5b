/*
 * Maps a PrecisionSpecification1 parse node, holding a digit count and a scaling factor, to a
 * PrecisionSpecAttribute of type PRECISION. Each part is set only when its expression is a plain
 * integer token; the scaling factor may also be a PrefixOperators1 unary around a token, and is
 * then stored negated. A part that does not match or does not parse as an int is left unset while
 * the other is still filled in.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.PrecisionSpecification1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PrefixOperators1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.UnaryExpression;

import org.eclipse.core.runtime.Assert;

public class PrecisionSpecification1Helper implements VisitHelper<PrecisionSpecification1> {
    public static com.ibm.etools.pli.application.model.pli.PLINode getModelObject(PrecisionSpecification1 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
        PrecisionSpecAttribute arith = PLIFactory.eINSTANCE.createPrecisionSpecAttribute();
        TranslateUtils.setLocationAttributes(node, arith);
        arith.setType(AttributeType.PRECISION);
        
        IExpression digitsExp = node.getExpression();
        IExpression scalingFactorExp = node.getExpression5();
        
        if (digitsExp instanceof ASTNodeToken) {
            Literal lit = TranslateUtils.transformIntegerLiteral((ASTNodeToken)digitsExp, info, visitor);
            Assert.isNotNull(lit);
            try{
               // Digits are handled on their own, so a parse failure here still lets the scaling
               // factor below be read.
               int digits = Integer.parseInt(lit.getValue());
               arith.setDigits(digits);
            } catch(Throwable e) {
               }
        }
        // The scaling factor is tried in two shapes: a bare token, stored as is, or a unary
        // expression handled in the else branch.
        if (scalingFactorExp instanceof ASTNodeToken) {
            Literal lit = TranslateUtils.transformIntegerLiteral((ASTNodeToken)scalingFactorExp, info, visitor);
            Assert.isNotNull(lit);
            try {
               int digits = Integer.parseInt(lit.getValue());
               arith.setScalingFactor(digits);
            } catch(Throwable e) {  
            }
        }
        else if (scalingFactorExp instanceof UnaryExpression) {
			// Any other prefix operator, or a non-token operand inside the unary, leaves the
			// scaling factor unset.
			if (((UnaryExpression)scalingFactorExp).getPrefixOp() instanceof PrefixOperators1) {
				if (((UnaryExpression)scalingFactorExp).getElementaryExpression() instanceof ASTNodeToken) {
		            Literal lit = TranslateUtils.transformIntegerLiteral((ASTNodeToken)((UnaryExpression)scalingFactorExp).getElementaryExpression(), info, visitor);
		            Assert.isNotNull(lit);
		            try {
		            	int digits = Integer.parseInt(lit.getValue());
		            	// The token value is negated: a literal "2" under PrefixOperators1 stores
		            	// a scaling factor of -2.
		            	arith.setScalingFactor(digits*-1);
		            } catch(Throwable e){
		            }
				}
			}
        }
        return arith;
    }
}
