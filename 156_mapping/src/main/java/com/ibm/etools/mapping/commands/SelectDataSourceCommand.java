package com.ibm.etools.mapping.commands;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/**
 * Selects rows of a data source around adjacent statements: the statements from selectionStart to
 * selectionEnd (both included) of the parent block move into a new SELECT on the named data source,
 * which takes their place. Undo moves them back.
 */
public class SelectDataSourceCommand extends AbstractMapCommand {
	private final String fDsnName;
	private final BlockOpenStatement fParent;
	private final int fStart;
	private final int fEnd;
	private SelectStatement fSelect;
	private List fMoved;

	public SelectDataSourceCommand(EditDomain editDomain, String dsnName, BlockOpenStatement parent, int selectionStart, int selectionEnd) {
		super(editDomain);
		fDsnName = dsnName;
		fParent = parent;
		fStart = selectionStart;
		fEnd = selectionEnd;
	}

	protected boolean prepare() {
		return fParent != null && fDsnName != null && fStart >= 0 && fStart <= fEnd
			&& fEnd < fParent.getBlockContents().size();
	}

	public void execute() {
		fSelect = MaplangFactory.eINSTANCE.createSelectStatement();
		fSelect.setDsnName(fDsnName);
		// like every new select: a where clause that is always true until edited
		fSelect.setWhereClause(new MappingExpressionParser("fn:true()").getExpression()); //$NON-NLS-1$
		if (editDomain != null && editDomain.getMapOperation() != null) {
			EList mapRoots = new BasicEList(editDomain.getMapOperation().getMapRoots());
			fSelect.setSelectName(new MapRootHelper().generateUniqueMapRootName(mapRoots, fSelect));
		}
		fMoved = new ArrayList(fParent.getBlockContents().subList(fStart, fEnd + 1));
		redo();
	}

	public void undo() {
		EList contents = fParent.getBlockContents();
		contents.remove(fSelect);
		contents.addAll(fStart, fMoved);
	}

	public void redo() {
		EList contents = fParent.getBlockContents();
		contents.removeAll(fMoved);
		fSelect.getBlockContents().addAll(fMoved);
		contents.add(fStart, fSelect);
	}
}
