/*
 * Translates a StringAttribute0 AST node into a ReferableLengthAttribute model node.
 * getModelObject derives the attribute type from the node's string-type text through getType. When
 * a length clause is present, it attaches the length as an Expression and, for OptionalLength1,
 * also a refer reference. A length that is not an expression becomes an Asterisk model node
 * carrying the length's own location.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.ReferableLengthAttribute;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ILength;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IOptionalLength;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OptionalLength0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OptionalLength1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.StringAttribute0;

import org.eclipse.core.runtime.Assert;

/**
 * A helper class to transform the AST elements of a PL/I program to the
 * simplified model
 */
public class StringAttribute0Helper implements
		VisitHelper<StringAttribute0> {

	public static PLINode getModelObject(StringAttribute0 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {

		IOptionalLength optionalLength = node.getOptionalLength();

		ReferableLengthAttribute result = PLIFactory.eINSTANCE.createReferableLengthAttribute();

		TranslateUtils.setLocationAttributes(node, result);

		// Upper-casing lets getType match the keywords however the source spelled them. For
		// example, char becomes CHAR, which getType maps to CHARACTER.
		String stringType = node.getStringType().toString().toUpperCase();

		/* set the type */
		result.setType(getType(stringType));
		
		// With no length clause, the attribute gets neither a length nor a refer.
		if (optionalLength != null) {
			ILength length = null;
			// OptionalLength0 carries only a length, while OptionalLength1 carries a length plus a
			// reference stored as refer. Any other subtype leaves length null, and the assertion
			// below then fails.
			if (optionalLength instanceof OptionalLength0) {
				length = ((OptionalLength0) optionalLength).getLength();
			} else if (optionalLength instanceof OptionalLength1) {
				length = ((OptionalLength1) optionalLength).getLength();
				IReference refAst = ((OptionalLength1) optionalLength).getReference();
				Reference ref = TranslateUtils.transformReference(refAst, info, visitor);
				ref.setParent(result);
				result.setRefer(ref);
			}
			Assert.isNotNull(length);
			Expression e = null;
			
			// Expression lengths are translated normally. Anything else becomes an Asterisk, whose
			// location comes from the length node cast to ASTNode.
			if (length instanceof IExpression) {
				e = TranslateUtils.transformExpression((IExpression)length, info, visitor);
			} else {
				e = PLIFactory.eINSTANCE.createAsterisk();
				TranslateUtils.setLocationAttributes((ASTNode) length, e);
			}
			// Every branch that reaches this point has a non-null e, so the length always has its
			// parent set to the attribute.
			e.setParent(result);
			result.setLength(e);
		}

		return result;

	}

	/**
	 * Maps an upper-case string-type keyword to the name of an AttributeType constant. CHAR, G,
	 * WCHAR, NONVAR, VAR and VARZ are expanded to full names, and any other text passes through
	 * unchanged, so it must already be a constant name. For example, VAR becomes VARYING and
	 * returns AttributeType.VARYING. Comparisons are exact, so VARZ never falls into the VAR
	 * branch. A key naming no constant makes valueOf fail with an exception.
	 */
	private static AttributeType getType(String stringType) {
		String key = null;
		if (stringType.equals("CHAR")) {
			key = "CHARACTER";
		} else if (stringType.equals("G")) {
			key = "GRAPHIC";
		} else if (stringType.equals("WCHAR")) {
			key = "WIDECHAR";
		} else if (stringType.equals("NONVAR")) {
			key = "NONVARYING";
		} else if (stringType.equals("VAR")) {
			key = "VARYING";
		} else if (stringType.equals("VARZ")) {
			key = "VARYINGZ";
		} else {
			key = stringType;
		}
		return AttributeType.valueOf(key);
	}

}
