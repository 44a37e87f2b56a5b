/*
 * Builds a P format item whose picture specification is the literal translated from the parsed
 * item's string token.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.FormatItemType;
import com.ibm.etools.pli.application.model.pli.Literal;
import com.ibm.etools.pli.application.model.pli.PFormatItem;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNodeToken;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.RealFormatItem5;

import org.eclipse.core.runtime.Assert;

/**
 * Translates a P format item with its picture specification
 */
public class RealFormatItem5Helper implements VisitHelper<RealFormatItem5> {

	public static PLINode getModelObject(RealFormatItem5 node, TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		// AST node value: FormatItem = 'P' PICSPEC ;

		PFormatItem pFormatItem = PLIFactory.eINSTANCE.createPFormatItem();
		pFormatItem.setType(FormatItemType.P);
		
		// The picture comes from the STRING_LITERAL token, not from an expression. It goes through
		// transformStringLiteral and is stored as a Literal.
		ASTNodeToken picSpecAST = node.getSTRING_LITERAL();
		Literal picSpecModel = TranslateUtils.transformStringLiteral(picSpecAST, info, visitor);
		// A null literal stops translation with AssertionFailedException. Otherwise the literal
		// becomes a child of the item before it is stored.
		Assert.isNotNull(picSpecModel);
		picSpecModel.setParent(pFormatItem);
		pFormatItem.setPicSpecification(picSpecModel);

		// Set location attributes
		TranslateUtils.setLocationAttributes(node, pFormatItem);

		return pFormatItem;
	}

}
