/*
 * Builds an E format item from the parsed two-argument E format item, holding a field width and a
 * fractional digits expression. Each argument is translated with
 * TranslateUtils.transformExpression and asserted non-null. It then gets the new item as its
 * parent and is stored on the item. The location is copied from the AST node last.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.RealFormatItem0;

import org.eclipse.core.runtime.Assert;

/**
 * Translates an E format item with field width and fractional digits
 */
public class RealFormatItem0Helper implements VisitHelper<RealFormatItem0> {

	public static PLINode getModelObject(RealFormatItem0 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		// AST: FormatItem = 'E' '(' field_width =
		// Expression ',' fractional_digits = Expression ')' ; 

		EFormatItem eFormatItem = PLIFactory.eINSTANCE.createEFormatItem();
		// This E tag is shared with the three-argument E form, so only the significant digits
		// value tells the two forms apart.
		eFormatItem.setType(FormatItemType.E);
		
		IExpression fieldWidthExpr = node.getExpression();
		Expression fieldWidthTransformedExpr = TranslateUtils.transformExpression(fieldWidthExpr, info, visitor);
		// Fails with AssertionFailedException when the field width has no translation, before
		// anything is linked into the item.
		Assert.isNotNull(fieldWidthTransformedExpr);
		fieldWidthTransformedExpr.setParent(eFormatItem);
		eFormatItem.setFieldWidth(fieldWidthTransformedExpr);
		
		// getExpression5 supplies the second grammar argument, which is stored as fractional
		// digits.
		IExpression fractionalDigitsExpr = node.getExpression5();
		Expression fractionalDigitsTransformedExpr = TranslateUtils.transformExpression(fractionalDigitsExpr, info, visitor);
		Assert.isNotNull(fractionalDigitsTransformedExpr);
		fractionalDigitsTransformedExpr.setParent(eFormatItem);
		eFormatItem.setFractionalDigits(fractionalDigitsTransformedExpr);
		
		// Set location attributes
		TranslateUtils.setLocationAttributes(node, eFormatItem);

		return eFormatItem;
	}

}
