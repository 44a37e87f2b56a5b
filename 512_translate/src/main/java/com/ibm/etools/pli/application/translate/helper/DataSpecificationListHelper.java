/*
 * Translates DataSpecificationOptional0 and DataSpecificationOptional4 nodes into a
 * ListDataSpecification whose items follow the node's data-list list in order. getModelObject
 * takes the list from whichever node kind it got and hands each entry to handleDataList, which
 * recurses. A DataList entry becomes a DoType3DataListItem holding its translated children plus
 * the DO specification produced by visiting its DoType3 node and reading info's model mapping. Any
 * other entry is treated as an expression and wrapped in an ExpressionDataListItem. Only the
 * DoType3DataListItem results are recorded in the model mapping by this helper.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.DataListItem;
import com.ibm.etools.pli.application.model.pli.DoType3DataListItem;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.ExpressionDataListItem;
import com.ibm.etools.pli.application.model.pli.ListDataSpecification;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DataList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DataListList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DataSpecificationOptional0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DataSpecificationOptional4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoType3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IDataList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;

import org.eclipse.core.runtime.Assert;

/**
 * Helper for DataSpecificationOptional0, DataSpecificationOptional4
 *
 */
public class DataSpecificationListHelper implements VisitHelper<ASTNode> {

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
		// Any other node type throws AssertionFailedException before the specification is created.
		Assert.isTrue(node instanceof DataSpecificationOptional0 || node instanceof DataSpecificationOptional4);
		ListDataSpecification s = PLIFactory.eINSTANCE.createListDataSpecification();

		// The getter is reached through a cast chosen by the instanceof test, since the parameter
		// is typed only as ASTNode.
		DataListList list = node instanceof DataSpecificationOptional0 ? ((DataSpecificationOptional0)node).getDataListRepeatable()
				: ((DataSpecificationOptional4)node).getDataListRepeatable();
		for (int i = 0; i < list.size(); i++) {
			IDataList dl = list.getDataListAt(i);
			DataListItem item = handleDataList(dl, info, visitor);
			// A null item from handleDataList fails here rather than adding a hole to the list.
			Assert.isNotNull(item);
			item.setParent(s);
			s.getItems().add(item);
		}
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}

	/*
	 * Handle the DataList
	 */
	private static DataListItem handleDataList(IDataList dl, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		// The result is built in created and cast to DataListItem on return.
		DataListItem item = null;
		PLINode created = null;

		if (dl instanceof DataList) {
			created = PLIFactory.eINSTANCE.createDoType3DataListItem();
			DataListList list = ((DataList)dl).getDataListRepeatable();
			// For children A and B, items becomes [A, B] while the single item is overwritten each
			// pass and ends as B; with no children, items stays empty and the single item is never
			// set.
			for (int i = 0; i < list.size(); i++) {
				IDataList childDl = list.getDataListAt(i);
				DataListItem childItem = handleDataList(childDl, info, visitor);
				Assert.isNotNull(childItem);
				childItem.setParent(created);
				((DoType3DataListItem)created).getItems().add(childItem);
				// the last child also ends up as the single item
				((DoType3DataListItem)created).setItem(childItem);
			}

			DoType3 dt3 = ((DataList)dl).getDoType3();
			// Visiting first is required because the DO specification is read back from the model
			// mapping, not returned by accept.
			dt3.accept(visitor);
			PLINode doSpecNode = (PLINode)info.getModelMapping().get((ASTNode)dt3);
			// The model DoType3 is written fully qualified because the simple name DoType3 already
			// refers to the imported AST class.
			Assert.isTrue(doSpecNode instanceof com.ibm.etools.pli.application.model.pli.DoType3);
			doSpecNode.setParent(created);
			((DoType3DataListItem)created).setDoSpecification((com.ibm.etools.pli.application.model.pli.DoType3)doSpecNode);
			TranslateUtils.setLocationAttributes((ASTNode)dl, created);
			// Recording the mapping lets later lookups find this item by its DataList node;
			// expression items below are not recorded here.
			info.getModelMapping().put((ASTNode)dl, created);
			return (DataListItem)created;
		}
		// Anything that is not a DataList is assumed to be an expression; the cast below throws
		// ClassCastException otherwise.
		created = PLIFactory.eINSTANCE.createExpressionDataListItem();
		IExpression astExp = (IExpression)dl;
		Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
		Assert.isNotNull(exp);
		exp.setParent(created);
		((ExpressionDataListItem)created).setExpression(exp);
		// The expression item takes the location of its expression node, matching
		// DataSpecificationDataHelper.
		TranslateUtils.setLocationAttributes((ASTNode)astExp, created);
		return (DataListItem)created;
	}
}
