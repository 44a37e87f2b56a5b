/*
 * Translates DataSpecificationOptional1 and DataSpecificationOptional2 nodes into a
 * DataDataSpecification. Only the first kind contributes items: each entry of its data-list-item
 * list is treated as an expression, translated through TranslateUtils, wrapped in an
 * ExpressionDataListItem and appended in source order. The second kind yields an empty
 * specification with just a location. Each wrapper gets its expression's location and a two-way
 * parent link to the specification.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.DataDataSpecification;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.ExpressionDataListItem;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DataListItemList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DataSpecificationOptional1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DataSpecificationOptional2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IDataListItem;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;

import org.eclipse.core.runtime.Assert;

/**
 * Helper for DataSpecificationOptional1, DataSpecificationOptional2
 *
 */
public class DataSpecificationDataHelper implements VisitHelper<ASTNode> {

	/**
	 * @param node
	 *            - the node
	 * @param info
	 *            - the transformation information
	 * @param visitor
	 *            - the visitor
	 * @return the model object
	 * @throws PLITranslateException
	 */
	public static PLINode getModelObject(ASTNode node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		// Any other node type throws AssertionFailedException before anything is created.
		Assert.isTrue(node instanceof DataSpecificationOptional1 || node instanceof DataSpecificationOptional2);
		DataDataSpecification s = PLIFactory.eINSTANCE.createDataDataSpecification();

		// For a DataSpecificationOptional2 this branch is skipped and the items list stays empty.
		if (node instanceof DataSpecificationOptional1) {
			DataListItemList list = ((DataSpecificationOptional1)node).getDataListItemRepeatable();
			for (int i = 0; i < list.size(); i++) {
				IDataListItem dl = list.getDataListItemAt(i);
				ExpressionDataListItem expItem = PLIFactory.eINSTANCE.createExpressionDataListItem();
				// The cast assumes every data list item here is an expression; any other item kind
				// throws ClassCastException.
				IExpression astExp = (IExpression)dl;
				Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
				// A null translation stops here with AssertionFailedException instead of leaving
				// an item with no expression.
				Assert.isNotNull(exp);
				exp.setParent(expItem);
				expItem.setExpression(exp);
				// The wrapper takes the location of its own expression node, not that of the
				// enclosing list.
				TranslateUtils.setLocationAttributes((ASTNode)astExp, expItem);
				expItem.setParent(s);
				s.getItems().add(expItem);
			}
		}
		// The specification's location is set after its items, from the whole node.
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}

}
