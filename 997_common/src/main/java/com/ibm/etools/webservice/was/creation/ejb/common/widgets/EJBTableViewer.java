package com.ibm.etools.webservice.was.creation.ejb.common.widgets;

import java.util.Vector;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * A two column table of enterprise beans: bean name and the name of its EJB project. Rows are the
 * indices into the bean and project name vectors given by {@link #setData(Vector, Vector)}, in order.
 */
public class EJBTableViewer extends TableViewer {

	private Vector beanNames = new Vector();

	private Vector projectNames = new Vector();

	public EJBTableViewer(Composite parent) {
		super(parent, SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER);
		Table table = getTable();
		table.setLinesVisible(true);
		new TableColumn(table, SWT.LEFT);
		new TableColumn(table, SWT.LEFT);
		setContentProvider(new IStructuredContentProvider() {
			public Object[] getElements(Object input) {
				Object[] rows = new Object[beanNames.size()];
				for (int i = 0; i < rows.length; i++)
					rows[i] = Integer.valueOf(i);
				return rows;
			}

			public void dispose() {
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		});
		setLabelProvider(new RowLabelProvider());
	}

	/** The bean names and, at the same indices, the names of their projects. */
	public void setData(Vector beanNames, Vector projectNames) {
		this.beanNames = beanNames;
		this.projectNames = projectNames;
	}

	private class RowLabelProvider extends LabelProvider implements ITableLabelProvider {
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		public String getColumnText(Object element, int columnIndex) {
			int row = ((Integer) element).intValue();
			return String.valueOf((columnIndex == 0 ? beanNames : projectNames).elementAt(row));
		}
	}
}
