/*
 * Builds an F format item holding only a field width, translated from the parsed single-argument F
 * format item.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.RealFormatItem2;

import org.eclipse.core.runtime.Assert;

/**
 * Translates an F format item with field width
 */
public class RealFormatItem2Helper implements VisitHelper<RealFormatItem2> {

	public static PLINode getModelObject(RealFormatItem2 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		// AST: FormatItem = 'F' '(' field_width = Expression ')' ; 
		
		FFormatItem formatItem = PLIFactory.eINSTANCE.createFFormatItem();
		// The one-, two- and three-argument F helpers all set this same F tag. The tag alone
		// therefore does not show how many arguments the source had, but the unset fractional
		// digits and scaling factor do.
		formatItem.setType(FormatItemType.F);
		
		IExpression fieldWidthExpr = node.getExpression();
		Expression fieldWidthExprTransformed = TranslateUtils.transformExpression(fieldWidthExpr, info, visitor);
		// Stops with AssertionFailedException when the width has no model translation. Otherwise
		// the width is parented to the item before it is stored.
		Assert.isNotNull(fieldWidthExprTransformed);
		fieldWidthExprTransformed.setParent(formatItem);
		formatItem.setFieldWidth(fieldWidthExprTransformed);

		// Set location attributes
		TranslateUtils.setLocationAttributes(node, formatItem);
		
		return formatItem;
	}

}
