/*
 * Builds an F format item from the three-argument F format item, holding field width, fractional
 * digits and scaling factor. Each argument is translated by TranslateUtils.transformExpression,
 * checked non-null, parented to the item and stored, in source order. Location comes from the AST
 * node last.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.RealFormatItem4;

import org.eclipse.core.runtime.Assert;

/**
 * Translates an F format item with field width, fractional digits and scaling factor
 */
public class RealFormatItem4Helper implements VisitHelper<RealFormatItem4> {

	public static PLINode getModelObject(RealFormatItem4 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		// AST: FormatItem = 'F' '(' field_width = Expression ',' fractional_digits = Expression ',' scaling_factor = Expression ')' ; 

		FFormatItem eFormatItem = PLIFactory.eINSTANCE.createFFormatItem();
		// The one- and two-argument F forms get this same tag, so only the scaling factor set
		// below distinguishes this result.
		eFormatItem.setType(FormatItemType.F);
	
		IExpression fieldWidthExpr = node.getExpression();
		Expression fieldWidthExprTransformed = TranslateUtils.transformExpression(fieldWidthExpr, info, visitor);
		Assert.isNotNull(fieldWidthExprTransformed);
		fieldWidthExprTransformed.setParent(eFormatItem);
		eFormatItem.setFieldWidth(fieldWidthExprTransformed);
		
		IExpression fractionalDigitsExpr = node.getExpression5();
		Expression fractionalDigitsExprTransformed = TranslateUtils.transformExpression(fractionalDigitsExpr, info, visitor);
		Assert.isNotNull(fractionalDigitsExprTransformed);
		fractionalDigitsExprTransformed.setParent(eFormatItem);
		eFormatItem.setFractionalDigits(fractionalDigitsExprTransformed);
		
		
		// getExpression7 gives the third argument, which is stored as the scaling factor. Width
		// and fractional digits are attached by this point, so an assert failure here abandons an
		// item that already has children.
		IExpression scalingFactorExpr = node.getExpression7();
		Expression scalingFactorTransformedExpr = TranslateUtils.transformExpression(scalingFactorExpr, info, visitor);
		Assert.isNotNull(scalingFactorTransformedExpr);
		scalingFactorTransformedExpr.setParent(eFormatItem);
		eFormatItem.setScalingFactor(scalingFactorTransformedExpr);
		
		// Set location attributes
		TranslateUtils.setLocationAttributes(node, eFormatItem);

		// The result is returned as a PLINode, so a caller that needs the scaling factor must cast
		// it to FFormatItem.
		return eFormatItem;
	}

}
