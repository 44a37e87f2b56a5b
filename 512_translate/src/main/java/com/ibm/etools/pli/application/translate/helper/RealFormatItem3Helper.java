/*
 * Builds an F format item from the two-argument F format item, holding a field width and
 * fractional digits. Both arguments pass through TranslateUtils.transformExpression, are asserted
 * non-null and are linked to the item as children. The location is copied from the AST node last.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.FFormatItem;
import com.ibm.etools.pli.application.model.pli.FormatItemType;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.RealFormatItem3;

import org.eclipse.core.runtime.Assert;

/**
 * Translates an F format item with field width and fractional digits
 */
public class RealFormatItem3Helper implements VisitHelper<RealFormatItem3> {

	/**
	 * Unlike the three-argument form, this method never sets a scaling factor. It keeps whatever
	 * value the factory gives a new item.
	 */
	public static PLINode getModelObject(RealFormatItem3 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		// AST: FormatItem = 'F' '(' field_width =
		// Expression ',' fractional_digits = Expression ')' ; 
		
		FFormatItem formatItem = PLIFactory.eINSTANCE.createFFormatItem();
		formatItem.setType(FormatItemType.F);

		IExpression fieldWidthExpr = node.getExpression();
		Expression fieldWidthExprTransformed = TranslateUtils.transformExpression(fieldWidthExpr, info, visitor);
		Assert.isNotNull(fieldWidthExprTransformed);
		fieldWidthExprTransformed.setParent(formatItem);
		formatItem.setFieldWidth(fieldWidthExprTransformed);
		
		// getExpression5 gives the second argument, which is stored as fractional digits.
		IExpression fractionalDigitsExpr = node.getExpression5();
		Expression fractionalDigitsExprTransformed = TranslateUtils.transformExpression(fractionalDigitsExpr, info, visitor);
		// As with the width, a null translation stops with AssertionFailedException before the
		// item is returned.
		Assert.isNotNull(fractionalDigitsExprTransformed);
		fractionalDigitsExprTransformed.setParent(formatItem);
		formatItem.setFractionalDigits(fractionalDigitsExprTransformed);

		// Set location attributes
		TranslateUtils.setLocationAttributes(node, formatItem);
		
		return formatItem;
	}

}
