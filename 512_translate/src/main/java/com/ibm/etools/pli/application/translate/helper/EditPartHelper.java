/*
 * Translates an edit-directed data and format list into a DataListFormatListSpecifications model
 * node. Data list entries are built recursively by handleDataList, as either nested DO-type-3
 * items or expression items. Each format list is translated by sending the shared visitor into it
 * and then reading the result back from the model mapping in TranslationInformation. Every child
 * gets the new node as its parent and is added in source order.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.DataListFormatListSpecifications;
import com.ibm.etools.pli.application.model.pli.DataListItem;
import com.ibm.etools.pli.application.model.pli.DoType3DataListItem;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.ExpressionDataListItem;
import com.ibm.etools.pli.application.model.pli.FormatItem;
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoType3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EditPart;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FormatListList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IDataList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IFormatList;

import java.util.Map;

import org.eclipse.core.runtime.Assert;

public class EditPartHelper implements VisitHelper<EditPart> {
	public static PLINode getModelObject(EditPart node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		DataListFormatListSpecifications s = PLIFactory.eINSTANCE
				.createDataListFormatListSpecifications();
		DataListList list = node.getDataListRepeatable();

		for (int i = 0; i < list.size(); i++) {
			IDataList dl = list.getDataListAt(i);
			DataListItem item = handleDataList(dl, info, visitor);

			// A null child stops translation here with an assertion failure instead of leaving a
			// gap in the data items.
			Assert.isNotNull(item);

			item.setParent(s);
			s.getDataItems().add(item);
		}

		FormatListList fList = node.getFormatListRepeatable();
		for (int i = 0; i < fList.size(); i++) {
			IFormatList fl = fList.getFormatListAt(i);

			// The visitor must run first, because it is what records the translated format item in
			// the model mapping read on the next line.
			fl.accept(visitor);

			PLINode o = (PLINode) info.getModelMapping().get(fl);

			// Anything other than a FormatItem under this key fails here rather than at the cast
			// below.
			Assert.isTrue(o instanceof FormatItem);

			o.setParent(s);

			s.getFormatItems().add((FormatItem) o);
		}

		TranslateUtils.setLocationAttributes(node, s);

		return s;
	}

	/**
	 * Recurses through nested data lists. A DataList becomes a DoType3DataListItem holding its
	 * children and its DO specification, and anything else is treated as an expression.
	 */
	private static DataListItem handleDataList(IDataList dl,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		DataListItem item = null;
		DataListItem dataItem;

		if (dl instanceof DataList) {
			dataItem = PLIFactory.eINSTANCE.createDoType3DataListItem();
			DataListList list = ((DataList) dl).getDataListRepeatable();

			for (int i = 0; i < list.size(); i++) {
				IDataList dl2 = list.getDataListAt(i);
				DataListItem item2 = handleDataList(dl2, info, visitor);

				Assert.isNotNull(item2);

				// Each child is appended to the item list and is also set as the single item, so
				// after the loop setItem holds the last child, for example the third of three.
				item2.setParent(dataItem);
				((DoType3DataListItem) dataItem).getItems().add(item2);
				((DoType3DataListItem) dataItem).setItem(item2);
			}

			DoType3 dt3 = ((DataList) dl).getDoType3();

			// As with format lists, visiting the DoType3 node stores its model object in the
			// mapping, which is then read back.
			dt3.accept(visitor);

			PLINode doSpec = (PLINode) info.getModelMapping().get(dt3);

			Assert
					.isTrue(doSpec instanceof com.ibm.etools.pli.application.model.pli.DoType3);

			doSpec.setParent(dataItem);
			((DoType3DataListItem) dataItem)
					.setDoSpecification((com.ibm.etools.pli.application.model.pli.DoType3) doSpec);

			TranslateUtils.setLocationAttributes((ASTNode) dl, dataItem);
			((Map) info.getModelMapping()).put((ASTNode) dl, dataItem);

			item = dataItem;
		} else {

			dataItem = PLIFactory.eINSTANCE.createExpressionDataListItem();

			// Any entry that is not a DataList is cast to IExpression, so any other kind would
			// throw ClassCastException here.
			IExpression astExp = (IExpression) dl;
			Expression exp = TranslateUtils.transformExpression(astExp, info,
					visitor);

			Assert.isNotNull(exp);

			exp.setParent(dataItem);
			((ExpressionDataListItem) dataItem).setExpression(exp);

			TranslateUtils.setLocationAttributes((ASTNode) astExp, dataItem);

			item = dataItem;
		}

		return item;
	}
}
