/*
 * Supplies the join-condition table's rows from a Collection input. Each element keeps its order
 * and gets the connector "AND", except the last, which gets "". A new blank element with every
 * field set to "" is then appended as a trailing editing row. Input that is not a Collection
 * yields an empty array.
 */
package com.ibm.etools.rmxeditor.presentation;

import com.ibm.etools.rmx.JoinConditionElement;
import com.ibm.etools.rmx.impl.RMXFactoryImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

class JoinConditionContentProvider implements IStructuredContentProvider {
	public static final String copyright = "(c) Copyright Acme Widgets Ltd 2002."; //$NON-NLS-1$

	/* (non-Javadoc)
	 * @see IContentProvider#dispose()
	 */
	public void dispose() {
	}

	/* (non-Javadoc)
	 * @see IStructuredContentProvider#getElements(Object)
	 */
	public Object[] getElements(Object inputElement) {
		ArrayList elements = new ArrayList();
		if (inputElement instanceof Collection) {
			Collection joinConditionList = (Collection) inputElement;

			Iterator joinConditionIterator = joinConditionList.iterator();
			boolean atLeastOneFound = false;
			JoinConditionElement condition = null;
			while (joinConditionIterator.hasNext()) {
				// For three conditions the connectors come out "AND", "AND", ""; for an empty
				// collection only the blank row is returned.
				condition = (JoinConditionElement) joinConditionIterator.next();
				String conditionType = ""; //$NON-NLS-1$
				if (joinConditionIterator.hasNext())
					conditionType = "AND"; //$NON-NLS-1$
				// This writes the connector into the model element itself, so each call changes
				// the input's data, not just what is shown.
				condition.setCondition(conditionType);
				elements.add(condition);
			}

			// Trailing empty row used for entering a new join condition
			JoinConditionElement newJoinCondition =
				RMXFactoryImpl.getActiveFactory().createJoinConditionElement();
			newJoinCondition.setLhs(""); //$NON-NLS-1$
			newJoinCondition.setOperator(""); //$NON-NLS-1$
			newJoinCondition.setRhs(""); //$NON-NLS-1$
			newJoinCondition.setCondition(""); //$NON-NLS-1$
			// The blank row goes into the returned array only, not into the input collection.
			elements.add(newJoinCondition);

		}
		return elements.toArray();
	}

	/* (non-Javadoc)
	 * @see IContentProvider#inputChanged(Viewer, Object, Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public boolean isDeleted(Object element) {
		return false;
	}
}
