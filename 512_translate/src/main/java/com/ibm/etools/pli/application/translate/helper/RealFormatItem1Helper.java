/*
 * Builds an E format item from the parsed three-argument E format item, holding field width,
 * fractional digits and significant digits. Each argument is translated by
 * TranslateUtils.transformExpression and asserted non-null. It is then parented to the new item
 * and stored with its own setter. Location is copied from the AST node at the end.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.EFormatItem;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.FormatItemType;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.RealFormatItem1;

import org.eclipse.core.runtime.Assert;

/**
 * Translates an E format item with field width, fractional digits and significant digits
 */
public class RealFormatItem1Helper implements VisitHelper<RealFormatItem1> {

	/**
	 * The arguments are handled in source order. If a later argument fails its assert, the earlier
	 * ones are already linked to an item that is never returned.
	 */
	public static PLINode getModelObject(RealFormatItem1 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		// AST: FormatItem = 'E' '(' field_width =
		// Expression ',' fractional_digits = Expression ',' significant_digits = Expression ')' ; 

		EFormatItem eFormatItem = PLIFactory.eINSTANCE.createEFormatItem();
		eFormatItem.setType(FormatItemType.E);
		
		IExpression fieldWidthExpr = node.getExpression();
		Expression fieldWidthTransformedExpr = TranslateUtils.transformExpression(fieldWidthExpr, info, visitor);
		Assert.isNotNull(fieldWidthTransformedExpr);
		fieldWidthTransformedExpr.setParent(eFormatItem);
		eFormatItem.setFieldWidth(fieldWidthTransformedExpr);
		
		IExpression fractionalDigitsExpr = node.getExpression5();
		Expression fractionalDigitsTransformedExpr = TranslateUtils.transformExpression(fractionalDigitsExpr, info, visitor);
		Assert.isNotNull(fractionalDigitsTransformedExpr);
		fractionalDigitsTransformedExpr.setParent(eFormatItem);
		eFormatItem.setFractionalDigits(fractionalDigitsTransformedExpr);
		
		// getExpression7 supplies the third argument, which is stored as significant digits.
		IExpression significantDigitsExpr = node.getExpression7();
		Expression significantDigitsTransformedExpr = TranslateUtils.transformExpression(significantDigitsExpr, info, visitor);
		// A null translation stops with AssertionFailedException instead of leaving significant
		// digits unset.
		Assert.isNotNull(significantDigitsTransformedExpr);
		significantDigitsTransformedExpr.setParent(eFormatItem);
		eFormatItem.setSignificantDigits(significantDigitsTransformedExpr);
		
		// Set location attributes
		TranslateUtils.setLocationAttributes(node, eFormatItem);
		
		return eFormatItem;
	}

}
