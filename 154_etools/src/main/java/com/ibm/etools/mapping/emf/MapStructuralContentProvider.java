/*
 * Flattens a block's contents into a list of the structural statements reachable through nested
 * condition, default, for-each, qualify and select blocks. Those nested blocks are skipped over,
 * so their structural statements appear as if they were direct children. A structural statement is
 * added without being expanded. A single shared instance carries the list being built in a field,
 * so one call must finish before the next one starts.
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

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;

public class MapStructuralContentProvider extends AbstractStatementVisitor {

	/**
	 * Created lazily, with no synchronization.
	 */
	private static MapStructuralContentProvider fInstance = null;
	
	/**
	 * Set to a new list at the start of each getStructuralChildrenFor call and filled as the visit
	 * goes on; any returned list is left alone by later calls.
	 */
	private List fList;

	public static MapStructuralContentProvider getInstance() {
		if (fInstance == null) {
			fInstance = new MapStructuralContentProvider();			
		}
		return fInstance;
	}
	
	private void expandBlockOpenStatement(BlockOpenStatement bos) {
		Iterator stmts = bos.getBlockContents().iterator();
		while (stmts.hasNext()) {
			Object obj = stmts.next();
			// Structural statements are kept and not descended into; any other statement is
			// dispatched with accept, and for the block kinds this visitor handles, that dispatch
			// comes back here to collect their contents.
			if (obj instanceof MapStructureStatement) {
				fList.add(obj);
			}
			else {
				((Statement) obj).accept(this);
			}
		}
	}
	
	/**
	 * For example, Condition{ Element A, ForEach{ Element B } } gives [A, B]: A is added directly,
	 * the ForEach is expanded, and B is added from inside it.
	 */
	public List getStructuralChildrenFor(BlockOpenStatement bos) {
		fList = new BasicEList();
		expandBlockOpenStatement(bos);		
		return fList;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.visitor.AbstractBlockStatementVisitor#visit(com.ibm.etools.mapping.maplang.ConditionStatement)
	 */
	public void visit(ConditionStatement node) {
		expandBlockOpenStatement(node);		
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.visitor.AbstractBlockStatementVisitor#visit(com.ibm.etools.mapping.maplang.DefaultStatement)
	 */
	public void visit(DefaultStatement node) {
		expandBlockOpenStatement(node);		
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.visitor.AbstractBlockStatementVisitor#visit(com.ibm.etools.mapping.maplang.ForEachStatement)
	 */
	public void visit(ForEachStatement node) {
		expandBlockOpenStatement(node);		
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.visitor.AbstractBlockStatementVisitor#visit(com.ibm.etools.mapping.maplang.QualifyStatement)
	 */
	public void visit(QualifyStatement node) {
		expandBlockOpenStatement(node);		
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.visitor.AbstractBlockStatementVisitor#visit(com.ibm.etools.mapping.maplang.SelectStatement)
	 */
	public void visit(SelectStatement node) {
		expandBlockOpenStatement(node);		
	}

}
