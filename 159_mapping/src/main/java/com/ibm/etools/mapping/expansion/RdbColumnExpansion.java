package com.ibm.etools.mapping.expansion;

import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.RdbFactory;

import java.util.Iterator;

import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Adds a column statement for every column of the mapped table that the parent statement does not
 * already contain by name.
 */
public class RdbColumnExpansion extends AbstractRdbExpansionStrategy {
	
	protected RdbColumnExpansion(EObject source, EObject expansionNode,
			MapStructureStatement parent) {
		super(source, expansionNode, parent);
	}

	/*
	 * @see ExpansionStrategy#expand()
	 */
	public void expand() {
		// Delete statements are never given column children.
		if (parentStatement instanceof DeleteStatement)
			return;

		EList ecoreList = null;
		if (mappable instanceof Table)
			ecoreList = ((Table) mappable).getColumns();

		if (ecoreList == null)
			return;

		EList contentList = parentStatement.getBlockContents();
		Iterator it = null;

		// Start with first. Missing columns are inserted at
		// their position in the table.
		int position = 0;
		it = ecoreList.iterator();

		while (it.hasNext()) {
			Column column = (Column) it.next();

			position++;
			// This is only true for the first column when the parent starts empty. After that,
			// contentList is no longer empty, so later columns go through the name search below.
			if (contentList.isEmpty()) {
				ColumnStatement ecoreStatement = RdbFactory.eINSTANCE
						.createColumnStatement();

				ecoreStatement.setMappable(column);
				ecoreStatement.setMappableName(column.getName());
				addMapFrom(ecoreStatement);

				contentList.add(ecoreStatement);
				continue;
			} else {
				// Contents are non-empty. For each item in
				// the structural list, search forward for a match.
				Object obj = null;
				Iterator it2 = contentList.iterator();

				boolean show = false;
				while (it2.hasNext()) {
					obj = it2.next();
					if (!(obj instanceof MapStructureStatement))
						continue;

					MapStructureStatement mss = (MapStructureStatement) obj;

					EObject tmpMappable = mss.getMappable();
					if (!(tmpMappable instanceof Column))
						continue;

					Column tmpColumn = (Column) tmpMappable;
					String columnName = tmpColumn.getName();

					// Columns are matched by name, not identity, so a column statement survives a
					// reloaded table object.
					if (column.getName().equals(columnName)) {
						show = true;
						break;
					}
				}

				if (!show) {
					// then the structure contents do not contain this
					// mappable symbol. Insert the column statement at the
					// column's position in the structure contents.
					//
					ColumnStatement ecoreStatement = RdbFactory.eINSTANCE
							.createColumnStatement();

					ecoreStatement.setMappable(column);
					ecoreStatement.setMappableName(column.getName());
					addMapFrom(ecoreStatement);

					// If the contents hold fewer entries than position - 1, this add throws
					// IndexOutOfBoundsException.
					contentList.add(position - 1, ecoreStatement);
					contentList.iterator();
				}
			}
		}

	}
}
