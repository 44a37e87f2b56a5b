/*
 * Lists the structural children of a block statement. It looks through condition, default,
 * for-each, qualify and select blocks, so structural statements nested in them are returned flat,
 * in content order, alongside direct ones. One shared, lazily created instance holds the list
 * being filled in fList.
 */
package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Statement;

import java.util.List;

import org.eclipse.emf.common.util.BasicEList;

public class MapStructuralContentProvider extends AbstractStatementVisitor {

	private static MapStructuralContentProvider fInstance;

	private List fList;

	public static MapStructuralContentProvider getInstance() {
		if (fInstance == null)
			fInstance = new MapStructuralContentProvider();

		return fInstance;
	}

	private void expandBlockOpenStatement(BlockOpenStatement node) {
		// A structural statement is added but not entered, and any other content must be a
		// Statement or the cast fails. Example: a select holding a condition that holds element
		// statement X yields [X].
		for (Object obj : node.getBlockContents())
			if (obj instanceof MapStructureStatement)
				fList.add(obj);
			else
				((Statement) obj).accept(this);
	}

	public List getStructuralChildrenFor(BlockOpenStatement blockOpenStatement) {
		// A fresh list per call leaves lists returned earlier unchanged.
		fList = new BasicEList();
		expandBlockOpenStatement(blockOpenStatement);
		return fList;
	}

	public void visit(ConditionStatement node) {
		expandBlockOpenStatement(node);
	}

	public void visit(DefaultStatement node) {
		expandBlockOpenStatement(node);
	}

	public void visit(ForEachStatement node) {
		expandBlockOpenStatement(node);
	}

	public void visit(QualifyStatement node) {
		expandBlockOpenStatement(node);
	}

	public void visit(SelectStatement node) {
		expandBlockOpenStatement(node);
	}
}
