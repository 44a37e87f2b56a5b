/*
 * Builds a REAL-typed PrecisionSpecAttribute from a CodedArithmeticData5 parse node, with the
 * node's source location and any digit count and scaling factor written as plain integer tokens.
 * The static getModelObject takes the digits expression from either a float or a fixed precision
 * specification. It takes the scaling-factor expression from the fixed form only. Each candidate
 * token goes through TranslateUtils.transformIntegerLiteral and Integer.parseInt before being
 * stored. Anything that is not a plain token, or whose text does not parse, is left unset without
 * an error.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.Literal;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.PrecisionSpecAttribute;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNodeToken;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CodedArithmeticData5;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FixedPrecisionSpecification;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FloatPrecisionSpecification;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IFixedPrecisionSpecification;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PrefixOperators1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.UnaryExpression;

import org.eclipse.core.runtime.Assert;

/**
 * Transform from the AST object CodedArithmeticData5
 * to the model object: PrecisionSpecAttribute
 * <ul>
 * <li>AttributeType: REAL
 * <li>Digits: if the digit count is an integer literal
 * <li>ScalingFactor: if the scaling factor is an integer literal, negated when prefixed by an operator
 * </ul>
 */
public class CodedArithmeticData5Helper implements VisitHelper<CodedArithmeticData5>{

	public CodedArithmeticData5Helper() {
		super();
	}
	public static PLINode getModelObject(CodedArithmeticData5 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException{
		PrecisionSpecAttribute arith = PLIFactory.eINSTANCE.createPrecisionSpecAttribute();
		TranslateUtils.setLocationAttributes(node, arith);
		arith.setType(AttributeType.REAL);
		IExpression digitsExp = null;
		IExpression scalingFactorExp = null;
		// When the specification is neither float nor fixed, including when it is absent, both
		// expressions stay null and only the location and type end up on the attribute.
		IFixedPrecisionSpecification astSpec = node.getFixedPrecisionSpecification();
		// The float form has no scaling factor, so scalingFactorExp remains null and both scaling
		// branches are skipped.
		if(astSpec instanceof FloatPrecisionSpecification ){
			digitsExp = ((FloatPrecisionSpecification)astSpec).getExpression();
		}
		else if (astSpec instanceof FixedPrecisionSpecification) {
			digitsExp = ((FixedPrecisionSpecification)astSpec).getExpression();
			scalingFactorExp = ((FixedPrecisionSpecification)astSpec).getExpression4();
		}
		// Only a bare token is read as a digit count; any other expression shape leaves the digits
		// unset.
		if(digitsExp instanceof ASTNodeToken){
			Literal lit = TranslateUtils.transformIntegerLiteral(
					(ASTNodeToken)(digitsExp), info, visitor);
			   // An Eclipse AssertionFailedException is thrown here if the conversion produced no
			   // literal, ending the translation of this node.
			   Assert.isNotNull(lit);
			   // A parse failure, for example text beyond the int range, is swallowed, so the
			   // digit count stays unset instead of failing the translation.
			   try{
				   int digits = Integer.parseInt( lit.getValue() );
				   arith.setDigits(digits);
			   } 
			   catch( Throwable e ) {}
		}
		if(scalingFactorExp instanceof ASTNodeToken){
			Literal lit = TranslateUtils.transformIntegerLiteral(
					(ASTNodeToken)(scalingFactorExp), info, visitor);
			   Assert.isNotNull(lit);
			   try{
				   int scalingFactor = Integer.parseInt( lit.getValue() );
				   arith.setScalingFactor(scalingFactor);
			   } 
			   catch( Throwable e ) {}
		}
		else if (scalingFactorExp instanceof UnaryExpression){
			// prefix operator followed by an integer literal: negative scaling factor
 			Object prefix = ((UnaryExpression)scalingFactorExp).getPrefixOp();
 		// A unary expression whose prefix is not PrefixOperators1 sets no scaling factor.
 		if(prefix instanceof PrefixOperators1){
 			Object op = ((UnaryExpression)scalingFactorExp).getElementaryExpression();
	    	if(op instanceof ASTNodeToken){
	    		Literal lit = TranslateUtils.transformIntegerLiteral(
	    				(ASTNodeToken)op, info, visitor);
	    		Assert.isNotNull(lit);
	     		try{
	     			int scalingFactor = Integer.parseInt( lit.getValue() );
	 				// A prefix followed by the token 2 yields 2 from parsing and is stored as -2.
	 				scalingFactor = scalingFactor * -1;
	 				arith.setScalingFactor(scalingFactor);
	    		} 
	     		catch( Throwable e ) {}
	    		
	    	}
		}
	   }
	// The attribute is returned whether or not the digits and scaling factor were filled in.
	return arith;
	}
}
