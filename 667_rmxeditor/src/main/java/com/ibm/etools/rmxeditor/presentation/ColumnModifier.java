/*
 * Cell modifier for the join-condition table in which only the left and right column cells can be
 * edited. modify stores the edited row's data, the new value and the property in fields, then
 * defers the change to a runnable queued with asyncExec. That runnable writes the string into lhs
 * or rhs. If the element reports itself as a dummy join condition, it also appends a new element
 * to the viewer's input collection, copying both sides with operator "=". It then refreshes the
 * viewer.
 */
package com.ibm.etools.rmxeditor.presentation;

import com.ibm.etools.b2b.gui.NavigableTableViewer;
import com.ibm.etools.rmx.JoinConditionElement;
import com.ibm.etools.rmx.impl.JoinConditionElementImpl;
import com.ibm.etools.rmx.impl.RMXFactoryImpl;

import java.util.Collection;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.TableItem;

class ColumnModifier implements ICellModifier {
	public static final String copyright = "(c) Copyright Acme Widgets Ltd 2002."; //$NON-NLS-1$

	JoinConditionTableViewer viewer;
	/**
	 * These fields are shared between modify and its deferred runnable; a second modify before the
	 * runnable runs overwrites them, so the runnable applies the latest edit.
	 */
	Object currentValue;
	Object currentData;
	String currentProperty;

	public ColumnModifier(JoinConditionTableViewer viewer) {
		this.viewer = viewer;
	}

	public boolean canModify(Object element, String property) {
		if (property.equals(JoinConditionTableViewer.P_LHS_COLUMN)
			|| property.equals(JoinConditionTableViewer.P_RHS_COLUMN))
			return true;
		return false;
	}

	public void modify(Object item, final String property, final Object value) {
		if (property.equals(JoinConditionTableViewer.P_LHS_COLUMN)
			|| property.equals(JoinConditionTableViewer.P_RHS_COLUMN)) {
			currentData = ((TableItem) item).getData();
			currentValue = value;
			currentProperty = property;

			// Display.getCurrent() is non-null only on a UI thread, so modify must be called from
			// one.
			Display.getCurrent().asyncExec(new Runnable() {

				public void run() {
					if (currentData instanceof JoinConditionElement) {
						JoinConditionElement joinCondition = (JoinConditionElement) currentData;
						Object newValue = currentValue;
						// Values that are not strings are dropped without touching the element or
						// refreshing.
						if (!(newValue instanceof String))
							return;

						int dummyListElement = 0;

						if (((JoinConditionElementImpl) joinCondition).isDummyJoinCondition())
							dummyListElement = 1;
						if (currentProperty.equals(JoinConditionTableViewer.P_LHS_COLUMN)) {
							joinCondition.setLhs((String) newValue);

						} else if (currentProperty.equals(JoinConditionTableViewer.P_RHS_COLUMN)) {
							joinCondition.setRhs((String) newValue);
						}

						// The copy goes into the input collection, which the content provider
						// lists, so it shows as a real row after the refresh.
						if (dummyListElement == 1) {
							Collection conditionsList = (Collection) viewer.getInput();
							JoinConditionElement element =
								RMXFactoryImpl.getActiveFactory().createJoinConditionElement();
							element.setLhs(joinCondition.getLhs());
							element.setOperator("="); //$NON-NLS-1$
							element.setRhs(joinCondition.getRhs());
							element.setCondition(""); //$NON-NLS-1$
							conditionsList.add(element);
						}
						((NavigableTableViewer) viewer).refresh();
					}

				}
			});

		}

	}

	/**
	 * The element itself is handed to the cell editor, not the text of the cell.
	 */
	public Object getValue(Object element, String property) {
		return element;
	}

}
